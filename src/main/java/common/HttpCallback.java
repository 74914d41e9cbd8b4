package common;

/** Another name of util.Callback. */
public abstract class HttpCallback extends util.Callback {
    public HttpCallback(int mode) {
        super(mode);
    }
}

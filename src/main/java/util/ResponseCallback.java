package util;

/** Another name of util.Callback. */
public abstract class ResponseCallback extends util.Callback {
    public ResponseCallback(int mode) {
        super(mode);
    }
}

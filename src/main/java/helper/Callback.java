package helper;

/** Another name of util.Callback. */
public abstract class Callback extends util.Callback {
    public Callback(int mode) {
        super(mode);
    }
}

package json;

/** Another name of JsonParseException. */
public class JsonException extends jsonutil.JsonException {
    public JsonException(Throwable cause) {
        super(cause);
    }
}

package jsonutil;

/** Another name of json.JsonParseException. */
public class JsonException extends json.JsonParseException {
    public JsonException(Throwable cause) {
        super(cause);
    }
}

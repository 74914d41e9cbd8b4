package json;

/** Another name of JsonParseException. */
public class JsonFormatException extends JsonException {
    public JsonFormatException(Throwable cause) {
        super(cause);
    }
}

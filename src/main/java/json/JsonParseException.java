package json;

/**
 * Base of the JSON exception names, one chain: JsonParseException, jsonutil.JsonException,
 * JsonException, JsonFormatException, JsonSyntaxException (the one thrown).
 */
public class JsonParseException extends RuntimeException {
    public JsonParseException(Throwable cause) {
        super(cause);
    }
}

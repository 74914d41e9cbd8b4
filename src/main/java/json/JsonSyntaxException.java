package json;

/** Another name of JsonParseException; the one JsonParser throws. */
public class JsonSyntaxException extends JsonFormatException {
    public JsonSyntaxException(Throwable cause) {
        super(cause);
    }
}

package json;

/** Another name of JsonParser. */
public class JsonConverter extends JsonParser {
}

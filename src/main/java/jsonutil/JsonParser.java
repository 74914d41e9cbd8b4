package jsonutil;

/** Another name of json.JsonParser. */
public class JsonParser extends json.JsonParser {
}

package json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON through Gson. A reply that does not parse throws JsonSyntaxException, the deepest of the
 * JSON exception names, so a catch of any of them takes it.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        try {
            return gson.fromJson(json, type);
        } catch (com.google.gson.JsonParseException e) {
            throw new JsonSyntaxException(e);
        }
    }

    public <T> T parse(String json, Type type) {
        return fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}

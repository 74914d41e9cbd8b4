package http;

/** Another name of http.HttpRequest. */
public class ApiRequest extends http.HttpRequest {
}

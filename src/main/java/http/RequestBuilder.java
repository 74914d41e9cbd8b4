package http;

/** Another name of http.HttpRequest. */
public class RequestBuilder extends http.HttpRequest {
}

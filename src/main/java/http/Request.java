package http;

/** Another name of http.HttpRequest. */
public class Request extends http.HttpRequest {
}

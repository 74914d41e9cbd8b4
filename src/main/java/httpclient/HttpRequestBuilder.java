package httpclient;

/** Another name of http.HttpRequest. */
public class HttpRequestBuilder extends http.HttpRequest {
}

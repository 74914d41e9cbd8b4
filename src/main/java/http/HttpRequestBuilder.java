/*
 * Collects a URL, headers and form parameters, then sends them over HttpURLConnection when a Call
 * is enqueued. build() and post() only wrap this builder together with a method flag. enqueue
 * starts a new thread that calls send and hands the callback either the body or the exception. The
 * callback runs on that background thread. Because a Call keeps a reference to the builder,
 * headers or params changed before enqueue still go into the request.
 */
package http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import util.Callback;

/**
 * An HTTP request: a GET from build(), a form POST of the added params from post().
 * The Call it returns runs on a background thread and hands the body (UTF-8) or the failure (an
 * I/O error or a status outside 2xx) to the callback.
 */
public class HttpRequestBuilder {
    public String url;
    /**
     * LinkedHashMap keeps the order in which headers and form fields were added. Adding the same
     * name twice replaces the value but keeps the first position.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public void setUrl(String url) {
        this.url = url;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public Call build() {
        return new Call(this, false);
    }

    public Call post() {
        return new Call(this, true);
    }

    String send(boolean post) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            // Without post the connection stays a GET, and the params are not sent.
            if (post) {
                StringBuilder form = new StringBuilder();
                for (Map.Entry<String, String> param : params.entrySet()) {
                    // '&' goes only between pairs. For example, a=1 and b=x y give a=1&b=x+y,
                    // because URLEncoder turns a space into '+'.
                    if (form.length() > 0) {
                        form.append('&');
                    }
                    // String.valueOf sends a null value as the text null.
                    form.append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
                }
                byte[] body = form.toString().getBytes("UTF-8");
                connection.setRequestMethod("POST");
                // Output must be enabled before getOutputStream. The body is written before
                // getResponseCode, which sends the request and waits for the reply.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = connection.getResponseCode();
            // A redirect that was not followed counts as a failure too.
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
            }
            return bytes.toString("UTF-8");
        } finally {
            // Runs on success and on failure alike, after the body has been fully read.
            connection.disconnect();
        }
    }

    /** A built request, sent once the callback is given. */
    public static final class Call {
        private final HttpRequestBuilder request;
        private final boolean post;

        Call(HttpRequestBuilder request, boolean post) {
            this.request = request;
            this.post = post;
        }

        public void enqueue(Callback callback) {
            new Thread(() -> {
                String body;
                try {
                    body = request.send(post);
                } catch (IOException e) {
                    callback.deliver(null, e);
                    return;
                }
                callback.deliver(body, null);
            }).start();
        }
    }
}

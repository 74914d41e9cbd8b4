package com.nornenia.app.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.cert.Certificate;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Test only: what {@link LoopbackRouting} returns for https URLs, so that code which casts to
 * HttpsURLConnection (Aria does, to set its SSL socket factory) still works. Every call goes to
 * the plain-HTTP connection to the loopback server; the TLS setters are accepted and ignored.
 */
final class HttpsOverHttp extends HttpsURLConnection {
  private final HttpURLConnection plain;

  HttpsOverHttp(URL original, HttpURLConnection plain) {
    super(original);
    this.plain = plain;
  }

  /**
   * A fixed name, where a real HTTPS connection gives the suite its handshake agreed on; no
   * handshake happens here.
   */
  @Override public String getCipherSuite() { return "TLS_LOOPBACK_PLAIN_HTTP"; }
  @Override public Certificate[] getLocalCertificates() { return null; }
  /**
   * Always throws, since nothing is ever verified, whereas after a real handshake this returns the
   * server's certificate chain.
   */
  @Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
    throw new SSLPeerUnverifiedException("plain HTTP to the loopback test server");
  }
  @Override public void connect() throws IOException { plain.connect(); }
  @Override public void disconnect() { plain.disconnect(); }
  @Override public boolean usingProxy() { return plain.usingProxy(); }
  @Override public InputStream getInputStream() throws IOException { return plain.getInputStream(); }
  @Override public InputStream getErrorStream() { return plain.getErrorStream(); }
  @Override public OutputStream getOutputStream() throws IOException { return plain.getOutputStream(); }
  @Override public int getResponseCode() throws IOException { return plain.getResponseCode(); }
  @Override public String getResponseMessage() throws IOException { return plain.getResponseMessage(); }
  @Override public void setRequestMethod(String m) throws java.net.ProtocolException { plain.setRequestMethod(m); }
  @Override public String getRequestMethod() { return plain.getRequestMethod(); }
  @Override public void setRequestProperty(String k, String v) { plain.setRequestProperty(k, v); }
  @Override public void addRequestProperty(String k, String v) { plain.addRequestProperty(k, v); }
  @Override public String getRequestProperty(String k) { return plain.getRequestProperty(k); }
  @Override public Map<String, List<String>> getRequestProperties() { return plain.getRequestProperties(); }
  @Override public String getHeaderField(String k) { return plain.getHeaderField(k); }
  @Override public String getHeaderField(int n) { return plain.getHeaderField(n); }
  @Override public String getHeaderFieldKey(int n) { return plain.getHeaderFieldKey(n); }
  /** Names in any case, as on Android: Aria asks for "Content-Length", the JDK server sends "Content-length". */
  @Override public Map<String, List<String>> getHeaderFields() {
    Map<String, List<String>> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    // A new, modifiable map on every call, whereas the JDK and Android hand back an unmodifiable
    // one.
    plain.getHeaderFields().forEach((name, values) -> {
      // The status line, which the JDK and Android list under a null key, is dropped, because a
      // TreeMap with this comparator throws on a null key.
      if (name != null) {
        fields.put(name, values);
      }
    });
    return fields;
  }
  @Override public long getHeaderFieldLong(String k, long def) { return plain.getHeaderFieldLong(k, def); }
  @Override public int getHeaderFieldInt(String k, int def) { return plain.getHeaderFieldInt(k, def); }
  @Override public long getHeaderFieldDate(String k, long def) { return plain.getHeaderFieldDate(k, def); }
  @Override public String getContentType() { return plain.getContentType(); }
  @Override public String getContentEncoding() { return plain.getContentEncoding(); }
  @Override public int getContentLength() { return plain.getContentLength(); }
  @Override public long getContentLengthLong() { return plain.getContentLengthLong(); }
  @Override public long getLastModified() { return plain.getLastModified(); }
  @Override public void setConnectTimeout(int t) { plain.setConnectTimeout(t); }
  @Override public int getConnectTimeout() { return plain.getConnectTimeout(); }
  @Override public void setReadTimeout(int t) { plain.setReadTimeout(t); }
  @Override public int getReadTimeout() { return plain.getReadTimeout(); }
  @Override public void setDoInput(boolean b) { plain.setDoInput(b); }
  @Override public boolean getDoInput() { return plain.getDoInput(); }
  @Override public void setDoOutput(boolean b) { plain.setDoOutput(b); }
  @Override public boolean getDoOutput() { return plain.getDoOutput(); }
  @Override public void setUseCaches(boolean b) { plain.setUseCaches(b); }
  @Override public boolean getUseCaches() { return plain.getUseCaches(); }
  @Override public void setInstanceFollowRedirects(boolean b) { plain.setInstanceFollowRedirects(b); }
  @Override public boolean getInstanceFollowRedirects() { return plain.getInstanceFollowRedirects(); }
  @Override public void setChunkedStreamingMode(int n) { plain.setChunkedStreamingMode(n); }
  @Override public void setFixedLengthStreamingMode(long n) { plain.setFixedLengthStreamingMode(n); }
  @Override public void setFixedLengthStreamingMode(int n) { plain.setFixedLengthStreamingMode(n); }
  @Override public void setIfModifiedSince(long t) { plain.setIfModifiedSince(t); }
  @Override public void setAllowUserInteraction(boolean b) { plain.setAllowUserInteraction(b); }
}

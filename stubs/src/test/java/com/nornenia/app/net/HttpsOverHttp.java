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
  private final HttpURLConnection d;

  HttpsOverHttp(URL original, HttpURLConnection plain) {
    super(original);
    this.d = plain;
  }

  @Override public String getCipherSuite() { return "TLS_LOOPBACK_PLAIN_HTTP"; }
  @Override public Certificate[] getLocalCertificates() { return null; }
  @Override public Certificate[] getServerCertificates() throws SSLPeerUnverifiedException {
    throw new SSLPeerUnverifiedException("plain HTTP to the loopback test server");
  }
  @Override public void connect() throws IOException { d.connect(); }
  @Override public void disconnect() { d.disconnect(); }
  @Override public boolean usingProxy() { return d.usingProxy(); }
  @Override public InputStream getInputStream() throws IOException { return d.getInputStream(); }
  @Override public InputStream getErrorStream() { return d.getErrorStream(); }
  @Override public OutputStream getOutputStream() throws IOException { return d.getOutputStream(); }
  @Override public int getResponseCode() throws IOException { return d.getResponseCode(); }
  @Override public String getResponseMessage() throws IOException { return d.getResponseMessage(); }
  @Override public void setRequestMethod(String m) throws java.net.ProtocolException { d.setRequestMethod(m); }
  @Override public String getRequestMethod() { return d.getRequestMethod(); }
  @Override public void setRequestProperty(String k, String v) { d.setRequestProperty(k, v); }
  @Override public void addRequestProperty(String k, String v) { d.addRequestProperty(k, v); }
  @Override public String getRequestProperty(String k) { return d.getRequestProperty(k); }
  @Override public Map<String, List<String>> getRequestProperties() { return d.getRequestProperties(); }
  @Override public String getHeaderField(String k) { return d.getHeaderField(k); }
  @Override public String getHeaderField(int n) { return d.getHeaderField(n); }
  @Override public String getHeaderFieldKey(int n) { return d.getHeaderFieldKey(n); }
  /** Names in any case, as on Android: Aria asks for "Content-Length", the JDK server sends "Content-length". */
  @Override public Map<String, List<String>> getHeaderFields() {
    Map<String, List<String>> fields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    d.getHeaderFields().forEach((name, values) -> {
      if (name != null) {
        fields.put(name, values);
      }
    });
    return fields;
  }
  @Override public long getHeaderFieldLong(String k, long def) { return d.getHeaderFieldLong(k, def); }
  @Override public int getHeaderFieldInt(String k, int def) { return d.getHeaderFieldInt(k, def); }
  @Override public long getHeaderFieldDate(String k, long def) { return d.getHeaderFieldDate(k, def); }
  @Override public String getContentType() { return d.getContentType(); }
  @Override public String getContentEncoding() { return d.getContentEncoding(); }
  @Override public int getContentLength() { return d.getContentLength(); }
  @Override public long getContentLengthLong() { return d.getContentLengthLong(); }
  @Override public long getLastModified() { return d.getLastModified(); }
  @Override public void setConnectTimeout(int t) { d.setConnectTimeout(t); }
  @Override public int getConnectTimeout() { return d.getConnectTimeout(); }
  @Override public void setReadTimeout(int t) { d.setReadTimeout(t); }
  @Override public int getReadTimeout() { return d.getReadTimeout(); }
  @Override public void setDoInput(boolean b) { d.setDoInput(b); }
  @Override public boolean getDoInput() { return d.getDoInput(); }
  @Override public void setDoOutput(boolean b) { d.setDoOutput(b); }
  @Override public boolean getDoOutput() { return d.getDoOutput(); }
  @Override public void setUseCaches(boolean b) { d.setUseCaches(b); }
  @Override public boolean getUseCaches() { return d.getUseCaches(); }
  @Override public void setInstanceFollowRedirects(boolean b) { d.setInstanceFollowRedirects(b); }
  @Override public boolean getInstanceFollowRedirects() { return d.getInstanceFollowRedirects(); }
  @Override public void setChunkedStreamingMode(int n) { d.setChunkedStreamingMode(n); }
  @Override public void setFixedLengthStreamingMode(long n) { d.setFixedLengthStreamingMode(n); }
  @Override public void setFixedLengthStreamingMode(int n) { d.setFixedLengthStreamingMode(n); }
  @Override public void setIfModifiedSince(long t) { d.setIfModifiedSince(t); }
  @Override public void setAllowUserInteraction(boolean b) { d.setAllowUserInteraction(b); }
}

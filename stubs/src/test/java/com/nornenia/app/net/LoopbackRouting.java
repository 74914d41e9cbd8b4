package com.nornenia.app.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Test only. A JVM-wide {@link URLStreamHandlerFactory} that sends every http(s) URL whose host is
 * not loopback to the plain-HTTP server on 127.0.0.1:{@code System.getProperty(PORT)}, the original
 * host kept as first path segment and as header {@code X-Original-Host} (https: wrapped in an
 * {@link HttpsOverHttp}, so casts to HttpsURLConnection work):
 * {@code https://v1.example-host.cn/path?q=1 -> http://127.0.0.1:PORT/v1.example-host.cn/path?q=1}.
 * Surefire installs it before the first test ({@code listener} property: this class); state is
 * passed in system properties, so it works whichever class loader (Robolectric's sandbox or the
 * system one) loads this class or the code that opens the URL.
 */
public final class LoopbackRouting extends RunListener implements URLStreamHandlerFactory {
  public static final String PORT = "app.loopback.port";
  /** Set on install, to the class loader that installed the factory. */
  public static final String INSTALLED = "app.loopback.installed";
  /** Made before install, so it holds the JDK's own http handler, which new URL(JDK_HTTP, spec) inherits. */
  private static URL jdkHttp;

  public static synchronized void install() throws IOException {
    if (System.getProperty(INSTALLED) != null) {
      return;
    }
    jdkHttp = new URL("http://127.0.0.1/");
    URL.setURLStreamHandlerFactory(new LoopbackRouting());
    System.setProperty(INSTALLED, String.valueOf(LoopbackRouting.class.getClassLoader()));
  }

  @Override
  public void testRunStarted(Description description) throws IOException {
    install();
  }

  @Override
  public URLStreamHandler createURLStreamHandler(String protocol) {
    return "http".equals(protocol) || "https".equals(protocol) ? new Handler() : null;
  }

  private static final class Handler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL u) throws IOException {
      return openConnection(u, Proxy.NO_PROXY);
    }

    @Override
    protected URLConnection openConnection(URL u, Proxy proxy) throws IOException {
      String host = u.getHost();
      if ("http".equals(u.getProtocol())
          && (host.startsWith("127.") || host.equals("localhost") || host.equals("[::1]"))) {
        // The backend setting names port 8787; a run on another port (APP_SERVER_PORT) is sent there.
        return new URL(jdkHttp, u.toExternalForm().replace(":8787/", ":" + System.getProperty(PORT, "8787") + "/")).openConnection(proxy);
      }
      String port = System.getProperty(PORT);
      if (port == null) {
        throw new IOException("LoopbackRouting: no " + PORT + " for " + u);
      }
      String path = u.getFile().startsWith("/") ? u.getFile() : "/" + u.getFile();
      HttpURLConnection c = (HttpURLConnection)
          new URL(jdkHttp, "http://127.0.0.1:" + port + "/" + host + path).openConnection(proxy);
      c.setRequestProperty("X-Original-Host", host);
      return "https".equals(u.getProtocol()) ? new HttpsOverHttp(u, c) : c; // for Https casts
    }
  }
}

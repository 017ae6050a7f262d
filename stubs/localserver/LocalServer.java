// Stands in for the network between the app and its servers when the app runs here: one server
// on 127.0.0.1 that the JVM's proxy settings point the app at (https.proxyHost/https.proxyPort,
// http.proxyHost/http.proxyPort). It answers CONNECT, ends TLS itself with a certificate made at
// start with the JDK's keytool for the hosts it serves (trusted through javax.net.ssl.trustStore),
// reads the HTTP/1.1 request inside and hands it to the service registered for that host, so the
// app's own base URLs stay as they are. JDK only.
//
// Start: java -cp target/classes localserver.LocalServer [port] [data file]
// (prints the settings to give the app's JVM; each service is registered for its hosts).
package localserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class LocalServer implements AutoCloseable {

    /** One HTTP request as the app sent it. */
    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String host, String path, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** One answer: status, headers and body, or a streamed body (pieces). */
    public static final class Response {
        public final int status;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;
        /** A streamed body (server-sent events): each piece is written and flushed in turn; it ends with the connection. */
        public final Iterable<String> pieces;

        public Response(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Response(int status, String contentType, Iterable<String> pieces) {
            this.status = status;
            this.body = new byte[0];
            this.pieces = pieces;
            headers.put("Content-Type", contentType);
        }

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.body = body;
            this.pieces = null;
            headers.put("Content-Type", contentType);
        }
    }

    public interface Service {
        Response handle(Request request) throws Exception;
    }

    private final Map<String, Service> services = new LinkedHashMap<>();
    private final List<Request> received = new ArrayList<>();
    private ServerSocket serverSocket;
    private SSLContext sslContext;
    private File trustStore;
    private final String storePassword = "localserver";

    public LocalServer register(String host, Service service) {
        services.put(host.toLowerCase(Locale.ROOT), service);
        return this;
    }

    /**
     * Makes the certificate for every registered host and starts listening on 127.0.0.1. A second
     * server in the same JVM (another class loader's) reuses the first one's certificate: the JDK's
     * default SSL context, which HttpURLConnection uses, trusts the certificate it first saw.
     */
    public LocalServer start(int port) throws Exception {
        String made = System.getProperty("localserver.certificates");
        File dir = made != null ? new File(made) : Files.createTempDirectory("localserver").toFile();
        File keyStore = new File(dir, "server.p12");
        File cert = new File(dir, "server.cer");
        trustStore = new File(dir, "trust.p12");
        if (made == null) {
            for (File f : new File[]{dir, keyStore, cert, trustStore}) f.deleteOnExit();
            StringBuilder san = new StringBuilder("ip:127.0.0.1");
            for (String host : services.keySet()) san.append(",dns:").append(host);
            keytool("-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=localserver", "-ext", "SAN=" + san, "-keystore", keyStore.getPath(),
                    "-storetype", "PKCS12", "-storepass", storePassword, "-keypass", storePassword);
            keytool("-exportcert", "-alias", "server", "-keystore", keyStore.getPath(), "-storepass", storePassword,
                    "-file", cert.getPath());
            keytool("-importcert", "-noprompt", "-alias", "localserver", "-file", cert.getPath(),
                    "-keystore", trustStore.getPath(), "-storetype", "PKCS12", "-storepass", storePassword);
            System.setProperty("localserver.certificates", dir.getPath());
        }

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, storePassword.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, storePassword.toCharArray());
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(kmf.getKeyManagers(), null, null);

        serverSocket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(this::acceptLoop, "localserver-accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** The settings that point a JVM's HTTP clients at this server. */
    public Map<String, String> settings() {
        Map<String, String> p = new LinkedHashMap<>();
        p.put("https.proxyHost", "127.0.0.1");
        p.put("https.proxyPort", String.valueOf(getPort()));
        p.put("http.proxyHost", "127.0.0.1");
        p.put("http.proxyPort", String.valueOf(getPort()));
        p.put("javax.net.ssl.trustStore", trustStore.getPath());
        p.put("javax.net.ssl.trustStorePassword", storePassword);
        p.put("javax.net.ssl.trustStoreType", "PKCS12");
        return p;
    }

    /** Requests received so far, oldest first. */
    public synchronized List<Request> received() {
        return new ArrayList<>(received);
    }

    @Override
    public void close() throws IOException {
        if (serverSocket != null) serverSocket.close();
    }

    private static void keytool(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool");
        for (String a : args) cmd.add(a);
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + out);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread t = new Thread(() -> serve(socket), "localserver-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            String requestLine = readLine(in);
            if (requestLine == null) return;
            Map<String, String> headers = readHeaders(in);
            String[] parts = requestLine.split(" ");
            if (parts[0].equals("CONNECT")) {
                // The CONNECT target is cut at its last colon, so "api.taboola.com:443" gives
                // "api.taboola.com". The port is dropped, and services are looked up by host
                // alone.
                String host = parts[1].substring(0, parts[1].lastIndexOf(':'));
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                // A real proxy would relay the tunnel's bytes unchanged. Here the server ends TLS
                // itself on the open socket, after the 200 reply, with its own certificate. The
                // client must therefore trust that certificate through the trustStore settings.
                SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, s.getPort(), false);
                tls.setUseClientMode(false);
                tls.startHandshake();
                try (SSLSocket t = tls) {
                    InputStream tin = t.getInputStream();
                    String line = readLine(tin);
                    if (line == null) return;
                    Map<String, String> h = readHeaders(tin);
                    String[] p = line.split(" ");
                    // Only one request is read per tunnel. The answer sends Connection: close, so
                    // the client opens a new tunnel for its next request.
                    answer(t.getOutputStream(), p[0], host, p[1], h, readBody(tin, h));
                }
            } else {
                // A plain http:// request through the proxy carries the absolute URL.
                java.net.URI uri = java.net.URI.create(parts[1]);
                String path = uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
                answer(s.getOutputStream(), parts[0], uri.getHost(), path, headers, readBody(in, headers));
            }
        } catch (Exception e) {
            System.err.println("localserver: " + e);
        }
    }

    private void answer(OutputStream out, String method, String host, String path, Map<String, String> headers,
            byte[] body) throws IOException {
        Request request = new Request(method, host.toLowerCase(Locale.ROOT), path, headers, body);
        synchronized (this) {
            received.add(request);
        }
        Service service = services.get(request.host);
        Response response;
        try {
            // A host with no registered service gets 502, and a handler that throws gets 500 with
            // the exception's text as the body.
            response = service != null ? service.handle(request)
                    : new Response(502, "text/plain", "no service for " + request.host);
        } catch (Exception e) {
            response = new Response(500, "text/plain", String.valueOf(e));
        }
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status)
                .append(response.status < 300 ? " OK" : " Error").append("\r\n");
        for (Map.Entry<String, String> e : response.headers.entrySet()) {
            head.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
        }
        // A streamed response carries no Content-Length, so its end is marked only by the
        // connection closing.
        if (response.pieces == null) head.append("Content-Length: ").append(response.body.length).append("\r\n");
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.UTF_8));
        out.write(response.body);
        out.flush();
        if (response.pieces != null) {
            for (String piece : response.pieces) {
                out.write(piece.getBytes(StandardCharsets.UTF_8));
                out.flush();
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        if (c == -1 && b.size() == 0) return null;
        return b.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> h = new LinkedHashMap<>();
        String line;
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) h.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
        }
        return h;
    }

    private static byte[] readBody(InputStream in, Map<String, String> h) throws IOException {
        // A body is read only when Content-Length or chunked encoding is declared; any other
        // request gets an empty body.
        if (h.containsKey("content-length")) {
            return in.readNBytes(Integer.parseInt(h.get("content-length")));
        }
        if ("chunked".equalsIgnoreCase(h.get("transfer-encoding"))) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            while (true) {
                int size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16);
                if (size == 0) { readLine(in); return b.toByteArray(); }
                b.write(in.readNBytes(size));
                readLine(in);
            }
        }
        return new byte[0];
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File data = new File(args.length > 1 ? args[1] : "stubs/localserver/startup-config.json");
        LocalServer server = new LocalServer();
        StartupConfigService.register(server, data);
        AiChatService.register(server, new File(data.getParentFile(), "ai-chat.json"));
        SearchSuggestService.register(server, data, new File(data.getParentFile(), "search-suggest.json"));
        RecommendationsService.register(server, new File(data.getParentFile(), "news-stories.json"));
        WeatherService.register(server, new File(data.getParentFile(), "weather-places.json"));
        PlaceholderImageService.register(server);
        server.start(port);
        for (Map.Entry<String, String> e : server.settings().entrySet()) {
            System.out.println("-D" + e.getKey() + "=" + e.getValue());
        }
        Thread.currentThread().join();
    }
}

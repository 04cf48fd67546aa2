// Stand-in for the theme server http://www.themes.example, on 127.0.0.1 behind the JVM's proxy settings: the theme
// list (stubs/themes.jsonl, less the asking uid), the files in stubs/www, and pingbacks, kept and printed.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public final class ThemeServer {
    public static final List<String> pingbacks = new CopyOnWriteArrayList<>();

    public static void start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ThemeServer::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        byte[] body;
        if (uri.getPath().equals("/api/getjsonsuggestthemeapk")) {
            String uid = uri.getQuery().replaceAll("(^|.*&)uid=([^&]*).*", "$2");
            body = Files.readAllLines(Path.of("stubs/themes.jsonl")).stream()
                    .filter(line -> !line.contains("." + uid + "\""))
                    .collect(Collectors.joining(",", "[", "]")).getBytes(StandardCharsets.UTF_8);
        } else if (uri.getPath().equals("/api/pingback")) {
            String events = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            System.out.println("pingback: " + events);
            pingbacks.add(events);
            body = new byte[0];
        } else {
            body = Files.readAllBytes(Path.of("stubs/www" + uri.getPath()));
        }
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}

// Stand-in for the ad service at adservice.example: serves the files of a data folder on
// 127.0.0.1:80 (the app's URLs carry no port; a hosts file points the name here).
// A GET or POST for a path answers the file at that path under the data folder. A request that
// carries parameters (query string or form body) answers the file kept for them instead:
// <path>@<name>=<value>, several joined by '&' in the order sent. No such file: 404.
// Alone (as root, for port 80): java stubs/adservice/adservice/AdService.java [data folder]
package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AdService {
    private final HttpServer server;

    public AdService(Path data) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String params = query == null ? form : form.isEmpty() ? query : query + "&" + form;
        String name = exchange.getRequestURI().getPath().substring(1);
        if (!params.isEmpty()) {
            name += "@" + URLDecoder.decode(params, StandardCharsets.UTF_8);
        }
        Path file = data.resolve(name);
        byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : "Not found".getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/json");
        exchange.sendResponseHeaders(Files.isRegularFile(file) ? 200 : 404, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/adservice/data").toAbsolutePath();
        new AdService(data);
        System.out.println("ad service stand-in on http://127.0.0.1:80/ serving " + data);
    }
}

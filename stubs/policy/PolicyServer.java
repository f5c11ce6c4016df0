package policy;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the policy server, outside code (see README). It holds the pages of a folder,
 * one per app and channel: FOLDER/UMENGID/CHANNELID.html. POST api/getPolicyInfo with the form
 * umengid and channelId answers code 200 and that page's address where it holds one, and code
 * 404 where it does not; GET m/ADDRESS serves the page. Runs on 127.0.0.1:
 * java -cp target/classes policy.PolicyServer PORT FOLDER
 */
public class PolicyServer {
    public static HttpServer start(int port, Path pages) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/getPolicyInfo", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String page = form.get("umengid") + "/" + form.get("channelId") + ".html";
            boolean held = !page.contains("..") && Files.isRegularFile(pages.resolve(page));
            send(exchange, "application/json", (held ? "{\"code\":200,\"obj\":{\"pageUrl\":\"" + page + "\"}}"
                    : "{\"code\":404,\"msg\":\"no page\"}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/m/", exchange -> {
            Path page = pages.resolve(exchange.getRequestURI().getPath().substring(3)).normalize();
            if (page.startsWith(pages) && Files.isRegularFile(page)) {
                send(exchange, "text/html; charset=utf-8", Files.readAllBytes(page));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Path.of(args[1]).toAbsolutePath().normalize());
        System.out.println("Policy server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}

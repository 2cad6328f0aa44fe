/*
 * Stand-in for the promotion server at sdk.example, which can't be reached from here.
 * GET .../Web-services/Displayrecord.php?PackageName=P&DAId=D answers the JSON record kept for package P in the
 * data file (a JSON object keyed by package name), read anew for each request, and 404 for a package it doesn't hold.
 * Run: java -cp target/classes:<gson jar> sdk.example.PromotionServer stubs/promotion-data.json [port]
 */
package sdk.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class PromotionServer {

    /** Serves dataFile on 127.0.0.1 at port (0 picks a free one); the server's address tells which. */
    public static HttpServer start(final File dataFile, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonElement record = null;
                String packageName = parameter(exchange.getRequestURI().getRawQuery(), "PackageName");
                if (exchange.getRequestURI().getPath().endsWith("/Web-services/Displayrecord.php") && packageName != null) {
                    try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
                        record = new JsonParser().parse(reader).getAsJsonObject().get(packageName);
                    }
                }
                byte[] body = (record == null ? "{\"error\":\"no record\"}" : record.toString()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(record == null ? 404 : 200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    static String parameter(String query, String name) throws IOException {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Promotion server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}

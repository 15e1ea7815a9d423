package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * STAND-IN for the ad server (outside, not to be had here). It runs on this machine: GET /img/NAME
 * serves the file NAME from the image folder, GET /stats?... takes a stats report (printed and
 * kept in reports).
 * Run: java -cp ... stubs.AdServer [port] [image folder]  (8067 and stubs/adserver/img by default).
 */
public class AdServer {
    public static final List<String> reports = Collections.synchronizedList(new ArrayList<String>());

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8067;
        start(port, new File(args.length > 1 ? args[1] : "stubs/adserver/img"));
        System.out.println("ad server stand-in on port " + port);
    }

    public static HttpServer start(int port, final File images) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/img/", exchange -> {
            File file = new File(images, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                reply(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                reply(exchange, 404, new byte[0]);
            }
        });
        server.createContext("/stats", exchange -> {
            String report = exchange.getRequestURI().getRawQuery();
            reports.add(report);
            System.out.println("stats: " + report);
            reply(exchange, 200, new byte[0]);
        });
        server.start();
        return server;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

package moreapps;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the "more apps" server (its real address is not in the code): a tiny local HTTP
 * server on 127.0.0.1. A POST to any path answers with the JSON file given (the shape
 * AppListResponseListener reads: {"Application": [{package, name, link, icon, subtitle}]}), with
 * every "${server}" in it replaced by this server's own address; a GET answers with the file of
 * that name beside the JSON file (for the icons).
 * Run: java moreapps.MoreAppsServer PORT FILE.json   (port 0 picks a free one)
 */
public class MoreAppsServer implements HttpHandler {

    final File json;
    final HttpServer server;

    public MoreAppsServer(int port, File json) throws IOException {
        this.json = json;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** The address to put in the app's more_apps_url, e.g. http://127.0.0.1:PORT/moreapps */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body;
        String type;
        if ("POST".equals(exchange.getRequestMethod())) {
            exchange.getRequestBody().readAllBytes();
            body = new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)
                    .replace("${server}", address()).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        } else {
            File file = new File(json.getParentFile(), new File(exchange.getRequestURI().getPath()).getName());
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
            type = "application/octet-stream";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        MoreAppsServer server = new MoreAppsServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("More-apps server at " + server.address());
    }
}

/*
 * Stand-in for the remote pcloud-user service that the admin's IPcloudUserClient calls.
 * GET /user/{id} answers the user of that id from users.tsv beside this file, in PcResponse shape;
 * an unknown id gets code 500 and no data.
 * Start: java stubs/pcloud-user/PcloudUserServer.java [port, default 9002]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PcloudUserServer {

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9002;
        Map<String, String> users = loadUsers(Path.of(System.getProperty("users.file",
                Path.of(PcloudUserServer.class.getProtectionDomain().getCodeSource().getLocation().getPath())
                        .resolveSibling("users.tsv").toString())));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/user/", exchange -> {
            String id = exchange.getRequestURI().getPath().substring("/user/".length());
            String user = users.get(id);
            reply(exchange, user == null ? "{\"code\":500,\"msg\":\"用户不存在\",\"data\":null}"
                    : "{\"code\":200,\"msg\":\"ok\",\"data\":" + user + "}");
        });
        server.start();
        System.out.println("pcloud-user stand-in on port " + port + " with " + users.size() + " users");
    }

    /** Each row becomes a JSON object keyed by the header; the id stays a number. */
    static Map<String, String> loadUsers(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        String[] header = lines.get(0).split("\t");
        Map<String, String> users = new HashMap<>();
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) {
                continue;
            }
            String[] cells = line.split("\t");
            StringBuilder json = new StringBuilder("{");
            for (int i = 0; i < header.length && i < cells.length; i++) {
                String value = i == 0 ? cells[i] : "\"" + cells[i].replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
                json.append(i == 0 ? "" : ",").append('"').append(header[i]).append("\":").append(value);
            }
            users.put(cells[0], json.append('}').toString());
        }
        return users;
    }

    static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

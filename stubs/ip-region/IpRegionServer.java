/*
 * Stand-in for the IP-region service that the admin's IpAddressUtil asks for a public address.
 * GET /region?ip=A.B.C.D answers, as plain text, the region of the first range in regions.tsv
 * beside this file that holds the address; an address in no range, or not IPv4, gets 404.
 * Start: java stubs/ip-region/IpRegionServer.java [port, default 9003]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class IpRegionServer {

    record Range(long network, long mask, String region) {
        boolean holds(long address) {
            return (address & mask) == network;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9003;
        List<Range> ranges = loadRanges(Path.of(System.getProperty("regions.file",
                Path.of(IpRegionServer.class.getProtectionDomain().getCodeSource().getLocation().getPath())
                        .resolveSibling("regions.tsv").toString())));
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/region", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String ip = "";
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("ip=")) {
                    ip = URLDecoder.decode(pair.substring(3), StandardCharsets.UTF_8);
                }
            }
            String region = regionOf(ranges, ip);
            reply(exchange, region == null ? 404 : 200, region == null ? "未知" : region);
        });
        server.start();
        System.out.println("ip-region stand-in on port " + port + " with " + ranges.size() + " ranges");
    }

    static List<Range> loadRanges(Path file) throws IOException {
        List<Range> ranges = new ArrayList<>();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t", 2);
            String[] cidr = cells[0].split("/");
            int bits = Integer.parseInt(cidr[1]);
            long mask = bits == 0 ? 0 : (0xFFFFFFFFL << (32 - bits)) & 0xFFFFFFFFL;
            ranges.add(new Range(toLong(cidr[0]) & mask, mask, cells[1].trim()));
        }
        return ranges;
    }

    static String regionOf(List<Range> ranges, String ip) {
        long address = toLong(ip);
        if (address < 0) {
            return null;
        }
        for (Range range : ranges) {
            if (range.holds(address)) {
                return range.region();
            }
        }
        return null;
    }

    /** The IPv4 address as a number, or -1 when it is not one. */
    static long toLong(String ip) {
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            return -1;
        }
        long value = 0;
        for (String part : parts) {
            if (!part.matches("\\d{1,3}") || Integer.parseInt(part) > 255) {
                return -1;
            }
            value = (value << 8) | Integer.parseInt(part);
        }
        return value;
    }

    static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/plain;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

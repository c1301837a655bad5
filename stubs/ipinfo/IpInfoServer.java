// Stand-in for the IP lookup service that IntroActivity asks (ipinfo): answers GET /json, whatever
// the token, with the caller's address as "ip" and, where the table has a row for that address,
// its two-letter "country". The table holds rows of an address prefix and a country code.
// Run: java stubs/ipinfo/IpInfoServer.java PORT TABLE
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

public class IpInfoServer {
    public static void main(String[] args) throws IOException {
        Map<String, String> table = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Path.of(args[1]))) {
            String[] row = line.trim().split("\\s+");
            if (row.length == 2) {
                table.put(row[0], row[1]);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().equals("/json")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            String ip = exchange.getRemoteAddress().getAddress().getHostAddress();
            // ipinfo also returns city, region, loc and more; this stub sends only ip and, on a
            // table match, country.
            String json = "{\"ip\":\"" + ip + "\"";
            for (Map.Entry<String, String> row : table.entrySet()) {
                if (ip.startsWith(row.getKey())) {
                    json += ",\"country\":\"" + row.getValue() + "\"";
                    break;
                }
            }
            byte[] body = (json + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("ipinfo stand-in on 127.0.0.1:" + args[0]);
    }
}

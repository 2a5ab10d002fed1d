/*
 * Stub server: a stand-in for the servers the app talks to (its remote-config host, the One Stream
 * portal and the online playlist service). It works from the files of its data folder:
 *   config.json        the remote config; "{base}" stands for this server's own address
 *   accounts.txt       portal accounts, one a line: username password expiry
 *   online_users.txt   ids of the online accounts, one a line
 *   online_playlists.txt  written here: the playlists posted for an online account
 *   cloud_items.txt    written here: each account's cloud favourites and default channel
 *   channel_reports.txt   written here: the channel problem reports
 * and it answers the app's speed test at /speedtest.
 * Start it with: java stubs/server/src/stub/StubServer.java [port] [data folder]
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Base64;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    static final String AUTH_PATH = "/play/b2c/v1/auth";

    private final HttpServer server;
    private final Path data;
    /** Issued portal tokens and the accounts they were issued to. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    public StubServer(int port, Path data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data");
        new StubServer(port, data).start();
        System.out.println("Stub server on http://127.0.0.1:" + port + " with " + data.toAbsolutePath());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.equals("/config")) {
                sendConfig(exchange, base);
            } else if (path.equals(AUTH_PATH) && exchange.getRequestMethod().equals("POST")) {
                authenticate(exchange);
            } else if (path.endsWith(AUTH_PATH) && !path.equals(AUTH_PATH)) {
                // a portal that moved: its old address redirects to the auth path
                exchange.getResponseHeaders().set("Location", base + AUTH_PATH);
                send(exchange, 302, null);
            } else if (path.equals("/online/add") && exchange.getRequestMethod().equals("POST")) {
                addOnlinePlaylist(exchange);
            } else if (path.equals("/cloud/recent_fav") && exchange.getRequestMethod().equals("POST")) {
                updateCloudItem(exchange);
            } else if (path.equals("/report") && exchange.getRequestMethod().equals("POST")) {
                addReport(exchange);
            } else if (path.equals("/speedtest")) {
                speedTest(exchange);
            } else {
                send(exchange, path.equals(AUTH_PATH) ? 405 : 404, null);
            }
        } catch (IOException e) {
            send(exchange, 500, null);
        }
    }

    /** The config, Base64-encoded as many times as its own enc_level says. */
    private void sendConfig(HttpExchange exchange, String base) throws IOException {
        String config = Files.readString(data.resolve("config.json")).replace("{base}", base);
        Matcher level = Pattern.compile("\"enc_level\"\\s*:\\s*(\\d+)").matcher(config);
        int times = level.find() ? Integer.parseInt(level.group(1)) : 0;
        for (int i = 0; i < times; i++) {
            config = Base64.getEncoder().encodeToString(config.getBytes(StandardCharsets.UTF_8));
        }
        send(exchange, 200, config);
    }

    /** Whether accounts.txt holds this username with this password. */
    private boolean isAccount(String username, String password) throws IOException {
        for (String line : Files.readAllLines(data.resolve("accounts.txt"))) {
            String[] account = line.trim().split("\\s+");
            if (account.length == 3 && account[0].equals(username) && account[1].equals(password)) {
                return true;
            }
        }
        return false;
    }

    private void authenticate(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        for (String line : Files.readAllLines(data.resolve("accounts.txt"))) {
            String[] account = line.trim().split("\\s+");
            if (account.length == 3 && account[0].equals(form.get("username"))
                    && account[1].equals(form.get("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, account[0]);
                send(exchange, 200, "{\"auth_token\":\"" + token + "\",\"exp\":\"" + account[2] + "\"}");
                return;
            }
        }
        send(exchange, 401, "{\"error\":\"invalid username or password\"}");
    }

    private void addOnlinePlaylist(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        if (!Files.readAllLines(data.resolve("online_users.txt")).contains(form.get("userid"))) {
            send(exchange, 200, "{\"error\":true,\"status\":\"unknown user\"}");
            return;
        }
        String line = String.join("\t", form.get("userid"), form.get("name"), form.get("url"),
                form.get("username"), form.get("pwd")) + "\n";
        Files.writeString(data.resolve("online_playlists.txt"), line,
                StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        send(exchange, 200, "{\"error\":false,\"status\":\"playlist added\"}");
    }

    /**
     * A favourite (type "favorite", reqtype add or del) or the default channel (type "defaultplay",
     * one an account) of a signed-in account, kept as: username, type, stream type, stream id, series id.
     */
    private void updateCloudItem(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        if (!isAccount(form.get("user"), form.get("pass"))) {
            send(exchange, 401, "{\"status\":\"invalid username or password\"}");
            return;
        }
        String type = form.get("type");
        String item = String.join("\t", form.get("user"), type, form.get("stream_type"), form.get("stream_id"),
                form.getOrDefault("series_id", ""));
        Path file = data.resolve("cloud_items.txt");
        List<String> items = new ArrayList<>(Files.exists(file) ? Files.readAllLines(file) : List.of());
        String accountType = form.get("user") + "\t" + type + "\t";
        items.removeIf(line -> line.equals(item) || type.equals("defaultplay") && line.startsWith(accountType));
        if ("add".equals(form.get("reqtype"))) {
            items.add(item);
        }
        Files.write(file, items);
        send(exchange, 200, "{\"status\":\"ok\"}");
    }

    /** A channel problem report: the reporter's username and portal, the channel's type, id and name. */
    private void addReport(HttpExchange exchange) throws IOException {
        Map<String, String> form = readForm(exchange);
        String line = String.join("\t", form.get("user"), form.get("url"), form.get("stream_type"),
                form.get("stream_id"), form.get("name")) + "\n";
        Files.writeString(data.resolve("channel_reports.txt"), line, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        send(exchange, 200, "{\"status\":\"ok\"}");
    }

    /** The speed test: a GET sends the number of bytes its query asks for, a POST takes its body. */
    private void speedTest(HttpExchange exchange) throws IOException {
        if (exchange.getRequestMethod().equals("POST")) {
            long received = exchange.getRequestBody().readAllBytes().length;
            send(exchange, 200, "{\"received\":" + received + "}");
            return;
        }
        String query = exchange.getRequestURI().getQuery();
        int bytes = query != null && query.startsWith("bytes=") ? Integer.parseInt(query.substring(6)) : 0;
        send(exchange, 200, "0".repeat(bytes));
    }

    /** The fields of a multipart/form-data body. */
    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) {
            return form;
        }
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher m = name.matcher(part);
            if (split >= 0 && m.find() && m.start() < split) {
                form.put(m.group(1), part.substring(split + 4, part.lastIndexOf("\r\n")));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        boolean empty = bytes.length == 0 || exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, empty ? -1 : bytes.length);
        if (!empty) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}

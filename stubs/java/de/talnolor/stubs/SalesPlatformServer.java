package de.talnolor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the sales platform (SALES_PLATFORM_URL) on 127.0.0.1: the mobile API under
 * "/api/b2c/m/v1". "POST /entitlement" lists the entitlements of the caller, the device named by
 * x-spf-device-id and the user whose token comes as "Authorization: Bearer", of the networks the
 * request names (all without names), from spf-entitlements.txt beside this file; each is valid from
 * the server's start for its hours. The answer carries an ETag; a request whose If-None-Match
 * holds it gets 304 Not Modified. A request with neither device nor user gets 401. An entitlement
 * that names a usage is a booking: it carries the usage as its bookingId and the app's link to it,
 * "msp://open?entitlement=ID&provider=PROVIDER".
 * The usages (bookings) of the data file's USAGE lines are kept in memory with their state:
 * "GET usage/{id}" answers the usage (its provider, state, vehicle and its time range, from the
 * server's start to the time it ended), "GET usage/{id}/operation" the operations its state offers,
 * "POST usage/{id}/operation" sends an operation (its answer names the operation's id; the usage
 * moves to the operation's state) and "GET usage/{id}/operation/{operationId}" answers its state,
 * ACCEPTED, or FAILED with the provider's message where the data file leads the operation to
 * "!message" (the usage keeps its state). An operation the usage's state does not offer is refused
 * with 409 and the platform's message; an unknown usage, or an operation of another usage, gets 404.
 * "GET user-notifications" answers the notices of the data file's NOTICE lines.
 */
public final class SalesPlatformServer {

    public static final File DEFAULT_DATA = new File("stubs/java/de/talnolor/stubs/spf-entitlements.txt");

    private static final String API = "/api/b2c/m/v1";

    private static final class Entitlement {
        final String owner, id, name, description, price, provider, status, bookeeType, usage;
        final int hours;

        Entitlement(String[] f) {
            owner = f[0];
            id = f[1];
            name = f[2];
            description = f[3];
            price = f[4];
            provider = f[5];
            status = f[6];
            bookeeType = f[7];
            hours = Integer.parseInt(f[8]);
            usage = f.length > 9 ? f[9] : null;
        }
    }

    private static final class Usage {
        final String id, provider, vehicle;
        String state;
        /** When the usage ended, or null while it has not. */
        Instant ended;
        /** Per state, the operations it offers, each with the state it leads to. */
        final Map<String, Map<String, String>> operations = new LinkedHashMap<>();
        /** The step the app takes before it sends an operation, by operation. */
        final Map<String, String> steps = new LinkedHashMap<>();

        Usage(String[] f) {
            id = f[0];
            state = f[1];
            provider = f[3];
            vehicle = f[4];
            for (String t : f[2].split(",")) {
                String[] from = t.split(":"), to = from[1].split("="), op = to[0].split("\\+");
                operations.computeIfAbsent(from[0], k -> new LinkedHashMap<>()).put(op[0], to[1]);
                if (op.length > 1) steps.put(op[0], op[1]);
            }
        }

        Map<String, String> offered() {
            return operations.getOrDefault(state, Map.of());
        }
    }

    private static final Pattern OPERATION = Pattern.compile(API + "/usage/([^/]+)/operation(?:/([^/]+))?");
    private static final Pattern USAGE = Pattern.compile(API + "/usage/([^/]+)");

    private final HttpServer server;
    private final List<Entitlement> entitlements = new ArrayList<>();
    private final Map<String, Usage> usages = new LinkedHashMap<>();
    private final List<String> notices = new ArrayList<>();
    /** The sent operations by "usageId/operationId", each with the provider's refusal or null. */
    private final Map<String, String> sentOperations = new LinkedHashMap<>();
    private final Instant start = Instant.now().truncatedTo(ChronoUnit.SECONDS);

    public SalesPlatformServer() throws IOException {
        this(DEFAULT_DATA);
    }

    public SalesPlatformServer(File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("ENTITLEMENT ")) {
                entitlements.add(new Entitlement(line.substring(12).split("\\|", -1)));
            } else if (line.startsWith("USAGE ")) {
                Usage u = new Usage(line.substring(6).split("\\|", -1));
                usages.put(u.id, u);
            } else if (line.startsWith("NOTICE ")) {
                notices.add("{\"hint\":" + str(line.substring(7)) + "}");
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public SalesPlatformServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL to set as SALES_PLATFORM_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The state the usage is in now. */
    public synchronized String usageState(String id) {
        return usages.get(id).state;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Matcher op = OPERATION.matcher(path);
        if (op.matches()) {
            operation(exchange, op.group(1), op.group(2));
            return;
        }
        Matcher usage = USAGE.matcher(path);
        if (usage.matches() && "GET".equals(exchange.getRequestMethod())) {
            usage(exchange, usage.group(1));
            return;
        }
        if ((API + "/user-notifications").equals(path)) {
            answer(exchange, 200, "{\"notifications\":[" + String.join(",", notices) + "]}", null);
            return;
        }
        if (!(API + "/entitlement").equals(path) || !"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 404, "{\"errors\":[{\"message\":\"Not found\"}]}", null);
            return;
        }
        String device = exchange.getRequestHeaders().getFirst("x-spf-device-id");
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String user = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        if (device == null && user == null) {
            answer(exchange, 401, "{\"errors\":[{\"message\":\"Unknown device and user\"}]}", null);
            return;
        }
        List<String> networks = networkIds(read(exchange.getRequestBody()));
        StringBuilder b = new StringBuilder("{\"metaData\":[");
        String sep = "";
        for (Entitlement e : entitlements) {
            boolean mine = e.owner.equals(device) || e.owner.equals(user);
            if (mine && (networks == null || networks.contains(e.provider))) {
                b.append(sep).append(json(e));
                sep = ",";
            }
        }
        String body = b.append("]}").toString();
        String etag = "\"" + Integer.toHexString(body.hashCode()) + "\"";
        if (etag.equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
            exchange.getResponseHeaders().set("ETag", etag);
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
            return;
        }
        answer(exchange, 200, body, etag);
    }

    private synchronized void operation(HttpExchange exchange, String usageId, String operationId) throws IOException {
        Usage u = usages.get(usageId);
        String key = usageId + "/" + operationId;
        if (u == null || (operationId != null && !sentOperations.containsKey(key))) {
            answer(exchange, 404, "{\"errors\":[{\"message\":\"Unknown booking\"}]}", null);
        } else if (operationId == null && "GET".equals(exchange.getRequestMethod())) {
            StringBuilder b = new StringBuilder("{\"operations\":[");
            String sep = "";
            for (String name : u.offered().keySet()) {
                b.append(sep).append("{\"operation\":").append(str(name));
                if (u.steps.containsKey(name)) b.append(",\"steps\":[").append(str(u.steps.get(name))).append("]");
                b.append("}");
                sep = ",";
            }
            answer(exchange, 200, b.append("]}").toString(), null);
        } else if (operationId == null && !"POST".equals(exchange.getRequestMethod())) {
            answer(exchange, 405, "{\"errors\":[{\"message\":\"Method not allowed\"}]}", null);
        } else if (operationId != null) {
            String failure = sentOperations.get(key);
            answer(exchange, 200, failure == null ? "{\"state\":\"ACCEPTED\"}"
                    : "{\"state\":\"FAILED\",\"message\":" + str(failure) + "}", null);
        } else {
            Matcher m = Pattern.compile("\"operation\"\\s*:\\s*\"([^\"]*)\"").matcher(read(exchange.getRequestBody()));
            String name = m.find() ? m.group(1) : "";
            String next = u.offered().get(name);
            if (next == null) {
                answer(exchange, 409, "{\"errors\":[{\"message\":" + str(name + " is not possible for a booking that is " + u.state) + "}]}", null);
                return;
            }
            String id = "op-" + (sentOperations.size() + 1);
            // a state written "!message" is the provider's refusal after the operation was sent
            sentOperations.put(usageId + "/" + id, next.startsWith("!") ? next.substring(1) : null);
            if (!next.startsWith("!")) {
                u.state = next;
                // a usage with no operation left has ended
                if (u.offered().isEmpty()) u.ended = Instant.now().truncatedTo(ChronoUnit.SECONDS);
            }
            answer(exchange, 201, "{\"operationId\":" + str(id) + "}", null);
        }
    }

    private synchronized void usage(HttpExchange exchange, String id) throws IOException {
        Usage u = usages.get(id);
        if (u == null) {
            answer(exchange, 404, "{\"errors\":[{\"message\":\"Unknown booking\"}]}", null);
            return;
        }
        answer(exchange, 200, "{\"id\":" + str(u.id) + ",\"provider\":" + str(u.provider) + ",\"state\":" + str(u.state)
                + ",\"createdAt\":" + str(start.toString()) + ",\"content\":{\"value\":" + str(u.vehicle) + "}"
                + ",\"usage\":{\"timeRange\":{\"from\":" + str(start.toString())
                + (u.ended != null ? ",\"to\":" + str(u.ended.toString()) : "") + "}}}", null);
    }

    private String json(Entitlement e) {
        Instant end = start.plus(e.hours, ChronoUnit.HOURS);
        StringBuilder b = new StringBuilder("{")
                .append("\"id\":").append(str(e.id))
                .append(",\"name\":").append(str(e.name))
                .append(",\"description\":").append(str(e.description))
                .append(",\"price\":").append(str(e.price))
                .append(",\"provider\":{\"name\":").append(str(e.provider)).append("}")
                .append(",\"status\":").append(str(e.status))
                .append(",\"bookeeType\":").append(str(e.bookeeType))
                .append(",\"timeBought\":").append(str(start.toString()))
                .append(",\"timeValidStart\":").append(str(start.toString()))
                .append(",\"timeValidEnd\":").append(str(end.toString()));
        if (e.usage != null) {
            b.append(",\"bookingId\":").append(str(e.usage))
                    .append(",\"url\":").append(str("msp://open?entitlement=" + e.id + "&provider=" + e.provider));
        }
        return b.append("}").toString();
    }

    /** The networks the request names, or null when it names none. */
    private static List<String> networkIds(String request) {
        Matcher m = Pattern.compile("\"networkIds\"\\s*:\\s*\\[([^\\]]*)\\]").matcher(request);
        if (!m.find()) return null;
        List<String> ids = new ArrayList<>();
        Matcher id = Pattern.compile("\"([^\"]*)\"").matcher(m.group(1));
        while (id.find()) ids.add(id.group(1));
        return ids;
    }

    private static String str(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String body, String etag) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        if (etag != null) exchange.getResponseHeaders().set("ETag", etag);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

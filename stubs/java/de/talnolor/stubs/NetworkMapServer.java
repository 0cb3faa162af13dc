package de.talnolor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the network map server (config key NETWORKMAP_SERVER_URL) on 127.0.0.1: "/" answers
 * the list of network maps ("plans") and their groups as JSON, built from the groups and maps a
 * test adds; "/maps/NAME.zip" answers each map's archive, a zip holding the map's image. A map
 * added with addMissingMap is listed but its archive answers 404.
 */
public final class NetworkMapServer {

    private final HttpServer server;
    private final Map<String, String> groups = new LinkedHashMap<>();
    private final Map<String, JsonObject> plans = new LinkedHashMap<>();
    private final Map<String, byte[]> archives = new LinkedHashMap<>();

    public NetworkMapServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public NetworkMapServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public NetworkMapServer addGroup(String name, String description) {
        groups.put(name, description);
        return this;
    }

    /** Lists a map of the group with an archive that holds one image. */
    public NetworkMapServer addMap(String hash, String group, String name) throws IOException {
        byte[] zip = zipOf(hash + ".png", ("map " + name).getBytes(StandardCharsets.UTF_8));
        archives.put(hash + ".zip", zip);
        plans.put(hash, plan(hash, group, name, zip.length));
        return this;
    }

    /** Lists a map whose archive the server does not have. */
    public NetworkMapServer addMissingMap(String hash, String group, String name) {
        plans.put(hash, plan(hash, group, name, 1));
        return this;
    }

    private JsonObject plan(String hash, String group, String name, int size) {
        JsonObject plan = new JsonObject();
        plan.addProperty("hash", hash);
        plan.addProperty("id", hash);
        plan.addProperty("group", group);
        JsonObject names = new JsonObject();
        names.addProperty("en", name);
        plan.add("name", names);
        plan.addProperty("zipUri", url() + "maps/" + hash + ".zip");
        plan.addProperty("zipSize", size);
        return plan;
    }

    private static byte[] zipOf(String entry, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/maps/")) {
            byte[] zip = archives.get(path.substring("/maps/".length()));
            if (zip == null) {
                answer(exchange, 404, "application/json", "{\"error\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                answer(exchange, 200, "application/zip", zip);
            }
            return;
        }
        JsonObject config = new JsonObject();
        JsonArray planList = new JsonArray();
        plans.values().forEach(planList::add);
        config.add("plans", planList);
        JsonArray groupList = new JsonArray();
        for (Map.Entry<String, String> group : groups.entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("name", group.getKey());
            JsonObject description = new JsonObject();
            description.addProperty("en", group.getValue());
            g.add("description", description);
            groupList.add(g);
        }
        config.add("groups", groupList);
        answer(exchange, 200, "application/json", config.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

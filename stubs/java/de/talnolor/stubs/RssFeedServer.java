package de.talnolor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the news servers on 127.0.0.1: "/rss/channels.json" answers the channel list that
 * RSS_CHANNEL_LIST_URL names (the channels of rss-feeds.txt beside this file, or of a data file a
 * test gives), each channel's url pointing at "/rss/feed/ID.xml", which answers the channel's
 * items as an RSS 2.0 document. A test can add items and make a feed fail (HTTP 500).
 */
public final class RssFeedServer {

    public static final File DEFAULT_DATA = new File("stubs/java/de/talnolor/stubs/rss-feeds.txt");

    private static final class Channel {
        String id, name, description;
        boolean subscribable, automaticDisplay;
        final List<String[]> items = new ArrayList<>();
    }

    private final HttpServer server;
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    private final Set<String> failing = new HashSet<>();

    public RssFeedServer() throws IOException {
        this(DEFAULT_DATA);
    }

    public RssFeedServer(File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("CHANNEL ")) {
                String[] f = line.substring(8).split("\\|", -1);
                Channel c = new Channel();
                c.id = f[0];
                c.name = f[1];
                c.description = f[2];
                c.subscribable = "1".equals(f[3]);
                c.automaticDisplay = "1".equals(f[4]);
                channels.put(c.id, c);
            } else if (line.startsWith("ITEM ")) {
                String[] f = line.substring(5).split("\\|", -1);
                addItem(f[0], f[1], f[2], f[3], f[4], f[5]);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/rss/", this::handle);
    }

    public RssFeedServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL to set as RSS_CHANNEL_LIST_URL. */
    public String channelListUrl() {
        return base() + "/rss/channels.json";
    }

    public RssFeedServer addItem(String channel, String id, String title, String description, String link, String published) {
        channels.get(channel).items.add(new String[]{id, title, description, link, published});
        return this;
    }

    /** The feed of the channel answers HTTP 500 from now on. */
    public RssFeedServer failFeed(String channel) {
        failing.add(channel);
        return this;
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/rss/channels.json")) {
            answer(exchange, 200, "application/json", channelList());
            return;
        }
        if (path.startsWith("/rss/feed/") && path.endsWith(".xml")) {
            String id = path.substring("/rss/feed/".length(), path.length() - 4);
            Channel channel = channels.get(id);
            if (channel != null && !failing.contains(id)) {
                answer(exchange, 200, "application/rss+xml; charset=UTF-8", feed(channel));
            } else {
                answer(exchange, channel == null ? 404 : 500, "text/plain", "no feed " + id);
            }
            return;
        }
        answer(exchange, 404, "text/plain", "not found");
    }

    private String channelList() {
        JsonArray list = new JsonArray();
        int position = 1;
        for (Channel c : channels.values()) {
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("name", c.name);
            o.addProperty("url", base() + "/rss/feed/" + c.id + ".xml");
            o.addProperty("description", c.description);
            o.addProperty("listPosition", position++);
            o.addProperty("subscribable", c.subscribable);
            o.addProperty("automaticDisplay", c.automaticDisplay);
            list.add(o);
        }
        JsonObject stored = new JsonObject();
        stored.add("channels", list);
        return stored.toString();
    }

    private String feed(Channel c) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>");
        b.append("<title>").append(escape(c.name)).append("</title>");
        b.append("<link>").append(base()).append("/rss/").append(c.id).append("</link>");
        b.append("<description>").append(escape(c.description)).append("</description>");
        for (String[] item : c.items) {
            b.append("<item><guid>").append(escape(item[0])).append("</guid>");
            b.append("<title>").append(escape(item[1])).append("</title>");
            b.append("<description>").append(escape(item[2])).append("</description>");
            b.append("<link>").append(escape(item[3])).append("</link>");
            b.append("<pubDate>").append(item[4]).append("</pubDate></item>");
        }
        return b.append("</channel></rss>\n").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

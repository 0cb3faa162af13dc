package de.talnolor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the web ticketing host on 127.0.0.1: the shop pages that the web ticketing screen
 * loads (TICKETING_WEB_URL "/shop", TICKETING_WEB_SETTING_URL "/settings", TICKETING_WEB_PROFILE_URL
 * "/profile", TICKETING_WEB_SUBSCRIPTIONS_URL "/subscriptions"). The shop offers the products of
 * web-tickets.txt beside this file, and its "My tickets" link asks the app for its ticket list
 * (WebViewTicketing.showTicketList); "/shop/buy?product=ID" sells one: the ticket is kept, valid from
 * now for the product's hours, and the answer page hands it to the app through the page bridge
 * (WebViewTicketing.setTicket); "/tickets/ID" shows a sold ticket.
 */
public final class WebTicketingServer {

    public static final File DEFAULT_DATA = new File("stubs/java/de/talnolor/stubs/web-tickets.txt");

    /** A product of the shop: id, name, price and hours of validity. */
    public static final class Product {
        public final String id, name, price;
        public final int hours;

        Product(String id, String name, String price, int hours) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.hours = hours;
        }
    }

    /** A sold ticket. */
    public static final class Ticket {
        public final String id;
        public final Product product;
        public final Instant bought, validUntil;

        Ticket(String id, Product product, Instant bought) {
            this.id = id;
            this.product = product;
            this.bought = bought;
            this.validUntil = bought.plus(product.hours, ChronoUnit.HOURS);
        }
    }

    private final HttpServer server;
    private final Map<String, Product> products = new LinkedHashMap<>();
    private final List<Ticket> tickets = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();

    public WebTicketingServer() throws IOException {
        this(DEFAULT_DATA);
    }

    public WebTicketingServer(File data) throws IOException {
        for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("PRODUCT ")) {
                String[] f = line.substring(8).split("\\|", -1);
                products.put(f[0], new Product(f[0], f[1], f[2], Integer.parseInt(f[3])));
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public WebTicketingServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The URL to set as TICKETING_WEB_URL. */
    public String shopUrl() {
        return base() + "/shop";
    }

    public String settingsUrl() {
        return base() + "/settings";
    }

    public String profileUrl() {
        return base() + "/profile";
    }

    public synchronized List<Ticket> tickets() {
        return new ArrayList<>(tickets);
    }

    /** The paths with query of the requests answered so far, oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        synchronized (this) {
            requests.add(query == null ? path : path + "?" + query);
        }
        switch (path) {
            case "/shop":
                answer(exchange, 200, page("Ticket shop", shop()));
                return;
            case "/shop/buy":
                Product product = products.get(param(query, "product"));
                if (product == null) {
                    answer(exchange, 404, page("Ticket shop", "<p>No such product.</p>"));
                } else {
                    answer(exchange, 200, page("Ticket bought", sold(sell(product))));
                }
                return;
            case "/settings":
                answer(exchange, 200, page("Ticket settings", "<p>Payment and notification settings of the shop.</p>"));
                return;
            case "/profile":
                answer(exchange, 200, page("Profile", "<p>The customer profile of the shop.</p>"));
                return;
            case "/subscriptions":
                answer(exchange, 200, page("Subscriptions", "<p>No subscriptions.</p>"));
                return;
            default:
        }
        if (path.startsWith("/tickets/")) {
            Ticket ticket = find(path.substring("/tickets/".length()));
            if (ticket != null) {
                answer(exchange, 200, page(ticket.product.name, ticketHtml(ticket)));
                return;
            }
        }
        answer(exchange, 404, page("Not found", "<p>Not found.</p>"));
    }

    private synchronized Ticket sell(Product product) {
        Ticket ticket = new Ticket("T" + (tickets.size() + 1), product, Instant.now().truncatedTo(ChronoUnit.SECONDS));
        tickets.add(ticket);
        return ticket;
    }

    private synchronized Ticket find(String id) {
        for (Ticket t : tickets) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }

    private String shop() {
        StringBuilder b = new StringBuilder("<ul>");
        for (Product p : products.values()) {
            b.append("<li><a href=\"/shop/buy?product=").append(p.id).append("\">").append(escape(p.name))
                    .append("</a> ").append(escape(p.price)).append("</li>");
        }
        // the customer's tickets: the app's list of stored tickets, through the page bridge
        return b.append("</ul><p><a href=\"javascript:WebViewTicketing.showTicketList()\">My tickets</a></p>").toString();
    }

    /** The page after a sale: shows the ticket and hands it to the app as an HTML ticket. */
    private String sold(Ticket t) {
        String html = ticketHtml(t);
        return html + "<script>if (window.WebViewTicketing) WebViewTicketing.setTicket(\"HTML\", " + js(html) + ", "
                + js(t.id) + ", " + js(t.product.name) + ", " + js(t.product.hours + " h") + ", " + js(t.product.price) + ", "
                + js(t.bought.toString()) + ", " + js(t.bought.toString()) + ", " + js(t.validUntil.toString()) + ");</script>";
    }

    private static String ticketHtml(Ticket t) {
        return "<div class=\"ticket\"><h4>" + escape(t.product.name) + "</h4><p>" + escape(t.product.price) + "</p><p>valid "
                + t.bought + " to " + t.validUntil + "</p><p>" + t.id + "</p></div>";
    }

    private static String page(String title, String body) {
        return "<html><head><title>" + escape(title) + "</title></head><body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
    }

    private static String param(String query, String name) {
        if (query == null) return null;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String js(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

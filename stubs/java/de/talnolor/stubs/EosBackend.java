package de.talnolor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TICKeos mobile shop backend that the ticket shop library (de.rendavia.mticket)
 * calls: the webservice under /index.php/mobileService/ (manifest, products, log in and out, cart
 * price, buy, ticket sync and ticket download, resources, log) and the static catalogue files under
 * /uploads/mobile/&lt;vuIdentifier&gt;/&lt;hash&gt; read before log-in. The app finds it through the
 * EOS_CLIENTNAME setting (the backend URL, e.g. http://127.0.0.1:8087/) and sends EOS_APIKEY as
 * partner identifier. Serves on 127.0.0.1 the small data set below: a catalogue of three products
 * in two categories and one account with two tickets. A purchase is taken as an order that waits
 * for payment (MobilePay) and stays unpaid; only {@link #setPaid} (a test's own call) pays it,
 * which adds its ticket to the account. Tickets carry no valid signature: no key is made for them.
 */
public final class EosBackend {

    /** The data set: the client name the static file names are made from, the catalogue, the account. */
    static final String DATA = """
            {
              "clientName": "talnolor",
              "products": [
                {"productIdentifier": {"identifier": "single"}, "name": "Single ticket",
                 "description": "One trip within the zones you choose.", "sortOrder": 1, "anonymous": false,
                 "startingPrice": "2.90", "currency": "EUR", "topSeller": true, "categories": ["1"],
                 "blocks": [{"key": "zones", "label": "Zones", "type": "select", "value": "A", "required": true,
                             "options": ["A", "AB", "ABC"]}],
                 "prices": {"A": "2.90", "AB": "3.50", "ABC": "4.10"}, "validHours": 2},
                {"productIdentifier": {"identifier": "day"}, "name": "Day ticket",
                 "description": "Any number of trips until 3 a.m. of the next day.", "sortOrder": 2,
                 "startingPrice": "7.50", "currency": "EUR", "categories": ["1"],
                 "blocks": [{"key": "zones", "label": "Zones", "type": "select", "value": "A", "required": true,
                             "options": ["A", "AB", "ABC"]}],
                 "prices": {"A": "7.50", "AB": "9.20", "ABC": "11.00"}, "validHours": 24},
                {"productIdentifier": {"identifier": "week"}, "name": "Weekly pass",
                 "description": "Seven days in all zones.", "sortOrder": 3, "needsAuthentication": true,
                 "startingPrice": "29.00", "currency": "EUR", "categories": ["2"],
                 "blocks": [], "prices": {"": "29.00"}, "validHours": 168}
              ],
              "categories": [
                {"id": "1", "type": "product_category", "name": "Tickets", "description": "Single and day tickets",
                 "products": ["single", "day"]},
                {"id": "2", "type": "product_category", "name": "Passes", "description": "Tickets for a week",
                 "products": ["week"]}
              ],
              "accounts": [
                {"username": "anna@example.org", "password": "secret", "customerCode": "C-1001",
                 "firstName": "Anna", "lastName": "Berg",
                 "tickets": [
                   {"purchaseId": "P-1001", "product": "day", "zones": "AB", "validFromHours": -1},
                   {"purchaseId": "P-0999", "product": "single", "zones": "A", "validFromHours": -50}
                 ]}
              ],
              "payments": [
                {"id": "mobilepay", "identifier": "mobilepay", "type": "mobile_pay", "name": "MobilePay",
                 "displayName": "MobilePay", "default": true, "active": true, "available": true}
              ]
            }
            """;

    private static final String ROUTE = "/index.php/mobileService/";
    private static final String STATIC_ROUTE = "/uploads/mobile/";
    private static final long HOUR = 3600_000L;

    private final HttpServer server;
    private final JsonObject data = JsonParser.parseString(DATA).getAsJsonObject();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** Account (username) of each token handed out at log-in. */
    private final Map<String, String> tokens = new HashMap<>();
    /** Tickets of each account by purchase id. */
    private final Map<String, Map<String, JsonObject>> tickets = new HashMap<>();
    /** Orders waiting for payment, with the account and the cart items they were made from. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** The static file names of manifest, product and messages for the client name. */
    private final Map<String, String> staticFiles = new HashMap<>();
    private final long now = System.currentTimeMillis();
    private int nextId = 1;

    public EosBackend(int port) throws IOException {
        for (JsonElement p : data.getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            products.put(product.getAsJsonObject("productIdentifier").get("identifier").getAsString(), product);
        }
        for (JsonElement a : data.getAsJsonArray("accounts")) {
            JsonObject account = a.getAsJsonObject();
            String username = account.get("username").getAsString();
            accounts.put(username, account);
            Map<String, JsonObject> own = new LinkedHashMap<>();
            for (JsonElement t : account.getAsJsonArray("tickets")) {
                JsonObject ticket = t.getAsJsonObject();
                long begin = now + ticket.get("validFromHours").getAsLong() * HOUR;
                own.put(ticket.get("purchaseId").getAsString(), ticket(ticket.get("purchaseId").getAsString(),
                        products.get(ticket.get("product").getAsString()), ticket.get("zones").getAsString(), begin));
            }
            tickets.put(username, own);
        }
        String client = data.get("clientName").getAsString();
        for (String type : new String[]{"manifest", "product", "messages"}) {
            staticFiles.put(sha1(client + "|2021.01|" + type), type);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public EosBackend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Ids of the orders still waiting for payment. */
    public synchronized List<String> unpaidOrders() {
        return new ArrayList<>(orders.keySet());
    }

    /** Pays an order, as the payment provider would: its ticket goes to the account. */
    public synchronized void setPaid(String orderId) {
        JsonObject order = orders.remove(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no unpaid order " + orderId);
        }
        for (JsonElement e : order.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            String purchaseId = "P-" + (2000 + nextId++);
            tickets.get(order.get("username").getAsString()).put(purchaseId, ticket(purchaseId,
                    products.get(item.get("product").getAsString()), item.get("zones").getAsString(), now));
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = read(ex.getRequestBody());
        try {
            if (path.startsWith(STATIC_ROUTE)) {
                String type = staticFiles.get(path.substring(path.lastIndexOf('/') + 1));
                if (type == null) {
                    send(ex, 404, message("No such file."));
                } else {
                    send(ex, 200, answer(type, null, null).toString());
                }
                return;
            }
            if (!path.startsWith(ROUTE)) {
                send(ex, 404, message("No such service."));
                return;
            }
            String user = user(ex);
            JsonObject request = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            JsonElement result = answer(path.substring(ROUTE.length()), user, request);
            if (result == null) {
                send(ex, 404, message("No such service."));
            } else if (result.isJsonObject() && result.getAsJsonObject().has("status")) {
                JsonObject error = result.getAsJsonObject();
                send(ex, error.remove("status").getAsInt(), error.toString());
            } else {
                send(ex, 200, result.toString());
            }
        } catch (RuntimeException e) {
            send(ex, 400, message("Bad request: " + e));
        }
    }

    /** The answer of a service; an object with "status" is an error answer; null: no such service. */
    private JsonElement answer(String service, String user, JsonObject request) {
        switch (service) {
            case "manifest":
                return manifest();
            case "messages":
                return JsonParser.parseString("{\"messages\": []}");
            case "product":
                return catalogue();
            case "productPresets":
                return new JsonObject();
            case "resource_list":
                return JsonParser.parseString("{\"version\": \"1\", \"resources\": []}");
            case "log":
            case "logout":
                return new JsonObject();
            case "login":
                return login(request);
            case "cartPrice":
                return price(request);
            case "payment_method/list":
                return paymentList();
            default:
                break;
        }
        if (user == null) {
            switch (service) {
                case "sync":
                    // No account: no tickets.
                    return JsonParser.parseString("{\"ticketIds\": [], \"credits\": []}");
                case "buy":
                case "ticket":
                case "customer/current":
                    return error(401, "Please log in.");
                default:
                    return null;
            }
        }
        switch (service) {
            case "buy":
                return buy(user, request);
            case "sync":
                return sync(user);
            case "ticket":
                return tickets(user, request);
            case "customer/current":
                return customer(user);
            default:
                return null;
        }
    }

    private JsonObject manifest() {
        JsonObject m = new JsonObject();
        m.addProperty("hash", sha1(DATA));
        m.addProperty("messagesHash", sha1("messages"));
        m.addProperty("productHash", sha1(data.get("products").toString() + data.get("categories")));
        m.addProperty("presetsHash", sha1("presets"));
        m.add("itemsByCategory", new JsonObject());
        m.add("manifestDate", new JsonArray());
        m.add("categories", new JsonArray());
        m.add("tconnectList", new JsonArray());
        return m;
    }

    private JsonObject catalogue() {
        JsonArray list = new JsonArray();
        for (JsonObject product : products.values()) {
            JsonObject p = product.deepCopy();
            p.remove("prices");
            p.remove("validHours");
            list.add(p);
        }
        JsonArray tree = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject node = new JsonObject();
            node.add("category", c.deepCopy());
            node.add("children", new JsonArray());
            tree.add(node);
        }
        JsonObject answer = new JsonObject();
        answer.add("products", list);
        answer.add("categoryTree", tree);
        return answer;
    }

    private JsonObject login(JsonObject credentials) {
        JsonObject account = accounts.get(string(credentials, "username"));
        if (account == null || !account.get("password").getAsString().equals(string(credentials, "password"))) {
            return error(401, "The e-mail address or the password is wrong.");
        }
        String token = "token-" + nextId++;
        tokens.put(token, account.get("username").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("authToken", token);
        answer.addProperty("customerCode", account.get("customerCode").getAsString());
        return answer;
    }

    private JsonObject customer(String user) {
        JsonObject account = accounts.get(user);
        JsonObject answer = new JsonObject();
        answer.addProperty("customerCode", account.get("customerCode").getAsString());
        answer.addProperty("email", user);
        answer.addProperty("firstName", account.get("firstName").getAsString());
        answer.addProperty("lastName", account.get("lastName").getAsString());
        return answer;
    }

    /** Prices each item of the cart by its product and zones; unknown products get a message. */
    private JsonObject price(JsonObject request) {
        JsonObject cart = request.has("cart") && request.get("cart").isJsonObject() ? request.getAsJsonObject("cart") : new JsonObject();
        JsonArray items = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        if (cart.has("items")) {
            for (JsonElement e : cart.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                JsonObject product = products.get(productId(item));
                BigDecimal price = product == null ? null : priceOf(product, zones(item));
                if (price == null) {
                    JsonArray messages = new JsonArray();
                    JsonObject message = new JsonObject();
                    message.addProperty("message", "This product cannot be bought with these values.");
                    messages.add(message);
                    item.add("messages", messages);
                } else {
                    int quantity = item.has("quantity") ? item.get("quantity").getAsInt() : 1;
                    item.addProperty("price", price);
                    item.addProperty("currency", product.get("currency").getAsString());
                    total = total.add(price.multiply(BigDecimal.valueOf(quantity)));
                }
                items.add(item);
            }
        }
        JsonObject answerCart = new JsonObject();
        answerCart.add("items", items);
        answerCart.addProperty("currency", "EUR");
        answerCart.addProperty("total", total);
        answerCart.addProperty("price", total);
        JsonObject price = new JsonObject();
        price.addProperty("amount", total);
        price.addProperty("currency", "EUR");
        JsonObject answer = new JsonObject();
        answer.addProperty("cartId", request.has("cartId") && !request.get("cartId").isJsonNull()
                ? request.get("cartId").getAsString() : "cart-" + nextId++);
        answer.add("cart", answerCart);
        answer.add("price", price);
        answer.add("payments", data.getAsJsonArray("payments").deepCopy());
        answer.add("paymentMethods", data.getAsJsonArray("payments").deepCopy());
        return answer;
    }

    private JsonObject paymentList() {
        JsonObject answer = new JsonObject();
        answer.add("payments", data.getAsJsonArray("payments").deepCopy());
        return answer;
    }

    /** Takes the cart as an order that waits for MobilePay: the answer hands the payment to the app. */
    private JsonObject buy(String user, JsonObject request) {
        JsonObject priced = price(request);
        JsonArray items = new JsonArray();
        for (JsonElement e : priced.getAsJsonObject("cart").getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            if (item.has("messages")) {
                return error(422, "The cart holds a product that cannot be bought.");
            }
            JsonObject ordered = new JsonObject();
            ordered.addProperty("product", productId(item));
            ordered.addProperty("zones", zones(item));
            items.add(ordered);
        }
        if (items.isEmpty()) {
            return error(422, "The cart is empty.");
        }
        String orderId = "O-" + nextId++;
        JsonObject order = new JsonObject();
        order.addProperty("username", user);
        order.add("items", items);
        orders.put(orderId, order);
        JsonObject appData = new JsonObject();
        appData.addProperty("type", "mobile_pay");
        appData.addProperty("orderId", orderId);
        appData.add("amount", priced.getAsJsonObject("price").get("amount"));
        appData.addProperty("merchantId", "talnolor");
        JsonObject answer = new JsonObject();
        answer.add("appData", appData);
        answer.add("payment", data.getAsJsonArray("payments").get(0).deepCopy());
        return answer;
    }

    private JsonObject sync(String user) {
        JsonArray ids = new JsonArray();
        for (String id : tickets.get(user).keySet()) {
            ids.add(id);
        }
        JsonObject answer = new JsonObject();
        answer.add("ticketIds", ids);
        answer.add("credits", new JsonArray());
        return answer;
    }

    /** The asked ticket of the account, with its template when loadTemplate is set. */
    private JsonElement tickets(String user, JsonObject request) {
        String purchaseId = string(request, "purchaseId");
        if (purchaseId == null && request.has("ticketIdentifier") && request.get("ticketIdentifier").isJsonObject()) {
            purchaseId = string(request.getAsJsonObject("ticketIdentifier"), "purchaseId");
        }
        JsonObject ticket = purchaseId == null ? null : tickets.get(user).get(purchaseId);
        if (ticket == null) {
            return error(404, "No such ticket.");
        }
        JsonObject answer = ticket.deepCopy();
        if (!request.has("loadTemplate") || !request.get("loadTemplate").getAsBoolean()) {
            answer.remove("details");
            answer.remove("signature");
            answer.remove("signatureKeyId");
            answer.remove("signedData");
        }
        JsonArray list = new JsonArray();
        list.add(answer);
        return list;
    }

    /** A ticket of a product: its meta data, a plain template and a signature no key matches. */
    private JsonObject ticket(String purchaseId, JsonObject product, String zones, long begin) {
        long end = begin + product.get("validHours").getAsLong() * HOUR;
        String title = product.get("name").getAsString();
        JsonObject meta = new JsonObject();
        meta.addProperty("purchase_id", purchaseId);
        meta.addProperty("backend_key", "talnolor");
        meta.addProperty("title", title);
        meta.addProperty("description", zones.isEmpty() ? "All zones" : "Zones " + zones);
        meta.addProperty("validity_begin", begin);
        meta.addProperty("validity_end", end);
        meta.addProperty("purchase_datetime", begin);
        meta.addProperty("meta_id", "M-" + purchaseId);
        meta.addProperty("price", priceOf(product, zones));
        meta.addProperty("currency", product.get("currency").getAsString());
        JsonObject layout = new JsonObject();
        layout.addProperty("id", 1);
        layout.addProperty("ticketId", 1);
        layout.add("states", new JsonObject());
        JsonObject template = new JsonObject();
        template.addProperty("type", "html");
        template.addProperty("version", "1");
        template.add("layout", layout);
        template.addProperty("html", "<html><body><h1>" + title + "</h1><p>" + purchaseId + "</p></body></html>");
        JsonObject code = new JsonObject();
        code.addProperty("data", purchaseId);
        JsonObject details = new JsonObject();
        details.add("template", template);
        details.add("code", code);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("purchaseId", purchaseId);
        ticket.addProperty("backendKey", "talnolor");
        ticket.add("meta", meta);
        ticket.add("details", details);
        // The stand-in holds no signing key: the signature is a placeholder the app must refuse.
        ticket.addProperty("signature", "bm90LXNpZ25lZA==");
        ticket.addProperty("signatureKeyId", "talnolor-stand-in");
        ticket.addProperty("signedData", sha1(meta.toString()));
        return ticket;
    }

    private static BigDecimal priceOf(JsonObject product, String zones) {
        JsonObject prices = product.getAsJsonObject("prices");
        String key = prices.has("") ? "" : zones;
        return prices.has(key) ? prices.get(key).getAsBigDecimal() : null;
    }

    private static String productId(JsonObject item) {
        if (item.has("productIdentifier") && item.get("productIdentifier").isJsonObject()) {
            return string(item.getAsJsonObject("productIdentifier"), "identifier");
        }
        return string(item, "productId");
    }

    private static String zones(JsonObject item) {
        if (item.has("fields") && item.get("fields").isJsonObject()) {
            String zones = string(item.getAsJsonObject("fields"), "zones");
            return zones == null ? "" : zones;
        }
        return "";
    }

    private String user(HttpExchange ex) {
        String authorization = ex.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(authorization.substring("Bearer ".length()));
    }

    private static String string(JsonObject object, String key) {
        return object.has(key) && object.get(key).isJsonPrimitive() ? object.get(key).getAsString() : null;
    }

    private static JsonObject error(int status, String text) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("message", text);
        return error;
    }

    private static String message(String text) {
        JsonObject message = new JsonObject();
        message.addProperty("message", text);
        return message.toString();
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

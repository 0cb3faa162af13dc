package de.talnolor.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stand-in for the loyalty, campaign content and POI backends that the TRM SDK
 * (com.siemens.sdk.flow) talks to: the loyalty REST service (BASE_URL_LOY), the POI service
 * (BASE_URL_POI), the content CDN (BASE_URL_CONTENT) and the content package service
 * (BASE_URL_PKG). Serves on 127.0.0.1 the small data set below and keeps per user (the "user"
 * query parameter) campaign subscriptions, vouchers, redeems and feedback, and the answers given
 * to the content's questions (feedback events), in memory.
 */
public final class TrmBackend {

    /** The data set: loyalty campaigns, voucher types, POIs and the content package. */
    static final String DATA = """
            {
              "campaigns": [
                {"id": 1, "name": "Ride and collect", "status": 1, "campaignType": 1, "subscriptionType": 1,
                 "campaignLabel": "Ride and collect", "description": "Collect points on every ride.",
                 "preconditionsLabel": "Join to start collecting.",
                 "campaignStart": "2024-01-01T00:00:00+0000", "campaignEnd": "2099-12-31T00:00:00+0000",
                 "loyaltyAccountType": {"label": "Points", "unitsLabel": "pts", "visibility": 1},
                 "loyaltyCounterType": {"label": "Rides", "unitsLabel": "rides", "visibility": 1},
                 "welcomeVoucherType": 10},
                {"id": 2, "name": "Early bird", "status": 1, "campaignType": 1, "subscriptionType": 0,
                 "campaignLabel": "Early bird", "description": "Ten percent off a day ticket for early riders.",
                 "preconditionsLabel": "Ride before 7 am.",
                 "campaignStart": "2024-01-01T00:00:00+0000", "campaignEnd": "2099-12-31T00:00:00+0000",
                 "loyaltyAccountType": {"label": "Points", "unitsLabel": "pts", "visibility": 1},
                 "loyaltyCounterType": {"label": "Rides", "unitsLabel": "rides", "visibility": 0},
                 "welcomeVoucherType": 11}
              ],
              "voucherTypes": [
                {"id": 10, "name": "Free coffee", "description": "One coffee at the station bakery",
                 "benefitMessage": "Enjoy your coffee", "voucherType": "{\\"id\\": 1, \\"useCase\\": 1}",
                 "voucherValue": 2.5, "maxVouchers": 100, "maxRedeems": 100, "redeemCount": 0, "issuedCount": 0,
                 "status": 1, "redeemLayout": 1, "validFrom": "2024-01-01T00:00:00+0000",
                 "feedbackForm": "{\\"id\\": 1, \\"questions\\": [{\\"idx\\": 0, \\"type\\": \\"RATING_GROUP\\", \\"parameterName\\": \\"taste\\", \\"label\\": \\"How did it taste?\\", \\"required\\": true}]}",
                 "sponsorRef": {"id": 5, "name": "Station Bakery", "description": "Bread and coffee",
                                "webUrl": "https://bakery.example", "branchInfo": "{\\"shops\\": [{\\"name\\": \\"Main station\\", \\"latlng\\": \\"52.5251,13.3694\\", \\"street\\": \\"Europaplatz\\", \\"houseNumber\\": \\"1\\", \\"postalCode\\": \\"10557\\", \\"city\\": \\"Berlin\\"}]}"}},
                {"id": 11, "name": "10 % off a day ticket", "description": "Ten percent off one day ticket",
                 "voucherType": "{\\"id\\": 2, \\"useCase\\": 3}", "voucherValue": 10, "maxVouchers": 50,
                 "maxRedeems": 50, "redeemCount": 0, "issuedCount": 0, "status": 1, "redeemLayout": 1,
                 "sponsorRef": {"id": 6, "name": "City Transit", "description": "Buses and trams",
                                "webUrl": "https://transit.example", "branchInfo": "{\\"shops\\": [{\\"name\\": \\"Travel centre\\", \\"latlng\\": \\"52.5208,13.4094\\", \\"street\\": \\"Museum street\\", \\"houseNumber\\": \\"5\\", \\"postalCode\\": \\"10178\\", \\"city\\": \\"Berlin\\"}]}"}}
              ],
              "pois": [
                {"id": 101, "status": 1, "name": "Main station", "description": "Trains and buses",
                 "latlng": "52.5251,13.3694", "address": "Europaplatz 1",
                 "poiCategory": {"id": 1, "description": "Stations", "mainCategoryName": "Mobility", "name": "Station", "params": "", "status": 1},
                 "poiType": {"id": 1, "name": "Place", "description": "A place", "typeCode": "PLACE"}},
                {"id": 102, "status": 1, "name": "City museum", "description": "Exhibitions",
                 "latlng": "52.5208,13.4094", "address": "Museum street 3",
                 "poiCategory": {"id": 2, "description": "Culture", "mainCategoryName": "Leisure", "name": "Museum", "params": "", "status": 1},
                 "poiType": {"id": 1, "name": "Place", "description": "A place", "typeCode": "PLACE"}},
                {"id": 103, "status": 1, "name": "Airport", "description": "Flights",
                 "latlng": "52.3667,13.5033", "address": "Airport 1",
                 "poiCategory": {"id": 1, "description": "Stations", "mainCategoryName": "Mobility", "name": "Station", "params": "", "status": 1},
                 "poiType": {"id": 1, "name": "Place", "description": "A place", "typeCode": "PLACE"}}
              ],
              "package": {
                "languages": ["en", "de"],
                "campaign": [
                  {"id": 1, "title": "City news", "testCampaign": false, "campaignContent": [
                    {"id": 1001, "title": "New tram line", "text": "Line 9 runs from Monday.", "elementType": 1,
                     "infotainmentType": 1, "groupRef": 1001, "ratingUnits": 0, "storeRef": 0, "showInList": true, "language": "en"},
                    {"id": 1002, "title": "Museum night", "text": "Free entry on Saturday.", "elementType": 2,
                     "infotainmentType": 1, "groupRef": 1002, "ratingUnits": 0, "storeRef": 0, "showInList": true, "latlng": "52.5208,13.4094", "language": "en"},
                    {"id": 1003, "title": "Your line", "text": "Which do you take most?", "elementType": 1,
                     "infotainmentType": 1, "groupRef": 1003, "ratingUnits": 0, "storeRef": 0, "showInList": true, "language": "en",
                     "feedbackElements": [{"id": 31, "infotainmentRef": 1003, "feedbackType": 4, "layoutType": 0,
                       "text": "Which do you take most?", "votingOptions": "Tram|Bus", "correctAnswers": ""}]}]}
                ],
                "infotainmentType": [
                  {"elementTypeId": 1, "title": "News", "sortOrder": 1},
                  {"elementTypeId": 2, "title": "Events", "sortOrder": 2}
                ],
                "infotainmentTypeIcon": [],
                "banner": [
                  {"id": 1, "name": "Tram news", "screen": "navigation_drawer:top", "language": "en", "bannerType": 1,
                   "formatType": 1, "bannerParams": "text==Line 9 runs from Monday", "presentationType": 0,
                   "clickType": 1, "referenceType": 0, "infotainmentRef": 1001}
                ],
                "geofence": [], "property": [], "habitConfig": []
              }
            }
            """;

    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";

    private final HttpServer server;
    private final JsonObject data = JsonParser.parseString(DATA).getAsJsonObject();
    private final Map<Integer, JsonObject> voucherTypes = new LinkedHashMap<>();
    /** Vouchers by id; each carries the "user" it was issued to. */
    private final Map<Integer, JsonObject> vouchers = new LinkedHashMap<>();
    /** Campaign ids each user subscribed to. */
    private final Map<String, Set<Integer>> subscriptions = new HashMap<>();
    /** Points each user collected from loyalty events. */
    private final Map<String, Double> accounts = new HashMap<>();
    private final Map<Integer, JsonObject> feedback = new HashMap<>();
    /** Answers each user gave to the content's questions (campaign feedback events). */
    private final Map<String, JsonArray> feedbackEvents = new HashMap<>();
    /** Each user's device messaging token (userToken and fcmToken of updateDeviceFcm). */
    private final Map<String, String> fcmTokens = new HashMap<>();
    private int nextVoucherId = 1;

    public TrmBackend(int port) throws IOException {
        for (JsonElement t : data.getAsJsonArray("voucherTypes")) {
            voucherTypes.put(t.getAsJsonObject().get("id").getAsInt(), t.getAsJsonObject());
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public TrmBackend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String body = read(ex.getRequestBody());
        String user = q.getOrDefault("user", "");
        try {
            if (!path.startsWith("/content/") && !path.startsWith("/pkg/") && !path.startsWith("/my/") && q.get("apiKey") == null) {
                send(ex, 401, "{\"error\": \"apiKey missing\"}");
                return;
            }
            switch (path) {
                case "/loy/getMyCampaignInfos" -> send(ex, 200, campaignInfos(user).toString());
                case "/loy/subscribeToLoyaltyCampaign" -> subscribe(ex, user, Integer.parseInt(q.get("cid")));
                case "/loy/getMyVouchers" -> send(ex, 200, myVouchers(user).toString());
                case "/loy/getMyLoyaltyVoucherTypes" -> send(ex, 200, data.getAsJsonArray("voucherTypes").toString());
                case "/loy/setLoyaltyEvents" -> loyaltyEvents(ex, user, JsonParser.parseString(body).getAsJsonArray());
                case "/loy/loyalty/redeemMyVoucher" -> redeem(ex, user, JsonParser.parseString(body).getAsJsonObject());
                case "/loy/loyalty/setMyVoucherFeedback" -> feedback(ex, user, JsonParser.parseString(body).getAsJsonObject());
                case "/poi/getTrmPois" -> send(ex, 200, pois(q).toString());
                case "/flow/setFeedbackEvents" -> {
                    feedbackEvents.computeIfAbsent(user, u -> new JsonArray()).addAll(JsonParser.parseString(body).getAsJsonArray());
                    send(ex, 200, feedbackEvents.get(user).toString());
                }
                case "/con/getMyFeedbackEvents" -> send(ex, 200, feedbackEvents.getOrDefault(user, new JsonArray()).toString());
                case "/con/updateDeviceFcm" -> {
                    fcmTokens.put(q.get("userToken"), q.get("fcmToken"));
                    send(ex, 200, "{}");
                }
                default -> {
                    if (path.startsWith("/content/pois")) {
                        send(ex, 200, pois(q).toString());
                    } else if (path.matches("/my/[^/]+/filter/[^/]+")) {
                        // the user's segment filters: the data set assigns no user a segment
                        send(ex, 200, "{\"result\": \"\"}");
                    } else if (path.startsWith("/pkg/")) {
                        send(ex, 200, data.getAsJsonObject("package").toString());
                    } else {
                        send(ex, 404, "{\"error\": \"not found\"}");
                    }
                }
            }
        } catch (RuntimeException e) {
            send(ex, 400, "{\"error\": " + new Gson().toJson(String.valueOf(e.getMessage())) + "}");
        }
    }

    private JsonArray campaignInfos(String user) {
        JsonArray list = new JsonArray();
        Set<Integer> subscribed = subscriptions.getOrDefault(user, new HashSet<>());
        for (JsonElement c : data.getAsJsonArray("campaigns")) {
            JsonObject campaign = c.getAsJsonObject();
            int id = campaign.get("id").getAsInt();
            boolean needsSubscription = campaign.get("subscriptionType").getAsInt() == 1;
            JsonObject info = new JsonObject();
            info.addProperty("id", id);
            // status 2: waits for the user's subscription, 1: running for the user
            info.addProperty("status", needsSubscription && !subscribed.contains(id) ? 2 : 1);
            info.add("loyaltyCampaignRef", campaign);
            JsonObject account = new JsonObject();
            account.addProperty("accountValue", accounts.getOrDefault(user, 0.0));
            info.add("loyaltyAccount", account);
            JsonObject counter = new JsonObject();
            counter.addProperty("counterValue", myVouchers(user).size());
            info.add("loyaltyCounter", counter);
            list.add(info);
        }
        return list;
    }

    private void subscribe(HttpExchange ex, String user, int campaignId) throws IOException {
        JsonObject campaign = null;
        for (JsonElement c : data.getAsJsonArray("campaigns")) {
            if (c.getAsJsonObject().get("id").getAsInt() == campaignId) {
                campaign = c.getAsJsonObject();
            }
        }
        if (campaign == null) {
            send(ex, 404, "{\"error\": \"no such campaign\"}");
            return;
        }
        if (!subscriptions.computeIfAbsent(user, u -> new HashSet<>()).add(campaignId)) {
            send(ex, 409, "{\"error\": \"already subscribed\"}");
            return;
        }
        issue(user, campaign.get("welcomeVoucherType").getAsInt());
        send(ex, 200, "{\"result\": \"subscribed\", \"cid\": " + campaignId + "}");
    }

    private void issue(String user, int typeId) {
        JsonObject type = voucherTypes.get(typeId);
        JsonObject voucher = new JsonObject();
        int id = nextVoucherId++;
        voucher.addProperty("id", id);
        voucher.addProperty("redeemable", true);
        voucher.addProperty("createdAt", format(new Date()));
        voucher.addProperty("status", 1);
        voucher.addProperty("voucherTypeRef", typeId);
        voucher.addProperty("voucherCode", "V" + (1000 + id));
        voucher.addProperty("redeemCounter", 1);
        voucher.addProperty("redeemLayout", 1);
        voucher.addProperty("user", user);
        vouchers.put(id, voucher);
        type.addProperty("issuedCount", type.get("issuedCount").getAsInt() + 1);
    }

    private JsonArray myVouchers(String user) {
        JsonArray list = new JsonArray();
        for (JsonObject v : vouchers.values()) {
            if (v.get("user").getAsString().equals(user)) {
                list.add(v);
            }
        }
        return list;
    }

    /** Each event adds its amount to the user's points; every full 10 points earn a voucher of type 10. */
    private void loyaltyEvents(HttpExchange ex, String user, JsonArray events) throws IOException {
        for (JsonElement e : events) {
            double before = accounts.getOrDefault(user, 0.0);
            double after = before + e.getAsJsonObject().get("amount").getAsDouble();
            accounts.put(user, after);
            for (int i = (int) (before / 10); i < (int) (after / 10); i++) {
                issue(user, 10);
            }
        }
        send(ex, 200, events.toString());
    }

    /** A voucher is redeemed once: a second redeem, another user's voucher or an unknown one is refused. */
    private void redeem(HttpExchange ex, String user, JsonObject request) throws IOException {
        JsonObject voucher = vouchers.get(request.get("id").getAsInt());
        String code;
        if (voucher == null) {
            code = "VR_CODE_VOUCHER_NOT_FOUND";
        } else if (!voucher.get("user").getAsString().equals(user)) {
            code = "VR_CODE_WRONG_USER";
        } else if (voucher.get("redeemCounter").getAsInt() <= 0) {
            code = "VR_CODE_VOUCHER_USED_UP";
        } else {
            voucher.addProperty("redeemCounter", voucher.get("redeemCounter").getAsInt() - 1);
            voucher.addProperty("lastRedeemAt", format(new Date()));
            JsonObject type = voucherTypes.get(voucher.get("voucherTypeRef").getAsInt());
            type.addProperty("redeemCount", type.get("redeemCount").getAsInt() + 1);
            code = "VR_CODE_REDEEM_OK";
        }
        JsonObject response = new JsonObject();
        response.add("lv", voucher != null ? voucher : request);
        response.addProperty("responseCode", code.equals("VR_CODE_REDEEM_OK") ? 200 : 409);
        response.addProperty("responseMessage", code);
        send(ex, 200, response.toString());
    }

    /** Feedback is taken once per redeemed voucher of the user. */
    private void feedback(HttpExchange ex, String user, JsonObject response) throws IOException {
        int voucherId = response.get("voucherRef").getAsInt();
        JsonObject voucher = vouchers.get(voucherId);
        if (voucher == null || !voucher.get("user").getAsString().equals(user) || !voucher.has("lastRedeemAt")) {
            send(ex, 404, "{\"error\": \"no redeemed voucher " + voucherId + "\"}");
            return;
        }
        if (feedback.containsKey(voucherId)) {
            send(ex, 409, "{\"error\": \"feedback already given\"}");
            return;
        }
        feedback.put(voucherId, response);
        voucher.addProperty("params", "feedback==given");
        send(ex, 200, voucher.toString());
    }

    /** The active POIs; "id" picks one, "lat", "lng" and "radius" (metres) keep those near a point. */
    private JsonArray pois(Map<String, String> q) {
        JsonArray list = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("pois")) {
            JsonObject poi = p.getAsJsonObject();
            if (q.containsKey("id") && poi.get("id").getAsInt() != Integer.parseInt(q.get("id"))) {
                continue;
            }
            if (q.containsKey("lat") && q.containsKey("lng")) {
                String[] ll = poi.get("latlng").getAsString().split(",");
                double d = distance(Double.parseDouble(q.get("lat")), Double.parseDouble(q.get("lng")),
                        Double.parseDouble(ll[0]), Double.parseDouble(ll[1]));
                if (d > Double.parseDouble(q.getOrDefault("radius", "1000"))) {
                    continue;
                }
            }
            list.add(poi);
        }
        return list;
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String format(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

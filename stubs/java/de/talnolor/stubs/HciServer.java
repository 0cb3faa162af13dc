package de.talnolor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the HCI server of the journey planner (the JSON API behind HCI_URL, "mgate"):
 * answers the service methods the app calls - LocMatch (by name, or a stop by its number alone),
 * LocDetails (stops by their number, each answered with the eteId it was asked with and the lines that call at it, pRefL: each with its icon's resource, today's service messages that name it and its status of the day), LocGeoPos, TripSearch (with earlier and later through ctxScr, and vias), Reconstruction, StationBoard,
 * JourneyDetails, JourneyMatch (the runs of the lines whose name holds the input, through the stop
 * extId when given, from the time asked on the day asked, the next maxJourneys (10) of them), JourneyGeoPos (the vehicles running in a rectangle, with their course to the next
 * stop as a polyline), GisRoute (the walk of a trip's walk section, by its GIS context), HimSearch,
 * DataStoreLoad (an address kept in the data store under an id) and ServerInfo (with the client
 * filters when asked: a products filter of the network's product classes, and under each id the request's
 * getProperties names a product filter with an option per product class, valued as its class bits) - by computing them from the small network in hci-network.txt beside this file
 * (stops with coordinates, lines with their timetables, service messages). Trips are searched with
 * a connection scan over the day's timetable, on the product classes its PROD journey filter allows; a search without result answers the server's error
 * H890, an unknown stop LOCATION, an unknown method METHOD_NA. A station board may name its stop by
 * a scanned stop code (qrCode): a location id or a link that ends with the stop's id; it carries the
 * service messages of its stop on its day (globMsgL, tagged StationBoardFooter). A trip from or
 * to a place that is no stop (an address or coordinate) walks to or from the nearest stop: first
 * along the meridian, then along the parallel, at WALK_SPEED.
 * Start it on 127.0.0.1 with {@link #start()} and point HCI_URL at {@link #url()}.
 */
public final class HciServer {

    public static final File DEFAULT_DATA = new File("stubs/java/de/talnolor/stubs/hci-network.txt");
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final int MIN_CHANGE = 2;
    /** The tag of a station board's service messages: the app's message mapping shows it under the board. */
    private static final String BOARD_MESSAGE_TAG = "StationBoardFooter";
    /** The tag of a line's messages: the container of the line info screen in the app's message mapping. */
    private static final String LINE_MESSAGE_TAG = "LineInfo";
    /** Walking speed in metres a minute, and the longest walk to or from a stop in metres. */
    private static final int WALK_SPEED = 80, MAX_WALK = 3000;
    /** A ride's fare in cents: a base price and a price for each stop crossed, in the network's currency. */
    private static final int FARE_BASE = 1200, FARE_PER_STOP = 300;
    private static final String CURRENCY = "DKK";

    static final class Stop {
        final String id, name;
        final double lat, lon;
        Stop(String id, String name, double lat, double lon) {
            this.id = id; this.name = name; this.lat = lat; this.lon = lon;
        }
    }

    /** One line in one direction: its stops, minutes after the first stop, and its runs. */
    static final class Route {
        final int index;
        final String line, category, direction;
        final int cls;
        final String[] stops;
        final int[] offsets;
        final List<Integer> starts = new ArrayList<>();
        Route(int index, String line, int cls, String category, String direction, String[] stops, int[] offsets) {
            this.index = index; this.line = line; this.cls = cls; this.category = category;
            this.direction = direction; this.stops = stops; this.offsets = offsets;
        }
    }

    /** A run between two consecutive stops: the unit of the connection scan. */
    static final class Hop {
        final Route route;
        final int start, from, dep, arr;
        Hop(Route route, int start, int from) {
            this.route = route; this.start = start; this.from = from;
            this.dep = start + route.offsets[from];
            this.arr = start + route.offsets[from + 1];
        }
        String run() { return route.index + "/" + start; }
    }

    /** A ride on one run from stop index {@code from} to {@code to}. */
    static final class Leg {
        final Route route;
        final int start, from, to;
        Leg(Route route, int start, int from, int to) {
            this.route = route; this.start = start; this.from = from; this.to = to;
        }
        int dep() { return start + route.offsets[from]; }
        int arr() { return start + route.offsets[to]; }
    }

    private final Map<String, Stop> stops = new LinkedHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final List<String[]> messages = new ArrayList<>();
    private final List<Hop> hops = new ArrayList<>();
    private String periodBegin = "20250101", periodEnd = "20301231";
    private HttpServer http;
    private final List<String[]> delayLines = new ArrayList<>();
    private final List<String[]> events = new ArrayList<>();
    private final Map<String, String> dataStore = new HashMap<>();
    private HciSubscriptions subscriptions;

    public HciServer() throws IOException {
        this(DEFAULT_DATA);
    }

    public HciServer(File data) throws IOException {
        for (String raw : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String kind = line.substring(0, line.indexOf(' '));
            String[] f = line.substring(kind.length() + 1).split("\\|");
            switch (kind) {
                case "PERIOD":
                    periodBegin = f[0]; periodEnd = f[1];
                    break;
                case "STOP":
                    stops.put(f[0], new Stop(f[0], f[1], Double.parseDouble(f[2]), Double.parseDouble(f[3])));
                    break;
                case "LINE": {
                    String[] calls = f[7].split(",");
                    String[] ids = new String[calls.length];
                    int[] offsets = new int[calls.length];
                    for (int i = 0; i < calls.length; i++) {
                        String[] p = calls[i].split("\\+");
                        ids[i] = p[0];
                        offsets[i] = Integer.parseInt(p[1]);
                    }
                    Route r = new Route(routes.size(), f[0], Integer.parseInt(f[1]), f[2], f[3], ids, offsets);
                    for (int t = minutes(f[4]); t <= minutes(f[6]); t += Integer.parseInt(f[5])) r.starts.add(t);
                    routes.add(r);
                    break;
                }
                case "MSG":
                    messages.add(f);
                    break;
                case "DELAY":
                    delayLines.add(f);
                    break;
                case "STORE":
                    dataStore.put(f[0], f[1]);
                    break;
                case "EVENT":
                    events.add(f);
                    break;
                default:
                    throw new IOException("unknown line: " + line);
            }
        }
        for (Route r : routes)
            for (int start : r.starts)
                for (int i = 0; i + 1 < r.stops.length; i++) hops.add(new Hop(r, start, i));
        hops.sort((a, b) -> Integer.compare(a.dep, b.dep));
        subscriptions = new HciSubscriptions(routes, periodBegin, periodEnd);
        for (String[] f : delayLines) subscriptions.addDelay(f);
    }

    /** The push messages the subscription methods have sent, as {token, data} pairs. */
    public List<Map.Entry<String, Map<String, String>>> pushMessages() {
        List<Map.Entry<String, Map<String, String>>> list = new ArrayList<>();
        for (HciSubscriptions.Message m : subscriptions.sent()) list.add(Map.entry(m.address, m.data));
        return list;
    }

    public HciServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/bin/mgate.exe";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] out = answer(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** Answers one HCI request (the JSON body of the POST). */
    public String answer(String body) {
        JsonObject response = new JsonObject();
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            response.addProperty("err", "PARSE");
            response.addProperty("errTxt", "request is no JSON object");
            return response.toString();
        }
        response.add("ver", request.get("ver"));
        response.add("lang", request.get("lang"));
        response.addProperty("err", "OK");
        JsonArray results = new JsonArray();
        for (JsonElement e : array(request, "svcReqL")) {
            JsonObject frame = e.getAsJsonObject();
            String meth = str(frame, "meth", "");
            JsonObject req = frame.has("req") ? frame.getAsJsonObject("req") : new JsonObject();
            JsonObject result = new JsonObject();
            result.addProperty("meth", meth);
            if (frame.has("id")) result.add("id", frame.get("id"));
            try {
                result.add("res", serve(meth, req));
                result.addProperty("err", "OK");
            } catch (HciError err) {
                result.addProperty("err", err.code);
                result.addProperty("errTxt", err.getMessage());
            }
            results.add(result);
        }
        response.add("svcResL", results);
        return response.toString();
    }

    /** An error answer of a service, with the server's error code. */
    static final class HciError extends RuntimeException {
        final String code;
        HciError(String code, String text) {
            super(text);
            this.code = code;
        }
    }

    private JsonObject serve(String meth, JsonObject req) {
        switch (meth) {
            case "LocMatch": return locMatch(req);
            case "LocDetails": return locDetails(req);
            case "LocGeoPos": return locGeoPos(req);
            case "TripSearch": return tripSearch(req);
            case "Reconstruction": return reconstruction(req);
            case "StationBoard": return stationBoard(req);
            case "JourneyDetails": return journeyDetails(req);
            case "JourneyMatch": return journeyMatch(req);
            case "LineDetails": return lineDetails(req);
            case "JourneyGeoPos": return journeyGeoPos(req);
            case "GisRoute": return gisRoute(req);
            case "DataStoreLoad": return dataStoreLoad(req);
            case "HimSearch": return himSearch(req);
            case "EventLocGeoPos": return eventLocGeoPos(req);
            case "ServerInfo": return serverInfo(req);
            case "TariffSearch": return tariffSearch(req);
            case "OneFieldSearch": return oneFieldSearch(req);
            case "FeedbackMail": return feedbackMail(req);
            default:
                if (meth.startsWith("Subscr")) return subscriptions.serve(meth, req);
                throw new HciError("METHOD_NA", "method not supported: " + meth);
        }
    }

    // ---- locations

    private JsonObject locMatch(JsonObject req) {
        JsonObject input = req.has("input") ? req.getAsJsonObject("input") : new JsonObject();
        String name = input.has("loc") ? str(input.getAsJsonObject("loc"), "name", "") : "";
        String extId = input.has("loc") ? str(input.getAsJsonObject("loc"), "extId", null) : null;
        String query = name.replace("?", "").trim().toLowerCase(Locale.ROOT);
        int max = input.has("maxLoc") ? input.get("maxLoc").getAsInt() : 10;
        List<Stop> found = new ArrayList<>();
        if (extId != null && query.isEmpty()) {
            // a location given by its number alone (a stop's beacon): that stop, if there is one
            if (stops.containsKey(extId)) found.add(stops.get(extId));
        } else {
            for (Stop s : stops.values()) if (s.name.toLowerCase(Locale.ROOT).contains(query)) found.add(s);
        }
        // names starting with the query come first
        found.sort((a, b) -> Boolean.compare(!a.name.toLowerCase(Locale.ROOT).startsWith(query), !b.name.toLowerCase(Locale.ROOT).startsWith(query)));
        Common common = new Common();
        JsonArray locL = new JsonArray();
        for (Stop s : found.subList(0, Math.min(max, found.size()))) locL.add(common.location(s));
        JsonObject match = new JsonObject();
        match.add("locL", locL);
        JsonObject res = new JsonObject();
        res.add("match", match);
        res.add("common", common.json());
        return res;
    }

    /**
     * The one-field search: "A to B" naming two stops is a trip request from A to B, a stop's name
     * alone is its departure board, each at the server's time; other text gives no request.
     */
    private JsonObject oneFieldSearch(JsonObject req) {
        String input = str(req, "input", "").trim();
        String[] parts = input.split("(?i)\\s+to\\s+", 2);
        Common common = new Common();
        JsonObject entry = new JsonObject();
        Stop from = stopNamed(parts[0]), to = parts.length == 2 ? stopNamed(parts[1]) : null;
        if (parts.length == 2 && from != null && to != null) {
            entry.addProperty("type", "CON");
            entry.add("depLocRefL", index(common.location(from)));
            entry.add("arrLocRefL", index(common.location(to)));
        } else if (parts.length == 1 && from != null) {
            entry.addProperty("type", "STB_DEP");
            entry.add("depLocRefL", index(common.location(from)));
        }
        JsonArray reqL = new JsonArray();
        if (entry.has("type")) reqL.add(entry);
        JsonObject res = new JsonObject();
        res.add("reqL", reqL);
        res.addProperty("outDate", DATE.format(now()));
        res.addProperty("outTime", String.format(Locale.ROOT, "%02d%02d00", now().getHour(), now().getMinute()));
        res.addProperty("outMode", "DEP");
        res.add("common", common.json());
        return res;
    }

    /** The stop whose name is the text, else the first whose name starts with it. */
    private Stop stopNamed(String text) {
        String q = text.trim().toLowerCase(Locale.ROOT);
        Stop starts = null;
        for (Stop s : stops.values()) {
            String n = s.name.toLowerCase(Locale.ROOT);
            if (n.equals(q)) return s;
            if (starts == null && !q.isEmpty() && n.startsWith(q)) starts = s;
        }
        return starts;
    }

    private static JsonArray index(JsonObject location) {
        JsonArray refs = new JsonArray();
        refs.add(location.get("locX"));
        return refs;
    }

    /** The stops the request names by their number, each with the eteId it was asked with; unknown ones are left out. */
    private JsonObject locDetails(JsonObject req) {
        Common common = new Common();
        JsonArray locL = new JsonArray();
        for (JsonElement e : req.has("locL") ? req.getAsJsonArray("locL") : new JsonArray()) {
            JsonObject asked = e.getAsJsonObject();
            Stop s = stops.get(str(asked, "extId", ""));
            if (s == null) continue;
            JsonObject loc = common.location(s);
            if (asked.has("eteId")) loc.add("eteId", asked.get("eteId"));
            Set<Integer> lines = new LinkedHashSet<>();
            for (Route r : routes) if (Arrays.asList(r.stops).contains(s.id)) lines.add(common.product(r));
            JsonArray pRefL = new JsonArray();
            lines.forEach(pRefL::add);
            loc.add("pRefL", pRefL);
            locL.add(loc);
        }
        // each line of the answer, once, with its messages and status of today
        for (JsonElement e : common.prodL) {
            JsonObject prod = e.getAsJsonObject();
            prod.add("msgL", messagesNaming(common, prod.get("name").getAsString(), now().toLocalDate(), LINE_MESSAGE_TAG));
            prod.add("stat", lineStatus(common, prod.get("name").getAsString(), prod.getAsJsonArray("msgL").size()));
        }
        JsonObject res = new JsonObject();
        res.add("locL", locL);
        res.add("common", common.json());
        return res;
    }

    /** The service messages that name the line or stop and are valid on the day, with the tag of the screen they show in. */
    private JsonArray messagesNaming(Common common, String name, LocalDate date, String tag) {
        JsonArray msgL = new JsonArray();
        for (String[] m : messages) {
            if (!validOn(m, DATE.format(date)) || !Arrays.asList(m[3].split(",")).contains(name)) continue;
            JsonObject msg = new JsonObject();
            msg.addProperty("type", "HIM");
            msg.addProperty("himX", common.him(m));
            JsonArray tagL = new JsonArray();
            tagL.add(tag);
            msg.add("tagL", tagL);
            msgL.add(msg);
        }
        return msgL;
    }

    /**
     * A line's status of the day: its runs (cnt), those on time (ont: the runs no DELAY line names),
     * its messages (him), with a punctuality icon (the share on time, white on green) and, when it
     * has messages, a message count icon (white on red).
     */
    private JsonObject lineStatus(Common common, String line, int him) {
        int cnt = 0, late = 0;
        for (Route r : routes) {
            if (!r.line.equals(line)) continue;
            cnt += r.starts.size();
            // a run is late when a DELAY line names it (its direction and first departure)
            for (int t : r.starts)
                if (delayLines.stream().anyMatch(d -> d[0].equals(line) && d[1].equals(r.direction) && minutes(d[2]) == t)) late++;
        }
        JsonObject stat = new JsonObject();
        stat.addProperty("cnt", cnt);
        stat.addProperty("ont", cnt - late);
        stat.addProperty("him", him);
        stat.addProperty("rtIcoX", statusIcon(common, (cnt == 0 ? 100 : (cnt - late) * 100 / cnt) + " %", 46, 125, 50));
        if (him > 0) stat.addProperty("himIcoX", statusIcon(common, String.valueOf(him), 198, 40, 40));
        return stat;
    }

    private static int statusIcon(Common common, String text, int r, int g, int b) {
        JsonObject icon = new JsonObject();
        icon.addProperty("txt", text);
        JsonObject fg = new JsonObject(), bg = new JsonObject();
        fg.addProperty("r", 255); fg.addProperty("g", 255); fg.addProperty("b", 255);
        bg.addProperty("r", r); bg.addProperty("g", g); bg.addProperty("b", b);
        icon.add("fg", fg);
        icon.add("bg", bg);
        common.icoL.add(icon);
        return common.icoL.size() - 1;
    }

    private JsonObject locGeoPos(JsonObject req) {
        double lat, lon, maxDist;
        if (req.has("ring")) {
            JsonObject ring = req.getAsJsonObject("ring");
            JsonObject c = ring.getAsJsonObject("cCrd");
            lon = c.get("x").getAsInt() / 1e6;
            lat = c.get("y").getAsInt() / 1e6;
            maxDist = ring.has("maxDist") ? ring.get("maxDist").getAsDouble() : 1000;
        } else if (req.has("centerCrd")) {
            // a centre without a radius: the stops within the default distance
            JsonObject c = req.getAsJsonObject("centerCrd");
            lon = c.get("x").getAsInt() / 1e6;
            lat = c.get("y").getAsInt() / 1e6;
            maxDist = 1000;
        } else {
            JsonObject rect = req.getAsJsonObject("rect");
            JsonObject ll = rect.getAsJsonObject("llCrd"), ur = rect.getAsJsonObject("urCrd");
            lon = (ll.get("x").getAsInt() + ur.get("x").getAsInt()) / 2e6;
            lat = (ll.get("y").getAsInt() + ur.get("y").getAsInt()) / 2e6;
            maxDist = distance(lat, lon, ur.get("y").getAsInt() / 1e6, ur.get("x").getAsInt() / 1e6);
        }
        int max = req.has("maxLoc") ? req.get("maxLoc").getAsInt() : 10;
        List<Stop> near = new ArrayList<>();
        for (Stop s : stops.values()) if (distance(lat, lon, s.lat, s.lon) <= maxDist) near.add(s);
        near.sort((a, b) -> Double.compare(distance(lat, lon, a.lat, a.lon), distance(lat, lon, b.lat, b.lon)));
        Common common = new Common();
        JsonArray locL = new JsonArray();
        for (Stop s : near.subList(0, Math.min(max, near.size()))) {
            JsonObject loc = common.location(s);
            loc.addProperty("dist", Math.round(distance(lat, lon, s.lat, s.lon)));
            locL.add(loc);
        }
        JsonObject res = new JsonObject();
        res.add("locL", locL);
        res.add("common", common.json());
        return res;
    }

    // ---- trips

    private JsonObject tripSearch(JsonObject req) {
        Stop origin = placeOf(array(req, "depLocL"));
        Stop destination = placeOf(array(req, "arrLocL"));
        Stop from = nearestStop(origin), to = nearestStop(destination);
        // minutes walked from the origin to its stop and from the last stop to the destination
        int walkIn = walkMinutes(origin, from), walkOut = walkMinutes(to, destination);
        LocalDate date = date(str(req, "outDate", null));
        int time = req.has("outTime") ? time(str(req, "outTime", "000000")) : now().getHour() * 60;
        boolean forward = !req.has("outFrwd") || req.get("outFrwd").getAsBoolean();
        int count = req.has("numF") ? Math.max(1, req.get("numF").getAsInt()) : 3;
        String ctx = str(req, "ctxScr", null);
        if (ctx != null) {
            // context of an earlier ("B") or later ("F") page: direction, date, minute
            String[] p = ctx.split("\\|");
            forward = p[0].equals("F");
            date = LocalDate.parse(p[1], DATE);
            time = Integer.parseInt(p[2]);
        }
        // without a context, a backward search asks for arrival by the given time; an earlier page
        // asks for trips departing before the first one shown
        boolean byArrival = !forward && ctx == null;
        int products = products(array(req, "jnyFltrL"));
        // the stops a trip must pass (viaLocL), in order, each with the minutes spent there
        List<Stop> vias = new ArrayList<>();
        List<Integer> stays = new ArrayList<>();
        for (JsonElement e : array(req, "viaLocL")) {
            JsonArray loc = new JsonArray();
            loc.add(e.getAsJsonObject().get("loc"));
            vias.add(nearestStop(placeOf(loc)));
            stays.add(e.getAsJsonObject().has("min") ? e.getAsJsonObject().get("min").getAsInt() : 0);
        }
        List<List<Leg>> trips = new ArrayList<>();
        if (forward) {
            int t = time;
            while (trips.size() < count) {
                List<Leg> trip = earliestArrival(from, vias, stays, to, t + walkIn, products);
                if (trip == null) break;
                trips.add(trip);
                t = trip.get(0).dep() - walkIn + 1;
            }
        } else {
            for (int t = Math.max(0, time - 24 * 60); t < time; ) {
                List<Leg> trip = earliestArrival(from, vias, stays, to, t + walkIn, products);
                if (trip == null) break;
                if (byArrival ? trip.get(trip.size() - 1).arr() + walkOut > time : trip.get(0).dep() - walkIn >= time) break;
                trips.add(trip);
                t = trip.get(0).dep() - walkIn + 1;
            }
            trips = new ArrayList<>(trips.subList(Math.max(0, trips.size() - count), trips.size()));
        }
        if (trips.isEmpty()) throw new HciError("H890", "no connections found");
        Common common = new Common();
        JsonArray outConL = new JsonArray();
        for (List<Leg> trip : trips) outConL.add(connection(trip, date, common, origin, destination));
        JsonObject res = new JsonObject();
        res.add("outConL", outConL);
        res.addProperty("outCtxScrB", "B|" + DATE.format(date) + "|" + (trips.get(0).get(0).dep() - walkIn));
        res.addProperty("outCtxScrF", "F|" + DATE.format(date) + "|" + (trips.get(trips.size() - 1).get(0).dep() - walkIn + 1));
        res.addProperty("fpB", periodBegin);
        res.addProperty("fpE", periodEnd);
        res.add("common", common.json());
        return res;
    }

    /**
     * The product classes the journey filters allow: each PROD filter of mode BIT names them as a
     * bit string, lowest bit first ("1001" allows classes 1 and 8); without one, all.
     */
    private static int products(JsonArray journeyFilters) {
        int mask = -1;
        for (JsonElement e : journeyFilters) {
            JsonObject f = e.getAsJsonObject();
            if (!"PROD".equals(str(f, "type", null)) || !"BIT".equals(str(f, "mode", null))) continue;
            String bits = str(f, "value", "");
            int allowed = 0;
            for (int i = 0; i < Math.min(bits.length(), 32); i++) if (bits.charAt(i) == '1') allowed |= 1 << i;
            mask &= allowed;
        }
        return mask;
    }

    /** The earliest trip through each via in turn (leaving it after its stay), or null. */
    private List<Leg> earliestArrival(Stop from, List<Stop> vias, List<Integer> stays, Stop to, int time, int products) {
        List<Leg> trip = new ArrayList<>();
        for (int i = 0; i <= vias.size(); i++) {
            Stop next = i < vias.size() ? vias.get(i) : to;
            List<Leg> part = earliestArrival(from, next, time, products);
            if (part == null) return null;
            trip.addAll(part);
            if (i < vias.size()) time = part.get(part.size() - 1).arr() + stays.get(i) + MIN_CHANGE;
            from = next;
        }
        return trip;
    }

    /** Connection scan: the trip that arrives first at {@code to} when leaving {@code from} at {@code time} or later, on the given product classes. */
    private List<Leg> earliestArrival(Stop from, Stop to, int time, int products) {
        Map<String, Integer> arrival = new HashMap<>();
        Map<String, Hop> boarded = new HashMap<>();
        Map<String, Hop[]> reachedBy = new HashMap<>();
        arrival.put(from.id, time - MIN_CHANGE);
        for (Hop h : hops) {
            if (h.dep < time || (h.route.cls & products) == 0) continue;
            Integer best = arrival.get(to.id);
            if (best != null && h.dep >= best) break;
            String at = h.route.stops[h.from];
            Integer there = arrival.get(at);
            boolean onBoard = boarded.containsKey(h.run());
            if (!onBoard && (there == null || there + MIN_CHANGE > h.dep)) continue;
            if (!onBoard) boarded.put(h.run(), h);
            String next = h.route.stops[h.from + 1];
            Integer known = arrival.get(next);
            if (known == null || h.arr < known) {
                arrival.put(next, h.arr);
                reachedBy.put(next, new Hop[]{boarded.get(h.run()), h});
            }
        }
        if (!reachedBy.containsKey(to.id)) return null;
        List<Leg> legs = new ArrayList<>();
        for (String at = to.id; !at.equals(from.id); ) {
            Hop[] p = reachedBy.get(at);
            legs.add(0, new Leg(p[0].route, p[0].start, p[0].from, p[1].from + 1));
            at = p[0].route.stops[p[0].from];
        }
        return legs;
    }

    private JsonObject reconstruction(JsonObject req) {
        JsonArray recons = array(req, "outReconL");
        if (recons.size() == 0) throw new HciError("PARAMETER", "no reconstruction context");
        String ctx = str(recons.get(0).getAsJsonObject(), "ctx", "");
        // R|date|route/start/from/to;...|origin|destination (a place that is no stop as "y,x,name")
        String[] p = ctx.split("\\|", -1);
        if ((p.length != 3 && p.length != 5) || !p[0].equals("R")) throw new HciError("CONTEXT", "unknown reconstruction context: " + ctx);
        List<Leg> legs = new ArrayList<>();
        for (String leg : p[2].split(";")) {
            String[] v = leg.split("/");
            legs.add(new Leg(routes.get(Integer.parseInt(v[0])), Integer.parseInt(v[1]), Integer.parseInt(v[2]), Integer.parseInt(v[3])));
        }
        Common common = new Common();
        JsonArray outConL = new JsonArray();
        Stop origin = p.length == 5 ? place(p[3]) : null, destination = p.length == 5 ? place(p[4]) : null;
        outConL.add(connection(legs, LocalDate.parse(p[1], DATE), common, origin, destination));
        JsonObject res = new JsonObject();
        res.add("outConL", outConL);
        res.addProperty("fpB", periodBegin);
        res.addProperty("fpE", periodEnd);
        res.add("common", common.json());
        return res;
    }

    /** A connection of the given rides; an origin or destination that is no stop adds the walk to or from it. */
    private JsonObject connection(List<Leg> legs, LocalDate date, Common common, Stop origin, Stop destination) {
        Leg first = legs.get(0), last = legs.get(legs.size() - 1);
        Stop from = stops.get(first.route.stops[first.from]), to = stops.get(last.route.stops[last.to]);
        origin = origin == null ? from : origin;
        destination = destination == null ? to : destination;
        int dep = first.dep() - walkMinutes(origin, from), arr = last.arr() + walkMinutes(to, destination);
        JsonObject con = new JsonObject();
        StringBuilder recon = new StringBuilder("R|" + DATE.format(date) + "|");
        JsonArray secL = new JsonArray();
        if (origin != from) secL.add(walk(common, origin, from, dep));
        for (int i = 0; i < legs.size(); i++) {
            Leg leg = legs.get(i);
            if (i > 0) recon.append(';');
            recon.append(leg.route.index).append('/').append(leg.start).append('/').append(leg.from).append('/').append(leg.to);
            JsonObject sec = new JsonObject();
            sec.addProperty("type", "JNY");
            sec.add("dep", stopEvent(common, leg.route.stops[leg.from], leg.dep(), null));
            sec.add("arr", stopEvent(common, leg.route.stops[leg.to], null, leg.arr()));
            sec.add("jny", journey(leg.route, leg.start, date, common, leg.from, leg.to));
            JsonObject freq = frequency(leg.route, leg.start, date, common);
            if (freq != null) sec.getAsJsonObject("jny").add("freq", freq);
            secL.add(sec);
        }
        if (destination != to) secL.add(walk(common, to, destination, last.arr()));
        if (origin != from || destination != to) recon.append('|').append(origin.id != null ? "" : placeText(origin)).append('|').append(destination.id != null ? "" : placeText(destination));
        con.addProperty("cid", "C-" + Math.abs(recon.toString().hashCode()));
        con.addProperty("date", DATE.format(date));
        con.addProperty("dur", hciTime(arr - dep));
        con.addProperty("chg", legs.size() - 1);
        con.add("dep", placeEvent(common, origin, dep, null));
        con.add("arr", placeEvent(common, destination, null, arr));
        con.add("secL", secL);
        con.addProperty("ctxRecon", recon.toString());
        con.addProperty("cksum", Integer.toHexString(recon.toString().hashCode()));
        JsonObject trfRes = tariff(legs);
        // the connection's tariff links to its tariff overview
        trfRes.add("extCont", link("APP_CTX", "TariffOverviewScreen", "All tickets"));
        con.add("trfRes", trfRes);
        con.add("ovwTrfRefL", overviewTickets(legs));
        return con;
    }

    /**
     * The tariff of a connection (trfRes): one fare set per ride, named after its line and priced
     * by the stops it crosses (FARE_BASE plus FARE_PER_STOP for each stop after the boarding one);
     * the total price is the sum of the rides, in cents. Each fare set has one fare, the ride's
     * single ticket with its shop link, sold as an adult ticket at that price and a child ticket
     * at half of it (rounded up to the cent), each with its own link; the fare's link "Buy ticket" is a
     * web shop link (WEBVIEW_TARIFF) with the shop link as its alternative. One info box group holds a
     * box of all the rides' single tickets at the total price.
     */
    private JsonObject tariff(List<Leg> legs) {
        JsonArray fareSets = new JsonArray();
        int total = 0;
        for (Leg leg : legs) {
            int crossed = leg.to - leg.from, price = FARE_BASE + FARE_PER_STOP * crossed;
            total += price;
            String from = leg.route.stops[leg.from], to = leg.route.stops[leg.to];
            String link = url().replace("/bin/mgate.exe", "/shop/single?line=") + URLEncoder.encode(leg.route.line, StandardCharsets.UTF_8) + "&from=" + from + "&to=" + to;
            JsonArray tickets = new JsonArray();
            tickets.add(ticket("Adult", price, link + "&traveller=adult"));
            tickets.add(ticket("Child", (price + 1) / 2, link + "&traveller=child"));
            JsonObject fare = ticket("Single ticket", price, link);
            // the fare's own link: the app's web shop with the ride as its shop context, else the shop link
            JsonObject shop = link("WEBVIEW_TARIFF", link.substring(link.indexOf('?') + 1), "Buy ticket");
            JsonArray alternatives = new JsonArray();
            alternatives.add(fare.getAsJsonObject("extCont").get("content"));
            shop.add("contentAlt", alternatives);
            fare.add("extCont", shop);
            fare.addProperty("desc", stops.get(from).name + " - " + stops.get(to).name);
            fare.add("ticketL", tickets);
            JsonArray fares = new JsonArray();
            fares.add(fare);
            JsonObject set = new JsonObject();
            set.addProperty("name", leg.route.line);
            set.addProperty("desc", crossed + (crossed == 1 ? " stop" : " stops") + ", " + price / 100 + "." + String.format("%02d", price % 100) + " " + CURRENCY);
            set.add("fareL", fares);
            fareSets.add(set);
        }
        JsonObject box = new JsonObject();
        box.addProperty("title", "Single tickets");
        box.addProperty("subline", legs.size() + (legs.size() == 1 ? " ride" : " rides"));
        box.add("price", price(total));
        JsonArray refs = new JsonArray();
        for (int i = 0; i < legs.size(); i++) refs.add(i);
        box.add("fareSetRefL", refs);
        JsonArray boxes = new JsonArray();
        boxes.add(box);
        JsonObject group = new JsonObject();
        group.addProperty("caption", "Tickets for the trip");
        group.add("tariffInfoBoxL", boxes);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject trfRes = new JsonObject();
        trfRes.add("fareSetL", fareSets);
        trfRes.add("tariffInfoBoxGroupL", groups);
        trfRes.add("totalPrice", price(total));
        return trfRes;
    }

    /**
     * A tariff search from one place (dep) to another (arr) at a travel time (travelTime, else now):
     * the tariff of the first trip from then, priced as the trip search prices it.
     */
    private JsonObject tariffSearch(JsonObject req) {
        JsonArray dep = new JsonArray(), arr = new JsonArray();
        if (req.has("dep")) dep.add(req.get("dep"));
        if (req.has("arr")) arr.add(req.get("arr"));
        Stop origin = placeOf(dep), destination = placeOf(arr);
        Stop from = nearestStop(origin), to = nearestStop(destination);
        int time = req.has("travelTime") ? time(str(req, "travelTime", "000000")) : now().getHour() * 60;
        List<Leg> trip = earliestArrival(from, to, time + walkMinutes(origin, from), -1);
        if (trip == null) throw new HciError("H890", "no connections found");
        JsonObject res = new JsonObject();
        res.add("trfRes", tariff(trip));
        res.add("common", new Common().json());
        return res;
    }

    /** The references of a connection's overview tickets (ovwTrfRefL): the adult ticket of each ride. */
    private static JsonArray overviewTickets(List<Leg> legs) {
        JsonArray refs = new JsonArray();
        for (int i = 0; i < legs.size(); i++) {
            JsonObject ref = new JsonObject();
            ref.addProperty("type", "T");
            ref.addProperty("fareSetX", i);
            ref.addProperty("fareX", 0);
            ref.addProperty("ticketX", 0);
            refs.add(ref);
        }
        return refs;
    }

    /** A fare or ticket of a tariff: its name, price and the shop link (URL_EXT) that sells it. */
    private static JsonObject ticket(String name, int amount, String link) {
        JsonObject ticket = new JsonObject();
        ticket.addProperty("name", name);
        ticket.add("price", price(amount));
        ticket.add("extCont", link("URL_EXT", link, null));
        return ticket;
    }

    /** External content (extCont) of the given type, its content Base64 as HCI content is, with its text if any. */
    private static JsonObject link(String type, String target, String text) {
        JsonObject content = new JsonObject();
        content.addProperty("type", type);
        content.addProperty("content", Base64.getEncoder().encodeToString(target.getBytes(StandardCharsets.UTF_8)));
        JsonObject extCont = new JsonObject();
        extCont.add("content", content);
        if (text != null) extCont.addProperty("text", text);
        return extCont;
    }

    private static JsonObject price(int amount) {
        JsonObject price = new JsonObject();
        price.addProperty("amount", amount);
        price.addProperty("currency", CURRENCY);
        return price;
    }

    // ---- walks

    /** A walk section from {@code a} to {@code b} leaving at {@code dep}, its route given by its GIS context. */
    private JsonObject walk(Common common, Stop a, Stop b, int dep) {
        JsonObject sec = new JsonObject();
        sec.addProperty("type", "WALK");
        sec.add("dep", placeEvent(common, a, dep, null));
        sec.add("arr", placeEvent(common, b, null, dep + walkMinutes(a, b)));
        JsonObject gis = new JsonObject();
        gis.addProperty("ctx", "G|" + placeText(a) + "|" + placeText(b));
        gis.addProperty("dist", walkDistance(a, b));
        gis.addProperty("durS", hciTime(walkMinutes(a, b)));
        gis.addProperty("getDescr", true);
        gis.addProperty("getPoly", true);
        sec.add("gis", gis);
        return sec;
    }

    /** The route of a walk by its GIS context: its distance and time, polyline and instructions as asked. */
    private JsonObject gisRoute(JsonObject req) {
        String ctx = str(req, "gisCtx", "");
        String[] p = ctx.split("\\|");
        if (p.length != 3 || !p[0].equals("G")) throw new HciError("PARAMETER", "unknown GIS context: " + ctx);
        Stop a = place(p[1]), b = place(p[2]);
        Common common = new Common();
        JsonObject gis = new JsonObject();
        gis.addProperty("ctx", ctx);
        gis.addProperty("dist", walkDistance(a, b));
        gis.addProperty("durS", hciTime(walkMinutes(a, b)));
        if (req.has("getPolyline") && req.get("getPolyline").getAsBoolean()) {
            JsonObject polyG = new JsonObject();
            JsonArray polyXL = new JsonArray();
            polyXL.add(common.polyline(new int[][] {e6(a.lat, a.lon), e6(b.lat, a.lon), e6(b.lat, b.lon)}));
            polyG.add("polyXL", polyXL);
            gis.add("polyG", polyG);
        }
        if (req.has("getDescription") && req.get("getDescription").getAsBoolean()) {
            // along the meridian first, then along the parallel
            int d1 = (int) Math.round(distance(a.lat, a.lon, b.lat, a.lon)), d2 = (int) Math.round(distance(b.lat, a.lon, b.lat, b.lon));
            boolean north = b.lat >= a.lat, east = b.lon >= a.lon;
            JsonArray segL = new JsonArray();
            if (d1 > 0) segL.add(segment("Head " + (north ? "north" : "south"), d1));
            if (d2 > 0) segL.add(segment(d1 == 0 ? "Head " + (east ? "east" : "west") : north == east ? "Turn right" : "Turn left", d2));
            segL.add(segment("Arrive at " + b.name, 0));
            gis.add("segL", segL);
        }
        JsonObject sec = new JsonObject();
        sec.addProperty("type", "WALK");
        sec.add("gis", gis);
        JsonArray secL = new JsonArray();
        secL.add(sec);
        JsonObject con = new JsonObject();
        con.add("secL", secL);
        JsonArray conL = new JsonArray();
        conL.add(con);
        JsonObject res = new JsonObject();
        res.add("conL", conL);
        res.add("common", common.json());
        return res;
    }

    private static JsonObject segment(String text, int dist) {
        JsonObject seg = new JsonObject();
        seg.addProperty("manTx", text);
        seg.addProperty("dist", dist);
        return seg;
    }

    private static int[] e6(double lat, double lon) {
        return new int[] {(int) Math.round(lat * 1e6), (int) Math.round(lon * 1e6)};
    }

    /** Metres of the walk from {@code a} to {@code b}: along the meridian, then along the parallel. */
    private static int walkDistance(Stop a, Stop b) {
        return (int) Math.round(distance(a.lat, a.lon, b.lat, a.lon) + distance(b.lat, a.lon, b.lat, b.lon));
    }

    private static int walkMinutes(Stop a, Stop b) {
        return a == b ? 0 : Math.max(1, (walkDistance(a, b) + WALK_SPEED - 1) / WALK_SPEED);
    }

    /** The stop nearest to a place that is no stop (within MAX_WALK), or the stop itself. */
    private Stop nearestStop(Stop place) {
        if (place.id != null) return place;
        Stop best = null;
        for (Stop s : stops.values()) if (best == null || walkDistance(place, s) < walkDistance(place, best)) best = s;
        if (best == null || walkDistance(place, best) > MAX_WALK) throw new HciError("H890", "no stop within walking distance");
        return best;
    }

    /** A place of a context: "" for none, else "latitude,longitude,name" (millionths of a degree). */
    private static Stop place(String text) {
        if (text.isEmpty()) return null;
        String[] v = text.split(",", 3);
        return new Stop(null, v.length > 2 ? v[2] : "", Integer.parseInt(v[0]) / 1e6, Integer.parseInt(v[1]) / 1e6);
    }

    private static String placeText(Stop s) {
        return Math.round(s.lat * 1e6) + "," + Math.round(s.lon * 1e6) + "," + s.name;
    }

    // ---- departures and journeys

    private JsonObject stationBoard(JsonObject req) {
        Stop at = req.has("stbLoc") || !req.has("qrCode") ? stopOf(req.has("stbLoc") ? single(req.get("stbLoc")) : new JsonArray()) : stopOfCode(str(req, "qrCode", ""));
        LocalDate date = date(str(req, "date", null));
        int time = req.has("time") ? time(str(req, "time", "000000")) : now().getHour() * 60;
        boolean departures = !"ARR".equals(str(req, "type", "DEP"));
        int dur = req.has("dur") ? req.get("dur").getAsInt() : 60;
        int max = req.has("maxJny") ? req.get("maxJny").getAsInt() : 20;
        List<int[]> calls = new ArrayList<>(); // route, start, stop index, time
        for (Route r : routes)
            for (int i = 0; i < r.stops.length; i++) {
                if (!r.stops[i].equals(at.id)) continue;
                if (departures ? i == r.stops.length - 1 : i == 0) continue;
                for (int start : r.starts) {
                    int t = start + r.offsets[i];
                    if (t >= time && t <= time + dur) calls.add(new int[]{r.index, start, i, t});
                }
            }
        calls.sort((a, b) -> Integer.compare(a[3], b[3]));
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (int[] c : calls.subList(0, Math.min(max, calls.size()))) {
            Route r = routes.get(c[0]);
            JsonObject jny = journey(r, c[1], date, common, -1, -1);
            jny.add("stbStop", stopEvent(common, at.id, departures ? c[3] : null, departures ? null : c[3]));
            jnyL.add(jny);
        }
        // the service messages of the stop on the board's day, for the whole board
        JsonArray globMsgL = messagesNaming(common, at.id, date, BOARD_MESSAGE_TAG);
        JsonObject res = new JsonObject();
        res.addProperty("type", departures ? "DEP" : "ARR");
        res.add("jnyL", jnyL);
        if (globMsgL.size() > 0) res.add("globMsgL", globMsgL);
        res.addProperty("fpB", periodBegin);
        res.addProperty("fpE", periodEnd);
        res.addProperty("sD", DATE.format(date));
        res.addProperty("sT", hciTime(time));
        res.add("common", common.json());
        return res;
    }

    private JsonObject journeyDetails(JsonObject req) {
        String[] jid = str(req, "jid", "").split("\\|");
        if (jid.length != 4 || !jid[0].equals("1")) throw new HciError("PARAMETER", "unknown journey: " + str(req, "jid", ""));
        Route r = routes.get(Integer.parseInt(jid[1]));
        Common common = new Common();
        JsonObject res = new JsonObject();
        res.add("journey", journey(r, Integer.parseInt(jid[2]), LocalDate.parse(jid[3], DATE), common, 0, r.stops.length - 1));
        res.add("common", common.json());
        return res;
    }

    /**
     * A line by its name (lineId, or pid): its product with the service messages that name the line on
     * the day, and with jnyMode ALL its runs of that day in both directions.
     */
    private JsonObject lineDetails(JsonObject req) {
        String id = str(req, "lineId", str(req, "pid", ""));
        LocalDate date = req.has("jnyDate") ? date(str(req, "jnyDate", null)) : now().toLocalDate();
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        Integer prodX = null;
        for (Route r : routes) {
            if (!r.line.equals(id) && !r.line.equals(str(req, "pid", ""))) continue;
            prodX = common.product(r);
            if ("ALL".equals(str(req, "jnyMode", "OFF")))
                for (int start : r.starts) jnyL.add(journey(r, start, date, common, -1, -1));
        }
        if (prodX == null) throw new HciError("PARAMETER", "unknown line: " + id);
        String line = common.prodL.get(prodX).getAsJsonObject().get("name").getAsString();
        common.prodL.get(prodX).getAsJsonObject().add("msgL", messagesNaming(common, line, date, LINE_MESSAGE_TAG));
        JsonObject res = new JsonObject();
        JsonObject lineObj = new JsonObject();
        lineObj.addProperty("lineId", line);
        lineObj.addProperty("prodX", prodX);
        lineObj.add("jnyL", jnyL);
        res.add("line", lineObj);
        res.add("common", common.json());
        return res;
    }

    private JsonObject journeyMatch(JsonObject req) {
        String input = str(req, "input", "").trim().toLowerCase(Locale.ROOT);
        String extId = str(req, "extId", null);
        LocalDate date = date(str(req, "date", null));
        int time = req.has("time") ? time(str(req, "time", "000000")) : now().getHour() * 60 + now().getMinute();
        int max = req.has("maxJourneys") ? req.get("maxJourneys").getAsInt() : 10;
        List<int[]> runs = new ArrayList<>();
        for (Route r : routes) {
            if (input.isEmpty() || !r.line.toLowerCase(Locale.ROOT).contains(input)) continue;
            if (extId != null && !Arrays.asList(r.stops).contains(extId)) continue;
            for (int start : r.starts) if (start >= time) runs.add(new int[] {r.index, start});
        }
        runs.sort((x, y) -> Integer.compare(x[1], y[1]));
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (int[] run : runs.subList(0, Math.min(max, runs.size()))) {
            Route r = routes.get(run[0]);
            jnyL.add(journey(r, run[1], date, common, 0, r.stops.length - 1));
        }
        JsonObject res = new JsonObject();
        res.add("jnyL", jnyL);
        res.add("common", common.json());
        return res;
    }

    private JsonObject journeyGeoPos(JsonObject req) {
        JsonObject rect = req.getAsJsonObject("rect");
        JsonObject ll = rect.getAsJsonObject("llCrd"), ur = rect.getAsJsonObject("urCrd");
        LocalDate date = date(str(req, "date", null));
        int time = req.has("time") ? time(str(req, "time", "000000")) : now().getHour() * 60 + now().getMinute();
        Common common = new Common();
        JsonArray jnyL = new JsonArray();
        for (Route r : routes)
            for (int start : r.starts)
                for (int i = 0; i + 1 < r.stops.length; i++) {
                    int dep = start + r.offsets[i], arr = start + r.offsets[i + 1];
                    if (time < dep || time >= arr) continue;
                    // the vehicle runs between stop i and i+1: place it by the share of the ride done
                    Stop a = stops.get(r.stops[i]), b = stops.get(r.stops[i + 1]);
                    double f = (time - dep) / (double) (arr - dep);
                    int x = (int) Math.round((a.lon + f * (b.lon - a.lon)) * 1e6), y = (int) Math.round((a.lat + f * (b.lat - a.lat)) * 1e6);
                    if (x < ll.get("x").getAsInt() || x > ur.get("x").getAsInt() || y < ll.get("y").getAsInt() || y > ur.get("y").getAsInt()) continue;
                    JsonObject jny = journey(r, start, date, common, 0, r.stops.length - 1);
                    JsonObject pos = new JsonObject();
                    pos.addProperty("x", x);
                    pos.addProperty("y", y);
                    jny.add("pos", pos);
                    // its course ahead: from here to the next stop, reached (arr - time) minutes from now
                    JsonObject ani = new JsonObject(), polyG = new JsonObject();
                    JsonArray polyXL = new JsonArray(), mSec = new JsonArray();
                    polyXL.add(common.polyline(new int[][] {{y, x}, {(int) Math.round(b.lat * 1e6), (int) Math.round(b.lon * 1e6)}}));
                    polyG.add("polyXL", polyXL);
                    mSec.add(0);
                    mSec.add((arr - time) * 60000);
                    ani.add("polyG", polyG);
                    ani.add("mSec", mSec);
                    jny.add("ani", ani);
                    jnyL.add(jny);
                }
        JsonObject res = new JsonObject();
        res.add("jnyL", jnyL);
        res.add("common", common.json());
        return res;
    }

    /** How often a route runs (the minutes between its runs) with its next two runs after {@code start}; null for a single run. */
    private JsonObject frequency(Route r, int start, LocalDate date, Common common) {
        int min = Integer.MAX_VALUE, max = 0;
        JsonArray jnyL = new JsonArray();
        for (int i = 1; i < r.starts.size(); i++) {
            int gap = r.starts.get(i) - r.starts.get(i - 1);
            min = Math.min(min, gap);
            max = Math.max(max, gap);
            if (r.starts.get(i) > start && jnyL.size() < 2) jnyL.add(journey(r, r.starts.get(i), date, common, -1, -1));
        }
        if (max == 0) return null;
        JsonObject freq = new JsonObject();
        freq.addProperty("minC", min);
        freq.addProperty("maxC", max);
        freq.add("jnyL", jnyL);
        return freq;
    }

    /** A run of a route as an HCI journey, with its stops from {@code from} to {@code to} (none when -1). */
    private JsonObject journey(Route r, int start, LocalDate date, Common common, int from, int to) {
        JsonObject jny = new JsonObject();
        jny.addProperty("jid", "1|" + r.index + "|" + start + "|" + DATE.format(date));
        jny.addProperty("date", DATE.format(date));
        jny.addProperty("prodX", common.product(r));
        jny.addProperty("dirTxt", r.direction);
        if (from >= 0) {
            JsonArray stopL = new JsonArray();
            for (int i = from; i <= to; i++) {
                int t = start + r.offsets[i];
                stopL.add(stopEvent(common, r.stops[i], i < r.stops.length - 1 ? t : null, i > 0 ? t : null));
            }
            jny.add("stopL", stopL);
        }
        return jny;
    }

    private JsonObject stopEvent(Common common, String stopId, Integer dep, Integer arr) {
        return placeEvent(common, stops.get(stopId), dep, arr);
    }

    private JsonObject placeEvent(Common common, Stop place, Integer dep, Integer arr) {
        JsonObject ev = new JsonObject();
        ev.addProperty("locX", common.location(place).get("locX").getAsInt());
        if (dep != null) ev.addProperty("dTimeS", hciTime(dep));
        if (arr != null) ev.addProperty("aTimeS", hciTime(arr));
        return ev;
    }

    /** The feedback mails sent to the provider (FeedbackMail), in the order they came. */
    public final List<JsonObject> feedbackMails = new java.util.concurrent.CopyOnWriteArrayList<>();

    private JsonObject feedbackMail(JsonObject req) {
        // a mail needs the sender's address to be answered
        if (!str(req, "sendAddr", "").contains("@")) throw new HciError("PARAMETER", "no sender address");
        feedbackMails.add(req);
        return new JsonObject();
    }

    private JsonObject dataStoreLoad(JsonObject req) {
        String id = str(req, "storageId", "");
        if (!dataStore.containsKey(id)) throw new HciError("PARAMETER", "nothing stored under " + id);
        JsonObject res = new JsonObject();
        res.addProperty("url", dataStore.get(id));
        return res;
    }

    // ---- messages and server info

    private JsonObject himSearch(JsonObject req) {
        String today = DATE.format(LocalDate.now());
        Common common = new Common();
        JsonArray msgL = new JsonArray();
        for (String[] m : messages) {
            if (!validOn(m, today)) continue;
            JsonObject msg = message(m);
            msg.addProperty("sDate", m[4]);
            msg.addProperty("eDate", m[5]);
            JsonArray affected = new JsonArray();
            for (String id : m[3].split(",")) {
                Stop s = stops.get(id);
                if (s != null) affected.add(common.location(s).get("locX").getAsInt());
            }
            msg.add("affLocL", affected);
            msgL.add(msg);
        }
        JsonObject res = new JsonObject();
        res.add("msgL", msgL);
        res.add("common", common.json());
        return res;
    }

    /**
     * The events (EVENT lines) on the request's day (yyyyMMdd) at a place in its rectangle: each event in the common
     * events (evtL: its name and id), and an entry of evtLocL naming it and its place with the day and its start time.
     */
    private JsonObject eventLocGeoPos(JsonObject req) {
        String day = str(req, "date", DATE.format(now()));
        JsonObject rect = req.getAsJsonObject("rect");
        JsonObject ll = rect.getAsJsonObject("llCrd"), ur = rect.getAsJsonObject("urCrd");
        Common common = new Common();
        JsonArray evtL = new JsonArray(), evtLocL = new JsonArray();
        for (String[] e : events) {
            Stop s = stops.get(e[2]);
            if (s == null || day.compareTo(e[3]) < 0 || day.compareTo(e[4]) > 0) continue;
            int x = (int) Math.round(s.lon * 1e6), y = (int) Math.round(s.lat * 1e6);
            if (x < ll.get("x").getAsInt() || x > ur.get("x").getAsInt() || y < ll.get("y").getAsInt() || y > ur.get("y").getAsInt()) continue;
            JsonObject evt = new JsonObject();
            evt.addProperty("id", e[0]);
            evt.addProperty("name", e[1]);
            JsonObject evtLoc = new JsonObject();
            evtLoc.addProperty("eventX", evtL.size());
            evtLoc.addProperty("locX", common.location(s).get("locX").getAsInt());
            evtLoc.addProperty("date", day);
            evtLoc.addProperty("time", e[5].replace(":", "") + "00");
            evtL.add(evt);
            evtLocL.add(evtLoc);
        }
        JsonObject res = new JsonObject();
        res.add("evtLocL", evtLocL);
        JsonObject commonJson = common.json();
        commonJson.add("evtL", evtL);
        res.add("common", commonJson);
        return res;
    }

    /** Whether a MSG line (id, head, text, stops, first day, last day, priority) is valid on the day (yyyyMMdd). */
    private static boolean validOn(String[] m, String day) {
        return day.compareTo(m[4]) >= 0 && day.compareTo(m[5]) <= 0;
    }

    /** The message object of a MSG line: its id, head, text and priority, active. */
    private static JsonObject message(String[] m) {
        JsonObject msg = new JsonObject();
        msg.addProperty("hid", m[0]);
        msg.addProperty("head", m[1]);
        msg.addProperty("text", m[2]);
        msg.addProperty("prio", Integer.parseInt(m[6]));
        msg.addProperty("act", true);
        return msg;
    }

    private JsonObject serverInfo(JsonObject req) {
        LocalDateTime now = LocalDateTime.now();
        JsonObject res = new JsonObject();
        res.addProperty("fpB", periodBegin);
        res.addProperty("fpE", periodEnd);
        res.addProperty("sD", DATE.format(now.toLocalDate()));
        res.addProperty("sT", hciTime(now.getHour() * 60 + now.getMinute()));
        if (req.has("getClientFilter") && req.get("getClientFilter").getAsBoolean()) {
            // the client filters: one of the network's product classes, as the PROD journey filter's bit string
            JsonArray options = new JsonArray();
            options.add(clientFilterOption("All", null, true));
            Map<Integer, String> classes = new LinkedHashMap<>();
            for (Route r : routes) classes.putIfAbsent(r.cls, r.category);
            for (Map.Entry<Integer, String> c : classes.entrySet()) {
                StringBuilder bits = new StringBuilder();
                for (int i = 0; i < 32 - Integer.numberOfLeadingZeros(c.getKey()); i++) bits.append((c.getKey() >> i & 1) == 1 ? '1' : '0');
                options.add(clientFilterOption(c.getValue(), bits.toString(), false));
            }
            JsonObject filter = new JsonObject();
            filter.addProperty("fid", "PROD");
            filter.add("gui", gui("RAD", "Means of transport"));
            filter.add("optL", options);
            JsonArray filters = new JsonArray();
            filters.add(filter);
            // the product filters asked for by id: an option per product class, valued as its class bits
            for (JsonElement id : req.has("getProperties") ? req.getAsJsonArray("getProperties") : new JsonArray()) {
                JsonArray byClass = new JsonArray();
                for (Map.Entry<Integer, String> c : classes.entrySet()) byClass.add(clientFilterOption(c.getValue(), String.valueOf(c.getKey()), true));
                JsonObject named = new JsonObject();
                named.add("fid", id);
                named.add("gui", gui("CBOX", id.getAsString()));
                named.add("optL", byClass);
                filters.add(named);
            }
            JsonObject common = new JsonObject();
            common.add("cFltrL", filters);
            res.add("common", common);
            JsonArray refs = new JsonArray();
            refs.add(0);
            res.add("cFltrRefL", refs);
        }
        return res;
    }

    private static JsonObject clientFilterOption(String text, String value, boolean isDefault) {
        JsonObject option = new JsonObject();
        option.add("gui", gui("U", text));
        if (value != null) option.addProperty("val", value);
        option.addProperty("set", isDefault);
        return option;
    }

    private static JsonObject gui(String type, String text) {
        JsonObject gui = new JsonObject();
        gui.addProperty("type", type);
        gui.addProperty("txt", text);
        return gui;
    }

    // ---- the "common" part of a result: locations and products referenced by index

    private final class Common {
        final JsonArray locL = new JsonArray(), prodL = new JsonArray(), icoL = new JsonArray(), polyL = new JsonArray(), himL = new JsonArray();
        final Map<String, Integer> locIndex = new HashMap<>(), prodIndex = new HashMap<>();

        /** A stop, or a place that is no stop (an address: no id). */
        JsonObject location(Stop s) {
            String key = s.id != null ? s.id : placeText(s);
            Integer i = locIndex.get(key);
            if (i == null) {
                JsonObject loc = new JsonObject();
                loc.addProperty("lid", (s.id != null ? "A=1" : "A=2") + "@O=" + s.name + "@X=" + Math.round(s.lon * 1e6) + "@Y=" + Math.round(s.lat * 1e6) + (s.id != null ? "@L=" + s.id : "") + "@");
                loc.addProperty("type", s.id != null ? "S" : "A");
                loc.addProperty("name", s.name);
                if (s.id != null) loc.addProperty("extId", s.id);
                JsonObject crd = new JsonObject();
                crd.addProperty("x", Math.round(s.lon * 1e6));
                crd.addProperty("y", Math.round(s.lat * 1e6));
                loc.add("crd", crd);
                int cls = 0;
                for (Route r : routes) if (Arrays.asList(r.stops).contains(s.id)) cls |= r.cls;
                loc.addProperty("pCls", cls);
                i = locL.size();
                locL.add(loc);
                locIndex.put(key, i);
            }
            JsonObject copy = locL.get(i).getAsJsonObject().deepCopy();
            copy.addProperty("locX", i);
            return copy;
        }

        int product(Route r) {
            Integer i = prodIndex.get(r.line);
            if (i == null) {
                JsonObject prod = new JsonObject();
                prod.addProperty("name", r.line);
                prod.addProperty("number", r.line.substring(r.line.lastIndexOf(' ') + 1));
                prod.addProperty("cls", r.cls);
                // its icon: the generic product icon with the line's number as its text
                JsonObject icon = new JsonObject();
                icon.addProperty("res", "prod_gen");
                icon.addProperty("txt", r.line.substring(r.line.lastIndexOf(' ') + 1));
                prod.addProperty("icoX", icoL.size());
                icoL.add(icon);
                JsonObject ctx = new JsonObject();
                ctx.addProperty("name", r.line);
                ctx.addProperty("line", r.line);
                ctx.addProperty("lineId", r.line);
                ctx.addProperty("catOut", r.category);
                ctx.addProperty("catOutL", r.category);
                prod.add("prodCtx", ctx);
                i = prodL.size();
                prodL.add(prod);
                prodIndex.put(r.line, i);
            }
            return i;
        }

        /** Adds a service message (a MSG line: id, head, text, ..., priority); gives its index. */
        int him(String[] m) {
            himL.add(message(m));
            return himL.size() - 1;
        }

        /** Adds a polyline of {latitude, longitude} points (millionths of a degree), encoded latitude first; gives its index. */
        int polyline(int[][] points) {
            StringBuilder enc = new StringBuilder();
            int lastLat = 0, lastLon = 0;
            for (int[] p : points) {
                int lat = (int) Math.round(p[0] / 10.0), lon = (int) Math.round(p[1] / 10.0);
                encode(enc, lat - lastLat);
                encode(enc, lon - lastLon);
                lastLat = lat;
                lastLon = lon;
            }
            JsonObject poly = new JsonObject();
            poly.addProperty("crdEncYX", enc.toString());
            polyL.add(poly);
            return polyL.size() - 1;
        }

        private void encode(StringBuilder enc, int value) {
            int v = value < 0 ? ~(value << 1) : value << 1;
            while (v >= 0x20) {
                enc.append((char) ((0x20 | (v & 0x1f)) + 63));
                v >>= 5;
            }
            enc.append((char) (v + 63));
        }

        JsonObject json() {
            JsonObject common = new JsonObject();
            common.add("locL", locL);
            common.add("prodL", prodL);
            if (icoL.size() > 0) common.add("icoL", icoL);
            if (polyL.size() > 0) common.add("polyL", polyL);
            if (himL.size() > 0) common.add("himL", himL);
            return common;
        }
    }

    // ---- helpers

    /** The place a request location names: a stop, else (an address or coordinate) its coordinate. */
    private Stop placeOf(JsonArray locations) {
        if (locations.size() > 0) {
            JsonObject loc = locations.get(0).getAsJsonObject();
            String lid = str(loc, "lid", "");
            String id = str(loc, "extId", lid.contains("L=") ? lid.substring(lid.indexOf("L=") + 2).split("@")[0] : null);
            if (loc.has("crd") && !"S".equals(str(loc, "type", "S")) && !stops.containsKey(id)) {
                JsonObject c = loc.getAsJsonObject("crd");
                return new Stop(null, str(loc, "name", ""), c.get("y").getAsInt() / 1e6, c.get("x").getAsInt() / 1e6);
            }
        }
        return stopOf(locations);
    }

    /** The stop a request location names, by its extId or the L= part of its lid. */
    private Stop stopOf(JsonArray locations) {
        if (locations.size() > 0) {
            JsonObject loc = locations.get(0).getAsJsonObject();
            String id = str(loc, "extId", null);
            String lid = str(loc, "lid", "");
            if (id == null && lid.contains("L=")) id = lid.substring(lid.indexOf("L=") + 2).split("@")[0];
            if (id != null && stops.containsKey(id)) return stops.get(id);
            String name = str(loc, "name", null);
            for (Stop s : stops.values()) if (s.name.equalsIgnoreCase(name)) return s;
        }
        throw new HciError("LOCATION", "location unknown");
    }

    /** The stop a scanned stop code names: a location id (...@L=id@) or a link ending with the id. */
    private Stop stopOfCode(String code) {
        String id = code.contains("L=") ? code.substring(code.indexOf("L=") + 2).split("@")[0] : code.replaceAll("^.*?(\\d+)\\D*$", "$1");
        if (stops.containsKey(id)) return stops.get(id);
        throw new HciError("LOCATION", "no stop for code " + code);
    }

    private static JsonArray single(JsonElement e) {
        if (e.isJsonArray()) return e.getAsJsonArray();
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    static String str(JsonObject o, String key, String fallback) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : fallback;
    }

    private LocalDateTime clock;

    /** Answers a request without a date or time as if it were sent at this time (null: the machine's clock). */
    public HciServer at(LocalDateTime time) {
        clock = time;
        return this;
    }

    private LocalDateTime now() {
        return clock != null ? clock : LocalDateTime.now();
    }

    private LocalDate date(String yyyyMMdd) {
        return yyyyMMdd == null ? now().toLocalDate() : LocalDate.parse(yyyyMMdd, DATE);
    }

    /** Minutes after midnight of an HCI time "HHMMSS". */
    private static int time(String hhmmss) {
        return Integer.parseInt(hhmmss.substring(0, hhmmss.length() - 4)) * 60 + Integer.parseInt(hhmmss.substring(hhmmss.length() - 4, hhmmss.length() - 2));
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** HCI time "HHMMSS"; past midnight the days are put in front ("01003000" is 00:30 the next day). */
    private static String hciTime(int minutes) {
        String t = String.format(Locale.ROOT, "%02d%02d00", minutes / 60 % 24, minutes % 60);
        return minutes >= 24 * 60 ? String.format(Locale.ROOT, "%02d", minutes / (24 * 60)) + t : t;
    }

    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

package de.talnolor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the push subscription part of the HCI server (the Subscr* and SubscrChannel*
 * service methods, version HCSS), served by {@link HciServer}: keeps users, their channels (a
 * device with its messaging token) and subscriptions (connection, interval, journey, RSS) in
 * memory, with each user's settings (language, pause) and the filter subscriptions (a line's
 * journeys) beside those. A connection subscription whose runs carry a delay in the network data (DELAY lines)
 * gets a real-time event in its history and a push message to each of its channels' devices,
 * once per delay; {@link #sent()} lists those messages as the messaging service would deliver
 * them. A subscription of an unknown user, without channel, or with a connection that isn't in
 * the timetable (bad context, day outside the timetable period) is refused with result ERROR.
 */
final class HciSubscriptions {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** A push message to one device: its messaging token and the message's data fields. */
    static final class Message {
        final String address;
        final Map<String, String> data;
        Message(String address, Map<String, String> data) {
            this.address = address; this.data = data;
        }
    }

    private final List<HciServer.Route> routes;
    private final String periodBegin, periodEnd;
    /** Delay in minutes by run ("route index/first departure minute"). */
    private final Map<String, Integer> delays = new HashMap<>();
    private final Map<String, Set<String>> users = new LinkedHashMap<>();
    /** A user's own settings (language, pause), as SubscrUserUpdate last set them. */
    private final Map<String, JsonObject> userSettings = new HashMap<>();
    private final Map<String, JsonObject> channels = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> subscriptions = new LinkedHashMap<>();
    private final Set<String> notified = new HashSet<>();
    private final List<Message> sent = new ArrayList<>();
    private int nextId = 1;

    HciSubscriptions(List<HciServer.Route> routes, String periodBegin, String periodEnd) {
        this.routes = routes;
        this.periodBegin = periodBegin;
        this.periodEnd = periodEnd;
    }

    /** A DELAY line of the network data: line|direction|first departure (HH:mm)|minutes. */
    void addDelay(String[] f) {
        String[] hm = f[2].split(":");
        int start = Integer.parseInt(hm[0]) * 60 + Integer.parseInt(hm[1]);
        for (HciServer.Route r : routes)
            if (r.line.equals(f[0]) && r.direction.equals(f[1]) && r.starts.contains(start))
                delays.put(r.index + "/" + start, Integer.parseInt(f[3]));
    }

    /** The push messages sent so far, oldest first. */
    synchronized List<Message> sent() {
        return new ArrayList<>(sent);
    }

    synchronized JsonObject serve(String meth, JsonObject req) {
        switch (meth) {
            case "SubscrUserCreate": {
                String userId = "U" + nextId++;
                users.put(userId, new HashSet<>());
                JsonObject res = ok();
                res.addProperty("userId", userId);
                return res;
            }
            case "SubscrUserDelete": {
                Set<String> own = users.remove(user(req));
                if (own == null) return refused("unknown user");
                userSettings.remove(user(req));
                for (String c : own) channels.remove(c);
                subscriptions.values().removeIf(s -> s.get("userId").getAsString().equals(user(req)));
                return ok();
            }
            case "SubscrUserDetails": {
                if (!users.containsKey(user(req))) return refused("unknown user");
                JsonObject details = userSettings.getOrDefault(user(req), new JsonObject()).deepCopy();
                details.addProperty("userId", user(req));
                details.add("channels", channelsOf(user(req)));
                JsonObject res = ok();
                res.add("details", details);
                return res;
            }
            case "SubscrUserUpdate": {
                if (!users.containsKey(user(req))) return refused("unknown user");
                JsonObject settings = userSettings.computeIfAbsent(user(req), u -> new JsonObject());
                for (String key : new String[] {"language", "pauseBegin", "pauseEnd"})
                    if (req.has(key)) settings.add(key, req.get(key));
                JsonObject res = ok();
                res.addProperty("userId", user(req));
                return res;
            }
            case "SubscrChannelCreate": {
                if (!users.containsKey(user(req))) return refused("unknown user");
                JsonObject channel = req.deepCopy();
                String id = "CH" + nextId++;
                channel.addProperty("channelId", id);
                channels.put(id, channel);
                users.get(user(req)).add(id);
                JsonObject res = ok();
                res.add("channel", channel);
                return res;
            }
            case "SubscrChannelUpdate": {
                JsonObject update = req.has("channel") ? req.getAsJsonObject("channel") : new JsonObject();
                String id = HciServer.str(update, "channelId", "");
                if (!users.containsKey(user(req))) return refused("NO_SUCH_USER", "unknown user");
                if (!users.get(user(req)).contains(id)) return refused("NO_SUCH_CHANNEL", "unknown channel");
                JsonObject channel = channels.get(id);
                for (Map.Entry<String, JsonElement> e : update.entrySet()) channel.add(e.getKey(), e.getValue());
                JsonObject res = ok();
                res.add("channel", channel);
                return res;
            }
            case "SubscrChannelDelete": {
                String id = HciServer.str(req, "channelId", "");
                JsonObject channel = channels.remove(id);
                if (channel == null) return refused("NO_SUCH_CHANNEL", "unknown channel");
                users.getOrDefault(user(req), new HashSet<>()).remove(id);
                JsonObject res = ok();
                res.add("channel", channel);
                return res;
            }
            case "SubscrCreate": {
                String problem = check(req);
                if (problem != null) return refused(problem);
                JsonObject sub = req.deepCopy();
                int id = nextId++;
                sub.addProperty("subscrId", id);
                sub.addProperty("status", "ACTIVE");
                sub.add("eventHistory", new JsonObject());
                subscriptions.put(id, sub);
                notifyDelays(sub);
                return details(sub);
            }
            case "SubscrUpdate": {
                JsonObject sub = own(req);
                if (sub == null) return refused("unknown subscription");
                String problem = check(req);
                if (problem != null) return refused(problem);
                for (Map.Entry<String, JsonElement> e : req.entrySet()) sub.add(e.getKey(), e.getValue());
                notifyDelays(sub);
                return details(sub);
            }
            case "SubscrStatus": {
                JsonObject sub = own(req);
                if (sub == null) return refused("unknown subscription");
                sub.addProperty("status", HciServer.str(req, "status", "ACTIVE"));
                notifyDelays(sub);
                return ok();
            }
            case "SubscrDelete": {
                JsonObject sub = own(req);
                if (sub == null) return refused("unknown subscription");
                subscriptions.remove(sub.get("subscrId").getAsInt());
                JsonObject res = ok();
                res.add("subscrId", sub.get("subscrId"));
                return res;
            }
            case "SubscrDetails": {
                JsonObject sub = own(req);
                return sub == null ? refused("unknown subscription") : details(sub);
            }
            case "SubscrSearch": {
                if (!users.containsKey(user(req))) return refused("unknown user");
                JsonObject res = ok();
                res.addProperty("userId", user(req));
                String[][] kinds = {{"conSubscr", "conSubscrL"}, {"intvlSubscr", "intvlSubscrL"}, {"jnySubscr", "jnySubscrL"}, {"rssSubscr", "rssSubscrL"}, {"filterSubscr", "filterSubscrL"}};
                for (String[] kind : kinds) {
                    JsonArray list = new JsonArray();
                    for (JsonObject sub : subscriptions.values()) {
                        if (!sub.get("userId").getAsString().equals(user(req)) || !sub.has(kind[0])) continue;
                        JsonObject item = new JsonObject();
                        item.add("subscrId", sub.get("subscrId"));
                        item.add("status", sub.get("status"));
                        item.add("channels", sub.get("channels"));
                        if (sub.getAsJsonObject(kind[0]).has("ctxRecon")) item.add("ctxRecon", sub.getAsJsonObject(kind[0]).get("ctxRecon"));
                        list.add(item);
                    }
                    res.add(kind[1], list);
                }
                return res;
            }
            default:
                throw new HciServer.HciError("METHOD_NA", "method not supported: " + meth);
        }
    }

    private static String user(JsonObject req) {
        return HciServer.str(req, "userId", "");
    }

    private JsonObject own(JsonObject req) {
        JsonObject sub = req.has("subscrId") ? subscriptions.get(req.get("subscrId").getAsInt()) : null;
        return sub != null && sub.get("userId").getAsString().equals(user(req)) ? sub : null;
    }

    private JsonArray channelsOf(String userId) {
        JsonArray list = new JsonArray();
        for (String id : users.getOrDefault(userId, new HashSet<>())) list.add(channels.get(id));
        return list;
    }

    /** Why a subscription can't be kept, or null. */
    private String check(JsonObject req) {
        if (!users.containsKey(user(req))) return "unknown user";
        JsonArray subChannels = HciServer.array(req, "channels");
        if (subChannels.size() == 0) return "no channel";
        for (JsonElement c : subChannels)
            if (!channels.containsKey(HciServer.str(c.getAsJsonObject(), "channelId", ""))) return "unknown channel";
        if (req.has("conSubscr") && legs(HciServer.str(req.getAsJsonObject("conSubscr"), "ctxRecon", "")) == null)
            return "connection not in the timetable";
        return null;
    }

    /** The runs ("route/start") of a reconstruction context R|date|route/start/from/to;..., or null. */
    private List<String> legs(String ctx) {
        String[] p = ctx.split("\\|");
        if (p.length != 3 || !p[0].equals("R") || p[1].compareTo(periodBegin) < 0 || p[1].compareTo(periodEnd) > 0) return null;
        try {
            LocalDate.parse(p[1], DATE);
            List<String> runs = new ArrayList<>();
            for (String leg : p[2].split(";")) {
                String[] v = leg.split("/");
                HciServer.Route r = routes.get(Integer.parseInt(v[0]));
                if (!r.starts.contains(Integer.parseInt(v[1]))) return null;
                runs.add(r.index + "/" + v[1] + "/" + v[2]);
            }
            return runs;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Records a real-time event and sends a message for each delayed run of an active subscription. */
    private void notifyDelays(JsonObject sub) {
        if (!sub.has("conSubscr") || !"ACTIVE".equals(sub.get("status").getAsString())) return;
        List<String> runs = legs(HciServer.str(sub.getAsJsonObject("conSubscr"), "ctxRecon", ""));
        if (runs == null) return;
        for (String run : runs) {
            String[] v = run.split("/");
            Integer delay = delays.get(v[0] + "/" + v[1]);
            String key = sub.get("subscrId").getAsInt() + "/" + run;
            if (delay == null || !notified.add(key)) continue;
            HciServer.Route r = routes.get(Integer.parseInt(v[0]));
            String text = r.line + " to " + r.direction + " departs " + delay + " min late";
            JsonObject history = sub.getAsJsonObject("eventHistory");
            JsonArray rtEvents = history.has("rtEvents") ? history.getAsJsonArray("rtEvents") : new JsonArray();
            JsonObject event = new JsonObject();
            event.addProperty("depDly", delay);
            event.addProperty("dep", r.stops[Integer.parseInt(v[2])]);
            rtEvents.add(event);
            history.add("rtEvents", rtEvents);
            for (JsonElement c : HciServer.array(sub, "channels")) {
                JsonObject channel = channels.get(HciServer.str(c.getAsJsonObject(), "channelId", ""));
                if (channel == null || !channel.has("address")) continue;
                Map<String, String> data = new LinkedHashMap<>();
                data.put("appInfo", "HCSS");
                data.put("type", "0");
                data.put("sid", String.valueOf(sub.get("subscrId").getAsInt()));
                data.put("title", r.line);
                data.put("message", text);
                sent.add(new Message(channel.get("address").getAsString(), data));
            }
        }
    }

    private JsonObject details(JsonObject sub) {
        JsonObject res = ok();
        res.add("subscrId", sub.get("subscrId"));
        res.add("details", sub.deepCopy());
        return res;
    }

    private static JsonObject ok() {
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", "OK");
        JsonObject res = new JsonObject();
        res.add("result", result);
        return res;
    }

    private static JsonObject refused(String why) {
        String error = why.equals("unknown user") ? "NO_SUCH_USER" : why.equals("unknown channel") ? "NO_SUCH_CHANNEL"
                : why.equals("unknown subscription") ? "NO_SUCH_SUBSCRIPTION" : "UNDEF";
        return refused(error, why);
    }

    /** A refusal with its reason (HCISubscrError: NO_SUCH_USER, NO_SUCH_CHANNEL, ...) and text. */
    private static JsonObject refused(String error, String why) {
        JsonObject result = new JsonObject();
        result.addProperty("resultCode", "ERROR");
        result.addProperty("externalError", error);
        result.addProperty("internalError", why);
        JsonObject res = new JsonObject();
        res.add("result", result);
        return res;
    }
}

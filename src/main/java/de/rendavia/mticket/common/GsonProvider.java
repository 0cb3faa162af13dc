package de.rendavia.mticket.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import de.rendavia.mticket.model.payment.app.MobilePayAppData;
import de.rendavia.mticket.model.payment.app.PaymentAppData;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeLeaf;
import de.rendavia.mticket.model.product.category_tree.CategoryTreeNode;
import de.rendavia.mticket.model.ticket.AcceleratorElement;
import de.rendavia.mticket.model.ticket.AnimationElement;
import de.rendavia.mticket.model.ticket.BarcodeElement;
import de.rendavia.mticket.model.ticket.ClockElement;
import de.rendavia.mticket.model.ticket.ColorStyle;
import de.rendavia.mticket.model.ticket.FlagElement;
import de.rendavia.mticket.model.ticket.GradientStyle;
import de.rendavia.mticket.model.ticket.ImageElement;
import de.rendavia.mticket.model.ticket.TextElement;
import de.rendavia.mticket.model.ticket.TicketElement;
import de.rendavia.mticket.model.ticket.TimerElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * The one Gson instance of the library: dates as milliseconds (ISO-8601 texts are read too), the
 * elements of ticket templates, the nodes of the category tree and the payment apps by their type.
 */
public final class GsonProvider {

    private static final Map<String, Class<? extends TicketElement>> ELEMENTS = new HashMap<>();

    static {
        ELEMENTS.put("text", TextElement.class);
        ELEMENTS.put("timer", TimerElement.class);
        ELEMENTS.put("barcode", BarcodeElement.class);
        ELEMENTS.put("color", ColorStyle.class);
        ELEMENTS.put("gradient", GradientStyle.class);
        ELEMENTS.put("clock", ClockElement.class);
        ELEMENTS.put("image", ImageElement.class);
        ELEMENTS.put("accelerator", AcceleratorElement.class);
        ELEMENTS.put("animation", AnimationElement.class);
        ELEMENTS.put("flag", FlagElement.class);
    }

    private static final Gson BASE = new GsonBuilder()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) GsonProvider::readDate)
            .create();

    private static final Gson GSON = BASE.newBuilder()
            .registerTypeAdapter(TicketElement.class, (JsonDeserializer<TicketElement>) (json, type, context) ->
                    BASE.fromJson(json, elementClass(json)))
            .registerTypeAdapter(TicketElement.class, (JsonSerializer<TicketElement>) (element, type, context) ->
                    BASE.toJsonTree(element, element.getClass()))
            .registerTypeAdapter(PaymentAppData.class, (JsonSerializer<PaymentAppData>) (data, type, context) ->
                    BASE.toJsonTree(data, data.getClass()))
            .registerTypeAdapter(CategoryTreeNode.class, (JsonDeserializer<CategoryTreeNode>) (json, type, context) ->
                    context.deserialize(json, CategoryTreeLeaf.class))
            .registerTypeAdapter(PaymentAppData.class, (JsonDeserializer<PaymentAppData>) (json, type, context) ->
                    BASE.fromJson(json, isType(json, "mobile_pay") ? MobilePayAppData.class : PaymentAppData.class))
            .create();

    private GsonProvider() {
    }

    private static Date readDate(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonPrimitive value = json.getAsJsonPrimitive();
        if (value.isNumber()) {
            return new Date(value.getAsLong());
        }
        String text = value.getAsString();
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // next pattern
            }
        }
        throw new JsonParseException("not a date: " + text);
    }

    private static Class<? extends TicketElement> elementClass(JsonElement json) {
        if (json.isJsonObject() && json.getAsJsonObject().has("type")) {
            Class<? extends TicketElement> kind = ELEMENTS.get(json.getAsJsonObject().get("type").getAsString());
            if (kind != null) {
                return kind;
            }
        }
        return TicketElement.class;
    }

    private static boolean isType(JsonElement json, String type) {
        return json.isJsonObject() && json.getAsJsonObject().has("type")
                && type.equals(json.getAsJsonObject().get("type").getAsString());
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static Gson get() {
        return GSON;
    }

    public static boolean isEmpty(JsonObject object) {
        return object == null || object.size() == 0;
    }
}

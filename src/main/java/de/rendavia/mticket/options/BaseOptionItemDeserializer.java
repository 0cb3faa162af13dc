/*
 * Gson deserializer that picks a concrete option item class from the JSON object's "type" string
 * and lets Gson fill that class. It then gives the new item the Android context and option
 * fragment passed to the constructor. An unknown or absent type gives null instead of an item, so
 * a list read through this deserializer can hold nulls.
 */
package de.rendavia.mticket.options;

import android.content.Context;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.rendavia.mticket.options.items.BaseOptionItem;
import de.rendavia.mticket.options.items.LinkExternalEntitlementOptionItem;
import de.rendavia.mticket.options.items.LoginOptionItem;
import de.rendavia.mticket.options.items.PrefillCustomerDataAtUnregisteredPurchaseOptionItem;
import de.rendavia.mticket.options.items.SeasonTicketManagementOptionItem;
import de.rendavia.mticket.options.items.TConnectOptionItem;

import java.lang.reflect.Type;

/**
 * Reads an item of an option file as the kind its "type" names.
 */
public class BaseOptionItemDeserializer implements JsonDeserializer<BaseOptionItem> {

    private final Context context;
    private final BaseOptionFragment fragment;

    public BaseOptionItemDeserializer(Context context, BaseOptionFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    @Override
    public BaseOptionItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext deserializationContext) {
        // getAsJsonObject throws if the element is not a JSON object, such as an array or a plain
        // string.
        JsonObject object = json.getAsJsonObject();
        // A missing "type" key becomes the empty string, which matches no case and falls through
        // to the default branch.
        String type = object.has("type") ? object.get("type").getAsString() : "";
        Class<? extends BaseOptionItem> kind;
        switch (type) {
            case "login":
                kind = LoginOptionItem.class;
                break;
            case "link_external_entitlement":
                kind = LinkExternalEntitlementOptionItem.class;
                break;
            case "prefill_customer_data":
                kind = PrefillCustomerDataAtUnregisteredPurchaseOptionItem.class;
                break;
            case "season_ticket_management":
                kind = SeasonTicketManagementOptionItem.class;
                break;
            case "tconnect":
                kind = TConnectOptionItem.class;
                break;
            default:
                return null;
        }
        // Deserializing as the concrete subclass, not as BaseOptionItem, lets Gson's field mapping
        // build the subclass instead of calling this method again.
        BaseOptionItem item = deserializationContext.deserialize(json, kind);
        // Both setters run after Gson has built the item, because these runtime objects cannot
        // come from the JSON.
        item.setContext(context);
        item.setOptionFragment(fragment);
        return item;
    }
}

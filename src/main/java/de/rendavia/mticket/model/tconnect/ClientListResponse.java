/*
 * Holds a list of raw JSON client objects; it starts empty, so the getter returns an empty list
 * rather than null when the data omits it.
 */
package de.rendavia.mticket.model.tconnect;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ClientListResponse {

    private List<JsonObject> clients = new ArrayList<>();

    public List<JsonObject> getClients() {
        return clients;
    }
}

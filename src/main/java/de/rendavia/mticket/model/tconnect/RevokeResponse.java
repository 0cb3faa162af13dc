/*
 * Holds a message and a list of raw JSON client objects; the list starts empty, so it is not null
 * when the data leaves it out.
 */
package de.rendavia.mticket.model.tconnect;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class RevokeResponse {

    private String message;
    private List<JsonObject> clients = new ArrayList<>();

    public String getMessage() {
        return message;
    }

    public List<JsonObject> getClients() {
        return clients;
    }
}

/*
 * Turns a list of JSON client objects into one checkbox group named "clients" and adds it to the
 * container. Each client gives one unticked, optional checkbox, keyed by its id and labelled by
 * its name, or by its id when it has no name. setClients must come before build, and each call to
 * build adds another view.
 */
package de.rendavia.mticket.view;

import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import de.rendavia.mticket.model.product.FormField;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps connected to the account as a form: one box per app, ticked to revoke it
 * (values[clients][id]).
 */
public class ClientListBuilder {

    private final Fragment fragment;
    private final ViewGroup container;
    private final boolean readOnly;
    private List<JsonObject> clients = new ArrayList<>();

    public ClientListBuilder(Fragment fragment, ViewGroup container, boolean readOnly) {
        this.fragment = fragment;
        this.container = container;
        this.readOnly = readOnly;
    }

    public void setClients(List<JsonObject> clients) {
        this.clients = clients;
    }

    public List<FieldView> build() {
        List<FormField> fields = new ArrayList<>();
        for (JsonObject client : clients) {
            // A client without "id" gives a checkbox with a null key.
            String id = client.has("id") ? client.get("id").getAsString() : null;
            String name = client.has("name") ? client.get("name").getAsString() : id;
            fields.add(new FormField(id, name, FormField.TYPE_CHECKBOX, "false", false));
        }
        List<FieldView> views = new ArrayList<>();
        // One FieldView holds every client, so the returned list always has exactly one element.
        FieldView view = new FieldView(container.getContext(), "clients", null, fields, readOnly);
        container.addView(view);
        views.add(view);
        return views;
    }
}

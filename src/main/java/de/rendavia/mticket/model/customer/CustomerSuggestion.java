package de.rendavia.mticket.model.customer;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the backend suggests instead of a value the customer entered, e.g. a corrected address.
 */
public class CustomerSuggestion {

    private String title;
    private String description;
    private JsonObject customer;
    private List<Item> items = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public JsonObject getCustomer() {
        return customer;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * One suggested set of values, under a label.
     */
    public static class Item {

        private String label;
        private List<CustomerField> fields = new ArrayList<>();

        public String getLabel() {
            return label;
        }

        public List<CustomerField> getFields() {
            return fields;
        }
    }
}

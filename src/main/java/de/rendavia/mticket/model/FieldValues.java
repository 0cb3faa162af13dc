package de.rendavia.mticket.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The values of a form by field ("group.key").
 */
public class FieldValues {

    private final Map<String, String> values = new LinkedHashMap<>();

    public void put(String path, String value) {
        values.put(path, value);
    }

    public Map<String, String> getValues() {
        return values;
    }
}

package de.rendavia.mticket.view.field;

/**
 * What an action field of a form does when tapped: its type and where it leads.
 */
public class FieldAction {

    private String type;
    private String url;
    private String label;

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }
}

package de.rendavia.mticket.model.ticket;

/**
 * The colour of the ticket templates in one week of a year.
 */
public class WeekEntry {

    private int year;
    private int week;
    private String templateColor;

    public int getYear() {
        return year;
    }

    public int getWeek() {
        return week;
    }

    public String getTemplateColor() {
        return templateColor;
    }
}

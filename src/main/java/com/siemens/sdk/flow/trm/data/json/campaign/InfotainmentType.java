/*
 * Describes a content category; sorting a list of them orders by sortOrder.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A content category (element type) used for filtering.
 */
public class InfotainmentType implements Comparable<InfotainmentType> {
    private int elementTypeId;
    private String title;
    private String description;
    private String iconRef;
    private String imageUrl;
    private int sortOrder;

    public int getElementTypeId() {
        return elementTypeId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIconRef() {
        return iconRef;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    /**
     * Ascending sortOrder: 5 and 2 sort as 2 then 5; equal sortOrder values compare as 0, so a
     * stable sort keeps their input order.
     */
    @Override
    public int compareTo(InfotainmentType o) {
        return Integer.compare(sortOrder, o.sortOrder);
    }
}

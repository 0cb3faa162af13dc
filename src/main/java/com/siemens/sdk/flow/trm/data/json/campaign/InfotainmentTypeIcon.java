/*
 * Holds the icon and image addresses for one content category, keyed by elementTypeId; only
 * getters are offered.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * The icon of a content category.
 */
public class InfotainmentTypeIcon {
    private int elementTypeId;
    private String iconUrl;
    private String imageUrl;

    public int getElementTypeId() {
        return elementTypeId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * The look of a banner, read from its parameters.
 */
public class BannerParameters {
    private String title;
    private String text;
    private String textColor;
    private String background;
    private boolean onlyImage;
    private boolean onlyTitle;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBackground() {
        return background;
    }

    public boolean isOnlyImage() {
        return onlyImage;
    }

    public boolean isOnlyTitle() {
        return onlyTitle;
    }
}

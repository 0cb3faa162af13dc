/*
 * Holds one onboarding page's title, text, image reference and language, plus an int position; the
 * class itself does not sort by it.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * One onboarding page.
 */
public class Onboarding {
    private int id;
    private String title;
    private String text;
    private String imageRef;
    private String language;
    /**
     * Defaults to 0 when never set.
     */
    private int position;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageRef() {
        return imageRef;
    }

    public String getLanguage() {
        return language;
    }

    public int getPosition() {
        return position;
    }
}

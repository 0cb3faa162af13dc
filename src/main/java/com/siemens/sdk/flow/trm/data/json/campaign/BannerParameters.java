/*
 * Builds a banner's display settings in one pass from its parameter string, passing title and text
 * through the label lookup and leaving the colours as raw strings.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

import com.siemens.sdk.flow.utils.Utils;

/**
 * The look of a banner, read from its parameters ("title==...|text==...|textColor==#...|
 * background==#...|onlyImage==true|onlyTitle==true"); black text on white unless set.
 */
public class BannerParameters {
    private String title;
    private String text;
    private String textColor;
    private String background;
    private boolean onlyImage;
    private boolean onlyTitle;

    /**
     * Leaves every field null or false.
     */
    public BannerParameters() {
    }

    public BannerParameters(Banner banner, Utils utils) {
        String params = banner.getBannerParams();
        // Missing keys give the empty default before the label lookup.
        title = utils.getLabel(utils.getParameterFromConfig2(params, "title", ""));
        text = utils.getLabel(utils.getParameterFromConfig2(params, "text", ""));
        textColor = utils.getParameterFromConfig2(params, "textColor", "#000000");
        background = utils.getParameterFromConfig2(params, "background", "#FFFFFF");
        // parseBoolean is true only for "true" in any letter case; a missing value or anything
        // else gives false.
        onlyImage = Boolean.parseBoolean(utils.getParameterFromConfig2(params, "onlyImage"));
        onlyTitle = Boolean.parseBoolean(utils.getParameterFromConfig2(params, "onlyTitle"));
    }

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

/*
 * Carries one banner's settings as received: most behaviour is coded as int types with string
 * parameters beside them, and BannerParameters parses bannerParams into title, text, colours and
 * flags. The class offers only getters.
 */
package com.siemens.sdk.flow.trm.data.json.campaign;

/**
 * A banner definition: where it shows (screen, format), how it presents and what a click does.
 */
public class Banner {
    /**
     * The int type fields default to 0 when never set.
     */
    private int id;
    private String name;
    private String screen;
    private String language;
    private String imageRef;
    private int bannerType;
    private int formatType;
    /**
     * Keyed text of the form shown in BannerParameters, parsed there rather than here.
     */
    private String bannerParams;
    private int presentationType;
    private String presentationParams;
    private int clickType;
    private String clickParams;
    /**
     * comebackType and comebackParams pair up the same way as the presentation and click fields.
     */
    private int comebackType;
    private String comebackParams;
    /**
     * Boxed, unlike the int fields, so null can stand for no reference rather than reading as 0.
     */
    private Integer referenceType;
    private Integer infotainmentRef;
    private Integer directVoucherRef;
    private Integer directPoiRef;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreen() {
        return screen;
    }

    public String getLanguage() {
        return language;
    }

    public String getImageRef() {
        return imageRef;
    }

    public int getBannerType() {
        return bannerType;
    }

    public int getFormatType() {
        return formatType;
    }

    public String getBannerParams() {
        return bannerParams;
    }

    public int getPresentationType() {
        return presentationType;
    }

    public String getPresentationParams() {
        return presentationParams;
    }

    public int getClickType() {
        return clickType;
    }

    public String getClickParams() {
        return clickParams;
    }

    public int getComebackType() {
        return comebackType;
    }

    public String getComebackParams() {
        return comebackParams;
    }

    public Integer getReferenceType() {
        return referenceType;
    }

    public Integer getInfotainmentRef() {
        return infotainmentRef;
    }

    public Integer getDirectVoucherRef() {
        return directVoucherRef;
    }

    public Integer getDirectPoiRef() {
        return directPoiRef;
    }
}

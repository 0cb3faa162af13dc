/*
 * Singleton item-list factory titled "MapFilter". When the class loads it registers three
 * settings: an integer setting, an optional "Empty text" setting and a boolean "resetAction"
 * setting. Its secondary preview comes from MapFilterPreviews.
 */
package talnolor;

public final class MapFilterFeature extends ItemListFactory {
    public static final MapFilterFeature INSTANCE = new MapFilterFeature();
    public static final String TITLE;
    public static final Property2<Integer> durationSetting;
    public static final Property2<String> emptyTextSetting;
    public static final Property2<Boolean> resetActionSetting;

    static {
        TITLE = "MapFilter";
        // INSTANCE is created by its field initializer before this static block runs, so the
        // settings can be added to it here.
        durationSetting = ItemListFactory.addIntegerItem$default(INSTANCE, null, 0, 8, 1);
        emptyTextSetting = INSTANCE.addOptionalTextItem("Empty text", true);
        resetActionSetting = INSTANCE.addBooleanItem("resetAction");
    }

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return MapFilterPreviews.SECONDARY_CONTENT;
    }

    @Override
    public final String getTitle() {
        return TITLE;
    }
}

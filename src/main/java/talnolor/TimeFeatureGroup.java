/*
 * Singleton item list entry titled "Time". It declares three selectable properties, each built
 * from an enum's entries, and previews through TimeComposables.content.
 */
package talnolor;

public final class TimeFeatureGroup extends ItemListFactory {
    public static final TimeFeatureGroup INSTANCE = new TimeFeatureGroup();
    public static final String groupName = "Time";
    /**
     * Static fields initialize in source order, so these run after INSTANCE is assigned; moving
     * them above INSTANCE would call property on null.
     */
    public static final Property2<RealTimeType> realTimeTypeProperty = INSTANCE.property("realTimeType", RealTimeType.entries);
    public static final Property2<TimeVariantType> timeVariantProperty = INSTANCE.property("timeVariant", TimeVariantType.entries);
    public static final Property2<RealTimeVariantType> realTimeVariantProperty = INSTANCE.property("realTimeVariant", RealTimeVariantType.entries);

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return TimeComposables.content;
    }

    @Override
    public final String getTitle() {
        return groupName;
    }
}

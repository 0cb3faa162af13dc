/*
 * Describes the editable properties of a "ListItemDeparture" form item as a singleton schema. The
 * static block registers each property on INSTANCE under its string key. It keeps each returned
 * handle in a static field, and callers read and write values through these handles. Text items
 * are nullable, and each enum item takes its allowed values from that enum's ENTRIES.
 */
package talnolor;

public final class DepartureItemSchema extends FormInputBase {
    public static final SchemaProperty<String> description;
    public static final SchemaProperty<String> direction;
    public static final SchemaProperty<Boolean> hasMessagebox;
    public static final SchemaProperty<String> infoText;
    public static final DepartureItemSchema INSTANCE = new DepartureItemSchema();
    public static final SchemaProperty<String> label;
    public static final String NAME = "ListItemDeparture";
    public static final SchemaProperty<RealtimeStatus> realTimeType;
    public static final SchemaProperty<TextSize> realTimeVariant;
    public static final SchemaProperty<Boolean> showTime;
    public static final SchemaProperty<Boolean> isSelectedFavorite;
    public static final SchemaProperty<TextStyle2> timeVariant;

    static {
        SchemaProperty<String> addNullableTextItem = INSTANCE.addNullableTextItem("label");
        label = addNullableTextItem;
        direction = INSTANCE.addNullableTextItem("direction");
        description = INSTANCE.addNullableTextItem("description");
        hasMessagebox = INSTANCE.addBooleanItem("hasMessagebox");
        showTime = INSTANCE.addBooleanItem("showTime");
        realTimeType = INSTANCE.addEnumItem("realTimeType", RealtimeStatus.ENTRIES);
        timeVariant = INSTANCE.addEnumItem("timeVariant", TextStyle2.ENTRIES);
        realTimeVariant = INSTANCE.addEnumItem("realTimeVariant", TextSize.ENTRIES);
        infoText = INSTANCE.addNullableTextItem("infoText");
        isSelectedFavorite = INSTANCE.addBooleanItem("isSelectedFavorit");
    }

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return PreviewLambdas.secondaryPreview;
    }

    @Override
    public final String getTitle() {
        return NAME;
    }
}

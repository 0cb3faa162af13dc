/*
 * Singleton describing the adjustable properties of the ConnectionStopsSmall layout for
 * previewing. The static block registers each property on the shared instance through the add
 * methods of FormInputBase and keeps each returned handle in a static field. Registration runs
 * once, when the class is initialised, in the order of the add calls. getTitle reports layoutName,
 * and the secondary preview comes from StylePreviews.
 */
package talnolor;

import de.talnolor.android.nxtcomponents.R;

public final class ConnectionStopsSmallStyle extends FormInputBase {
    /**
     * Declared before the static block, so it already exists when the block's add calls run, since
     * static members initialise in textual order.
     */
    public static final ConnectionStopsSmallStyle instance = new ConnectionStopsSmallStyle();

    public static final Property2<String> stationText;
    public static final Property2<Boolean> stationTextEmphasised;
    public static final Property2<Boolean> stationTextMuted;
    public static final Property2<Integer> messageIcon;
    public static final Property2<MessageIconVariant> messageIconVariant;
    public static final Property2<String> secondaryText;
    public static final Property2<String> tertiaryText;
    public static final Property2<TimeConfig> arrivalTime;
    public static final Property2<TimeConfig> departureTime;
    public static final Property2<PropertyVariant> propertyVariant;
    public static final Property2<StringOfPearlsConfig> stringOfPearlsConfig;
    public static final Property2<Boolean> hasMessagebox;
    public static final Property2<Boolean> hasAction;
    /**
     * Assigned last in the static block and returned by getTitle.
     */
    public static final String layoutName;

    @Override
    public TwoArgFunction<ComposerHandle, Integer, UnitValue> getSecondaryPreviewContent() {
        return StylePreviews.connectionStopsSmall;
    }

    @Override
    public String getTitle() {
        return ConnectionStopsSmallStyle.layoutName;
    }

    static {
        stationText = ConnectionStopsSmallStyle.instance.addOptionalTextItem("stationText", true);
        stationTextEmphasised = ConnectionStopsSmallStyle.instance.addBooleanItem("stationTextEmphasised");
        stationTextMuted = ConnectionStopsSmallStyle.instance.addBooleanItem("stationTextMuted");
        messageIcon = ConnectionStopsSmallStyle.instance.addSetStateItem("messageIcon");
        messageIconVariant = ConnectionStopsSmallStyle.instance.addEnumItem("messageIconVariant", MessageIconVariant.DEFAULT);
        secondaryText = ConnectionStopsSmallStyle.instance.addNullableTextItem("");
        tertiaryText = ConnectionStopsSmallStyle.instance.addNullableTextItem("");
        arrivalTime = ConnectionStopsSmallStyle.instance.addTimeItem("arrivalTime");
        departureTime = ConnectionStopsSmallStyle.instance.addTimeItem("departureTime");
        // Three labelled choices; only the last carries its own drawable.
        propertyVariant = ConnectionStopsSmallStyle.instance.addPropertyItem("propertyVariant", ArrayListFactory2.listOf(new Pair2<String, PropertyVariant.Dropdown>("Dropdown", PropertyVariant.Dropdown.INSTANCE), new Pair2<String, PropertyVariant.Dropup>("Dropup", PropertyVariant.Dropup.INSTANCE), new Pair2<String, PropertyVariant.Icon>("Icon", new PropertyVariant.Icon(R.drawable.nxt_alarm))));
        // Four labelled presets, each combining a line type, a line width, a stop icon, three
        // optional colors and a final number.
        stringOfPearlsConfig = ConnectionStopsSmallStyle.instance.addPropertyItem("stringOfPearlsConfig", ArrayListFactory2.listOf(new Pair2<String, StringOfPearlsConfig>("Start Small GPS", new StringOfPearlsConfig(LineType.START, LineWidth.SMALL, StopIcon.Gps.INSTANCE, null, null, null, 0x74)), new Pair2<String, StringOfPearlsConfig>("Middle BIG", new StringOfPearlsConfig(LineType.MIDDLE, LineWidth.BIG, StopIcon.BigStop.INSTANCE, new ColorValues(ColorValues.PRIMARY), new ColorValues(ColorValues.SECONDARY), new ColorValues(ColorValues.TERTIARY), 4)), new Pair2<String, StringOfPearlsConfig>("End Cancelled", new StringOfPearlsConfig(LineType.END, LineWidth.SMALL, StopIcon.SmallStopCancelled.INSTANCE, null, null, null, 0x74)), new Pair2<String, StringOfPearlsConfig>("ProductIcon", new StringOfPearlsConfig(LineType.MIDDLE, LineWidth.BIG, new StopIcon.StopPlain(R.drawable.nxt_prod_ic), new ColorValues(ColorValues.PRIMARY), new ColorValues(ColorValues.SECONDARY), new ColorValues(ColorValues.TERTIARY), 4))));
        hasMessagebox = ConnectionStopsSmallStyle.instance.addBooleanItem("hasMessagebox");
        hasAction = ConnectionStopsSmallStyle.instance.addBooleanItem("hasAction");
        layoutName = "ConnectionStopsSmall";
    }
}

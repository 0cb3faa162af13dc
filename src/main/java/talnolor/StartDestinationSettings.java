/*
 * Defines the settings of a start and destination preview form on one shared INSTANCE. The static
 * block registers items in this order: optional text and a choice of two times for the start, then
 * the same two for the destination, then an optional message and an icon toggle for each. The
 * items are kept in static fields, and getTitle and getSecondaryPreviewContent return fixed
 * values.
 */
package talnolor;

import java.util.ArrayList;

public final class StartDestinationSettings extends FormInputBase {

    /**
     * INSTANCE must be created before the static block below, because every item is added to it
     * there.
     */
    public static final StartDestinationSettings INSTANCE = new StartDestinationSettings();

    public static final String TITLE = "ConnectionStartDestination";

    public static final SettingItem<String> startTextKey;
    public static final SettingItem<String> startTimeOption;

    public static final SettingItem<String> destinationTextKey;
    public static final SettingItem<String> destinationTimeOption;

    public static final SettingItem<String> startMessageKey;
    public static final SettingItem<Boolean> hasStartMessageIcon;

    public static final SettingItem<String> destinationMessageKey;
    public static final SettingItem<Boolean> hasDestinationMessageIcon;

    static {
        startTextKey = INSTANCE.addOptionalTextItem("startText", true);
        Iterable startTimes = (Iterable) ArrayViews.asList(new String[]{"11:45", "Viertel vor Zw\u00f6lf"});
        // The list capacity comes from the source list's size, with 10 passed as the fallback.
        ArrayList startOptions = new ArrayList<>(CollectionSizes.sizeOrDefault(startTimes, 10));
        for (String time : (Iterable<String>) startTimes) {
            // Each option is built from the same string for both SettingOption arguments, so the
            // choice list holds 11:45 and a spelled-out variant.
            startOptions.add(new SettingOption(time, time));
        }
        startTimeOption = INSTANCE.addPropertyItem("startTime", startOptions);

        destinationTextKey = INSTANCE.addOptionalTextItem("destinationText", true);
        Iterable destinationTimes = (Iterable) ArrayViews.asList(new String[]{"13:00", "Dreizehn Uhr"});
        ArrayList destinationOptions = new ArrayList<>(CollectionSizes.sizeOrDefault(destinationTimes, 10));
        for (String time : (Iterable<String>) destinationTimes) {
            destinationOptions.add(new SettingOption(time, time));
        }
        destinationTimeOption = INSTANCE.addPropertyItem("destinationTime", destinationOptions);

        startMessageKey = INSTANCE.addOptionalTextItem("startMessage", true);
        hasStartMessageIcon = INSTANCE.addBooleanItem("hasStartMessageIcon");

        destinationMessageKey = INSTANCE.addOptionalTextItem("destinationMessage", true);
        hasDestinationMessageIcon = INSTANCE.addBooleanItem("hasDestinationMessageIcon");
    }

    @Override
    public final BinaryFunction<UiComposer, Integer, UnitResult> getSecondaryPreviewContent() {
        return PreviewLambdas.secondaryContent;
    }

    @Override
    public final String getTitle() {
        return TITLE;
    }
}

/*
 * Configures the ChipGroup component preview as a singleton. Each static field registers one
 * adjustable property on INSTANCE, and the static block builds the labelled choices for variant.
 * getSecondaryPreviewContent supplies ChipGroupComposables.preview as the preview body, and
 * getTitle reports ChipGroup.
 */
package talnolor;

import de.talnolor.android.nxtcomponents.R;
import kotlin.Pair;

public final class ChipGroupStyle extends FormInputBase {
    /**
     * Must stay the first static field. Java runs static initializers in textual order, and every
     * property below calls into INSTANCE, which would still be null if it were declared later.
     */
    public static final ChipGroupStyle INSTANCE = new ChipGroupStyle();

    public static final String name = "ChipGroup";

    public static final PreviewProperty<Integer> number = FormInputBase.addIntegerItem(INSTANCE, null, 0, 0, 7);
    public static final PreviewProperty<ItemRenderer> variant;

    static {

        // Each Pair maps a label to the renderer for that variant. The four pairs are handed to
        // addPropertyItem as a list in this order.
        Pair[] options = new Pair[4];

        options[0] = new Pair<>("Default no icon",
                new StatefulCheckmarkIcon(null,0,3));

        options[1] = new Pair<>("Default with icon",
                new StatefulCheckmarkIcon(null,R.drawable.nxt_alarm,1));

        options[2] = new Pair<>("Avatar with Image",
                new IconContent2(null,R.drawable.nxt_header_image,3));

        options[3] = new Pair<>("Avatar with Text",
                new IconContent2("AT",0,6));

        PreviewProperty<ItemRenderer> addPropertyItem = INSTANCE.addPropertyItem("variant",
                ArrayListFactory2.listOf(options));

        variant = addPropertyItem;
    }

    public static final PreviewProperty<ButtonIconTint> state = INSTANCE.addEnumItem("state", ButtonIconTint.DEFAULT);


    public static final PreviewProperty<String> label = INSTANCE.addOptionalTextItem("label", true);

    public static final PreviewProperty<Boolean> isSelected = INSTANCE.addBooleanItem("isSelected");
    public static final PreviewProperty<Boolean> hasRightIcon = INSTANCE.addBooleanItem("hasRightIcon");


    public static final PreviewProperty<Float> progress = INSTANCE.addFloatItem("progress");

    public static final PreviewProperty<Boolean> hasLink = INSTANCE.addBooleanItem("hasLink");

    public static final PreviewState<ChipItem> previewState = new PreviewState<>();

    @Override
    public Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return ChipGroupComposables.preview;
    }

    @Override
    public String getTitle() {
        return name;
    }
}

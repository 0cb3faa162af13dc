/*
 * Describes a chip as a previewable form component. One shared instance registers the editable
 * items in order: label text, state, variant, progress, selection and a right-icon flag. The class
 * also supplies the title and the secondary preview content.
 */
package talnolor;

import de.talnolor.android.nxtcomponents.R;
import kotlin.Pair;

public final class ChipComponent extends FormInputBase {

    /**
     * The instance must be created before the property fields below, because each of them
     * registers itself through it, and static fields initialize in textual order.
     */
    public static final ChipComponent instance = new ChipComponent();
    public static final Property2<String> labelProperty = instance.addOptionalTextItem("label", true);
    public static final Property2<ButtonIconTint> stateProperty = instance.addEnumItem("state",
            ButtonIconTint.entries);
    /**
     * Each Pair maps the option label shown for the variant to the item renderer used for that
     * option.
     */
    public static final Property2<ItemRenderer> variantProperty = instance.addPropertyItem("variant",
            ArrayListFactory2.listOf(new Pair[]{
                    new Pair("Default no icon",
                            new StatefulCheckmarkIcon(null, 0, 3)),
                    new Pair("Default with icon",
                            new StatefulCheckmarkIcon(null, R.drawable.nxt_alarm, 1)),
                    new Pair("Avatar with Image",
                            new IconContent2(null, R.drawable.nxt_header_image, 3)),
                    new Pair("Avatar with Text", new IconContent2("AT", 0, 6))
            }));
    public static final Property2<Float> progressProperty = instance.addFloatItem("progress");
    public static final Property2<Boolean> isSelectedProperty = instance.addBooleanItem("isSelected");
    public static final Property2<Boolean> hasRightIconProperty = instance.addBooleanItem("hasRightIcon");
    public static final String componentName = "Chip";


    @Override
    public final String getTitle() {
        return componentName;
    }

    /**
     * The preview comes from the shared IconComposables.iconComposable; nothing is built per call.
     */
    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return IconComposables.iconComposable;
    }

}

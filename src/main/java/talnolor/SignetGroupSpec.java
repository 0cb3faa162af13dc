/*
 * Singleton ItemListFactory describing the SignetGroup item. Its static fields register typed
 * properties on INSTANCE in declaration order, and it supplies a secondary preview composable and
 * the group name.
 */
package talnolor;

public final class SignetGroupSpec extends ItemListFactory {
    /**
     * This must stay the first static field, because the property fields below call methods on
     * INSTANCE during class initialization and would get null if it came later.
     */
    public static final SignetGroupSpec INSTANCE = new SignetGroupSpec();
    public static final Property<Boolean> IS_SINGLE_GROUP = INSTANCE.addBooleanItem("isSingleGroup");
    public static final Property<SignetIconSize> ICON_SIZE = INSTANCE.addEnumItem("iconSize", SignetIconSize.DEFAULT);
    public static final Property<String> MAIN_LABEL = INSTANCE.addNullableTextItem("mainLabel");
    public static final Property<String> DIRECTION = INSTANCE.addNullableTextItem("direction");
    public static final Property<String> DESCRIPTION = INSTANCE.addNullableTextItem("description");
    public static final Property<Boolean> HAS_END_ICON = INSTANCE.addBooleanItem("hasEndIcon");
    public static final Property<ColorUtils> MEANS_OF_TRANSPORT_COLOR = INSTANCE.addColorItem("meansOfTransportColor");
    /**
     * The only property registered without a name, added through the default-argument helper.
     */
    public static final Property<Integer> ITEM_COUNT = ItemListFactory.addIntegerItem$default(INSTANCE, null, 0, 0, 7);
    public static final Property<String> ADDITIONAL_LABEL = INSTANCE.addOptionalTextItem("additionalLabel", true);
    public static final Property<Integer> ADDITIONAL_LABEL_COUNT = ItemListFactory.addIntegerItem$default(INSTANCE, "additionalLabelCount", 0, 0, 6);
    public static final String GROUP_NAME = "SignetGroup";

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return ComposableLambdas.signetGroupPreview;
    }

    @Override
    public final String getGroupName() {
        return GROUP_NAME;
    }
}

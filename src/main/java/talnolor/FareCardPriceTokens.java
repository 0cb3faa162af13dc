/*
 * Configures the FareCardPrice component preview as a singleton. Three nullable text properties,
 * four boolean toggles and an enum choice defaulting to MessageIconVariant.DEFAULT are registered
 * on INSTANCE, and getSecondaryPreviewContent supplies FareCardPriceComposables.preview.
 */
package talnolor;

public final class FareCardPriceTokens extends FormInputBase {
    /**
     * Declared before the properties because their initializers call INSTANCE, and static fields
     * initialize in textual order.
     */
    public static final FareCardPriceTokens INSTANCE = new FareCardPriceTokens();

    public static final String name = "FareCardPrice";

    public static final PreviewProperty<String> prefix = INSTANCE.addNullableTextItem("prefix");
    public static final PreviewProperty<String> price = INSTANCE.addNullableTextItem("price");
    public static final PreviewProperty<String> suffix = INSTANCE.addNullableTextItem("suffix");

    public static final PreviewProperty<Boolean> hasFirstButton = INSTANCE.addBooleanItem("hasFirstButton");
    public static final PreviewProperty<Boolean> hasSecondButton = INSTANCE.addBooleanItem("hasSecondButton");
    public static final PreviewProperty<Boolean> hasThirdButton = INSTANCE.addBooleanItem("hasThirdButton");
    public static final PreviewProperty<Boolean> hasMessageIcon = INSTANCE.addBooleanItem("hasMessageIcon");

    public static final PreviewProperty<MessageIconVariant> messageIconVariant = INSTANCE.addEnumItem("messageIconVariant", MessageIconVariant.DEFAULT);

    @Override
    public Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return FareCardPriceComposables.preview;
    }

    @Override
    public String getTitle() {

        return name;
    }
}

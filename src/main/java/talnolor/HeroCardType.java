/*
 * Singleton form-input type for hero cards, titled HeroCard, with a variant enum property and a
 * preview composable.
 */
package talnolor;

public final class HeroCardType extends FormInputBase {
    /**
     * instance is declared before variantProperty so that it exists when the static initializer
     * registers the property on it.
     */
    public static final HeroCardType instance = new HeroCardType();
    public final static String NAME = "HeroCard";
    public static final Property<HeroCardVariant> variantProperty =
            instance.addEnumItem("variant", HeroCardVariant.DEFAULT);

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return HeroCardComposables.previewContent;
    }

    @Override
    public final String getTitle() {
        return NAME;
    }
}

/*
 * Singleton preview entry titled "DividerVertical" with one enum property, "variant", defaulting
 * to DividerVariant.STANDARD, and ComposableSingletons.bottomIconLambda as its secondary preview
 * content.
 */
package talnolor;

public final class DividerVerticalComponent extends FormInputBase {
    public static final DividerVerticalComponent INSTANCE;
    public static final String name;
    public static final Property2<DividerVariant> variantProperty;

    static {
        // INSTANCE is assigned before addEnumItem runs, and the property is registered on that
        // same object.
        DividerVerticalComponent dividerVerticalComponent = new DividerVerticalComponent();
        INSTANCE = dividerVerticalComponent;
        variantProperty = dividerVerticalComponent.addEnumItem("variant", DividerVariant.STANDARD);
        name = "DividerVertical";
    }

    @Override // talnolor.FormInputBase
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return ComposableSingletons.bottomIconLambda;
    }

    @Override // talnolor.FormInputBase
    public final String getTitle() {
        return name;
    }
}

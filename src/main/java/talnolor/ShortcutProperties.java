/*
 * Singleton that describes a form for a Shortcut component: it registers four properties (variant,
 * nullable text, hasIcon and an integer item) with FormInputBase, titles the form Shortcut and
 * supplies the shortcut icon as its secondary preview.
 */
package talnolor;

public final class ShortcutProperties extends FormInputBase {
    public static final ShortcutProperties INSTANCE = new ShortcutProperties();
    public static final Property<ShortcutVariant> variantProperty;
    public static final Property<String> textProperty;
    public static final Property<Boolean> hasIconProperty;
    public static final Property<Integer> iconProperty;
    public static final String shortcutName;

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return IconSingletons.shortcutIcon;
    }

    @Override
    public final String getTitle() {
        return shortcutName;
    }

    static {
        // INSTANCE is already set here because its declaration comes first in static
        // initialization order, so the properties register on it.
        ShortcutProperties shortcutProperties = INSTANCE;
        shortcutName = "Shortcut";
        variantProperty = shortcutProperties.addEnumItem("variant", ShortcutVariant.DEFAULT);
        textProperty = shortcutProperties.addNullableTextItem("text");
        hasIconProperty = shortcutProperties.addBooleanItem("hasIcon");
        iconProperty = FormInputBase.addIntegerItem(shortcutProperties, null, 0, 0, 7);
    }
}

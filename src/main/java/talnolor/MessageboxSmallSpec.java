/*
 * Singleton form spec for the small messagebox: it registers variant, title, icon and position
 * items on its single instance and supplies a preview lambda and a fixed title.
 */
package talnolor;

public final class MessageboxSmallSpec extends FormInputBase {
    public static final MessageboxSmallSpec INSTANCE = new MessageboxSmallSpec();
    public static final String NAME = "MessageboxSmall";
    /**
     * INSTANCE is declared above these items because static fields initialize in order; moved
     * below them, these calls would run on null.
     */
    public static final FormItem<MessageboxVariant> VARIANT = INSTANCE.addEnumItem("variant", MessageboxVariant.DEFAULT);
    public static final FormItem<String> TITLE = FormInputBase.addTextItem(INSTANCE);
    public static final FormItem<Boolean> HAS_ICON = INSTANCE.addBooleanItem("hasIcon");
    public static final FormItem<MessageboxPosition> POSITION = INSTANCE.addEnumItem("position", MessageboxPosition.DEFAULT);

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return PreviewLambdas.messageboxSmall;
    }

    @Override
    public final String getTitle() {
        return NAME;
    }
}

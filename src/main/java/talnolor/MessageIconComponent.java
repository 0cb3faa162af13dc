/*
 * Single shared description of the MessageIcon component, giving its title, a variant option that
 * defaults to DEFAULT, and its secondary preview content.
 */
package talnolor;

public final class MessageIconComponent extends FormInputBase {

    public static final String TITLE;

    public static final MessageIconComponent INSTANCE;

    public static final Property2<MessageIconVariant> VARIANT;

    static {
        // INSTANCE is set before addEnumItem is called on the same object, so the variant option
        // is registered on the singleton.
        MessageIconComponent messageIconComponent = new MessageIconComponent();
        INSTANCE = messageIconComponent;
        TITLE = "MessageIcon";
        VARIANT = messageIconComponent.addEnumItem("variant", MessageIconVariant.DEFAULT);
    }

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        return StatusIconPreviews.messageIconPreview;
    }

    @Override
    public final String getTitle() {
        return TITLE;
    }
}

/*
 * Singleton preview canvas that declares the editable items of a headline group. Every item is
 * registered once, in the static initializer, on the single INSTANCE, and each is exposed as a
 * typed CanvasItem constant. The canvas also supplies a fixed title and fixed secondary preview
 * content.
 */
package talnolor;

public final class HeadlineGroupCanvas extends ItemListFactory {
    public static final HeadlineGroupCanvas INSTANCE;
    public static final CanvasItem<String> headline;
    public static final CanvasItem<Integer> iconRes;
    public static final CanvasItem<String> actionText;
    public static final CanvasItem<String> description;
    public static final CanvasItem<Boolean> hasMessageIcon;
    public static final CanvasItem<MessageIconVariant> messageIconVariant;
    public static final String canvasName;

    static {
        HeadlineGroupCanvas headlineGroupCanvas = new HeadlineGroupCanvas();
        INSTANCE = headlineGroupCanvas;
        // The item fields can only be filled after INSTANCE exists, because each add call runs on
        // that instance. Registration follows the order of these lines.
        headline = headlineGroupCanvas.addOptionalTextItem("headline", true);
        iconRes = headlineGroupCanvas.addSetStateItem("iconRes");
        actionText = headlineGroupCanvas.addNullableTextItem("actionText");
        description = headlineGroupCanvas.addNullableTextItem("description");
        hasMessageIcon = headlineGroupCanvas.addBooleanItem("hasMessageIcon");
        // The variant item starts at MessageIconVariant.DEFAULT.
        messageIconVariant = headlineGroupCanvas.addEnumItem("messageIconVarian", MessageIconVariant.DEFAULT);
        canvasName = "HeadlineGroupCanvas";
    }

    @Override
    public final Function2<Composer, Integer, Unit> getSecondaryPreviewContent() {
        // The secondary preview always returns the shared headlinePreview lambda.
        return ComposableLambdas.headlinePreview;
    }

    @Override
    public final String getTitle() {
        // The title is the same string as canvasName.
        return canvasName;
    }
}

/*
 * Forwards layer creation and release to a delegate factory while recording every layer created,
 * so releaseAll can later release each layer made through it.
 */
package talnolor;

public final class RecordingGraphicsContext implements LayerFactory {
    public MutableItemList<DrawLayer> pool;
    public LayerFactory delegate;

    @Override
    public final void releaseLayer(DrawLayer layer) {
        LayerFactory factory = this.delegate;
        if (factory != null) {
            factory.releaseLayer(layer);
        }
    }

    @Override
    public final DrawLayer createLayer() {
        LayerFactory factory = this.delegate;
        if (factory != null) {
            DrawLayer layer = factory.createLayer();
            MutableItemList<DrawLayer> list = this.pool;
            if (list != null) {
                list.add(layer);
            } else {
                // The list is created lazily on the first creation, sized for one layer.
                MutableItemList<DrawLayer> newList = new MutableItemList<>(1);
                newList.add(layer);
                this.pool = newList;
            }
            return layer;
        }
        // Without a delegate no layer can be made, so creation fails with an illegal-state error.
        Preconditions.throwIllegalState("GraphicsContext not provided");
        throw null;
    }

    public final void releaseAll() {
        ItemList list = this.pool;
        if (list != null) {
            Object[] content = list.content;
            int size = list.size;
            for (int i = 0; i < size; i++) {
                releaseLayer((DrawLayer) content[i]);
            }
            // Slots are cleared to null and size is reset to 0, keeping the list for reuse. If
            // there is no delegate at that point, the layers are dropped without being released.
            ArrayUtils.fill(0, list.size, null, list.content);
            list.size = 0;
        }
    }
}

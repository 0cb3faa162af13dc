/*
 * Runnable that sets a container view's layout height, requests a new layout, and then runs the
 * container's onResized callback if one is set.
 */
package talnolor;

public final class HeightUpdater implements Runnable {
    public final ResizableContainer container;
    public final int height;

    public HeightUpdater(ResizableContainer container, int height) {
        this.container = container;
        this.height = height;
    }

    @Override
    public final void run() {
        ResizableContainer container = this.container;
        // Changing the LayoutParams height alone does not trigger a new layout; the requestLayout
        // call below makes the new height take effect.
        container.view.getLayoutParams().height = this.height;
        container.view.requestLayout();
        Function0<Unit> callback = container.onResized;
        if (callback != null) {
            callback.invoke();
        }
    }
}

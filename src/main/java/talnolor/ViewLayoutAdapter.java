/*
 * Gives placement code the wrapped placeable's layout direction, and its measured width as the
 * scope width.
 */
package talnolor;

public final class ViewLayoutAdapter extends ScalableLayout.PlacementScope {
    public final PlaceableData view;

    public ViewLayoutAdapter(PlaceableData placeableData) {
        this.view = placeableData;
    }

    @Override
    public final RequestQuery getLayoutDirection() {
        return this.view.getLayoutDirection();
    }

    @Override
    public final int getScopeWidth() {
        return this.view.getMeasuredWidth();
    }
}

/*
 * Casts the component to SheetStateHelper, runs SheetStateHelper.prepare on its behavior and
 * returns that same behavior.
 */
package talnolor;

public final class ResultTransformer implements ComponentFactory.KeyFactory {
    @Override
    public final SheetBehavior transform(BaseComponent component) {
        SheetBehavior bottomSheetBehavior = ((SheetStateHelper) component).behavior;
        SheetStateHelper.prepare(bottomSheetBehavior);
        return bottomSheetBehavior;
    }
}

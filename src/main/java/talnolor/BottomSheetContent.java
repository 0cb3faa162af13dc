/*
 * Composable content for a filter bottom sheet: it collects the view model's selection and filters
 * flows into state and hands both, with the fragment, to a BottomSheetLambda drawn inside a
 * SheetLayout placed as a bottom sheet.
 */
package talnolor;

public final class BottomSheetContent implements Function2 {
    public final FilterFragment host;

    public BottomSheetContent(FilterFragment filterFragment) {
        this.host = filterFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // When the low two bits of the changed flags equal 2 and composer.s() returns true,
        // composer.w() is called and no content is built.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.s()) {
            composer.w();
        } else {
            StringMapSerializer stringSerializer = FilterFragment.stringSerializer;
            FilterFragment filterFragment = this.host;
            ObservedState selectionState = FlowStateKt.collectAsState(filterFragment.getViewModel().selection, null, composer);
            ValueFlow filtersFlow = filterFragment.getViewModel().filters;
            MapUtil.init();
            ObservedState filtersState = FlowStateKt.collectAsState(filtersFlow, EmptyValues.DEFAULT, composer);
            SheetLayoutKt.SheetLayout(null, BarPlacement.BOTTOM_SHEET, null, null, false, ComposableLambdaKt.b(-642004218, new BottomSheetLambda(filterFragment, filtersState, selectionState), composer), composer, 196656, 29);
        }
        return Unit.a;
    }
}

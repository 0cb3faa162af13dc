/*
 * Function2 that, given a Composer, renders SurfaceComposables.PanelContent with the request, icon
 * flag and option captured at construction.
 */
package talnolor;

public final class RequestInvoker implements Function2 {
    public final ExtensionMarker $request;
    public final boolean $showIcon;
    public final ComposableContent2 $option;
    public final int $state;

    public RequestInvoker(ExtensionMarker request, boolean z, ComposableContent2 composableContent, int i) {
        this.$request = request;
        this.$showIcon = z;
        this.$option = composableContent;
        this.$state = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // $state is OR-ed with 1 before ChangedFlags.update; the other captured values pass
        // through as they are.
        SurfaceComposables.PanelContent(this.$request, this.$showIcon, this.$option, composer, ChangedFlags.update(this.$state | 1));
        return Unit.INSTANCE;
    }
}

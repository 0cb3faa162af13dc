/*
 * Binds an expandable view to a GisConSection. When the view is expanded while autoLoad is on, the
 * section has no stops and its data has a GIS context, it starts a GIS data request with two
 * callbacks. Every other case, including collapsing, completes the expansion at once.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.view.ExpandView;

public final class ExpandController extends ExpandViewBinder<GisConSection> {
    public boolean autoLoad = true;
    public final FragmentResultRunnable callback;

    public ExpandController(ExpandView button, GisConSection gisConSection, FragmentResultRunnable callback) {
        super(button, gisConSection);
        this.callback = callback;
    }

    @Override
    public final void onViewExpanded(View view, ExpandView expandView, boolean expanded) {
        super.onViewExpanded(view, expandView, expanded);
        if (autoLoad) {
            GisConSection section = this.item;
            if (section.gisData.stops.isEmpty() && expanded) {
                GisData gisData = section.gisData;
                if (gisData.hasGisContext()) {
                    GisDataRequests.requestGisData(gisData, expandView.getContext(), new SwitchingCallback(1, this), new ExpandLoadCallback(this, view, expandView));
                    // Returning here skips completeExpansion, so on this path the expansion is not
                    // finished by this method.
                    return;
                }
            }
        }
        this.expandTarget.completeExpansion();
    }
}

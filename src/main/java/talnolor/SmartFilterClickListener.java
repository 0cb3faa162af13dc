/*
 * Logs the stationboard-smartfilter-pressed tracking event on every smart filter item click,
 * ignoring the position, view and container.
 */
package talnolor;

import android.view.View;
import android.view.ViewGroup;

import de.talnolor.tracking.Webbug;
import de.talnolor.ui.view.CustomListView;

public final class SmartFilterClickListener implements CustomListView.OnItemClickListener {

    @Override
    public final void onItemClick(int filterPos, View filterView, ViewGroup filterContainer) {
        Webbug.trackEvent("stationboard-smartfilter-pressed");
    }
}

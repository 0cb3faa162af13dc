/*
 * On click, opens the quick-access dialog for an empty smart-location candidate using the
 * fragment's context, which requireContext only provides while the fragment is attached.
 */
package talnolor;

import android.view.View;

import de.talnolor.data.history.SmartLocationCandidate;

public final class EmptyLocationClickListener implements View.OnClickListener {
    public final SmartLocationsFragment fragment;

    public EmptyLocationClickListener(SmartLocationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavoriteLocationDialogs.showQuickAccessDialog(
                SmartLocationCandidate.getEmpty(),
                fragment.requireContext());
    }
}

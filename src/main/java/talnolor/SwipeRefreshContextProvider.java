/*
 * Lets one fragment act both as the context provider for the emergency menu action and as the
 * SwipeRefreshLayout.f implementation. Each method casts the fragment to the type it needs.
 */
package talnolor;

import android.content.Context;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.talnolor.app.menu.actions.ShowEmergencyMenuAction;

public final class SwipeRefreshContextProvider implements ShowEmergencyMenuAction.ContextProvider, SwipeRefreshLayout.f {
    public final TalnolorFragment fragment;

    public SwipeRefreshContextProvider(TalnolorFragment talnolorFragment) {
        this.fragment = talnolorFragment;
    }

    @Override
    public Context getContext() {
        // Throws ClassCastException unless the fragment is a DialRequestScreen. requireContext
        // also throws when there is no context to return.
        return ((DialRequestScreen) this.fragment).requireContext();
    }

    /**
     * The fragment must also be a RefreshableScreen, or the cast inside fails.
     */
    @Override
    public void onRefresh() {
        ((RefreshableScreen) this.fragment).reload();
    }
}

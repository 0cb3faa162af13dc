/*
 * Click listener whose type code picks the action. Type 0 advances a NavigateAdapter through its
 * listener. Any other value opens a location search for a tariff search's destination and shows it
 * for a result.
 */
package talnolor;

import android.view.View;

import de.talnolor.android.R;

public final class ClickActionHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The target must match it: a NavigateAdapter for 0 and a
     * TariffSearchScreen otherwise, or the cast throws ClassCastException.
     */
    public final int type;
    public final Object target;

    public ClickActionHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                NavigateAdapter.Listener listener = ((NavigateAdapter)this.target).listener;
                // With no listener attached, the click does nothing.
                if (listener != null) {
                    listener.onNext();
                }
                break;
            }
            default: {
                TariffSearchScreen screen = (TariffSearchScreen)this.target;
                screen.getClass();
                SearchInputParams input = new SearchInputParams();
                input.setShowNearby(true);
                input.setShowCurrentPosition(false);
                input.setShowMap(false);
                input.setSearchMode("META");
                // Prefills the search with the current destination's name, or with null when no
                // destination is set.
                Location value = screen.viewModel.getDestination().getValue();
                input.setInitialText(value != null ? value.getName() : null);
                input.setHint(screen.requireContext().getString(R.string.haf_hint_target));
                input.setLocationTypes(screen.filter.getAllowedTypes());
                LocationSearchScreen locationScreen = new LocationSearchScreen();
                locationScreen.setTitle(screen.requireContext().getString(R.string.haf_hint_target));
                SearchFragmentArguments.setArguments(locationScreen, input, "tariffSearchInput", 1);
                FragmentNavigator.from(screen).showForResult(locationScreen, 7);
            }
        }
    }
}

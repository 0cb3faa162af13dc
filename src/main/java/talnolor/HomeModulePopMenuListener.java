/*
 * Opens the location search when the take-me module's target field is clicked, and starts a trip
 * from the current position to the place picked there. A click passes REQUEST_KEY to the search
 * screen's arguments, registers a result listener under the same key and shows the screen. The
 * result bundle comes back through onResult. Navigator, fragment manager and lifecycle owner are
 * read from the module view only when a click happens.
 */
package talnolor;

import android.os.Bundle;
import android.view.View;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.home.view.HomeModuleTakeMeView;
import de.talnolor.utils.LocationUtils;
import de.talnolor.utils.ParcelUtilsKt;

/**
 * The take-me module's target field: it opens the location search for a target, and the place
 * picked there is the target of a trip from the current position.
 */
public final class HomeModulePopMenuListener implements View.OnClickListener {
    public static final String REQUEST_KEY = "homeModuleTakeMeTarget";

    public final HomeModuleTakeMeView view;

    public HomeModulePopMenuListener(HomeModuleTakeMeView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.trackModuleClick();
        LocationSearchScreen screen = new LocationSearchScreen();
        SearchInputParams params = new SearchInputParams();
        params.setHint(v.getContext().getString(R.string.haf_hint_target));
        params.setTargetLocation(true);
        SearchFragmentArguments.putArguments(screen, params, REQUEST_KEY, null);
        // This runs again on each click with the same key, which replaces any earlier listener for
        // that key. The listener is bound to the module's lifecycle owner.
        view.fragmentManager.setFragmentResultListener(REQUEST_KEY, view.lifecycleOwner, (key, result) -> onResult(result));
        view.navigator.show(screen, 7);
    }

    private void onResult(Bundle result) {
        Location target = ParcelUtilsKt.getLocation(result, "LocationSearch.ResultLocation");
        if (result.getBoolean("LocationSearch.Canceled") || target == null) {
            return;
        }
        ConnectionRequest2 request = new ConnectionRequest2(LocationUtils.createCurrentPosition(view.getContext()), target, null);
        TakeMeThereRequestStarter.start(view.navigator, request, MainConfig.SearchMode.SEARCH_KEEP_TIME);
    }
}

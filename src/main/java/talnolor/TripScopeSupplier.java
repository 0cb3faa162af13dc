/*
 * Lazily supplies one of two values chosen by id. For 0 it gives a view-model scope key for a trip
 * overview fragment; for any other id, the response-headers TextView of a
 * LogDetailsResponseFragment.
 */
package talnolor;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.talnolor.android.R;

public final class TripScopeSupplier implements Function0 {
    public final int id;
    public final Fragment fragment;

    public TripScopeSupplier(Fragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Fragment fragment = this.fragment;
        switch (i) {
            case 0:
                // Id 0 requires the fragment to be a TalnolorFragment; any other type fails this
                // cast.
                TalnolorFragment baseFragment2 = (TalnolorFragment) fragment;
                Bundle arguments = baseFragment2.getArguments();
                TalnolorViewNavigation navigator = NavigationHelper.getNavigator(baseFragment2);
                // A key already saved in the arguments wins, so the scope stays the same when the
                // fragment is recreated.
                String string = arguments != null ? arguments.getString("de.talnolor.planner.overview.viewmodel_scope") : null;
                if (string == null) {
                    // Fall back to "<tab tag>:<stack size>" as scope key
                    Object[] objArr = new Object[2];
                    NavigationStack peekTab2 = navigator.peekTab();
                    // Example: tab tag search with 3 entries gives search:3, and no current tab
                    // gives null:3.
                    objArr[0] = peekTab2 != null ? peekTab2.getTag() : null;
                    int size = navigator.size();
                    objArr[1] = Integer.valueOf(size);
                    StringBuilder sb = new StringBuilder();
                    sb.append(objArr[0]);
                    sb.append(':');
                    sb.append(objArr[1]);
                    string = sb.toString();
                }
                Bundle arguments2 = baseFragment2.getArguments();
                if (arguments2 != null) {
                    // Storing the key makes later calls return it unchanged. Without arguments,
                    // the key is recomputed on each call.
                    arguments2.putString("de.talnolor.planner.overview.viewmodel_scope", string);
                }
                return string;
            default:
                // requireView throws if the fragment has no view yet, so this must run after the
                // view exists.
                return (TextView) ((LogDetailsResponseFragment) fragment).requireView().findViewById(R.id.text_log_response_headers);
        }
    }
}

/*
 * Lets the user pick one or more locations by typing. Stored locations and supplied candidates are
 * filtered on the device, and from three characters on a delayed HTTP search replaces them with
 * server results. Each edit goes through afterTextChanged to onSearchTextChanged, which sets mode
 * and searchMode, re-arms the delayed searchRunnable and redraws the list. When the runnable
 * fires, update sends the request and its callback stores remoteResults and redraws. Picks gather
 * in selection and go back through deliverResult after each change. onCreate must read arguments
 * or saved state before onCreateView builds the views, and onResume and onPause start and stop
 * location updates.
 */
package de.rendavia.mticket.fragment.location;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import de.rendavia.mticket.request.AsyncRequestRunner;
import de.rendavia.mticket.request.RequestResult;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.model.location.CartEntry;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestTask;
import de.rendavia.mticket.request.location.LocationSearchRequest;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.storage.location.LocationRepository;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.util.StringUtils;
import de.rendavia.mticket.util.ViewUtils;
import de.rendavia.mticket.view.ContainerViewHelper;
import de.tickeos.mobile.android.R;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fragment registers itself as the text watcher, the item click and long-click listener and
 * the LocationManager listener, so all of these callbacks share its fields.
 */
public class LocationFragment extends BaseFragment implements LocationListener, TextWatcher,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Keys for the arguments bundle, the saved state and the result intent; each key is the class
     * name plus a suffix, built in the static block.
     */
    public static final String SELECTION;
    public static final String URL;
    public static final String VALUE;
    public static final String TITLE;
    public static final String LOCATION;
    public static final String LOCAL_CANDIDATES;
    public static final String MY_LOCATION;
    public static final String TEXT_CHANGED;
    public static final String MODE;
    public static final String MAX_SELECTION;
    /**
     * SAVED_SELECTION resolves to the same string as SELECTION, but one is read only from saved
     * state and the other only from the arguments bundle, so the two never meet in one bundle.
     */
    public static final String SAVED_SELECTION;

    // 0 = local matches are shown, 2 = remote results are shown
    public int mode;
    // 2 = a remote search is scheduled for the current text
    public int searchMode;

    /**
     * Search field; its pending callbacks also carry the delayed search.
     */
    public EditText editText;
    public ListView listView;
    public LocationListAdapter listAdapter;
    /**
     * Non-null only while a remote search is running; cancelRequest and the result callback set it
     * back to null.
     */
    public AsyncRequestRunner<List<CartEntry>> asyncRequestRunner;

    public String url;
    public List<CartEntry> locations;

    /**
     * Backing list handed to the adapter; it is cleared and refilled in place and never
     * reassigned, so the adapter keeps seeing the current rows.
     */
    public final ArrayList<CartEntry> arrayList;
    /**
     * Extra entries matched after the stored locations; replaced by setLocalCandidates and kept
     * across re-creation.
     */
    public ArrayList<CartEntry> localCandidates;
    /**
     * Posted on editText with a delay; when it runs, update searches for whatever text is current
     * at that moment.
     */
    public Runnable searchRunnable;

    /**
     * Becomes true on the first afterTextChanged. Until then getSearchText returns "", so a
     * prefilled value does not filter the list.
     */
    public boolean flag;
    public CharSequence title;
    public Location location;
    /**
     * Last successful server result; showRemoteResults shows it again whenever mode is 2.
     */
    public List<CartEntry> remoteResults;

    /**
     * How many entries may be chosen. At 1, a pick replaces the selection and closes the screen.
     */
    public int maxSelection;
    /**
     * Count of leading rows in arrayList that come from stored locations. Only those rows offer
     * long-click deletion.
     */
    public int localCount;
    /**
     * Chosen entries, shared with the adapter when more than one may be picked. Delivered back
     * after every change.
     */
    public final ArrayList<CartEntry> selection;
    public boolean loading;
    /**
     * Kept so a new limit toast can cancel the previous one instead of queueing behind it.
     */
    public Toast toast;

    static {
        URL = LocationFragment.class.getName() + ".URL";
        VALUE = LocationFragment.class.getName() + ".VALUE";
        SELECTION = LocationFragment.class.getName() + ".SELECTION";
        TITLE = LocationFragment.class.getName() + ".TITLE";
        LOCATION = LocationFragment.class.getName() + ".LOCATION";
        LOCAL_CANDIDATES = LocationFragment.class.getName() + ".LOCAL_CANDIDATES";
        MY_LOCATION = LocationFragment.class.getName() + ".MYLOCATION";
        TEXT_CHANGED = LocationFragment.class.getName() + ".TEXT_CHANGED";
        MODE = LocationFragment.class.getName() + ".MODE";
        MAX_SELECTION = LocationFragment.class.getName() + ".MAX_SELECTION";
        SAVED_SELECTION = LocationFragment.class.getName() + ".SELECTION";
    }

    /**
     * The framework re-creates fragments through this constructor; state then comes from the
     * retained arguments and the saved bundle.
     */
    public LocationFragment() {
        this.mode = 0;
        this.searchMode = 0;
        this.arrayList = new ArrayList<CartEntry>();
        this.localCandidates = new ArrayList<CartEntry>();
        this.searchRunnable = new Runnable() {
            @Override
            public final void run() {
                LocationFragment.update(LocationFragment.this);
            }
        };
        this.flag = false;
        this.location = null;
        this.maxSelection = 1;
        this.localCount = 0;
        this.selection = new ArrayList<CartEntry>();
    }

    /**
     * Packs the search URL, prefilled text, preselection and title into the arguments so they
     * survive re-creation.
     */
    public LocationFragment(final String url, final String value, final ArrayList<CartEntry> list, final CharSequence charSequence) {
        this.mode = 0;
        this.searchMode = 0;
        this.arrayList = new ArrayList<CartEntry>();
        this.localCandidates = new ArrayList<CartEntry>();
        this.searchRunnable = new Runnable() {
            @Override
            public final void run() {
                LocationFragment.update(LocationFragment.this);
            }
        };
        this.flag = false;
        this.location = null;
        this.maxSelection = 1;
        this.localCount = 0;
        this.selection = new ArrayList<CartEntry>();
        final Bundle arguments = new Bundle();
        arguments.putString(LocationFragment.URL, url);
        arguments.putString(LocationFragment.VALUE, value);
        arguments.putParcelableArrayList(LocationFragment.SELECTION, list);
        arguments.putCharSequence(LocationFragment.TITLE, charSequence);
        this.setArguments(arguments);
    }

    /**
     * The bar stays visible while a request runs, even when loading is false. isAdded guards the
     * view access once the fragment is detached.
     */
    public final void setLoading(final boolean loading) {
        this.loading = loading;
        if (this.isAdded()) {
            if (this.asyncRequestRunner != null || loading) {
                super.mProgressbarHorizontal.setVisibility(View.VISIBLE);
            }
            else {
                super.mProgressbarHorizontal.setVisibility(View.INVISIBLE);
            }
        }
    }

    public final void setMaxSelection(final int maxSelection) {
        this.maxSelection = maxSelection;
    }

    /**
     * Redraws only in mode 0. In the remote modes the new candidates appear once the text falls
     * back to local mode.
     */
    public final void setLocalCandidates(final ArrayList<CartEntry> localCandidates) {
        this.localCandidates = localCandidates;
        if (this.mode == 0) {
            this.updateCandidates();
        }
    }

    // Adds every entry whose name contains the whole text or all of its words.
    public static void addMatches(final List<CartEntry> matches, final String text, final List<CartEntry> entries) {
        if (entries != null && entries.size() > 0) {
            // Both sides are lowercased with the German locale. Example: text "Haupt Bahnhof"
            // fails the whole-text test on "Bahnhof Hauptstraße", but both words occur in it, so
            // it matches.
            final String lowerCase = text.toLowerCase(Locale.GERMAN);
            final String[] split = lowerCase.split(" ");
            final int size = entries.size();
            entries:
            for (int i = 0; i < size; ++i) {
                final CartEntry cartEntry = entries.get(i);
                final String lowerCase2 = cartEntry.getName().toLowerCase(Locale.GERMAN);
                // The whole text is tried first; otherwise each space-separated word must occur
                // somewhere in the name, in any order. An empty text is contained in every name,
                // so it matches all entries.
                if (!lowerCase2.contains(lowerCase)) {
                    for (final String word : split) {
                        if (!lowerCase2.contains(word)) {
                            continue entries;
                        }
                    }
                }
                matches.add(cartEntry);
            }
        }
    }

    /**
     * Result code 1 marks a selection that may still grow; -1 marks a finished one. The list
     * travels under the LOCATION key.
     */
    private void deliverSelection(final ArrayList<CartEntry> list, final boolean stayOpen) {
        final Intent intent = new Intent();
        intent.putExtra(LocationFragment.LOCATION, list);
        this.deliverResult(stayOpen ? 1 : -1, intent);
    }

    public final void setLocation(final Location location) {
        this.location = location;
        if (this.listAdapter != null) {
            this.listAdapter.setLocation(location);
        }
    }

    /**
     * Nulling the runner after cancel(true) lets setLoading and the next search see that no
     * request is running.
     */
    private void cancelRequest() {
        if (this.asyncRequestRunner != null) {
            this.asyncRequestRunner.cancel(true);
            this.asyncRequestRunner = null;
            super.mProgressbarHorizontal.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removing first makes this a debounce. Typing "Ber" and then "Berl" within 500 ms posts a
     * single search, for "Berl".
     */
    private void scheduleSearch() {
        this.editText.removeCallbacks(this.searchRunnable);
        if (this.searchMode == 2) {
            this.editText.postDelayed(this.searchRunnable, 500L);
        }
    }

    /**
     * Example: "" gives mode 0 and searchMode 0; "Be" gives searchMode 1, and a shown remote list
     * drops to mode 1; "Ber" gives searchMode 2, so a search is scheduled.
     */
    private void onSearchTextChanged() {
        // The running request for the old text is cancelled before the new text is classified, so
        // its result is not shown for the new text.
        this.cancelRequest();
        final CharSequence g = this.getSearchText();
        if (g != null) {
            final int length = g.length();
            if (length <= 0) {
                this.mode = 0;
                this.searchMode = 0;
            }
            // a remote search starts from three characters on
            else if (length >= 3) {
                this.searchMode = 2;
            }
            else {
                // In mode 1 updateCandidates leaves the list as it stands until new text returns
                // to mode 0 or remote results arrive.
                if (this.mode == 2) {
                    this.mode = 1;
                }
                this.searchMode = 1;
            }
            this.scheduleSearch();
            this.updateCandidates();
        }
    }

    /**
     * Mode 0 refilters the local entries and mode 2 redisplays the stored server result; mode 1
     * changes nothing.
     */
    private void updateCandidates() {
        final CharSequence g = this.getSearchText();
        if (g != null) {
            if (this.mode != 0) {
                if (this.mode == 2) {
                    g.toString();
                    this.showRemoteResults();
                }
            }
            else {
                this.showLocalMatches(g.toString());
            }
        }
    }

    /**
     * localCount is reset to 0, so no server row can be long-clicked for deletion.
     */
    private void showRemoteResults() {
        final ArrayList<CartEntry> arrayList = this.arrayList;
        arrayList.clear();
        this.localCount = 0;
        if (this.remoteResults != null) {
            arrayList.addAll(this.remoteResults);
        }
        this.listAdapter.setSectionBounds(Integer.MAX_VALUE, -1);
        this.listAdapter.notifyDataSetChanged();
    }

    /**
     * Stored locations are matched first and candidates second, with localCount marking the
     * border. Example: 2 stored matches and 3 candidate matches give localCount 2 and bounds (2,
     * 5).
     */
    private void showLocalMatches(final String string) {
        this.arrayList.clear();
        addMatches(this.arrayList, string, this.locations);
        this.localCount = this.arrayList.size();
        addMatches(this.arrayList, string, this.localCandidates);
        this.listAdapter.setSectionBounds(this.localCount, this.arrayList.size());
        this.listAdapter.notifyDataSetChanged();
    }

    /**
     * Returns null before the view exists, and "" until the user has edited the field.
     */
    private CharSequence getSearchText() {
        if (this.editText != null) {
            if (!this.flag) {
                return "";
            }
            return this.editText.getText().toString();
        }
        return null;
    }

    /**
     * Called from searchRunnable. It refuses to run unless the latest text still has at least
     * three characters.
     */
    public static void update(final LocationFragment fragment) {
        if (fragment.searchMode != 2) {
            LogCat.e("LocationFragment", "update: invalid mode: " + fragment.searchMode);
        }
        else {
            final CharSequence g = fragment.getSearchText();
            if (g != null) {
                final String s = g.toString();
                final LocationSearchRequest request;
                try {
                    final FragmentActivity activity = fragment.getActivity();
                    // The query is URL-encoded as UTF-8. For example "Köln Hbf" becomes
                    // q=K%C3%B6ln+Hbf, appended with format=json to the configured URL.
                    final URL url = new URL(fragment.url + "?format=json&q=" + URLEncoder.encode(s, "UTF-8"));
                    request = new LocationSearchRequest(activity, url);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                fragment.mProgressbarHorizontal.setVisibility(View.VISIBLE);
                (fragment.asyncRequestRunner = new AsyncRequestRunner<List<CartEntry>>(new AsyncRequestRunner.ResultCallback<List<CartEntry>>() {
                    @Override
                    public final void onResult(final RequestResult<List<CartEntry>> result) {
                        final HttpResponseStatus status = result.response.getStatus();
                        // Only status 200 counts as success. It switches to remote mode and
                        // scrolls to the position the adapter reports.
                        if (status.getStatusCode() == 200) {
                            fragment.mode = 2;
                            fragment.remoteResults = result.data;
                            fragment.showRemoteResults();
                            fragment.listView.smoothScrollToPositionFromTop(fragment.listAdapter.getScrollPosition(), 0);
                        }
                        else {
                            // Any other status shows an error dialog and reports the message to
                            // the tracker; the list keeps its previous contents.
                            ErrorDialogs.createDialog(fragment.mActivity, status).show();
                            Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.getErrorMessage(fragment.getActivity(), status, null).toString());
                        }
                        // Both branches clear the runner and hide the bar, so the next text change
                        // starts from a state with no request running.
                        fragment.asyncRequestRunner = null;
                        fragment.mProgressbarHorizontal.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public final void onAuthRequired() {
                        // Only logs; the request is not retried.
                        LogCat.e("LocationFragment", "requestUpdate: onAuthRequired");
                    }
                })).execute(new RequestTask[] { request });
            }
        }
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // Marks that real user text exists before reacting to it.
        this.flag = true;
        this.onSearchTextChanged();
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }

    /**
     * Runs before onCreateView, which depends on url, title, locations and selection being set
     * here.
     */
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.url = this.getArguments().getString(LocationFragment.URL);
        // Stored locations are loaded once, ordered by "time DESC", newest first.
        this.locations = new LocationRepository(super.mActivity, DatabaseProvider.getInstance(super.mActivity)).queryAll(null, true, "time DESC");
        this.title = this.getArguments().getCharSequence(LocationFragment.TITLE);
        // Falls back to the default headline when no title was passed.
        if (!StringUtils.hasText(this.title)) {
            this.title = this.getText(R.string.headline_location);
        }
        // Saved state takes precedence over the arguments, so a restored selection is not
        // overwritten by the original preselection.
        if (bundle != null) {
            this.localCandidates = bundle.getParcelableArrayList(LocationFragment.LOCAL_CANDIDATES);
            this.location = (Location)bundle.getParcelable(LocationFragment.MY_LOCATION);
            this.flag = bundle.getBoolean(LocationFragment.TEXT_CHANGED);
            this.mode = bundle.getInt(LocationFragment.MODE);
            this.maxSelection = bundle.getInt(LocationFragment.MAX_SELECTION);
            final ArrayList<CartEntry> parcelableArrayList = bundle.getParcelableArrayList(LocationFragment.SAVED_SELECTION);
            this.selection.clear();
            this.selection.addAll(parcelableArrayList);
        }
        else {
            final ArrayList<CartEntry> list = this.getArguments().getParcelableArrayList(LocationFragment.SELECTION);
            if (list != null) {
                this.selection.clear();
                this.selection.addAll(list);
            }
        }
    }

    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.tickeos_fragment_location, viewGroup, false);
        super.mProgressbarHorizontal = (RelativeLayout)inflate.findViewById(R.id.progressbar_horizontal);
        super.mProgressbarText = (TextView)inflate.findViewById(R.id.progressbar_text);
        this.editText = (EditText)inflate.findViewById(R.id.tickeos_edt_narrow);
        (this.listView = (ListView)inflate.findViewById(R.id.tickeos_list_candidates)).setEmptyView(inflate.findViewById(R.id.tickeos_empty_view));
        final ArrayList<CartEntry> list = this.selection;
        ArrayList<CartEntry> adapterSelection;
        // With single selection the adapter gets an empty list of its own instead of the shared
        // selection.
        if (this.maxSelection <= 1) {
            adapterSelection = new ArrayList<CartEntry>();
        }
        else {
            adapterSelection = list;
        }
        (this.listAdapter = new LocationListAdapter(this.getActivity(), R.layout.tickeos_row_location, this.arrayList, adapterSelection)).setLocation(this.location);
        this.listAdapter.setListView(this.listView);
        this.listAdapter.setTitle(this.title);
        this.listView.setAdapter(this.listAdapter);
        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
        final String string = this.getArguments().getString(LocationFragment.VALUE);
        // The text is set before the watcher is registered, so setText triggers nothing. The
        // explicit onSearchTextChanged call then sees "" (flag is false) and lists every local
        // entry.
        if (string != null) {
            this.editText.setText(string);
        }
        this.editText.addTextChangedListener(this);
        this.onSearchTextChanged();
        return inflate;
    }

    public void onDestroy() {
        this.cancelRequest();
        super.onDestroy();
    }

    public void onDestroyView() {
        // The pending search is dropped because update would touch views that are being destroyed.
        this.editText.removeCallbacks(this.searchRunnable);
        super.onDestroyView();
    }

    /**
     * Only CartEntry rows react. The adapter may return other objects at some positions.
     */
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final Object itemAtPosition = this.listAdapter.getItem(position);
        if (itemAtPosition instanceof CartEntry) {
            final CartEntry entry = (CartEntry)itemAtPosition;
            boolean close = true;
            // Tapping an already selected row asks for confirmation, then removes it and delivers
            // the reduced selection without closing.
            if (this.listAdapter.isSelected(position)) {
                new AlertDialog.Builder(this.getContext()).setTitle(R.string.tickeos_location_remove_title).setMessage(this.getString(R.string.tickeos_location_remove_msg, new Object[] { entry.getName() })).setPositiveButton(R.string.dialog_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(final DialogInterface dialogInterface, final int which) {
                        LocationFragment.this.selection.remove(entry);
                        LocationFragment.this.listAdapter.notifyDataSetChanged();
                        LocationFragment.this.deliverSelection(LocationFragment.this.selection, true);
                    }
                }).setNeutralButton(R.string.dialog_cancel, null).show();
                return;
            }
            // Single selection replaces the current pick and always closes.
            if (this.maxSelection == 1) {
                this.selection.clear();
            }
            else {
                // A full selection only shows the limit toast. A duplicate is ignored without
                // delivery.
                if (this.selection.size() >= this.maxSelection) {
                    if (this.toast != null) {
                        this.toast.cancel();
                    }
                    (this.toast = Toast.makeText(this.getContext(), this.getString(R.string.tickeos_locationcount_max_reached, new Object[] { String.valueOf(this.maxSelection) }), 0)).show();
                    return;
                }
                if (this.selection.contains(entry)) {
                    return;
                }
                // The screen closes only when this pick reaches the maximum. Example: with
                // maxSelection 3, a first pick gives 1+1 < 3 and stays open; a third pick
                // (selection of 2) gives 2+1 = 3 and closes.
                if (this.selection.size() + 1 < this.maxSelection) {
                    close = false;
                }
            }
            this.selection.add(entry);
            this.deliverSelection(this.selection, !close);
            if (close) {
                // On close, the fragment leaves the back stack and the soft keyboard is hidden
                // using the field's window token.
                this.getFragmentManager().popBackStack();
                ((InputMethodManager)this.getActivity().getSystemService("input_method")).hideSoftInputFromWindow(this.editText.getWindowToken(), 0);
                return;
            }
            this.listAdapter.notifyDataSetChanged();
        }
    }

    public boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // Only rows below localCount are stored locations, so server rows and candidates fall
        // through and return false.
        if (position < this.localCount) {
            final CartEntry entry = (CartEntry)adapterView.getItemAtPosition(position);
            new AlertDialog.Builder(super.mActivity).setTitle(R.string.dialog_location_delete_title).setMessage(this.getString(R.string.dialog_location_delete_message, new Object[] { entry.getName() })).setNeutralButton(R.string.dialog_cancel, null).setPositiveButton(R.string.dialog_delete, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(final DialogInterface dialogInterface, final int which) {
                    // The entry is removed from the database and from the in-memory list, then the
                    // list is filtered again.
                    new LocationRepository(LocationFragment.this.getActivity(), DatabaseProvider.getInstance(LocationFragment.this.getActivity())).delete(entry);
                    LocationFragment.this.locations.remove(entry);
                    LocationFragment.this.updateCandidates();
                }
            }).show();
            return true;
        }
        return false;
    }

    public void onLocationChanged(final Location location) {
        this.setLocation(location);
    }

    public void onPause() {
        // Stops both the adapter's location updates and this listener's LocationManager updates,
        // matching what onResume starts.
        this.listAdapter.stopLocationUpdates();
        ((LocationManager)this.getActivity().getSystemService("location")).removeUpdates(this);
        super.onPause();
    }

    public void onProviderDisabled(final String provider) {
    }

    public void onProviderEnabled(final String provider) {
    }

    public void onResume() {
        super.onResume();
        ViewUtils.showKeyboard((View)this.editText);
        // Posted so that selecting all of the text runs after the current pass; typing then
        // replaces the old text.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                final Editable text = LocationFragment.this.editText.getText();
                Selection.setSelection(text, 0, text.length());
            }
        });
        // Re-arms the delayed search when the text is long enough, so remote results are fetched
        // again on return.
        this.scheduleSearch();
        // The station geolocation preference defaults to enabled when it was never set.
        this.listAdapter.setGeolocationEnabled(MobileShopPrefs.getBoolean(this.getActivity(), MobileShopPrefKey.CHECKBOX_STATION_GEOLOCATION, true));
        this.listAdapter.startLocationUpdates();
        BackendConfig.refresh();
    }

    /**
     * Writes the same keys that onCreate reads back from the saved bundle.
     */
    public void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putParcelableArrayList(LocationFragment.LOCAL_CANDIDATES, this.localCandidates);
        bundle.putParcelable(LocationFragment.MY_LOCATION, this.location);
        bundle.putBoolean(LocationFragment.TEXT_CHANGED, this.flag);
        bundle.putInt(LocationFragment.MODE, this.mode);
        bundle.putInt(LocationFragment.MAX_SELECTION, this.maxSelection);
        bundle.putParcelableArrayList(LocationFragment.SAVED_SELECTION, this.selection);
    }

    public void onStatusChanged(final String provider, final int status, final Bundle bundle) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    /**
     * Resets the container, shows this fragment's title and restores the progress bar from the
     * loading flag.
     */
    @Override
    public void setupNavigation() {
        final ContainerViewHelper navigationController = this.getNavigationController();
        navigationController.reset();
        navigationController.setTitle(this.title);
        this.updateProgressBar(this.loading, "");
    }

}

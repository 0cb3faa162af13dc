/*
 * One callback class serves three UI observers, selected by kind. Kind 0 toggles a swipe-refresh
 * indicator. Kind 1 starts a search for a preferred station of a favorite-location dialog. Any
 * other kind fills a tariff variant spinner. target is cast differently for each kind, so kind and
 * target type must match. Every branch returns the unit value.
 */
package talnolor;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.tariff.TariffVariantsFragment;

import java.util.Iterator;
import java.util.List;

public final class UiCallback implements ValueFunction {
    public final int kind;
    public final Object target;

    public UiCallback(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        List list;
        switch (this.kind) {
            case 0:
                // A null Boolean turns the refresh indicator off.
                Boolean bool = (Boolean) obj;
                ((SwipeRefreshLayout) this.target).setRefreshing(bool != null ? bool.booleanValue() : false);
                UnitValue unit = UnitValue.INSTANCE;
                return unit;
            case 1:
                // Requires a non-null Integer, since unboxing null throws.
                int intValue = ((Integer) obj).intValue();
                FavoriteLocationDialogHelper favoriteLocationDialogHelper = ((FavoriteLocationDialog) this.target).presenter;
                // Proceeds only when there is a presenter and the index is below the maximum
                // number of preferred stations. With a maximum of 3, index 3 is ignored.
                if (!(favoriteLocationDialogHelper == null || intValue >= favoriteLocationDialogHelper.viewModel.maxPreferredStations)) {
                    // The dismiss callback runs before the search starts.
                    DismissCallback dismissCallback = favoriteLocationDialogHelper.onDismissCallback;
                    if (dismissCallback != null) {
                        dismissCallback.invoke();
                    }
                    FavoriteLocationViewModel favoriteLocationViewModel = favoriteLocationDialogHelper.viewModel;
                    SearchInputParams searchInputParams2 = new SearchInputParams();
                    SmartLocationCandidate smartLocationCandidate2 = (SmartLocationCandidate) favoriteLocationViewModel.candidateData.getValue();
                    Location location;
                    // Uses the name of the preferred station at that index. It is null when the
                    // candidate data, its station list or that entry is missing.
                    searchInputParams2.inputText = (smartLocationCandidate2 == null || (list = smartLocationCandidate2.getPreferredStations()) == null || (location = (Location) ListUtils.getOrNull(intValue, list)) == null) ? null : location.name;
                    searchInputParams2.setSearchImmediately(true);
                    searchInputParams2.editable = false;
                    // The search starts at once with a fixed, non-editable text, and the index is
                    // passed along to the search handler.
                    favoriteLocationDialogHelper.searchHandler.startSearch(searchInputParams2, null, intValue);
                }
                return UnitValue.INSTANCE;
            default:
                // A null or empty list leaves the spinner untouched.
                List<TariffVariant> list2 = (List) obj;
                if (!(list2 == null || list2.isEmpty())) {
                    boolean z = true;
                    // z stays true only if every variant has a tariff context.
                    for (TariffVariant tariffVariant : list2) {
                        if (tariffVariant.tariffContext == null) {
                            z = false;
                        }
                    }
                    // Only offer a selection when at least one variant has no tariff context
                    if (!z) {
                        TariffVariantsFragment fragment = (TariffVariantsFragment) this.target;
                        fragment.getClass();
                        // i2 becomes the index of the first variant without a tariff context:
                        // [set, null, null] gives 1. It becomes -1 only if the iterator runs out.
                        Iterator it = list2.iterator();
                        int i2 = 0;
                        while (true) {
                            if (it.hasNext()) {
                                if (((TariffVariant) it.next()).tariffContext == null) {
                                    break;
                                }
                                i2++;
                            } else {
                                i2 = -1;
                                break;
                            }
                        }
                        // The adapter shows the whole list, including variants that have a
                        // context, and labels each entry with its toString().
                        ArrayAdapter arrayAdapter = new ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_dropdown_item, list2);
                        Spinner spinner = fragment.variantSpinner;
                        // Both spinner reads check for null, so a missing spinner skips the
                        // adapter and selection updates without throwing.
                        if (spinner != null) {
                            spinner.setAdapter(arrayAdapter);
                        }
                        Spinner spinner2 = fragment.variantSpinner;
                        if (spinner2 != null) {
                            spinner2.setSelection(i2);
                        }
                    }
                }
                return UnitValue.INSTANCE;
        }
    }
}

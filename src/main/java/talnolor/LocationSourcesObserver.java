/*
 * Observes the results of one location search source and rebuilds the merged list each time they
 * change. The new results are stored in that source's state. Then history, contacts and kernel
 * results from enabled sources are gathered and sorted, and online results are added last. Finally
 * the list is published to mergedResults and onResultsMerged is called.
 */
package talnolor;

import java.util.Comparator;

public final class LocationSourcesObserver implements Observer2 {

    public final LocationSearchViewModel viewModel;
    public final LocationSearch.Source key;

    public LocationSourcesObserver(LocationSearchViewModel model, LocationSearch.Source source) {
        this.viewModel = model;
        this.key = source;
    }

    @Override
    public final void onChanged(Object obj) {
        // sourceStates must already hold an entry for key; if it is missing, the lookup returns
        // null and the assignment throws.
        LimitedResultList limitedResultList = (LimitedResultList) obj;
        ((LocationSearchViewModel.SourceState) this.viewModel.sourceStates.get(this.key)).results = limitedResultList;
        LimitedResultList limitedResultList2 = new LimitedResultList();
        LocationSearchViewModel model = this.viewModel;
        LocationSearch.Source source = LocationSearch.Source.HISTORY;
        if (model.isEnabled(source)) {
            model.appendResults(limitedResultList2, source);
        }
        LocationSearchViewModel model2 = this.viewModel;
        LocationSearch.Source source2 = LocationSearch.Source.CONTACTS;
        if (model2.isEnabled(source2)) {
            model2.appendResults(limitedResultList2, source2);
        }
        LocationSearchViewModel model3 = this.viewModel;
        LocationSearch.Source source3 = LocationSearch.Source.KERNEL;
        if (model3.isEnabled(source3)) {
            model3.appendResults(limitedResultList2, source3);
        }
        Comparator comparator = new ResultComparator();
        limitedResultList2.sort(comparator);

        LocationSearchViewModel model4 = this.viewModel;
        LocationSearch.Source source4 = LocationSearch.Source.ONLINE;

        if (model4.isEnabled(source4)) {
            // Offline results are truncated before online ones are appended, then the whole list
            // is sorted again with a new ResultComparator.
            limitedResultList2.truncate();
            model4.appendResults(limitedResultList2, source4);
            Comparator comparator2 = new ResultComparator();
            limitedResultList2.sort(comparator2);
        }
        this.viewModel.mergedResults.setValue(limitedResultList2);
        this.viewModel.onResultsMerged();
    }
}

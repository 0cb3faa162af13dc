/*
 * Turns a history repository's items into a list of display entries, filtered by an item-type bit
 * mask. The constructor makes one MediatorLiveData observe both the repository's item LiveData and
 * a filter LiveData, each through an observer object holding this view model. updateResult
 * rebuilds the entries from the items field and the current filter and publishes them. clear,
 * refresh and sync pass on to the repository.
 */
package de.talnolor.ui.history.viewmodel;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.UiThread;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.ScreenSize;
import de.talnolor.data.FilterableItem;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.HistoryRepository;
import de.talnolor.data.history.HistorySync;
import de.talnolor.data.history.SpecialHistoryItem;
import de.talnolor.data.history.entry.EmptyHistoryEntry;
import de.talnolor.data.history.entry.HistoryEntry;
import de.talnolor.data.history.entry.HistoryItemEntry;
import de.talnolor.data.history.entry.TakeMeThereEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * View model for historyItems.
 * Use HistoryListViewModelBuilder to assemble.
 */
public class HistoryListViewModel<T> extends ViewModel {

    // options from builder
    @NonNull
    private final HistoryRepository<T> source;

    private final boolean editable;
    private final boolean takeMeThereEnabled;
    private final boolean scrollingEnabled;

    @StringRes
    private final int emptyMessageRes;

    @StringRes
    private final int emptyHintRes;

    @NonNull
    private final MediatorLiveData<List<HistoryEntry>> resultData;

    private MutableLiveData<Integer> filter;

    @Nullable
    List<HistoryItem<T>> items;

    HistoryListViewModel(@NonNull HistoryListViewModelBuilder<T> builder) {
        filter = new MutableLiveData<>();
        this.source = builder.source;
        this.editable = builder.editable;
        // Take-me-there needs all three conditions: the builder option, a screen size of UNDER and
        // the app-wide switch. If any one is off, no TakeMeThereEntry is ever added.
        this.takeMeThereEnabled = builder.takeMeThereEnabled && AppConfig.getInstance().getScreenSize() == ScreenSize.UNDER && AppConfig.getInstance().isTakeMeThereEnabled();
        this.scrollingEnabled = AppConfig.getInstance().getBoolean("TAKEMETHERE_SCROLLING", true);
        // A builder value of 0 means no resource was set, so the no-favorites string is used
        // instead.
        this.emptyMessageRes = (builder.emptyMessageRes == 0) ? R.string.haf_history_no_favorites : builder.emptyMessageRes;
        this.emptyHintRes = builder.emptyHintRes;

        resultData = new MediatorLiveData<>();
        // resultData only gets a value through setValue, which in this class happens in
        // updateResult.
        resultData.addSource(builder.source.getItems(), new SourceObserver(this));
        resultData.addSource(filter, new FilterObserver(this));
    }

    /**
     * Reads in items from source and packs them in the internal livedata.
     */
    final void updateResult() {
        List<HistoryEntry> result = new ArrayList<>();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                HistoryItem<T> item = items.get(i);

                // Items whose data is not a FilterableItem pass through unfiltered. So do all
                // items while no filter has been set.
                if (item.getData() instanceof FilterableItem && filter.getValue() != null) {
                    FilterableItem fi = (FilterableItem) item.getData();
                    // A non-zero filter drops an item when no mask bit overlaps or when its mask
                    // is -1. Example: filter 4 keeps mask 6 (6 & 4 = 4) but drops mask 3 (3 & 4 =
                    // 0). Filter 0 keeps everything.
                    if (filter.getValue() != 0 && ((fi.getTypeMask() & filter.getValue()) == 0 || fi.getTypeMask() == -1)) {
                        continue;
                    }
                }

                result.add(new HistoryItemEntry(items.get(i)));
            }
        }
        // An empty result becomes a single placeholder entry, whether there were no items or all
        // of them were filtered out.
        if (result.size() == 0) {
            result.add(new EmptyHistoryEntry(emptyMessageRes, emptyHintRes));
        }
        if (scrollingEnabled && takeMeThereEnabled) {
            result.add(0, new TakeMeThereEntry());
        }

        resultData.setValue(result);
    }

    //region getters

    public boolean isEditable() {
        return editable;
    }

    public boolean isTakeMeThereEnabled() {
        return takeMeThereEnabled;
    }

    public boolean isScrollingEnabled() {
        return scrollingEnabled;
    }

    @NonNull
    public LiveData<List<HistoryEntry>> getResult() {
        return this.resultData;
    }

    @NonNull
    public LiveData<HistoryItem<T>> getCurrentItem() {
        return source.getCurrentItem();
    }
    //endregion

    //region actions
    public void clear() {
        source.clear();
    }

    @UiThread
    public void refresh() {
        source.refresh();
    }

    public void sync() {
        new HistorySync<>(source, new SyncCallback(HistoryListViewModel.this)).start();
    }

    public void setFilter(int types) {
        this.filter.setValue(types);
    }

    public boolean startsWithHeader() {
        // Reads the repository's item list directly rather than the built result. The check
        // therefore ignores the filter, the placeholder and the take-me-there entry.
        List<HistoryItem<T>> items = source.getItemList();
        return items.size() > 0 && items.get(0) instanceof SpecialHistoryItem;
    }
    //endregion actions
}

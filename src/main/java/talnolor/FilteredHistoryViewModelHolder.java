/*
 * Builds the rows of a history list from a repository and can narrow them with a product-mask
 * filter. Three inputs are wired as sources into the merged viewModels value: the primary
 * repository's live items, filterInput, and the live items of an optional secondary repository.
 * updateViewModels turns the current items and filter into rows. It adds an empty-list hint when
 * no rows remain and puts a take-me-there bar on top when that bar is enabled. Deleted items
 * appear through deletedItem as an undo snackbar.
 */
package talnolor;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.HistoryRepository;
import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.viewmodels.EmptyListTextHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryItemHistoryViewModel;
import de.talnolor.data.history.viewmodels.HistoryViewModel;
import de.talnolor.data.history.viewmodels.TakeMeThereBarHistoryViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * View model holder using a presetted {@link HistoryRepository}
 *
 * @param <T> the type of the data that is stored in the repository
 */
public final class FilteredHistoryViewModelHolder<T> extends CloseableViewModel {

    /**
     * Primary repository: its live items feed the rows, and it handles final removal of a deleted
     * item.
     */
    public final HistoryRepository<T> repository;

    /** Whether the take me there bar is enabled */
    public final boolean takeMeThereEnabled;
    /**
     * Read once from settings at construction; the bar is shown only when this and
     * takeMeThereEnabled are both true.
     */
    public final boolean scrollingEnabled;

    /**
     * Filter holding the ProductMask the History should be filtered through
     */
    public final MutableLiveValue<ProductMask> filterInput = new MutableLiveValue<>();

    /** The string id of the empty hint */
    public final int emptyTextRes;

    /** The string id of the empty filtered hint */
    public final int filterEmptyHintRes;

    /**
     * Passed to both empty-list hints, the filtered one and the unfiltered one.
     */
    public final int emptyTextMaxLines;

    public final MutableLiveValue<VoidResult> undoEvent = new MutableLiveValue<>();
    /**
     * The same object as undoEvent, not a copy, so observers of either see the same events.
     */
    public final MutableLiveValue<VoidResult> undoEventView = undoEvent;

    /**
     * Items that updateViewModels reads; it is set outside this class, and null counts as an empty
     * list.
     */
    public List<HistoryItem<T>> items;

    /**
     * Receives a value only from updateViewModels, which replaces the whole list each time.
     */
    public final MergedLiveValue<List<HistoryViewModel>> viewModels;

    /**
     * The deleted item, mapped for the undo snackbar
     */
    public final MergedLiveValue deletedItem;

    /**
     * The settings and resources are resolved here once, so later changes to AppSettings do not
     * alter an existing holder.
     */
    public FilteredHistoryViewModelHolder(Builder<T> builder) {
        repository = builder.primaryRepository;
        // The builder flag alone is not enough: the mode must also be UNDER and the feature must
        // be allowed.
        takeMeThereEnabled = builder.takeMeThereFlag &&
                AppSettings.instance.getMode() == MainConfig.TakeMeThereMode.UNDER &&
                AppSettings.instance.isTakeMeThereAllowed();
        // Uses true when the TAKEMETHERE_SCROLLING setting is not set.
        scrollingEnabled = AppSettings.instance.getBoolean("TAKEMETHERE_SCROLLING", true);
        // A builder value of 0 means no resource was set, so the default no-favorites text is
        // used.
        emptyTextRes = builder.emptyTextRes != 0 ? builder.emptyTextRes : R.string.haf_history_no_favorites;
        filterEmptyHintRes = R.string.haf_history_stations_filter_empty_result_hint;
        emptyTextMaxLines = builder.emptyTextMaxLines;

        viewModels = new MergedLiveValue<List<HistoryViewModel>>();
        // Each source gets its own observer object that holds a reference to this holder.
        viewModels.addSource(builder.primaryRepository.getLiveItems(), new ListChangeObserver3(this));
        viewModels.addSource(filterInput, new FilterInputObserver(this));
        if (builder.secondaryRepository != null) {
            // The secondary repository is optional; when it is null, only the primary items and
            // the filter are observed.
            viewModels.addSource(builder.secondaryRepository.getLiveItems(), new SecondaryItemsObserver(this));
        }

        // The undo action is tied to this holder, and the dismiss callback decides whether the
        // deletion becomes permanent.
        DeletedItemSnackbar deletedItemSnackbar = new DeletedItemSnackbar(R.string.haf_history_item_deleted, R.string.haf_undo, new UndoDeleteAction(this), new Snackbar.a() {
            @Override
            public void a(BaseTransientBottomBar bar, int event) {
                // Every dismissal event except 4 finalises the removal in the repository.
                if (event != 4) {
                    repository.finallyRemoveDeletedItem();
                }
            }
        });
        // Maps the repository's deleted item through a dispatching function that has selector 0
        // and the snackbar above.
        deletedItem = LiveDataMapper.map(repository.getDeletedItem(), new DispatchingFunction1(0, deletedItemSnackbar));
    }

    /**
     * Builds a new list every call: the filtered item rows, then a hint if no rows are left, then
     * the bar at index 0.
     */
    public void updateViewModels() {
        ArrayList<HistoryViewModel> models = new ArrayList<>();
        List<HistoryItem<T>> historyItems = items;
        MutableLiveValue<ProductMask> filter = this.filterInput;

        if (historyItems != null && historyItems.size() > 0) {
            for (int i = 0; i < historyItems.size(); i++) {
                HistoryItem<T> historyItem = historyItems.get(i);

                // Only SmartLocation data is filtered; items of any other type always produce a
                // row.
                if (historyItem.getData() instanceof SmartLocation) {
                    if (filter.getValue() != null) {
                        // Example: with a filter of {bus}, a location with mask {train} is skipped
                        // because the masks do not intersect. A location whose mask covers all
                        // products is skipped too, while any filter is set.
                        Location location = ((SmartLocation) historyItem.getData()).getLocation();
                        // filter tabs by classMask
                        if (filter.getValue().isNotEmpty() && (
                                !location.productMask.intersects(filter.getValue()) || location.productMask.isAll()
                        )) {
                            continue;
                        }
                    }
                }

                models.add(new HistoryItemHistoryViewModel(historyItems.get(i)));
            }
        }

        // The hint depends on the filter. A non-empty filter gives the filtered-empty hint, and no
        // filter or an empty filter gives the normal empty text.
        if (models.size() == 0) {
            if (filter.getValue() != null && filter.getValue().isNotEmpty()) {
                models.add(new EmptyListTextHistoryViewModel(filterEmptyHintRes, emptyTextMaxLines));
            } else {
                models.add(new EmptyListTextHistoryViewModel(emptyTextRes, emptyTextMaxLines));
            }
        }
        // display the take me there bar if it's enabled
        if (scrollingEnabled && takeMeThereEnabled) {
            // Inserted at index 0 after the hint is added, so the bar sits above the rows and
            // above the hint.
            models.add(0, new TakeMeThereBarHistoryViewModel());
        }

        // Publishes the new list to everything observing viewModels.
        viewModels.setValue(models);
    }

    /**
     * Throws a NullPointerException right after super(). Working instances come only from the
     * Builder constructor.
     */
    public FilteredHistoryViewModelHolder() {
        super();
        throw null;
    }

    /**
     * The repositories are fixed at construction. takeMeThereFlag, emptyTextRes and
     * emptyTextMaxLines are set directly by the caller before the holder is created. An
     * emptyTextRes of 0 picks the default text.
     */
    public static final class Builder<T> {

        public final HistoryRepository<T> primaryRepository;
        public final HistoryRepository<?> secondaryRepository;
        public boolean takeMeThereFlag;
        public int emptyTextRes;
        public int emptyTextMaxLines;

        /**
         * Creates a builder for the given repositories.
         *  @param repository The history repository that will be used.
         * @param secondaryRepository The secondary repository that also reports of favorites changed.
         */
        public Builder(HistoryRepository<T> repository, HistoryRepository<?> secondaryRepository) {
            this.primaryRepository = repository;
            this.secondaryRepository = secondaryRepository;
        }

    }
}

/*
 * Base view model for one station-table row, exposing LiveData for a layout to observe. The
 * constructor seeds entry with the given StationTableEntry and wires the MediatorLiveData chains:
 * entry feeds stop, stop and departure feed platformText, entry and departure feed directionText,
 * entry and countdown feed contentDescription, and stop, countdown and departure feed
 * stopTimeViewUpdate. Subclasses implement updateByTime and can call refreshStop to push the
 * current stop through every chain that listens to it. The departure flag decides throughout
 * whether departure or arrival fields of a stop are used.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import de.talnolor.app.AppConfig;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.JourneyStopInfo;
import de.talnolor.data.StationTableEntry;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.adapter.MessageAdapter;
import de.talnolor.ui.view.StopTimeUpdate;
import de.talnolor.utils.livedata.DefaultLiveData;

@KeepViewModel
public abstract class EntryViewModel {
    /**
     * Supplies the message adapters and the direction text, and is handed to the
     * content-description observer.
     */
    final EntrySettings settings;
    /**
     * Source at the root of the chains; in this class it is set only once, in the constructor.
     */
    final MutableLiveData<StationTableEntry> entry = new MutableLiveData<>();
    /**
     * The same object as entry's first value, kept as a plain field for getStopTime,
     * getDaysIntValue and getEntryId, which read it directly and not through entry.
     */
    final StationTableEntry data;

    //---------------------------
    //Time Group
    @Nullable
    private View.OnClickListener clickListener;
    /**
     * Recomputed by one StopTimeObserver whenever stop, countdown or departure emits.
     */
    final MediatorLiveData<StopTimeUpdate> stopTimeViewUpdate = new MediatorLiveData<>();


    //----------------------
    //Stop Group
    final MediatorLiveData<JourneyStopInfo> stop = new MediatorLiveData<>();
    /**
     * Field initializers run in declaration order, so stop must be declared above this line;
     * otherwise it would still be null when passed to Transformations.a.
     */
    private final LiveData<String> stopName = Transformations.a(stop, new StopNameFunction(this));

    final MediatorLiveData<String> platformText = new MediatorLiveData<>();
    final MutableLiveData<Boolean> platformVisible = new DefaultLiveData<>(false);
    final MutableLiveData<Boolean> platformChange = new DefaultLiveData<>(false);

    /**
     * Assigned in the constructor, not inline, because its value comes from a parameter. It must
     * exist before the addSource calls below, which read it.
     */
    final private MutableLiveData<Boolean> departure;
    final MediatorLiveData<CharSequence> directionText = new MediatorLiveData<>();
    final private MutableLiveData<Boolean> countdown;

    //----------------------
    //Train Group
    private final LiveData<Drawable> productIcon = Transformations.a(entry, new ProductIconFunction(this));


    //---------------------
    //Message Group
    final MutableLiveData<MessageAdapter> messageAdapter = new MutableLiveData<>();

    /**
     * True only for a non-null adapter that reports messages; the constructor sets the adapter
     * once, from settings.
     */
    private final LiveData<Boolean> messageListVisible = Transformations.a(messageAdapter, adapter -> {
        return (adapter != null && adapter.hasMessages());
    });
    final MutableLiveData<MessageAdapter> messageIconAdapter = new MutableLiveData<>();
    private final LiveData<Boolean> messageIconListVisible = Transformations.a(messageIconAdapter, adapter -> {
        return adapter != null && adapter.hasMessages();
    });


    //------------------
    //Cancel Group
    private final LiveData<Boolean> cancelTextVisible = Transformations.a(entry, entry -> {
        // Reads the departure flag current at the moment entry emits.
        return isEntryCancelled(entry);
    });

    final MediatorLiveData<String> contentDescription = new MediatorLiveData<>();
    final private MutableLiveData<Boolean> stationNameVisible;

    /**
     * Mirrors whether a click listener is set; starts false until setEntryClickListener gets a
     * non-null listener.
     */
    private final MutableLiveData<Boolean> clickable = new DefaultLiveData<>(false);
    private final MutableLiveData<Boolean> showDivider = new DefaultLiveData<>(true);

    public EntryViewModel(@NonNull EntrySettings settings, @NonNull StationTableEntry data,
                          boolean isDeparture, boolean showCountdown, boolean showStationName) {

        this.settings = settings;
        this.data = data;
        // Set before any addSource call. MediatorLiveData delivers a source's existing value once
        // the mediator is active, so stop and the chains below it start from this entry.
        this.entry.setValue(data);
        this.messageAdapter.setValue(settings.createMessageAdapter(data));
        this.messageIconAdapter.setValue(settings.createMessageIconAdapter(data));
        // These three are created before the sources are attached, because the platformText source
        // calls isDepartureValue, which reads departure.
        departure = new DefaultLiveData<>(isDeparture);
        countdown = new DefaultLiveData<>(showCountdown);
        stationNameVisible = new DefaultLiveData<>(showStationName);

        //Stop Group
        stop.addSource(entry, entry -> {
            if (entry != null) {
                stop.setValue(entry.getStop());
            } else {
                stop.setValue(null);
            }
        });
        // Goes through isDepartureValue, so a null departure flag picks the departure platform.
        platformText.addSource(stop, stop -> {
            if (stop != null) {
                if (isDepartureValue()) {
                    platformText.setValue(stop.getDeparturePlatform());
                } else {
                    platformText.setValue(stop.getArrivalPlatform());
                }
            } else {
                platformText.setValue(null);
            }
        });
        // A second source, so that switching departure picks the platform again from the current
        // stop. For example, a stop with departure platform 3 and arrival platform 4 shows 3 while
        // the flag is true and 4 after it turns false. departureValue is unboxed, so departure
        // must not hold null.
        platformText.addSource(departure, departureValue -> {
            JourneyStopInfo js = stop.getValue();
            if (js != null) {
                if (departureValue) {
                    platformText.setValue(js.getDeparturePlatform());
                } else {
                    platformText.setValue(js.getArrivalPlatform());
                }
            } else {
                platformText.setValue(null);
            }
        });
        directionText.addSource(entry, (StationTableEntry entry) -> {
            if (entry != null) {
                directionText.setValue(settings.getDirectionText(entry));
            } else {
                directionText.setValue(null);
            }
        });
        // Ignores the emitted flag and rebuilds the text from the current entry, so the direction
        // text is refreshed whenever departure changes.
        directionText.addSource(departure, departureValue -> {
            StationTableEntry current = this.entry.getValue();
            if (current != null) {
                directionText.setValue(settings.getDirectionText(current));
            } else {
                directionText.setValue(null);
            }
        });

        // Invoked once by hand with null before it is attached to entry and countdown, so its work
        // runs at construction even if neither source ever emits while observed.
        ContentDescriptionObserver makeContentDescription = new ContentDescriptionObserver(this, settings);
        makeContentDescription.onChanged(null);
        contentDescription.addSource(entry, makeContentDescription);
        contentDescription.addSource(countdown, makeContentDescription);
        // One observer instance is shared by three sources, so a change to any of stop, countdown
        // or departure runs the same update.
        StopTimeObserver updateTimeInStopTime = new StopTimeObserver(this);
        stopTimeViewUpdate.addSource(stop, updateTimeInStopTime);
        stopTimeViewUpdate.addSource(countdown, updateTimeInStopTime);
        stopTimeViewUpdate.addSource(departure, updateTimeInStopTime);
    }

    public LiveData<StationTableEntry> getEntry() {
        return entry;
    }

    public LiveData<JourneyStopInfo> getStop() {
        return stop;
    }

    public abstract void updateByTime();

    /**
     * Sets stop to its own current value. LiveData emits on every setValue, even an equal one, so
     * every chain built on stop computes again. UngroupedEntryViewModel uses this while a
     * countdown is active.
     */
    protected void refreshStop() {
        JourneyStopInfo current = stop.getValue();
        stop.setValue(current);
    }

    /**
     * Null counts as inactive here, while isDepartureValue counts null as departure.
     */
    protected boolean isCountdownActive() {
        Boolean countdown = this.isCountdown().getValue();
        return countdown != null && countdown;
    }

    /**
     * Reads the data field, not the stop LiveData, and picks the departure or arrival time
     * according to isDepartureValue.
     */
    public int getStopTime() {
        if (isDepartureValue()) {
            return data.getStop().getDepartureTime();
        } else {
            return data.getStop().getArrivalTime();
        }
    }

    //+++ Stop Group +++
    public LiveData<String> getStopName() {
        return stopName;
    }

    public LiveData<Boolean> isCountdown() {
        return countdown;
    }
    /**
     * Emits to countdown, which drives contentDescription and stopTimeViewUpdate;
     * GroupedEntryViewModel overrides this to also update its wrapped model.
     */
    public void setCountdown(boolean value) {
        countdown.setValue(value);
    }

    public LiveData<String> getPlatformText() {
        return platformText;
    }
    public LiveData<Boolean> isPlatformVisible() {
        return platformVisible;
    }

    public LiveData<Boolean> hasPlatformChange() {
        return platformChange;
    }

    //--- END Stop Group ---

    public LiveData<Boolean> isDeparture() {
        return departure;
    }

    public boolean isDepartureValue() {
        // True unless departure explicitly holds false; a null value counts as departure.
        return (departure.getValue() == null || departure.getValue());
    }

    public int getDaysIntValue() {
        return data.getDate().getDays();
    }

    public LiveData<StopTimeUpdate> getStopTimeViewUpdate() {
        return stopTimeViewUpdate;
    }

    public LiveData<CharSequence> getDirectionText() {
        return directionText;
    }

    public LiveData<Boolean> isStationNameVisible() {
        return stationNameVisible;
    }

    public LiveData<Drawable> getProductIcon() {
        return productIcon;
    }

    public LiveData<String> getContentDescription() {
        return contentDescription;
    }

    public LiveData<MessageAdapter> getMessageAdapter() {
        return messageAdapter;
    }
    public LiveData<Boolean> isMessageListVisible() {
        return messageListVisible;
    }
    public LiveData<MessageAdapter> getMessageIconAdapter() {
        return messageIconAdapter;
    }
    public LiveData<Boolean> isMessageIconListVisible() {
        return messageIconListVisible;
    }

    public LiveData<Boolean> isCancelTextVisible() {
        return cancelTextVisible;
    }


    /**
     * Clickable follows the listener: passing null turns clickability off. The listener itself is
     * kept in a plain field, not in LiveData.
     */
    public void setEntryClickListener(@Nullable View.OnClickListener l) {
        clickListener = l;
        clickable.setValue(l != null);
    }

    /**
     * Does nothing when no listener is set, so a binding can call it unconditionally.
     */
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    public LiveData<Boolean> isClickable() {
        return clickable;
    }

    /**
     * Uses the hashCode of the entry id, so two different ids can give the same value; a null data
     * gives 0.
     */
    public int getEntryId() {
        return data != null ? data.getId().hashCode() : 0;
    }

    public void setShowDivider(boolean visible) {
        showDivider.setValue(visible);
    }

    public MutableLiveData<Boolean> getShowDivider() {
        return showDivider;
    }

    private boolean isStopReachable(@Nullable JourneyStopInfo stop) {
        return stop != null && (isDepartureValue() ? stop.isDepartureReachable() : stop.isArrivalReachable());
    }

    /**
     * Always false for a null entry or when the configured station table is in use. Otherwise true
     * if the stop is cancelled for the current direction or the problem state is CANCEL. For
     * example, a departure row whose stop is not cancelled but whose problem state is CANCEL
     * counts as cancelled. entry.getStop() is dereferenced without a check, so the entry must have
     * a stop.
     */
    private boolean isEntryCancelled(@Nullable StationTableEntry entry) {
        if (entry != null && !AppConfig.getInstance().useConfiguredStationTable()) {
            JourneyStopInfo stop = entry.getStop();
            boolean stopCancelled = isDepartureValue() ? stop.isDepartureCancelled() : stop.isArrivalCancelled();
            TalnolorDataTypes.ProblemState problemState = entry.getProblemState();

            return stopCancelled || problemState == TalnolorDataTypes.ProblemState.CANCEL;
        }
        return false;
    }

}

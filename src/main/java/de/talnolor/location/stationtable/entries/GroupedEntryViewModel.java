/*
 * Entry view model for a grouped row that also publishes a GroupedEntryModel through wrapped. The
 * base class takes its direction, countdown and station-name flags from that first model. Both
 * setCountdown and updateByTime replace wrapped with a changed copy instead of altering the held
 * model, so observers of getWrappedModel receive a new object each time.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;

import de.talnolor.data.StationTableEntry;
import de.talnolor.model.group.GroupedEntryModel;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.utils.StationTableUtils;

@MainThread
@KeepViewModel
public class GroupedEntryViewModel extends EntryViewModel {

    private final MutableLiveData<GroupedEntryModel> wrapped = new MutableLiveData<>();

    public GroupedEntryViewModel(@NonNull EntrySettings settings, @NonNull StationTableEntry data, @NonNull GroupedEntryModel firstEntry) {
        super(settings, data, firstEntry.isDeparture(), firstEntry.isCountdown(), firstEntry.isStationNameVisible());
        wrapped.setValue(firstEntry);
    }

    public LiveData<GroupedEntryModel> getWrappedModel() {
        return wrapped;
    }

    @Override
    public void setCountdown(boolean value) {
        super.setCountdown(value);

        GroupedEntryModel model = wrapped.getValue();
        if (model != null) {
            // Copies before changing, so the object emitted earlier stays as it was for anyone
            // still holding it.
            model = model.copy();
            model.setCountdown(value);
            wrapped.setValue(model);
        }
    }

    @Override
    public void updateByTime() {
        GroupedEntryModel model = wrapped.getValue();
        if (model != null) {
            model = model.copy();
            // The time info is recomputed with the model's own departure flag, not the base
            // class's departure LiveData.
            model.setTimeInfo(StationTableUtils.updateTimeInfo(model.getTimeInfo(), model.isDeparture()));
            wrapped.setValue(model);
        }
    }
}

/*
 * Entry view model for a plain, ungrouped row that adds fixed layout widths. The time width
 * follows the countdown flag: 0 while a countdown shows, otherwise tertiaryMinWidth. updateByTime
 * re-emits the current stop only while a countdown is active and leaves the row unchanged
 * otherwise.
 */
package de.talnolor.location.stationtable.entries;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;
import android.support.annotation.NonNull;

import de.talnolor.data.StationTableEntry;
import de.talnolor.proguard.KeepViewModel;

@KeepViewModel
public class UngroupedEntryViewModel extends EntryViewModel {
    /**
     * isCountdown() is already non-null here, because subclass field initializers run after the
     * EntryViewModel constructor has created countdown. The lambda reads tertiaryMinWidth when it
     * runs, not when this field is built, so it sees the value the constructor assigns.
     * showCountdown is unboxed, so countdown must not hold null. Example: with tertiaryMinWidth 48
     * the result is 48 with countdown off and 0 with it on.
     */
    private final LiveData<Integer> timeMinWidth = Transformations.a(isCountdown(), showCountdown -> {
        if (showCountdown) {
            return 0;
        } else {
            return this.tertiaryMinWidth;
        }
    });


    private final int signetMinWidth;
    final int secondaryMinWidth;
    int tertiaryMinWidth;

    public UngroupedEntryViewModel(@NonNull EntrySettings settings,
                                   @NonNull StationTableEntry data,
                                   boolean isDeparture,
                                   boolean showCountdown,
                                   boolean showStationName,
                                   int signetMinWidth,
                                   int secondaryMinWidth,
                                   int tertiaryMinWidth) {
        super(settings, data, isDeparture, showCountdown, showStationName);

        this.signetMinWidth = signetMinWidth;
        this.secondaryMinWidth = secondaryMinWidth;
        this.tertiaryMinWidth = tertiaryMinWidth;
    }

    @Override
    public void updateByTime() {
        // Re-emitting stop makes the stop-based views compute again while a countdown is shown;
        // without a countdown nothing is emitted.
        if (isCountdownActive()) {
            refreshStop();
        }
    }

    public int getSignetMinWidth() {
        return signetMinWidth;
    }

    public LiveData<Integer> getTimeMinWidth() {
        return timeMinWidth;
    }
}

/*
 * Data-binding model for the station-table footer: the message list, the scroll button, the
 * Print2Web controls and a legend. The boolean and text setters compare with the stored value and
 * call notifyPropertyChanged only on a real change, so bound views rebind only when needed. The
 * legend is derived state: setCountdown, setGrouped and setEntryInformation store their inputs and
 * call updateLegend, which rebuilds legendText. The click handlers forward to the optional
 * listeners given at construction and do nothing when those are null.
 */
package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.config.message.MessageConfigProvider;
import de.talnolor.data.StationTable;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.ui.adapter.ConfiguredMessageAdapter;
import de.talnolor.ui.adapter.DefaultMessageAdapter;
import de.talnolor.ui.adapter.MessageAdapter;
import de.talnolor.ui.listener.MessageClickHandler;
import de.talnolor.ui.view.MessageClickListener;
import de.talnolor.utils.DateFormatter;
import de.talnolor.utils.StationTableUtils;

@KeepViewModel
public class FooterViewModel extends BaseObservable {
    private final Context context;
    private final @Nullable View.OnClickListener laterClickListener;
    private final @Nullable View.OnClickListener print2WebClickListener;
    private final MessageClickHandler messageClickHandler;

    /**
     * Replaced on every setStationTable call and null before the first one, so getMessageAdapter
     * can return null.
     */
    private MessageAdapter stationTableAdapter;
    private boolean scrollButtonVisible;
    private CharSequence scrollButtonText;

    // Print2Web
    private boolean print2WebUpdateVisible;
    private boolean print2WebButtonsEnabled;
    private boolean print2WebDownloadVisible;

    //legend
    private boolean entryDayOfSearch;
    private boolean entryCountdown;
    private boolean grouped;
    private boolean countdown;
    /**
     * Null until updateLegend first runs; isLegendTextVisible treats null and empty text alike.
     */
    private CharSequence legendText;


    public FooterViewModel(@NonNull Context context, @Nullable View.OnClickListener laterClickListener, @Nullable View.OnClickListener print2WebClickListener) {
        this.context = context;
        this.laterClickListener = laterClickListener;
        this.print2WebClickListener = print2WebClickListener;

        messageClickHandler = new MessageClickHandler(context);
    }

    public void setStationTable(@Nullable StationTable stationTable) {
        // The choice follows the app config at call time: ConfiguredMessageAdapter gets the
        // message config named "StationBoardFooter", otherwise a DefaultMessageAdapter is built. A
        // null stationTable is passed to either one unchanged.
        if (AppConfig.getInstance().useConfiguredStationTable()) {
            stationTableAdapter = new ConfiguredMessageAdapter<>(context, MessageConfigProvider.getInstance(context).getConfig("StationBoardFooter"), stationTable);
        }
        else {
            stationTableAdapter = new DefaultMessageAdapter<>(context, stationTable);
        }
        // Notifies every time, even when the same table is set again, because a new adapter object
        // is built on each call.
        notifyPropertyChanged(77);
    }

    public CharSequence getNoteText() {
        return DateFormatter.getNoteText(context);
    }

    //------Scroll button------
    @Bindable
    public boolean isScrollButtonVisible() {
        return scrollButtonVisible;
    }

    public void setScrollButtonVisible(boolean visible) {
        if (scrollButtonVisible != visible) {
            scrollButtonVisible = visible;
            notifyPropertyChanged(31);
        }
    }

    @Bindable
    public CharSequence getScrollButtonText() { return scrollButtonText; }

    public void setScrollButtonText(CharSequence text) {
        // A null stored text always counts as a change; otherwise CharSequence.equals decides.
        // String.equals returns false for a non-String sequence, so a stored "Later" and a new
        // StringBuilder holding "Later" still count as a change and notify.
        if (scrollButtonText == null || !scrollButtonText.equals(text)) {
            scrollButtonText = text;
            notifyPropertyChanged(73);
        }
    }

    public void onLaterButtonClick(View v) {
        if (laterClickListener != null) {
            laterClickListener.onClick(v);
        }
    }
    //--- END Scroll button ---

    //---Print2Web---
    public void setPrint2WebUpdateVisible(boolean visible) {
        if (print2WebUpdateVisible != visible) {
            print2WebUpdateVisible = visible;
            notifyPropertyChanged(51);
        }
    }

    @Bindable
    public boolean isPrint2WebUpdateVisible() {
        return print2WebUpdateVisible;
    }

    public void setPrint2WebDownloadVisible(boolean visible) {
        if (print2WebDownloadVisible != visible) {
            print2WebDownloadVisible = visible;
            notifyPropertyChanged(55);
        }
    }

    @Bindable
    public boolean isPrint2WebButtonsEnabled() {
        return print2WebButtonsEnabled;
    }

    public void setPrint2WebButtonsEnabled(boolean enabled) {
        if (print2WebButtonsEnabled != enabled) {
            print2WebButtonsEnabled = enabled;
            notifyPropertyChanged(9);
        }
    }

    @Bindable
    public boolean isPrint2WebDownloadVisible() {
        return print2WebDownloadVisible;
    }

    public void onPrint2WebClicked(View v) {
        if (print2WebClickListener != null) {
            print2WebClickListener.onClick(v);
        }
    }
    // --- END Print2Web ---

    public void setCountdown(boolean countdown) {
        // Only a real change runs updateLegend, so repeated calls with the same value do nothing.
        if (this.countdown != countdown) {
            this.countdown = countdown;
            updateLegend();
        }
    }

    public void setGrouped(boolean grouped) {
        if (this.grouped != grouped) {
            this.grouped = grouped;
            updateLegend();
        }
    }

    /**
     * Both flags are stored together, so updateLegend runs once per call even when both change.
     */
    public void setEntryInformation(boolean isEntryDayOfSearch, boolean isEntryCountdown) {
        if (entryDayOfSearch != isEntryDayOfSearch || entryCountdown != isEntryCountdown) {
            entryDayOfSearch = isEntryDayOfSearch;
            entryCountdown = isEntryCountdown;
            updateLegend();
        }
    }

    /**
     * Builds up to two parts. The day-of-search marker and note are added when entryDayOfSearch
     * and grouped are both true. The countdown legend is added when entryCountdown and countdown
     * are both true. A newline goes between them only if the first part was added. Example:
     * grouped and entryDayOfSearch true with countdown false gives only the day note; with
     * countdown and entryCountdown also true it gives the note, a newline, then the countdown
     * legend.
     */
    private void updateLegend() {
        // Reset first, so a condition that has turned off drops its part.
        legendText = "";
        if (entryDayOfSearch && grouped) {
            legendText = StationTableUtils.getDayOfSearchMarker(context) + context.getString(R.string.haf_note_day_of_search);
        }
        if (entryCountdown && countdown) {
            legendText = TextUtils.concat(legendText, !TextUtils.isEmpty(legendText) ? "\n" : "", StationTableUtils.getCountdownLegend(context));
        }
        // Both notifications go out even when the rebuilt text equals the old one.
        notifyPropertyChanged(17);
        notifyPropertyChanged(85);
    }

    @Bindable
    public CharSequence getLegendText() { return legendText; }

    /**
     * Empty text hides the legend, so it shows only when at least one pair of conditions held in
     * the last updateLegend.
     */
    @Bindable
    public boolean isLegendTextVisible() { return !TextUtils.isEmpty(legendText); }

    @Bindable
    public MessageAdapter getMessageAdapter() { return stationTableAdapter;}

    /**
     * The same handler instance for the model's whole life, built from the constructor's context.
     */
    public MessageClickListener getMessageClickListener() { return messageClickHandler; }
}

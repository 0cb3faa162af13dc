/*
 * Shows one stored station-board request in a history list: setHistoryItem fills a departure or
 * arrival label, the station name and a readable summary of the request options. The constructor
 * inflates the layout, bindViews looks up the three text views, and setHistoryItem writes only to
 * those that were found. Deleting and toggling the favorite both pass the request held by the
 * bound entry to FavoritesManager.
 */
package de.talnolor.ui.history.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.data.Location;
import de.talnolor.utils.StationTableOptionDescriptionProvider;
import de.talnolor.utils.ViewUtils;

import haf.FavoritesManager;
import haf.HistoryEntry;
import haf.HistoryRequest;
import haf.StationTableRequest;

public class StationTableRequestHistoryItemView extends HistoryItemView<StationTableRequest> {

    public TextView titleView;
    public TextView directionView;
    public TextView optionsView;

    public StationTableRequestHistoryItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(R.layout.haf_view_stationtable_request_history_item);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        titleView = findViewById(de.talnolor.spf.R.id.text_history_item_title);
        directionView = findViewById(de.talnolor.spf.R.id.text_history_item_direction);
        optionsView = findViewById(de.talnolor.spf.R.id.text_history_item_options);
    }

    @Override
    public void delete() {
        HistoryRequest r = item.getData();
        FavoritesManager.getInstance().delete(r);
    }

    @Override
    public void toggleFavorite(View v) {
        HistoryRequest history = item.getData();
        // The new state is the inverse of the entry's current one, so a favorite gets removed and
        // a non-favorite gets added.
        boolean add = !item.isFavorite();
        // With this flag set (it defaults to off), the whole request becomes the favorite;
        // otherwise only its station location is marked.
        if (MainConfig.instance.getBoolean("STBOARD_SHOW_STBOARD_FAVORITES", false)) {
            FavoritesManager.getInstance().toggle(history, add);
        } else {
            FavoritesManager.setFavorite(history.location, add);
        }
    }

    @Override
    public void setHistoryItem(@NonNull HistoryEntry<StationTableRequest> historyItem) {
        super.setHistoryItem(historyItem);
        favoriteView.setShowFavorite(true);
        StationTableRequest historyEntry = historyItem.getData();
        if (titleView != null) {
            titleView.setText(historyEntry.departure ? de.talnolor.spf.R.string.haf_history_departure_label
                    : de.talnolor.spf.R.string.haf_history_arrival_label);
        }
        Location loc = historyEntry.location;
        // Without a location, the direction view keeps whatever it showed before.
        if (loc != null && directionView != null) {
            ViewUtils.setTextAndVisibility(directionView, loc.getName());
        }
        if (optionsView != null) {
            StationTableOptionDescriptionProvider descriptionProvider = new StationTableOptionDescriptionProvider(getContext(), historyEntry);
            String description = descriptionProvider.getOptionsDescription();
            // The option summary is HTML markup, so it is parsed before it is displayed.
            ViewUtils.setTextAndVisibility(optionsView, Html.fromHtml(description));
        }
    }

}

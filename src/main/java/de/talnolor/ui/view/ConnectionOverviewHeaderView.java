/*
 * Header for a connection request: setData stores the request, reads its favourite state from
 * History and posts a ConnectionHeaderUpdater to the view's queue. The target and departure hooks
 * read from the stored request, so setData must come before anything calls them. The favourite
 * button toggles the flag, persists it through History and, when that succeeds, shows a toast and
 * posts a FavoriteIconUpdater.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Objects;

import de.talnolor.android.R;
import de.talnolor.data.history.History;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.UiUtils;

import talnolor.ConnectionHeaderUpdater;
import talnolor.ConnectionRequest2;
import talnolor.FavoriteIconUpdater;

public class ConnectionOverviewHeaderView extends ConnectionHeaderView {

    public ConnectionRequest2 connection;
    public boolean showDuration = true;
    public boolean favorite = false;
    /** Set by the favourite connections' pages; nothing of this version reads it. */
    public boolean drawRightArrow = true;
    /** Set by the active connection module; nothing of this version reads it. */
    public boolean showState = true;

    public ConnectionOverviewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ConnectionRequest2 data) {
        this.connection = data;
        this.favorite = History.isFavorite(data);
        // The duration flag follows the request direction and feeds isDepartureOnly.
        this.showDuration = data.isDeparture();
        // Posting defers the header update until the view's queue runs it, after the fields above
        // are set.
        post(new ConnectionHeaderUpdater(this));
    }

    @Override
    public final String getTargetText() {
        // Null when the request has no target; otherwise the title of the target as a smart
        // location.
        return connection.getTarget() != null ? SmartLocationKt.asSmart(connection.getTarget()).getTitle() : null;
    }

    @Override
    public final String getDepartureText() {
        // Objects.toString with a null default keeps a null result null instead of turning it into
        // text.
        return Objects.toString(StringUtils.getDepartureText(connection.getDepartureName(), connection.getStartLocation()), null);
    }

    @Override
    public final boolean isDepartureOnly() {
        // True only for a departure request without a journey; false before setData.
        return connection != null && connection.getJourney() == null && showDuration;
    }

    @Override
    public final boolean isFavorite() {
        return favorite;
    }

    @Override
    public final OnClickListener createFavoriteClickListener() {

        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The field is flipped before persisting; when markAsFavorite returns false
                    // the flag stays flipped but no toast or icon update follows.
                    boolean favorite = (ConnectionOverviewHeaderView.this.favorite = !(ConnectionOverviewHeaderView.this.favorite));
                    if (History.markAsFavorite(connection, favorite)) {
                        String toastText = ConnectionOverviewHeaderView.this.favorite
                                ? getContext().getString(R.string.haf_toast_favorite_added)
                                : getContext().getString(R.string.haf_toast_favorite_removed);
                        UiUtils.showToast(getContext(), toastText);
                        post(new FavoriteIconUpdater(ConnectionOverviewHeaderView.this));
                    }
            }
        };
    }

}

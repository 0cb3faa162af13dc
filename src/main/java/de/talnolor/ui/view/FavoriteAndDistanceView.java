/*
 * Shows, for one location, a direction arrow with the distance to it from the current position,
 * plus a favorite button and a spacer between them. Each setter stores its value and reruns the
 * matching update. updateArrow needs showDirection and two valid points, and updateFavoriteButton
 * sets the button's visibility and icon. updateArrowSpace runs last because it reads the
 * visibilities the other two set. setLocation and setCurrentLocation skip the work when the new
 * point equals the stored one.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.common.R;
import de.talnolor.positioning.GeoPositioning;
import de.talnolor.utils.FormattersKt;
import de.talnolor.utils.GeoUtils;
import de.talnolor.utils.ViewUtils;

import talnolor.GeoPoint;
import talnolor.Location;
import talnolor.LocationFavoriteListener;

public class FavoriteAndDistanceView extends LinearLayout {

    public final ArrowView arrowView;
    public final TextView distanceView;
    public final ImageButton favoriteButton;
    public final View arrowSpace;
    public GeoPoint currentPoint;
    public GeoPoint locationPoint;
    public boolean showDirection = false;
    public String distanceText = "";
    public int favIconRes = R.drawable.haf_ic_fav;
    public int favIconActiveRes = R.drawable.haf_ic_fav_active;
    public boolean showFavorite = false;
    public boolean favorite = false;
    public FavoriteStatusChangedListener favoriteListener;

    public FavoriteAndDistanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        setOrientation(LinearLayout.VERTICAL);
        // Theme attributes may replace the favorite icons. The defaults already in the fields stay
        // when attrs or context is null or an attribute is unset.
        if (attrs != null && context != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FavoriteAndDistanceView, 0, 0);
            favIconRes = typedArray.getResourceId(R.styleable.FavoriteAndDistanceView_favIcon, R.drawable.haf_ic_fav);
            favIconActiveRes = typedArray.getResourceId(R.styleable.FavoriteAndDistanceView_favIconActive, R.drawable.haf_ic_fav_active);
            typedArray.recycle();
        }
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_favorite_and_distance, this, true);

        arrowView = findViewById(R.id.location_arrow);
        distanceView = findViewById(R.id.location_distance);
        favoriteButton = findViewById(R.id.button_favorite);
        arrowSpace = findViewById(R.id.location_arrow_space);
    }

    public final void updateArrow() {
        boolean validCurrent = currentPoint != null && currentPoint.isValid();
        boolean validLocation = locationPoint != null && locationPoint.isValid();

        // Example: with showDirection true but the current point missing or invalid, both arrow
        // and distance are hidden, while the old distanceText stays in its field.
        if (showDirection && validCurrent && validLocation) {
            arrowView.setVisibility(VISIBLE);
            arrowView.bearingEnabled = true;
            arrowView.onBearingEnabled();
            arrowView.postInvalidate();
            arrowView.setReferencePoint(locationPoint);
            // The distance runs from the current position to the location and is formatted for
            // display. It is recomputed only when the setters call this method after a point or
            // showDirection changes.
            distanceText = FormattersKt.formatDistance(getContext(), GeoUtils.distance(locationPoint, currentPoint));
            distanceView.setText(distanceText);
            distanceView.setVisibility(VISIBLE);
        } else {
            arrowView.bearingEnabled = false;
            arrowView.onBearingDisabled();
            arrowView.postInvalidate();
            arrowView.setVisibility(GONE);
            distanceView.setVisibility(GONE);
        }
    }

    public final void updateFavoriteButton() {
        favoriteButton.setVisibility(showFavorite ? VISIBLE : GONE);
        favoriteButton.setImageResource(favorite ? favIconActiveRes : favIconRes);
        // A listener that is set must be a LocationFavoriteListener whose locationView is a
        // LocationView, otherwise these casts throw ClassCastException; that view is then told to
        // refresh its favorite status.
        if (favoriteListener != null) {
            LocationFavoriteListener listener = (LocationFavoriteListener) favoriteListener;
            ((LocationView) listener.locationView).refreshFavoriteStatus();
        }
    }

    public final void updateArrowSpace() {
        // The spacer shows only when the favorite button is visible together with the arrow or the
        // distance; with showFavorite false it stays hidden whatever the direction settings.
        ViewUtils.setVisible(arrowSpace,
                (arrowView.getVisibility() == VISIBLE || distanceView.getVisibility() == VISIBLE) && favoriteButton.getVisibility() == VISIBLE);
    }

    /**
     * Set current location  to enable the direction arrow icon.
     *
     * @param location The new current location to calculate distance from
     */
    public void setCurrentLocation(GeoPositioning location) {
        if (location != null) {
            GeoPoint point = location.getPoint();
            setCurrentLocation(point);
        } else {
            // The cast picks the GeoPoint overload; a bare null would be ambiguous between the two
            // overloads.
            setCurrentLocation((GeoPoint) null);
        }
    }

    /**
     * Sets favorite status
     *
     * @param favorite Favorite status
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        updateFavoriteButton();
    }

    /**
     * Sets the {@link FavoriteStatusChangedListener}
     *
     * @param listener listener to set
     */
    public void setFavoriteStatusChangedListener(FavoriteStatusChangedListener listener) {
        // Only stored here; it takes effect the next time updateFavoriteButton runs.
        this.favoriteListener = listener;
    }

    /**
     * Set the location and calculate direction arrow icon.
     * If Location is not valid, the arrow will disappear.
     *
     * @param location The new location
     */
    public void setLocation(Location location) {
        if (location != null) {
            GeoPoint point = location.getGeoPoint();
            setLocation(point);
        } else {
            // Same null cast as in setCurrentLocation, which clears the location point.
            setLocation((GeoPoint) null);
        }
    }

    public void setShowDirection(boolean showDirection) {
        this.showDirection = showDirection;
        updateArrow();
        updateArrowSpace();
    }

    public void setShowFavorite(boolean showFav) {
        this.showFavorite = showFav;
        updateFavoriteButton();
        updateArrowSpace();
    }

    public void setLocation(GeoPoint point) {
        // With no point stored yet, the update always runs, even for null, and a point equal to
        // the stored one does nothing. Setting null over a stored point hides the arrow, because
        // equals(null) is false.
        if (locationPoint == null || !locationPoint.equals(point)) {
            this.locationPoint = point;
            updateArrow();
            updateArrowSpace();
        }
    }

    public void setCurrentLocation(GeoPoint point) {
        if (currentPoint == null || !currentPoint.equals(point)) {
            this.currentPoint = point;
            updateArrow();
            updateArrowSpace();
        }
    }

    public interface FavoriteStatusChangedListener {
    }
}

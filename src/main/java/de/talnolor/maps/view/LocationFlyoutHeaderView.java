/*
 * Shows a location's name, icon, distance and compass arrow in a flyout header and keeps them
 * current while the view is visible. Becoming visible with a location set starts tracking. A
 * LocationRefresher then sends positions to onPositionChanged, and updatePosition stores each one
 * in currentPosition and passes it, with the location's coordinates, to a LocationLoader. Every
 * view update is posted to the UI thread as a runnable built with this view. Hiding the view,
 * having no location, or detaching it stops tracking.
 */
package de.talnolor.maps.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.data.Location;
import de.talnolor.data.StationInfo;
import de.talnolor.positioning.LocationListener;
import de.talnolor.positioning.LocationLoader;
import de.talnolor.positioning.LocationRefresher;
import de.talnolor.positioning.LocationRefresherFactory;
import de.talnolor.positioning.LocationStatusEvent;
import de.talnolor.positioning.LocationUpdateEvent;
import de.talnolor.util.PlatformUtils;
import de.talnolor.ui.view.ArrowView;

/**
 * Header of the location flyout, showing the location's name, icon and its distance and direction from the
 * current position.
 */
public class LocationFlyoutHeaderView extends LinearLayout implements LocationListener
{
	/**
	 * While this is null, position updates reset locationTracker instead of updating it with
	 * coordinates.
	 */
	Location location;
	/**
	 * The last position sent by the tracker.
	 */
	StationInfo currentPosition;
	private LocationRefresher positionProvider;
	private LocationLoader locationTracker;

	/**
	 * Stops startTracking from starting the provider and tracker twice while tracking is already
	 * on; stopTracking clears it.
	 */
	private boolean tracking = false;

	TextView nameView;
	ImageView iconView;
	TextView distanceView;
	ArrowView arrowView;

	public LocationFlyoutHeaderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init();
	}

	public LocationFlyoutHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();
	}
	
	public LocationFlyoutHeaderView(Context context) {
		super(context);
		
		init();
	}

	/**
	 * Initializes the view.
	 */
	private void init() {
		setOrientation(VERTICAL);
		setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

		setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.haf_flyout_min_top_height));

		inflateViews();

		// In edit mode locationTracker stays null, which is why stopTracking checks it for null.
		if(!isInEditMode()) {
			locationTracker = new LocationLoader(this.getContext(), new LocationLoaderCallback(this));
		}
	}

	private void inflateViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.haf_flyout_mobilitymap_location_header, this, true);

		nameView = (TextView) findViewById(R.id.text_map_flyout_mobilitymap_loc_name);
		iconView = (ImageView) findViewById(R.id.image_map_flyout_mobilitymap_loc_icon);
		distanceView =  (TextView) findViewById(R.id.text_map_flyout_mobilitymap_loc_distance);
		arrowView = (ArrowView)findViewById(R.id.arrow_item);
		// The arrow is optional in the layout; without it the header works without direction.
		if(arrowView != null)
		{
			arrowView.setShowDirection(true);
		}
	}

	/**
	 * Updates view for the given location.
	 */
	private void updateLocation() {

		// Only posts a runnable to the UI thread; no view is changed directly here.
		PlatformUtils.runOnUiThread(new LocationUpdateRunnable(this));

	}

	/**
	 * Updates header, uses the current position saved in {@link #currentPosition}.
	 */
	final void refreshHeader() {
		PlatformUtils.runOnUiThread(new HeaderRefreshRunnable(this));
	}

	/**
	 * Updates compass offset, with given value.
	 *
	 * @param offset The offset in degrees.
	 */
	private void updateOffset(final float offset) {
		PlatformUtils.runOnUiThread(new OffsetUpdateRunnable(this, offset));
	}
	
	/**
	 * Starts tracking the current location.
	 */
	private void startTracking() {
		if (! tracking) {
			tracking = true;
			
			// Created on the first start and then reused by later start and stop cycles.
			if(positionProvider == null) {
				positionProvider = LocationRefresherFactory.getRefresher(getContext());
			}
			
			positionProvider.start();
			// Seeds the header with the last known position instead of waiting for the first
			// update.
			if(positionProvider.getLastLocation() != null) {
				updatePosition(positionProvider.getLastLocation().getPosition());
			}

			// Registers this view as listener with the value 10*1000*3 = 30000, so updates arrive
			// through onPositionChanged.
			positionProvider.requestUpdates(10*1000*3, this);
			
			locationTracker.start();
		}
	}
	
	/**
	 * Updates the current position.
	 * @param position The position provided by the positionProvider.
	 */
	private synchronized void updatePosition(final StationInfo position) {
		// The method is synchronized, so calls from startTracking and from onPositionChanged
		// cannot interleave their writes to currentPosition and the tracker.
		currentPosition = position;

		refreshHeader();

		if(location != null) {

			locationTracker.update(position,location.getCoordinates());
		} else {
			locationTracker.reset();
		}


	}
	
	/**
	 * Stops tracking the current location.
	 */
	private void stopTracking() {
		// The flag is cleared first so a later visible state can start tracking again; the null
		// checks cover stopping before any start and edit mode.
		tracking = false;
		
		if(locationTracker != null) {
			locationTracker.stop();
		}

		if(positionProvider != null) {
			positionProvider.removeListener(this);
		}
	}

	/**
	 * Does not start tracking itself; tracking begins only at the next change to VISIBLE.
	 */
	public void setLocation(Location loc) {
		this.location = loc;
		updateLocation();
	}
	
	/**
	 * Status and service start and stop events are ignored; only position changes update the
	 * header.
	 */
	@Override
	public void onLocationStatus(LocationStatusEvent locationEvent) {
	}
	
	@Override
	public void onServiceStarted() {
	}
	
	@Override
	public void onPositionChanged(LocationUpdateEvent locationEvent) {
		updatePosition(locationEvent.getPosition());
		
	}
	
	@Override
	public void onServiceStopped() {
	}
	
	@Override
	protected void onDetachedFromWindow () {
		super.onDetachedFromWindow();
		
		// Stops tracking on detach so this view no longer listens to the provider.
		stopTracking();
	}

	@Override
	protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
		super.onVisibilityChanged(changedView,visibility);
		// Any state other than VISIBLE, or a null location, stops tracking. For example, becoming
		// VISIBLE before setLocation stops tracking instead of starting it.
		if (visibility == View.VISIBLE && location != null) {
			startTracking();
		} else {
			stopTracking();
		}
	}
}

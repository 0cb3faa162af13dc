/*
 * Header for one location, inflated from haf_view_location_head and configured by three styleable
 * booleans for direction, distance and messages. setLocation, setFavorite, setShowDirection and
 * setMessageAdapters store their values and post refresh runnables to the UI thread through
 * PlatformUtils. While attached or resumed with a location set and direction shown, it runs a
 * LocationRefresher for bearing updates and starts the LocationLoader; detaching or pausing stops
 * both. The refreshing flag lets startUpdates run only once until stopUpdates clears it.
 */
package de.talnolor.ui.location.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.data.Location;
import de.talnolor.data.StationInfo;
import de.talnolor.location.LocationListener;
import de.talnolor.location.LocationLoader;
import de.talnolor.location.LocationRefresher;
import de.talnolor.location.LocationRefresherFactory;
import de.talnolor.location.LocationStatusEvent;
import de.talnolor.location.LocationUpdateEvent;
import de.talnolor.utils.PlatformUtils;
import de.talnolor.ui.adapter.MessageAdapter;
import de.talnolor.ui.listener.ItemClickListener;
import de.talnolor.ui.view.ArrowView;
import de.talnolor.ui.view.CustomListView;

/**
 * View class used to display the headline of a location with its icon, name, distance,
 * compass arrow, favorite button and messages.
 */
public class LocationHeadlineView extends LinearLayout implements LocationListener {
	Location location;
	StationInfo stationInfo;

	TextView distanceView;
	ImageView iconView;
	TextView nameView;
	ArrowView arrowView;

	ImageButton favoriteButton;
	boolean favorite = false;

	boolean showMessages;
	CustomListView messageList;
	MessageAdapter messageAdapter;
	CustomListView iconList;
	MessageAdapter iconAdapter;

	boolean showDistance;
	boolean showDirection;

	private boolean refreshing = false;
	private LocationRefresher refresher;
	private LocationLoader locationLoader;
	private boolean attached = false;

	public LocationHeadlineView(Context context) {
		super(context);
		initialize(null);
	}

	public LocationHeadlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialize(attrs);
	}

	public LocationHeadlineView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initialize(attrs);
	}

	private void initialize(AttributeSet attrs) {
		setOrientation(VERTICAL);

		inflateViews();
		readAttributes(attrs);

		// In the layout editor preview no LocationLoader is created, so locationLoader is null
		// there.
		if (!isInEditMode()) {
			locationLoader = new LocationLoader(getContext(), new LocationHeadlineListener(this));
		}
	}

	private void inflateViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_location_head, this, true);

		iconView = (ImageView) findViewById(R.id.location_icon);
		nameView = (TextView) findViewById(R.id.location_name);
		distanceView = (TextView) findViewById(R.id.location_distance);
		arrowView = (ArrowView) findViewById(R.id.location_arrow);
		if (arrowView != null) {
			arrowView.setRotationEnabled(true);
		}

		favoriteButton = (ImageButton) findViewById(R.id.button_favorite);

		// messageList is used without a null check, so the layout must contain
		// rt_location_header_message_list.
		messageList = (CustomListView) findViewById(R.id.rt_location_header_message_list);
		messageList.setOnItemClickListener(new ItemClickListener(getContext()));
		iconList = (CustomListView) findViewById(R.id.rt_location_header_message_icon_list);
	}

	public void setTextLocationNameMaxLines(int maxLines) {
		if (nameView != null) {
			nameView.setMaxLines(maxLines);
			// With END ellipsizing, text beyond maxLines ends in an ellipsis instead of being cut
			// off mid-line.
			nameView.setEllipsize(TextUtils.TruncateAt.END);
		}
	}

	private void readAttributes(AttributeSet attrs) {
		TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
				attrs, de.talnolor.android.R.styleable.LocationHeadlineView, 0, 0);

		try {
			// The raw indices 0 to 2 must match the positions in the LocationHeadlineView
			// styleable array; defaults are direction off, distance on and messages on.
			showDirection = attributes.getBoolean(0, false);
			showDistance = attributes.getBoolean(1, true);
			showMessages = attributes.getBoolean(2, true);
		} finally {
			// Recycling in finally returns the TypedArray even when a read throws.
			attributes.recycle();
		}
	}

	private void updateLocation() {
		PlatformUtils.runOnUiThread(new LocationRefresh(this));
	}

	final void updateDistance() {
		PlatformUtils.runOnUiThread(new DistanceRefresh(this));
	}

	private void updateBearing(float bearing) {
		PlatformUtils.runOnUiThread(new BearingRefresh(this, bearing));
	}

	final void updateFavorite() {
		PlatformUtils.runOnUiThread(new FavoriteRefresh(this));
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
		updateFavorite();
	}

	public void setShowDirection(boolean showDirection) {
		this.showDirection = showDirection;
		// Changing the flag does not start updates; it refreshes bearing with NaN and distance,
		// then stops the loader, which startUpdates restarts only after stopUpdates has cleared
		// refreshing.
		updateBearing(Float.NaN);
		updateDistance();
		locationLoader.stop();
	}

	public void setLocation(Location location) {
		this.location = location;
		updateLocation();
	}
	
	public void setMessageAdapters(MessageAdapter newNormalAdapter, MessageAdapter newIconAdapter) {
		this.messageAdapter = newNormalAdapter;
		this.iconAdapter = newIconAdapter;

		if (messageList != null) {
			messageList.setAdapter(messageAdapter);
		}

		if (iconList != null) {
			iconList.setAdapter(newIconAdapter);
		}

		updateLocation();
	}

	private synchronized void onStationData(StationInfo stationinfox) {
		stationInfo = stationinfox;
		updateDistance();
		if (location != null) {
			locationLoader.load(stationInfo, location.getGeoPoint());
		} else {
			locationLoader.clear();
		}
	}

	private void startUpdates() {
		// The flag is set even when showDirection is false, so a later startUpdates does nothing
		// until stopUpdates runs.
		if (!refreshing) {
			refreshing = true;
			if (showDirection) {
				// The refresher is created once and reused on every later start.
				if (refresher == null) {
					refresher = LocationRefresherFactory.create(getContext());
				}
				refresher.start();
				// Any last known bearing is shown at once instead of waiting for the first update.
				if (refresher.getLastUpdate() != null) {
					updateBearing(refresher.getLastUpdate().getBearing());
				}
				// Asks for updates every 30000 ms, that is 30 seconds, with this view as listener;
				// onLocationUpdate then forwards each bearing.
				refresher.requestUpdates(30000L, this);
				locationLoader.start();
			}
		}
	}

	private void stopUpdates() {
		// Clearing the flag first allows the next startUpdates to run again; the refresher object
		// is kept for reuse and only this listener is unregistered.
		refreshing = false;
		locationLoader.stop();
		if (refresher != null) {
			refresher.removeUpdates(this);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;

		// Without a location nothing starts; setLocation does not call startUpdates, so a location
		// set after attaching needs resumeUpdates.
		if (location != null) {
			startUpdates();
		}
	}

	public void resumeUpdates() {
		if (location != null) {
			startUpdates();
		}
	}
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attached = false;

		stopUpdates();
	}

	public void pauseUpdates() {
		stopUpdates();
	}

	/**
	 * Older versions rely on the attached flag, which onAttachedToWindow sets and
	 * onDetachedFromWindow clears.
	 */
	@Override
	public boolean isAttachedToWindow() {
		// Below API 19 the attached state is tracked by this view itself.
		return PlatformUtils.getSdkVersion() >= 19 ? super.isAttachedToWindow() : attached;
	}

	public void setOnFavoriteClickListener(View.OnClickListener onFavoriteClickListener) {
		if (favoriteButton != null) {
			favoriteButton.setOnClickListener(onFavoriteClickListener);
		}
	}

	@Override
	public void onStatusChanged(LocationStatusEvent event) {

	}

	@Override
	public void onRefreshStarted() {

	}

	@Override
	public void onLocationUpdate(LocationUpdateEvent event) {
		updateBearing(event.getBearing());
	}

	@Override
	public void onRefreshStopped() {

	}

}

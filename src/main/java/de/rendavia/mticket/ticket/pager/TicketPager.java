/*
 * Displays one ticket as swipeable pages inside a layout that holds a ViewPager and a circle page
 * indicator. The ticket's Base64 code image becomes the pager background. bindTicket must run
 * before the window gains focus, because the refresh task needs the activity and ticket it stores.
 * While the window has focus and backend polling is on, a Timer runs AztecImageTask every 10
 * seconds, and each run hands a Base64 PNG to the adapter on the UI thread. Detaching clears the
 * adapter, releases the beacon manager and stops the timer.
 */
package de.rendavia.mticket.ticket.pager;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.beacon.BeaconManager;
import de.rendavia.mticket.common.ColorUtils;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.ticket.BaseTicketMeta;
import de.rendavia.mticket.model.ticket.FlaggedTicket;
import de.rendavia.mticket.model.ticket.ColorStyle;
import de.rendavia.mticket.model.ticket.GradientStyle;
import de.rendavia.mticket.model.ticket.TicketDetails;
import de.rendavia.mticket.model.ticket.Ticket2;
import de.rendavia.mticket.model.ticket.ticketstate.TicketState;
import de.rendavia.mticket.secureticketing.SecureTicketing;
import de.rendavia.mticket.view.pageindicator.TickeosCirclePageIndicator;
import de.tickeos.mobile.android.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Timer;
import java.util.TimerTask;

public class TicketPager extends RelativeLayout {

	private ViewPager viewPager;
	private TicketPagerAdapter pagerAdapter;
	private TickeosCirclePageIndicator pageIndicator;
	private BeaconManager beaconManager;
	private Activity activity;
	/**
	 * The timer and the task are created together and cleared together, so both are null or both
	 * are set.
	 */
	private Timer refreshTimer;
	private AztecImageTask aztecImageTask;
	private Ticket2 ticket;
	private PageChangeListener pageChangeListener;
	private View.OnClickListener pageClickListener;

	public TicketPager(Context context) {
		super(context);
		initViews();
	}

	public TicketPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * Static accessor for the adapter, which stays null until the first bindTicket call.
	 */
	public static TicketPagerAdapter getPagerAdapter(TicketPager ticketPager) {
		return ticketPager.pagerAdapter;
	}

	/**
	 * Cancels the task before the timer, then purges cancelled entries from the timer's queue.
	 * Nulling both fields lets the next focus gain start a fresh pair.
	 */
	private void cancelTasks() {
		if (aztecImageTask != null) {
			aztecImageTask.cancel();
			aztecImageTask = null;
		}

		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
		}
	}

	@Override
	public void onDetachedFromWindow() {
		if (viewPager != null) {
			// Removing the adapter lets the pager drop its page views when the layout leaves the
			// window.
			viewPager.setAdapter(null);
		}
		if (beaconManager != null) {
			// beaconManager is only set when location was enabled and permitted at construction,
			// so this runs only if attach could have run.
			beaconManager.detach(getContext(), pagerAdapter);
		}
		cancelTasks();
		super.onDetachedFromWindow();
	}

	@Override
	public void onWindowFocusChanged(boolean windowHasFocus) {

		// With polling disabled, focus changes neither start nor stop the refresh task.
		if (BackendManager.getInstance().isPollingEnabled()) {
			if (windowHasFocus) {
				if (refreshTimer != null || aztecImageTask != null) {
					// Any running pair is stopped before a new one is made, so at most one timer
					// refreshes the image at a time.
					cancelTasks();
				}
				refreshTimer = new Timer();
				aztecImageTask = new AztecImageTask(activity, ticket);
				// Delay 0 and period 10000 ms make the first run immediate and later runs follow
				// every 10 seconds at a fixed rate.
				refreshTimer.scheduleAtFixedRate(aztecImageTask, 0, 10000);
			} else {
				cancelTasks();
			}
		}

		super.onWindowFocusChanged(windowHasFocus);
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.tickeos_ticket_pager, this, true);

		viewPager = (ViewPager) findViewById(R.id.tickeos_ticket_view_pager);
		pageIndicator = (TickeosCirclePageIndicator) findViewById(R.id.tickeos_ticket_page_indicator);

		// Both conditions are checked once, at construction, so a permission granted later does
		// not bring in the beacon manager for this view.
		if (BackendManager.getInstance().isLocationEnabled() && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			beaconManager = BeaconManager.getInstance();
		}
	}

	public void bindTicket(Activity activity, Ticket2 ticket, BaseTicketMeta ticketMeta, String aztecRawCode) {
		this.activity = activity;
		this.ticket = ticket;

		TicketDetails details = ticket.getDetails();

		// This fallback drawable stays as the background when the details have no code data or
		// decoding throws.
		BitmapDrawable drawable = (BitmapDrawable) getResources().getDrawable(R.drawable.fallback_pixel);
		if (details.getCode() != null && details.getCode().getData() != null) {
			try {
				ByteArrayInputStream bis = new ByteArrayInputStream(Base64.decode(details.getCode().getData(), Base64.DEFAULT));
				Bitmap bmp = BitmapFactory.decodeStream(bis);
				drawable = new BitmapDrawable(getResources(), bmp);
				bis.close();
			} catch (Exception e) {
				LogCat.stackTrace(TicketPager.class.getSimpleName(), e);
			}
		}

		viewPager.setBackground(drawable);

		// The adapter is built only on the first bind. Later calls keep the meta, details and raw
		// code from that first call and only ask the adapter to refresh.
		if (pagerAdapter == null) {
			pagerAdapter = new TicketPagerAdapter(activity, ticketMeta, details, aztecRawCode);
			// The click listener reaches the adapter only here, so setPageClickListener must be
			// called before the first bindTicket.
			pagerAdapter.setClickListener(pageClickListener);
			viewPager.setAdapter(pagerAdapter);
			if (beaconManager != null) {
				beaconManager.attach(activity, pagerAdapter);
			}
		} else {
			pagerAdapter.notifyDataSetChanged();
		}

		// A new listener is made on every bind with the adapter's current page count.
		pageChangeListener = new PageChangeListener(this.activity, pagerAdapter.getCount());
		pageIndicator.setOnPageChangeListener(pageChangeListener);

		// The indicator is wired and coloured only for two or more pages; with one page or none it
		// is hidden.
		if (viewPager.getAdapter() != null && viewPager.getAdapter().getCount() > 1) {
			pageIndicator.setViewPager(viewPager);
			TickeosCirclePageIndicator pageIndicator = this.pageIndicator;
			// A raw code without a code in the details keeps the default colour.
			FlaggedTicket flag = details.getCode() == null ? null : (FlaggedTicket) details.getCode().getTicket();
			TicketState state = flag == null ? null : ticketMeta.getTicketState(getContext(), flag.getTicketId()).withFlags(flag);
			// The highlight starts as black. A ColorStyle state replaces it with its colour, and a
			// GradientStyle state uses the first entry of its colour list, so colours [a, b] give
			// a.
			int color = Color.BLACK;
			if (state != null && state.getStyle() instanceof ColorStyle) {
				color = ColorUtils.parse(((ColorStyle) state.getStyle()).getColor());
			}
			int fillColor = color;
			if (state != null && state.getStyle() instanceof GradientStyle) {
				fillColor = ColorUtils.parse(((GradientStyle) state.getStyle()).getColors().get(0));
			}
			pageIndicator.setHighlightColor(fillColor);
		} else {
			pageIndicator.setVisibility(GONE);
		}

		// Selecting page 0 by hand lets the listener set up the first page without a swipe.
		pageChangeListener.onPageSelected(0);
	}

	public void setPageClickListener(View.OnClickListener pageClickListener) {
		this.pageClickListener = pageClickListener;
	}

	/**
	 * Inner, non-static task that uses the outer view's context and adapter.
	 */
	public class AztecImageTask extends TimerTask {

		private Activity activity;
		private Ticket2 ticket;

		private AztecImageTask(Activity activity, Ticket2 ticket) {
			this.activity = activity;
			this.ticket = ticket;
		}

		@Override
		public void run() {
			try {
				Thread currentThread = Thread.currentThread();
				// Names the timer thread and raises its priority while the task runs.
				currentThread.setName("UpdateAztecImageTask");
				currentThread.setPriority(Thread.MAX_PRIORITY);
				SecureTicketing.getInstance(getContext());
				// the decoded ticket data is not used; a blank image is published
				final byte[] code = Base64.decode(ticket.getEncodedData(), Base64.DEFAULT);

				// Builds a 300 by 300 ARGB bitmap and compresses it to PNG, where the quality
				// value has no effect because PNG is lossless. It is then Base64-encoded with
				// DEFAULT flags, which insert line breaks.
				final Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
				ByteArrayOutputStream outstr = new ByteArrayOutputStream();
				Bitmap bitmap = bmp;
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, outstr);
				final String encoded = Base64.encodeToString(outstr.toByteArray(), Base64.DEFAULT);
				// The Timer runs on its own thread, so the adapter update is posted to the UI
				// thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pagerAdapter.setAztecImage(encoded);
					}
				});
			} catch (Exception e) {
				// Catching here stops an exception from leaving run, so the timer keeps its
				// schedule for later runs.
				e.printStackTrace();
			}
		}
	}
}

/*
 * Shows the average feedback rating across a whole connection's transport sections. The view
 * starts hidden. bind records the connection, takes a RatingLoader and requests the ratings for
 * the feedback ids of its transport sections, with a ConnectionRatingCallback that holds this
 * view. showAverageRating computes the mean and posts a ConnectionRatingRunnable to the main
 * thread to display it. The loaded flag makes only the first bind take effect, and ratingsLoaded,
 * once set, skips further requests, including the one attempted on each attach.
 */
package de.talnolor.ui.feedback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.data.Connection;
import de.talnolor.data.ConnectionSection;
import de.talnolor.data.TransportSection;

import java.util.LinkedList;
import java.util.List;

public class FeedbackConnectionResultView extends LinearLayout
{

	/**
	 * The ratingBar, displays the average rating
	 */
	RatingBar ratingBar;

	/**
	 * Text displayed next to the ratingBar
	 */
	TextView resultText;

	/**
	 * RatingLoader to perform rating request
	 */
	private RatingLoader ratingLoader;

	/**
	 * The related trip
	 */
	private Connection trip;

	/**
	 * RatingCallback to handle the rating request's result
	 */
	private final ConnectionRatingCallback ratingCallback = new ConnectionRatingCallback(this);

	/**
	 * Indicates whether the view is already loaded or not
	 */
	protected boolean loaded;

	/**
	 * Indicates whether the ratings were loaded or not
	 */
	boolean ratingsLoaded;

	public FeedbackConnectionResultView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init();
	}

	public FeedbackConnectionResultView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		init();
	}

	public FeedbackConnectionResultView(Context context)
	{
		this(context, null);
	}

	private void init()
	{
		// Hidden until something makes it visible.
		setVisibility(GONE);
		initViews();
	}

	private void initViews()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_feedback_result, this, true);

		ratingBar = findViewById(R.id.haf_feedback_result_stars);
		resultText = findViewById(R.id.haf_feedback_result_text);
	}

	public void bind(Connection trip)
	{
		if (!loaded)
		{
			loaded = true;

			// The loader is obtained only on the first bind.
			ratingLoader = RatingLoaderProvider.getLoader();
			this.trip = trip;

			loadRatings();
		}
	}

	private void loadRatings()
	{
		if (!ratingsLoaded)
		{
			// Ids are collected in section order, and non-transport sections are skipped. For
			// example, walk, bus, walk, train gives two ids.
			List<String> texts = new LinkedList<>();

			int l = trip.getSectionCount();
			for (int i = 0; i < l; i++)
			{
				ConnectionSection element = trip.getSection(i);
				if (element instanceof TransportSection)
				{
					texts.add(FeedbackDialog.getFeedbackId(element));
				}
			}

			ratingLoader.loadRatings(ratingCallback, texts);
			// Set after the request is issued; as long as it stays set, later calls make no new
			// request.
			ratingsLoaded = true;
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Before bind, the connection and the loader are still null, so an attach only retries
		// after bind has run.
		if (loaded)
		{
			loadRatings();
		}
	}

	private float averageRating(List<Rating> results)
	{
		float sum = 0;
		for (Rating r : results)
		{
			sum += r.getValue();
		}

		// Plain mean: ratings 4, 5 and 3 give 4.0. An empty list gives 0f/0f, which is NaN.
		return sum / (float) results.size();
	}

	final void showAverageRating(List<Rating> results)
	{
		float averageRating = averageRating(results);
		// Posting to the main looper lets this be called from any thread, since views may only be
		// changed on the main thread.
		new Handler(Looper.getMainLooper()).post(new ConnectionRatingRunnable(this, results, averageRating));
	}

	private void updateVisibility(boolean visible)
	{
		new Handler(Looper.getMainLooper()).post(new ConnectionVisibilityRunnable(this, visible));
	}

}

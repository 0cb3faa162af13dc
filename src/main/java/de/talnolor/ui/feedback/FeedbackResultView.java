/*
 * Shows the feedback rating of a single connection section. The view starts hidden. bind derives
 * the section's feedback id, takes a RatingLoader and requests that id's rating, with a
 * ResultRatingCallback that holds this view. showAverageRating averages the returned ratings and
 * posts a ResultRatingRunnable to the main thread to show them. The loaded flag makes only the
 * first bind take effect, and ratingsLoaded skips repeated requests, including the one attempted
 * on each attach.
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
import de.talnolor.app.AppContext;
import de.talnolor.data.ConnectionSection;

import java.util.List;

public class FeedbackResultView extends LinearLayout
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
	 * RatingCallback to handle the rating request's result
	 */
	private final ResultRatingCallback ratingCallback = new ResultRatingCallback(this);

	/**
	 * Indicates whether the view is already loaded or not
	 */
	protected boolean loaded;

	/**
	 * Indicates whether the ratings were loaded or not
	 */
	boolean ratingsLoaded;

	/**
	 * The related trip text
	 */
	private String feedbackText;

	public FeedbackResultView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init();
	}

	public FeedbackResultView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		init();
	}

	public FeedbackResultView(Context context)
	{
		this(context, null);
	}

	private void init()
	{
		setVisibility(GONE);
		initViews();
	}

	private void initViews()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_feedback_result, this, true);

		ratingBar = findViewById(R.id.haf_feedback_result_stars);
		resultText = findViewById(R.id.haf_feedback_result_text);
	}

	public void bind(AppContext appContext, ConnectionSection element)
	{
		if (!loaded)
		{
			loaded = true;

			ratingLoader = RatingLoaderProvider.getLoader();
			// Only the section's feedback id is kept; the section and appContext are not stored.
			feedbackText = FeedbackDialog.getFeedbackId(element);

			loadRatings();
		}
	}

	private void loadRatings()
	{
		if (!ratingsLoaded)
		{
			ratingLoader.loadRating(ratingCallback, feedbackText);
			// Set after the request is issued; while it stays set, no further request is made.
			ratingsLoaded = true;
		}
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();

		// Before bind, the loader and the id are still null, so an attach only retries after bind
		// has run.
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

		// Ratings 2 and 5 give 3.5. An empty list gives 0f/0f, which is NaN.
		return sum / (float) results.size();
	}

	final void showAverageRating(List<Rating> results)
	{
		float averageRating = averageRating(results);
		// Posting to the main looper lets this run from any thread, since views may only be
		// changed on the main thread.
		new Handler(Looper.getMainLooper()).post(new ResultRatingRunnable(this, results, averageRating));
	}

	private void updateVisibility(boolean visible)
	{
		new Handler(Looper.getMainLooper()).post(new ResultVisibilityRunnable(this, visible));
	}

}

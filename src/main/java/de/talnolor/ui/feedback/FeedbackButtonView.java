package de.talnolor.ui.feedback;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppConfig;
import de.talnolor.app.AppContext;
import de.talnolor.data.ConnectionSection;

/**
 * View widget that displays a feedback button responsible for opening the
 * FeedbackDialog.
 *
 * @see FeedbackDialog
 */
public class FeedbackButtonView extends LinearLayout implements RatingView
{

	/**
	 * The button member
	 */
	private View button;

	/**
	 * The AppContext member
	 */
	private AppContext appContext;

	/**
	 * The trip related to the feedback button
	 */
	private ConnectionSection element;

	/**
	 * The star rating displayed next to the button.
	 */
	private RatingBar ratingBar;

	/**
	 * Flag to indicate if view has been initialized before
	 */
	private boolean initialized;

	/**
	 * Default constructor for a FeedbackButtonView
	 *
	 * @param context the related Activity Context
	 */
	public FeedbackButtonView(Context context)
	{
		// Delegates so that the inflation runs exactly once on every construction path.
		this(context, null);
	}

	/**
	 * Default constructor for a FeedbackButtonView
	 *
	 * @param context the related Activity Context
	 * @param attrs   the attributes for the view
	 */
	public FeedbackButtonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		initView();
	}

	/**
	 * Default constructor for a FeedbackButtonView
	 *
	 * @param context the related Activity Context
	 * @param attrs   the attributes for the view
	 */
	public FeedbackButtonView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		initView();
	}

	/**
	 * Initialize the view and all child views
	 */
	private void initView()
	{
		LayoutInflater.from(getContext()).inflate(R.layout.haf_view_feedback, this, true);

		button = findViewById(R.id.haf_feedback_button);
		// The rating bar is looked up after inflation, since it lives in the inflated layout.
		initRatingBar();
	}

	/**
	 * Initialize the ratingBar's rating change listener
	 */
	private void initRatingBar()
	{
		ratingBar = findViewById(R.id.haf_feedback_button_stars);
		ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
	}

	/**
	 * Store the app context and section and initialize the button, only once
	 */
	private void initialize(AppContext appContext, ConnectionSection element)
	{
		// Only the first bind takes effect; a recycled view keeps its first section and context.
		if (!initialized)
		{
			this.element = element;
			this.appContext = appContext;

			initButton();

			initialized = true;
		}
	}

	/**
	 * initialized the button and its click listener
	 */
	private void initButton()
	{
		// The button stays without a click handler until bind is called, because the dialog needs
		// appContext.
		button.setOnClickListener(new FeedbackClickListener(this));
	}

	/**
	 * Open a FeedbackDialog with the trip, top view, class instance and
	 * current appContext
	 */
	final void openFeedbackDialog()
	{
		// Needs bind to have run first; otherwise appContext is null.
		FeedbackDialog f = new FeedbackDialog(appContext, appContext.getNavigation().getTopScreen(true), element);
		f.setRatingView(this);
		// The number 7 is passed to showScreen unchanged.
		appContext.getNavigation().showScreen(f, appContext.getNavigation().getTopScreen(true),
				7);
	}

	public void bind(AppContext appContext, ConnectionSection element)
	{
		initialize(appContext, element);
	}

	@Override
	public void setTotalRating(float rating)
	{
		// The dialog reports the new rating back through this RatingView.
		ratingBar.setRating(rating);
	}

	@Override
	public float getTotalRating() {
		return ratingBar.getRating();
	}

	/**
	 * Helper method to check if the feedback views are enabled.
	 *
	 * @return true if enabled, false otherwise
	 */
	public static boolean isFeedbackEnabled()
	{
		return AppConfig.getInstance().isFeedbackEnabled();
	}

}

/*
 * A banner that asks the user to rate the app. It themes itself dark or light from a setting,
 * inflates its layout and wires a positive button and a close button. Each button moves
 * reviewState from open (16) to done (8) at most once, notifies up to two listeners and dismisses
 * the shared ReviewPrompt. The positive button first opens the Play Store through the hosting
 * Activity. isAllowedToShow gates display on that state and on the prompt's conditions.
 */
package de.talnolor.reviews.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import de.talnolor.android.R;
import de.talnolor.tracking.Webbug;
import de.talnolor.utils.AppUtils;

import talnolor.AppSettings;
import talnolor.ReviewPrompt;
import talnolor.ReviewWidgetStateListener;

public class SmartReviewView extends RelativeLayout {

    public ReviewPrompt reviewPrompt;

    // 16: prompt is open, 8: prompt is done
    public int reviewState = 16;

    public final Button positiveButton;
    public final ImageButton closeButton;

    public StateChangedListener stateChangedListener;

    public ReviewWidgetStateListener reviewWidgetStateListener;

    public SmartReviewView(Context context, AttributeSet attributeSet) {
        // The theme has to wrap the context before super, because the inflation below reads
        // getContext(). When the setting is unset, the default of true picks the dark style.
        super(new ThemedContext(AppSettings.instance.getBoolean("SMARTREVIEW_STYLE_DARK", true)
                ? R.style.HaConTheme_DarkSmartReviewStyle : R.style.HaConTheme_LightSmartReviewStyle, context), attributeSet, 0);

        // In the layout editor no prompt is fetched, so reviewPrompt stays null and
        // isAllowedToShow returns false.
        if (!isInEditMode()) {
            reviewPrompt = ReviewPrompt.getInstance(getContext());
        }

        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_smart_review, this, true);

        positiveButton = findViewById(R.id.button_smartreview_positive);
        closeButton = findViewById(R.id.button_smartreview_close);

        // The layout may lack either id, so each listener is attached only when its button was
        // found.
        if (positiveButton != null) {
            positiveButton.setOnClickListener(new PositiveClickListener());
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener());
        }
    }

    /**
     * a themed context that inflates the views with the correct attr styles
     */
    public static final class ThemedContext extends ContextThemeWrapper {

        public ThemedContext(int resource, Context baseContext) {
            super(baseContext, resource);
        }
    }

    public void setStateChangedListener(StateChangedListener listener) {
        stateChangedListener = listener;
    }

    public void setStateChangedListener(ReviewWidgetStateListener listener) {
        reviewWidgetStateListener = listener;
    }

    /**
     * The banner may show while the prompt is open, the Play Store is there and the prompt's
     * conditions hold.
     */
    public boolean isAllowedToShow() {
        // The checks short-circuit in this order, so the prompt is null-checked before its context
        // is read, and the database is null-checked before the conditions receive it.
        return reviewPrompt != null && reviewState != 8
                && AppUtils.isPlayStoreAvailable(reviewPrompt.context)
                && reviewPrompt.database != null
                && reviewPrompt.conditions.isSatisfied(reviewPrompt.database);
    }


    public final class PositiveClickListener implements OnClickListener {
        @Override
        public final void onClick(View view) {
            // Only the open state reacts. Clicks after the banner is done are ignored, and any
            // other value throws.
            switch (reviewState) {
                case 16:
                    Webbug.trackEvent("smartratings-willrate-pressed");
                    Activity activity = null;
                    Context context = getContext();
                    // getContext() returns the ThemedContext, so the wrapper chain is unwrapped
                    // until an Activity turns up. If the chain ends first, the Play Store is not
                    // opened, but the state still changes and the prompt is still dismissed.
                    while (context instanceof ContextWrapper) {
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (activity != null) {
                        AppUtils.openPlayStoreForApp(activity, activity.getPackageName(), true);
                    }

                    if (8 != reviewState) {
                        // The state is set before the listeners run, so they already see the done
                        // state. The second listener gets the POSITIVE event.
                        reviewState = 8;
                        if (stateChangedListener != null) {
                            stateChangedListener.onStateChanged();
                        }
                        if (reviewWidgetStateListener != null) {
                            reviewWidgetStateListener.onStateChanged(ReviewWidgetStateListener.Event.POSITIVE);
                        }
                    }
                    reviewPrompt.dismiss();
                    break;
                case 8:
                    // do nothing if no longer in open state
                    break;
                default:
                    // shouldn't happen, throw an exception
                    throw new IllegalArgumentException("Illegal value for state: " + reviewState);
            }
        }
    }

    public final class CloseClickListener implements OnClickListener {
        @Override
        public final void onClick(View view) {
            // Repeated close clicks notify the listeners only once, with the NEGATIVE event, but
            // dismiss runs on every click.
            if (8 != reviewState) {
                reviewState = 8;
                if (stateChangedListener != null) {
                    stateChangedListener.onStateChanged();
                }
                if (reviewWidgetStateListener != null) {
                    reviewWidgetStateListener.onStateChanged(ReviewWidgetStateListener.Event.NEGATIVE);
                }
            }
            reviewPrompt.dismiss();
        }
    }


    public static interface StateChangedListener {
        public void onStateChanged();
    }
}

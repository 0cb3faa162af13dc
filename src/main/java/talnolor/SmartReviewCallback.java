/*
 * Serves two callback roles with one untyped target: onStateChanged casts it to SmartReviewView
 * and onSuccess to ResultConsumer, so each instance works only in the role that matches its
 * target.
 */
package talnolor;

import android.database.sqlite.SQLiteDatabase;

import com.siemens.sdk.flow.loyalty.presentation.vouchers.LoyaltyVouchersFragment;

import de.talnolor.reviews.view.SmartReviewView;
import de.talnolor.utils.AppUtils;

public final class SmartReviewCallback implements SmartReviewView.StateChangedListener, SuccessCallback {
    public final Object target;

    public SmartReviewCallback(Object obj) {
        this.target = obj;
    }

    @Override
    public void onStateChanged() {
        SmartReviewView smartReviewView = (SmartReviewView) this.target;
        FeatureFlags featureFlags = AppSettings.features;
        int visibility = 0;
        ReviewPrompt reviewPrompt;
        SQLiteDatabase database;
        // Shows the view only when the dialog flag is off, the Play Store is available, the prompt
        // has a database, its conditions hold and reviewState is not 8. The short-circuit order
        // matters because reviewPrompt and database are assigned inside earlier clauses that later
        // clauses read.
        if (featureFlags.getBoolean("SMARTREVIEW_AS_DIALOG", false)
                || !AppUtils.isPlayStoreAvailable((reviewPrompt = smartReviewView.reviewPrompt).context)
                || (database = reviewPrompt.database) == null
                || !reviewPrompt.conditions.isSatisfied(database)
                || smartReviewView.reviewState == 8) {
            visibility = 8;
        }
        smartReviewView.setVisibility(visibility);
    }

    @Override
    public void onSuccess(Object obj) {
        LoyaltyVouchersFragment.dispatchResult$lambda$2((ResultConsumer) this.target, obj);
    }
}

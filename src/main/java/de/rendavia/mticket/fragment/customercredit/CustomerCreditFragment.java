/*
 * Loads the signed-in customer's credit summary in the background and shows one row per credit
 * item. onStart disables navigation, shows a spinner and runs a CreditRequest through
 * AsyncRequestRunner, with loadCallback receiving the result. If the fragment is still visible,
 * the callback restores the content view and navigation. On HTTP 200 it stores the summary in
 * creditData and calls populateCredits, which rebuilds creditViews and the container from it. Any
 * other status, or no response at all, shows an error dialog instead.
 */
package de.rendavia.mticket.fragment.customercredit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.rendavia.mticket.request.AsyncRequestRunner;
import de.rendavia.mticket.request.RequestResult;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.credit.CreditSummary;
import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.request.ApiResponse;
import de.rendavia.mticket.request.credit.CreditRequest;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestTask;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.view.FieldView;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;

public class CustomerCreditFragment extends BaseFragment {

    private static final String LOG_TAG = "CustomerCreditFragment";

    public ProgressBar progressBar;

    public TextView progressText;

    //container for content
    public LinearLayout creditContainer;

    //complete credit data
    public CreditSummary creditData;

    /**
     * Holds the same FieldViews, in the same order, as the children of creditContainer;
     * populateCredits clears and refills both together.
     */
    public ArrayList<FieldView> creditViews = new ArrayList<FieldView>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_customer_credit, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.tickeos_progressbar_big_bar);
        progressText = (TextView) view.findViewById(R.id.tickeos_progressbar_big_text);
        creditContainer = (LinearLayout) view.findViewById(R.id.tickeos_customer_credit_inflation_area);
        // These two fields are not declared here, so they come from BaseFragment; they are bound
        // here so they are set before onStart calls updateProgressBar.
        mProgressbarHorizontal = (RelativeLayout) view.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = (TextView) view.findViewById(R.id.progressbar_text);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Navigation is turned back on only inside loadCallback, after the visibility check; a
        // result that arrives while the fragment is not visible returns before re-enabling it.
        getNavigationController().setNavigationEnabled(false);
        updateProgressBar(true, "");
        // Hides the credit container while the spinner and its message are shown; showContent
        // reverses exactly these three visibility changes.
        showProgress(R.string.progress_passwordchange_fields);

        final RequestTask task = new CreditRequest(mActivity);
        // The request runs off the UI thread and delivers to loadCallback; the callback is a field
        // initializer, so it already exists when onStart runs.
        new AsyncRequestRunner<CreditSummary>(loadCallback).execute(task);
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setTitleRes(R.string.headline_customer_credit);
        getNavigationController().showBackButton();
    }

    @Override
    public boolean isAuthenticationRequired() {
        // Marks this screen as one that needs an authenticated user, unlike the debug screens,
        // which return false.
        return true;
    }

    private void showProgress(final int progressMessageId) {
        creditContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText(progressMessageId);
        progressText.setVisibility(View.VISIBLE);
    }

    public final void showContent() {
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        creditContainer.setVisibility(View.VISIBLE);

    }

    public final AsyncRequestRunner.ResultCallback<CreditSummary> loadCallback = new AsyncRequestRunner.ResultCallback<CreditSummary>() {

        @Override
        public void onResult(final RequestResult<CreditSummary> result) {
            // Drops results that arrive after the fragment stopped being visible, so no views are
            // touched and no dialog is shown for a screen the user has left.
            if (!isVisible()) {
                return;
            }
            // The spinner is cleared before the status is checked, so it disappears on success and
            // on failure alike.
            showContent();
            updateProgressBar(false, "");
            getNavigationController().setNavigationEnabled(true);

            final ApiResponse response = result.response;
            if (response != null) {
                final HttpResponseStatus status = response.getStatus();
                // Only status 200 counts as success; any other code, for example 401 or 500, takes
                // the error branch and leaves creditData unchanged.
                if (status.getStatusCode() == 200) {

                    creditData = result.data;
                    populateCredits(CustomerCreditFragment.this);
                } else {
                    ErrorDialogs.createErrorDialog(mActivity, status).show();

                    // Logs the same status to tracking under the "global" category, using the
                    // message text built from the status.
                    Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.createErrorMessage(getActivity(), status, null).toString());
                }
            } else {
                // With no response object, for example a network failure, no content is filled
                // and the user is told that the request failed.
                LogCat.e(LOG_TAG, "reponse object is NULL!");
                ErrorDialogs.create(mActivity, R.string.error_unknown_try_again).show();
            }
        }

        @Override
        public void onError() {
        }
    };

    /* inflates one view per credit item */
    public static void populateCredits(final CustomerCreditFragment fragment) {
        // Clearing first keeps repeated calls from stacking duplicate rows, and keeps the list and
        // the container in step.
        fragment.creditContainer.removeAllViews();
        fragment.creditViews.clear();

        // response could not be parsed
        if (fragment.creditData == null) {
            // A null summary, which a 200 response can still carry when parsing failed, leaves the
            // container empty rather than throwing.
            LogCat.e(LOG_TAG, "Server returning invalid response");
            return;
        }

        for (CreditItem creditItem : fragment.creditData.getCredits()) {
            final FieldView creditView = new FieldView(fragment.getActivity(), creditItem, fragment, false);

            // Adding each view to both the list and the container keeps their order the same, so
            // three credit items give three FieldViews, first to last.
            fragment.creditViews.add(creditView);
            fragment.creditContainer.addView(creditView);
        }
    }
}

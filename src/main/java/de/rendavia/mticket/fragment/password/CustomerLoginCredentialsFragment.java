/*
 * Shows the customer's login data as an editable form loaded from the server and saves the
 * changes. onStart shows a progress view and runs GetCustomerDataRequest; loadCallback stores the
 * CustomerData, and populateFields builds one FieldView per credit item plus a FieldHandlerImpl
 * over them. User edits arrive through onFieldChanged, which sets hasChanges and enables the save
 * action; the populating flag mutes these events while the code itself builds or reads the fields.
 * Saving, from the action button or the back-press dialog, serializes the form into a JsonObject
 * for SaveCustomerDataRequest, and saveCallback then confirms and leaves, shows field errors, or
 * shows an error dialog. Both callbacks ignore results while the fragment is not visible.
 */
package de.rendavia.mticket.fragment.password;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.request.AsyncRequestRunner;
import de.rendavia.mticket.request.RequestResult;

import com.google.gson.JsonObject;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.DialogUtils;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.AlertDialogFactory;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.model.customer.CustomerData;
import de.rendavia.mticket.model.customer.PasswordChangeResponse;
import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestTask;
import de.rendavia.mticket.request.customer.GetCustomerDataRequest;
import de.rendavia.mticket.request.customer.SaveCustomerDataRequest;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.view.FieldChangeListener;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.FieldHandlerImpl;
import de.rendavia.mticket.view.FieldView;
import de.tickeos.mobile.android.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class CustomerLoginCredentialsFragment extends BaseFragment
        implements View.OnClickListener, TickeosActivity.OnBackPressedListener,
        FieldChangeListener.Listener {

    private static final String TAG = "CustomerLoginCredentialsFragment";

    /**
     * The big progress bar and text are shown instead of inflationArea while data loads;
     * showProgress and showInflationArea switch between them.
     */
    public ProgressBar progressBar;
    public TextView progressText;
    public LinearLayout inflationArea;

    /**
     * Null until populateFields has run after a successful load; saveCustomerData does nothing
     * while it is null.
     */
    public FieldHandler formView;
    public CustomerData customerData;

    public ArrayList<FieldView> fieldViews = new ArrayList<>();

    /**
     * True while fields are built or serialized, so that onFieldChanged ignores the change events
     * fired during that time.
     */
    public boolean populating;
    /**
     * Set by the first user edit and never reset in this class; onBackPressed uses it to ask about
     * unsaved changes.
     */
    public boolean hasChanges;

    /**
     * Handles the customer data load: it restores the form view and the save button, then fills
     * the fields or reports the error status.
     */
    public final AsyncRequestRunner.ResultCallback<CustomerData> loadCallback = new AsyncRequestRunner.ResultCallback<CustomerData>() {
        @Override
        public void onResult(RequestResult<CustomerData> result) {
            // A result that arrives while the fragment is not visible is dropped, including
            // errors.
            if (CustomerLoginCredentialsFragment.this.isVisible()) {
                showInflationArea();
                updateProgressBar(false, "");
                getNavigationController().setActionButtonEnabled(true);
                // If the user edited before the response arrived, the hint that onStart cleared is
                // shown again.
                if (hasChanges) {
                    getNavigationController().setActionButtonEnabled(true);
                    getNavigationController().setHintText(getString(R.string.customer_data_hint_text));
                }
                // A missing response object is only logged; the form area stays as it was before.
                if (result.response != null) {
                    HttpResponseStatus status = result.response.getStatus();
                    if (status.getStatusCode() == HttpURLConnection.HTTP_OK) {
                        // The data may still be null with status 200; populateFields then logs it
                        // and leaves the area empty.
                        customerData = result.data;
                        populateFields();
                    } else {
                        ErrorDialogs.createErrorDialog(mActivity, status).show();
                        Tracker.getInstance().trackErrorEvent("global",
                                ErrorDialogs.getErrorMessage(getActivity(), status, null).toString());
                    }
                } else {
                    LogCat.e(TAG, "onRequestResult: reponse object is null");
                }
            }
        }

        @Override
        public void onAuthRequired() {
        }
    };

    /**
     * Handles the save response: a success dialog, inline field errors, or a generic error dialog,
     * depending on the body and the status.
     */
    public final AsyncRequestRunner.ResultCallback<PasswordChangeResponse> saveCallback
            = new AsyncRequestRunner.ResultCallback<PasswordChangeResponse>() {

        @Override
        public void onResult(RequestResult<PasswordChangeResponse> result) {

            if (CustomerLoginCredentialsFragment.this.isVisible()) {
                updateProgressBar(false, "");
                ProgressHelper.hide(getActivity());
                getNavigationController().setActionButtonEnabled(true);

                if (result.response != null) {
                    HttpResponseStatus statusCode = result.response.getStatus();
                    PasswordChangeResponse response = result.data;
                    // With no parsed body, only the HTTP status is left to report.
                    if (null == response) {
                        // no parsed response body
                        ErrorDialogs.createErrorDialog(mActivity,
                                statusCode).show();
                        Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.getErrorMessage(getActivity(), statusCode, null).toString());
                    } else if (statusCode.getStatusCode() == HttpURLConnection.HTTP_OK
                            && !response.hasError()) {
                        // successful acc update
                        String alertMessage = getString(R.string.passwordchange_saved_successful_msg);
                        // A message from the server replaces the default success text.
                        if (response.hasMessage()) {
                            alertMessage = response.getMessage();
                        }
                        // Credentials returned with the response are written to CredentialPrefs,
                        // replacing the stored ones.
                        if (response.hasCredentials()) {
                            CredentialPrefs.saveCredentials(mActivity, response.getCredentials());
                        }
                        DialogUtils.addButton(AlertDialogFactory.create(mActivity)
                                        .setMessage(alertMessage)
                                        .setTitle(null),
                                R.string.dialog_set,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming the success dialog leaves the screen.
                                        getFragmentManager().popBackStack();
                                    }
                                }).show();
                    } else {
                        // Field errors are shown inline when a form exists; every other failure
                        // falls back to the generic dialog and tracking.
                        if (formView != null && response.hasError()) {
                            formView.showErrors(response.getFieldErrors());
                        } else {
                            ErrorDialogs.createErrorDialog(mActivity, statusCode).show();
                            Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.getErrorMessage(getActivity(), statusCode, null).toString());
                        }
                    }
                } else {
                    LogCat.e(TAG, "onRequestResult: password change reponse is null");
                }
            }
        }

        @Override
        public void onAuthRequired() {
            // No re-login is started here; the event is only logged.
            LogCat.w(TAG, "onAuthRequired");
        }
    };

    public CustomerLoginCredentialsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called and can remove the info item.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passwordchange, container, false);
        progressBar = view.findViewById(R.id.tickeos_progressbar_big_bar);
        progressText = view.findViewById(R.id.tickeos_progressbar_big_text);
        inflationArea = view.findViewById(R.id.tickeos_passwordchange_inflation_area);
        // These views are fields of the base class and are used by updateProgressBar.
        mProgressbarHorizontal = view.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = view.findViewById(R.id.progressbar_text);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.removeItem(R.id.tickeos_main_menu_info);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Save stays disabled until the load result arrives; loadCallback enables it again.
        getNavigationController().setActionButtonEnabled(false);
        updateProgressBar(true, "");
        getNavigationController().setHintText("");
        showProgress(R.string.progress_passwordchange_fields);
        // Reloads on each start; populateFields clears the fields built before, so they are not
        // added twice.
        executeRequest(new GetCustomerDataRequest(mActivity), loadCallback);
        // Registers this fragment so that back presses reach onBackPressed first.
        mActivity.setLocalOnBackPressedListener(this);
    }

    @Override
    public void setupNavigation() {
        getNavigationController().clear();
        getNavigationController().setTitle(R.string.headline_passwordchange);
        getNavigationController().setActionButton(getString(R.string.button_save), this);
        getNavigationController().setActionButtonEnabled(false);
        getNavigationController().setHintText("");
    }

    @Override
    public boolean onBackPressed() {
        // With unsaved edits, the back press is taken (true) and a dialog offers save or discard;
        // otherwise false leaves back handling to the activity.
        if (isVisible() && hasChanges) {
            AlertDialog.Builder builder = AlertDialogFactory
                    .create(mActivity)
                    .setMessage(getString(R.string.customer_data_save_dialog_text))
                    .setTitle(null);

            builder.setPositiveButton(R.string.button_save,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Clears focus before saving, the same way the save button's onClick
                            // does.
                            View focussedInputField = getActivity().getCurrentFocus();
                            if (focussedInputField != null) {
                                focussedInputField.clearFocus();
                            }

                            saveCustomerData();
                        }
                    }
            );

            builder.setNegativeButton(R.string.customer_data_save_dialog_button_dismiss,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Discarding leaves the screen and drops the edits.
                            getFragmentManager().popBackStack();
                        }
                    }
            );

            // The neutral button has an empty label and no listener.
            builder.setNeutralButton("", null);

            builder.show();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Save-Button pressed
        View focussedInputField = getActivity().getCurrentFocus();
        if (focussedInputField != null) {
            focussedInputField.clearFocus();
        }
        saveCustomerData();
    }

    private void saveCustomerData() {
        // The request is sent only when formView exists and validate(true) returns false, so
        // before the first load nothing happens.
        if (formView != null && !formView.validate(true)) {
            getNavigationController().setActionButtonEnabled(false);
            ProgressHelper.show(getActivity());
            updateProgressBar(true, getString(R.string.dialog_progress_wait_passwordchange_save));
            getNavigationController().setHintText("");

            JsonObject obj = new JsonObject();
            // Any onFieldChanged fired during fillJson is ignored, so serializing does not count
            // as a user edit.
            populating = true;
            formView.fillJson(obj, false, false);
            populating = false;
            LogCat.v(TAG, "executeSaveRequest()");
            executeRequest(new SaveCustomerDataRequest(mActivity, obj), saveCallback);
        }
    }

    public final void showInflationArea() {
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        inflationArea.setVisibility(View.VISIBLE);
    }

    private void showProgress(int messageid) {
        inflationArea.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText(messageid);
        progressText.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onFieldChanged(FieldChangeListener changeEvent) {
        // Only changes made by the user count; events fired while populating is true are ignored.
        if (!populating) {
            hasChanges = true;
            getNavigationController().setActionButtonEnabled(true);
            getNavigationController().setHintText(getString(R.string.customer_data_hint_text));
        }
    }

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    private void populateFields() {
        populating = true;
        // Old views and the list are cleared first, so repeated loads replace the fields instead
        // of adding to them.
        inflationArea.removeAllViews();
        fieldViews.clear();

        if (customerData == null) {
            LogCat.e(TAG, "Server returning invalid response");
            return;
        }

        // One FieldView per credit item, in the order the server returned them; each reports edits
        // to this fragment.
        for (CreditItem item : customerData.getCreditItems()) {
            FieldView view = new FieldView(getActivity(), item, this, false);
            fieldViews.add(view);
            inflationArea.addView(view);
        }
        // A new handler is built over the fresh views, replacing any earlier one used for
        // validation and serialization.
        formView = new FieldHandlerImpl(mActivity, fieldViews, this);
        populating = false;
    }

    /**
     * Helper to execute given {@link RequestTask}. Returns
     * {@link AsyncRequestRunner} in case you need it, eg. to cancel the request. Otherwise just
     * ignore the return value.
     */
    public static <T> AsyncRequestRunner<T> executeRequest(RequestTask<T> action,
                                                           AsyncRequestRunner.ResultCallback<T> resultCallback) {
        // Each call builds a new runner bound to the given callback and starts it with the single
        // task.
        AsyncRequestRunner<T> runner = new AsyncRequestRunner<>(resultCallback);
        runner.execute(new RequestTask[]{action});
        return runner;
    }

}

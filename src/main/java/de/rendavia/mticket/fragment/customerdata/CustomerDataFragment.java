/*
 * Shows and edits the customer's own data as a form that is built from a backend-supplied
 * CustomerData and sent back as JSON. Lifecycle callbacks decide whether to fetch the data,
 * rebuild the form or refill it from a JSON snapshot, contact data or saved state, and a
 * FieldHandler owns all field work. Saving runs asynchronously, and the save callback then shows
 * field errors, a suggestion dialog, a confirmation or hands the username and password to the
 * caller. The started, updatingFields and dirty flags coordinate when activity results are
 * replayed and when edits count as unsaved.
 */
package de.rendavia.mticket.fragment.customerdata;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.request.AsyncRequestRunner;
import de.rendavia.mticket.request.AsyncRequestRunner.ResultCallback;
import de.rendavia.mticket.request.RequestResult;

import com.google.gson.JsonObject;
import de.rendavia.mticket.AlertDialogFactory;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.DialogUtils;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.FieldUtils;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.ConnectivityUtils;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.util.ViewUtils;
import de.rendavia.mticket.model.customer.CustomerData;
import de.rendavia.mticket.model.customer.CustomerField;
import de.rendavia.mticket.model.customer.CustomerSuggestion;
import de.rendavia.mticket.model.customer.SaveResult;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.form.FieldPathSpec;
import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.request.ApiResponse;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestTask;
import de.rendavia.mticket.request.customer.CustomerDataGetRequest;
import de.rendavia.mticket.request.customer.CustomerDataSaveRequest;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.view.FieldChangeListener;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.FieldHandlerImpl;
import de.rendavia.mticket.view.FieldPath;
import de.rendavia.mticket.view.FieldView;
import de.rendavia.mticket.view.field.PhotoFieldView;
import de.tickeos.mobile.android.R;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as click target for both the contact button and the navigation right button, as
 * item-click target for the suggestion list, and as back-press and field-change listener.
 */
public class CustomerDataFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, TickeosActivity.OnBackPressedListener, FieldChangeListener.Listener {

    /**
     * Bundle key under which CustomerData is stored, both in the fragment arguments and in the
     * saved instance state.
     */
    public static final String CUSTOMER_DATA_KEY = CustomerDataFragment.class.getName() + ".CUSTOMER_DATA";
    /**
     * Saved-state flag set only when a FieldHandler existed, so onCreate keeps the bundle for
     * FieldHandler.restoreState.
     */
    public static final String HAVE_FIELDHANDLER_KEY = CustomerDataFragment.class.getName() + ".HAVE_FIELDHANDLER";

    /**
     * Three candidate locations of a photo field, tried one after another when the camera
     * permission is granted and when contact data is applied; paths without a matching field are
     * skipped.
     */
    public static final FieldPathSpec[] PHOTO_FIELD_PATHS = {
        new FieldPath(null, "customer_photo", "photo"),
        new FieldPath(null, "customer", "photo"),
        new FieldPath(null, "fields", "photo"),
    };

    public LinearLayout inflationArea;
    /**
     * Filled only once per view hierarchy; populateFields rebuilds the form only while this list
     * is empty.
     */
    public List<FieldView> fieldViews = new ArrayList<>();
    /**
     * Taken from saved state first, then from the arguments, and replaced by the result of a
     * successful load.
     */
    public CustomerData customerData;
    /**
     * Held until populateFields can hand it to a FieldHandler, then cleared so it is restored only
     * once.
     */
    public Bundle savedState;

    public ScrollView scrollView;
    public View rootView;
    public ProgressBar progressBar;
    public TextView progressText;
    public FieldHandler fieldHandler;
    public boolean authRequired;
    public ArrayList<CartProduct> errors = null;

    public SuggestionAdapter suggestionAdapter;
    public AlertDialog suggestionDialog;
    /**
     * Snapshot of the entered values, taken in onPause and on submit; a non-null snapshot lets
     * onStart skip the remote load and refill the fields instead.
     */
    public JsonObject customerJson;
    /**
     * Only the save request is stored here, so onPause cancels a running save but never a running
     * load.
     */
    public AsyncRequestRunner<?> loadTask;

    /**
     * Set only by user edits while logged in, and makes onBackPressed ask before leaving.
     */
    public boolean dirty;
    /**
     * True between onStart and onStop; while false, activity results and contact data are
     * deferred.
     */
    public boolean started;
    /**
     * Raised during programmatic changes so that onFieldValueChanged does not count them as user
     * edits.
     */
    public boolean updatingFields;

    /**
     * Contact data that arrived while the fragment was stopped; applied and cleared by the next
     * populateFields.
     */
    public HashMap<String, String> pendingContactData = null;

    /**
     * Chosen in setupNavigation according to login state and sent as a button event on every save
     * click.
     */
    public String saveTrackingName = "";

    public CustomerDataFragment() {
        super();
        initArguments();
    }

    /**
     * Stores the errors and the data in the arguments rather than in fields, so they are still
     * there when the fragment is recreated through the no-argument constructor.
     */
    public CustomerDataFragment(ArrayList<CartProduct> errors, CustomerData customerData) {
        super();
        initArguments().putParcelableArrayList("errors", errors);
        initArguments().putParcelable(CUSTOMER_DATA_KEY, customerData);
    }

    /**
     * Saved instance state takes precedence over the arguments for customerData, and the arguments
     * are only a fallback when nothing was saved; the errors list always comes from the arguments.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        final Bundle arguments = getArguments();
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean(HAVE_FIELDHANDLER_KEY)) {
                savedState = savedInstanceState;
            }
            customerData = savedInstanceState.getParcelable(CUSTOMER_DATA_KEY);
        }
        if (arguments != null && customerData == null) {
            customerData = arguments.getParcelable(CUSTOMER_DATA_KEY);
        }
        if (customerData != null) {
            authRequired = customerData.isAuthRequired();
        }
        if (arguments != null) {
            errors = arguments.getParcelableArrayList("errors");
        }
    }

    /**
     * Reuses the root view kept by onDestroyView, so the field views and their values stay intact
     * when the fragment returns from the back stack.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_customerdata, container, false);
            scrollView = (ScrollView) rootView.findViewById(R.id.tickeos_account_scrollview);
            inflationArea = (LinearLayout) rootView.findViewById(R.id.tickeos_account_inflation_area);
            progressBar = (ProgressBar) rootView.findViewById(R.id.tickeos_progressbar_big_bar);
            progressText = (TextView) rootView.findViewById(R.id.tickeos_progressbar_big_text);
            mProgressbarHorizontal = (RelativeLayout) rootView.findViewById(R.id.progressbar_horizontal);
            mProgressbarText = (TextView) rootView.findViewById(R.id.progressbar_text);
        }
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.removeItem(R.id.tickeos_main_menu_info);
    }

    /**
     * The snapshot is taken before cancelling so that values typed so far survive even when the
     * save is abandoned.
     */
    @Override
    public void onPause() {
        super.onPause();

        // capture the current state of the input fields, if possible
        customerJson = collectCustomerJson();

        // Don't continue a running save request.
        if (loadTask != null && loadTask.getStatus() == AsyncTask.Status.RUNNING) {
            loadTask.cancel(true);
        }
    }

    /**
     * When the parent can remove children the root view is detached and kept for reuse; otherwise
     * it and the FieldHandler are dropped, so the form is rebuilt next time.
     */
    @Override
    public void onDestroyView() {
        ViewParent parent = rootView.getParent();
        if (parent instanceof ViewManager) {
            ((ViewManager) parent).removeView(rootView);
        } else {
            rootView = null;
            fieldHandler = null;
        }

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        dismissSuggestionDialog();
        getNavigationController().setSubtitle("");
        super.onDestroy();
    }

    /**
     * Customer data is written only when the arguments lack it, because a successful load already
     * stores it there.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getArguments().getParcelable(CUSTOMER_DATA_KEY) == null) {
            outState.putParcelable(CUSTOMER_DATA_KEY, customerData);
        }
        if (fieldHandler != null) {
            outState.putBoolean(HAVE_FIELDHANDLER_KEY, true);
            fieldHandler.saveState(outState);
        }
    }

    /**
     * Clearing focus first lets a field that is being edited commit its value before it is
     * collected; every view other than the contact button is treated as a save.
     */
    @Override
    public void onClick(View view) {
        //Clear the focus whenever a click on any button is done
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
        }
        if (view.getId() == R.id.tickeos_fillwithcontact) {
            showContactPicker();
        } else {
            Tracker.getInstance().trackButtonEvent(saveTrackingName);
            submitCustomerData();
        }
    }

    /**
     * Returning false leaves the back press to default handling; with unsaved edits, a dialog
     * offers saving or leaving, and leaving pops the back stack without saving.
     */
    @Override
    public boolean onBackPressed() {
        if (!isVisible() || !dirty) {
            return false;
        }

        final AlertDialog.Builder builder = AlertDialogFactory.create(mActivity)
                .setMessage(getString(R.string.customer_data_save_dialog_text))
                .setTitle(null);

        builder.setPositiveButton(R.string.button_save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                submitCustomerData();
            }
        });

        builder.setNegativeButton(R.string.customer_data_save_dialog_button_dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getFragmentManager().popBackStack();
            }
        });
        builder.setNeutralButton("", null);
        builder.show();
        return true;
    }

    @Override
    public void onFieldActivityResult(FieldPath fieldPath, int requestCode, int resultCode, Intent data) {
        if (fieldHandler != null) {
            fieldHandler.handleFieldResult(fieldPath, requestCode, resultCode, data);
        }
    }

    /**
     * Contact data that arrives while stopped cannot reach the fields yet, so it is kept until
     * populateFields runs.
     */
    @Override
    public void onContactDataReceived(HashMap<String, String> contactData) {
        if (started) {
            fillFieldsFromContact(contactData);
        } else {
            pendingContactData = contactData;
        }
    }

    /**
     * Results that arrive before onStart or before the form exists are deferred and replayed from
     * onStart or populateFields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fieldHandler != null && started) {
            fieldHandler.handleActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            deferActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * For request code 12, a granted CAMERA entry lets every photo field found under the known
     * paths continue; other request codes only reach the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 12) {
            LogCat.v("CustomerDataFragment", "CameraPermissionResult RequestCode: " + requestCode);
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals("android.permission.CAMERA") && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    // let every photo field continue now that the camera may be used
                    for (FieldPathSpec path : PHOTO_FIELD_PATHS) {
                        PhotoFieldView photoField = FieldUtils.findPhotoField(fieldHandler, path);
                        if (photoField != null) {
                            photoField.onCameraPermissionGranted();
                        }
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Fetches remotely only when there is neither a snapshot nor loaded data. The started flag is
     * set after populateFields, so deferred results are replayed here rather than inside that
     * call.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (customerJson == null && customerData == null) {
            loadCustomerDataRemote();
        } else {
            populateFields();
        }

        started = true;
        replayDeferredActivityResults();
        mActivity.setLocalOnBackPressedListener(this);
    }

    /**
     * Pending field permissions are requested only once a FieldHandler exists; populateFields
     * repeats this step for a form built after resume. The page event depends on whether customer
     * data is enabled and the user is logged in.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (fieldHandler != null) {
            fieldHandler.resume();
            requestRequiredPermissionsNow();
        }
        if (CredentialPrefs.isCustomerDataEnabled(getContext()) && CredentialPrefs.isLoggedIn(getActivity())) {
            Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_customer_data));
        } else {
            Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_native_register));
        }
    }

    /**
     * Clearing the flag first makes activity results and contact data that arrive after this point
     * be deferred.
     */
    @Override
    public void onStop() {
        started = false;
        super.onStop();
    }

    /**
     * Instructs the navigationController to show fragment specific
     * information like a custom titles etc in the action bar for
     * this fragment.
     */
    @Override
    public void setupNavigation() {
        getNavigationController().reset();
        String rightButton;
        String pageTitle;
        if (CredentialPrefs.getAuthType(getContext()) != MobileShopAuthType.ANONYMOUS
                && CredentialPrefs.isLoggedIn(getContext())) {
            pageTitle = getString(R.string.customer_data_logged_in_title);
            rightButton = getString(R.string.change_sign);
            saveTrackingName = getString(R.string.tickeos_tracking_customer_data_save);
        } else {
            pageTitle = getString(R.string.customer_data_title);
            rightButton = getString(R.string.sign_up);
            saveTrackingName = getString(R.string.tickeos_tracking_sign_up_save);
        }
        getNavigationController().setTitle(pageTitle);
        getNavigationController().setRightButton(rightButton, this);
        getNavigationController().setSubtitle("");
    }

    /**
     * Hides the load spinner and its text and shows the form; the opposite of showProgress.
     */
    private void showContent() {
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        // With customer data enabled and a logged-in user the text reads as a logged-in load, and
        // in every other combination the logged-out text is kept.
        int progressString = R.string.progress_customerdata_load_loggedout;
        if (CredentialPrefs.isCustomerDataEnabled(getContext()) && CredentialPrefs.isLoggedIn(getActivity())) {
            progressString = R.string.progress_customerdata_load_loggedin;
        }
        progressText.setText(progressString);
    }

    /**
     * Callback handler for processing a loaded CustomerData object. Updates a field views
     * which were created (populated) on the UI and displays errors.
     */
    public final ResultCallback<CustomerData> dataCallback = new ResultCallback<CustomerData>() {
        @Override
        public void onResult(RequestResult<CustomerData> result) {
            if (!isVisible()) return;
            updateProgressBar(false, "");

            if (result.response != null) {
                ApiResponse resultResponse = result.response;
                HttpResponseStatus status = resultResponse.getStatus();
                if (status.getStatusCode() == HttpURLConnection.HTTP_OK) {
                    customerData = result.value;
                    authRequired = customerData.isAuthRequired();
                    final Bundle arguments = getArguments();
                    if (arguments != null) {
                        arguments.putParcelable(CUSTOMER_DATA_KEY, customerData);
                    }
                    populateFields();
                } else {
                    DialogUtils.withPositiveButton(
                        ErrorDialogs.buildErrorDialog(mActivity, status),
                        R.string.dialog_set,
                        new DialogInterface.OnClickListener(
                        ) {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getFragmentManager().popBackStack();
                            }
                        }).show();
                    Tracker.getInstance().trackErrorEvent("global",
                        ErrorDialogs.buildErrorMessage(getActivity(), status, null).toString());

                }
            } else {
                showLoadError();
            }
        }

        @Override
        public void onAuthRequired() {
            LogCat.w("CustomerDataFragment", "onAuthRequired");
        }
    };

    /**
     * Callback handler for processing a save-request. Shows an error message or exits this
     * customer-data view.
     */
    public final ResultCallback<SaveResult> saveCallback = new ResultCallback<SaveResult>() {
        @Override
        public void onResult(RequestResult<SaveResult> result) {
            if (!isVisible()) {
                return;
            }
            updateProgressBar(false, "");
            ProgressHelper.hide(getActivity());
            getNavigationController().setEnabled(true);
            if (result.value != null) {
                SaveResult saveResult = result.value;
                if (saveResult.hasErrors()) {
                    if (saveResult.hasSuggestion()) {
                        showSuggestionDialog(saveResult.getSuggestion());
                    } else {
                        showErrors(saveResult.getErrors());
                    }
                } else if (saveResult.isSuggestionRequired()) {
                    showSuggestionDialog(saveResult.getSuggestion());
                } else if (saveResult.hasMessage()) {
                    showConfirmDialog(saveResult);
                } else {
                    deliverCredentials(saveResult.getUsername(), saveResult.getPassword());
                }
            } else if (result.response != null) {
                mActivity.onErrorOccurred(result.response.getStatus());
            } else {
                ErrorDialogs.create(mActivity, R.string.error_unknown_try_again).show();
            }
        }

        @Override
        public void onAuthRequired() {
        }
    };


    /**
     * Loads the customer data from the backend.
     */
    private void loadCustomerDataRemote() {
        updateProgressBar(true, "");
        showProgress();
        startTask(new CustomerDataGetRequest(mActivity), dataCallback);
    }

    /**
     * Adds the fields to the current ViewGroup
     */
    private void populateFields() {
        updatingFields = true;
        if (customerData != null && fieldViews.size() <= 0) {
            fieldViews.clear();
            for (CreditItem item : customerData.getItems()) {
                final FieldView field = new FieldView(mActivity, item, this, false);
                fieldViews.add(field);
            }
            inflationArea.removeAllViews();
            // Add fill contact view only if the contact fill is enabled and the user
            // is not logging in or registering to the MobileShop
            if (!authRequired
                    && BackendConfig.getInstance().isContactFillEnabled()
                    && ConnectivityUtils.isOnline(getActivity())) {
                final View fillWithContact = LayoutInflater.from(getActivity()).inflate(R.layout.tickeos_block_fillwithcontact, inflationArea, false);
                fillWithContact.findViewById(R.id.tickeos_fillwithcontact).setOnClickListener(this);
                inflationArea.addView(fillWithContact);
            }

            for (FieldView field : fieldViews) {
                inflationArea.addView(field);
            }

            showContent();
            // Created after the views are added to the layout, with this fragment as listener for
            // field changes and permission requests.
            fieldHandler = new FieldHandlerImpl(mActivity, fieldViews, this);
        }
        if (fieldHandler != null && customerJson != null) {
            fieldHandler.fillFields(customerJson);
        }
        if (pendingContactData != null) {
            fillFieldsFromContact(pendingContactData);
            pendingContactData = null;
        }
        if (fieldHandler != null && savedState != null) {
            fieldHandler.restoreState(savedState);
            savedState = null;
        }
        if (started) {
            if (fieldHandler != null) {
                replayDeferredActivityResults();
            } else {
                purgeDeferredActivityResults();
            }
        }
        if (isResumed() && fieldHandler != null) {
            fieldHandler.resume();
            requestRequiredPermissionsNow();
        }
        if (errors != null) {
            showErrors(errors);
            errors = null;
        }
        if (fieldHandler != null) {
            // Brings back the unsaved-changes hint and enabled navigation for a form that was
            // edited before being rebuilt or refilled.
            if (dirty) {
                getNavigationController().setEnabled(true);
                getNavigationController().setSubtitle(getString(R.string.customer_data_hint_text));
            }
        } else if (customerData == null) {
            loadCustomerDataRemote();
        }
        updatingFields = false;
    }


    /**
     * The adapter is created once and then given the new suggestion on each call; the dialog is
     * kept so it can be dismissed on item click or in onDestroy.
     */
    public void showSuggestionDialog(CustomerSuggestion suggestion) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(suggestion.getTitle());

        final LinearLayout dialogView = (LinearLayout) LayoutInflater.from(mActivity)
                                                                     .inflate(R.layout.suggestion_list_dialog, (ViewGroup) getView(), false);
        final TextView description = (TextView) dialogView.findViewById(R.id.suggestion_dialog_description);
        description.setText(suggestion.getDescription());

        final ListView list = (ListView) dialogView.findViewById(R.id.suggestion_dialog_list);
        if (suggestionAdapter == null) {
            suggestionAdapter = new SuggestionAdapter(mActivity, suggestion);
        }
        suggestionAdapter.setSuggestion(suggestion);
        list.setOnItemClickListener(this);
        list.setAdapter(suggestionAdapter);

        builder.setView(dialogView);
        suggestionDialog = builder.show();
    }

    /**
     * Only keys already present in an existing section of the snapshot are overwritten, so
     * suggestion fields for other sections or keys are ignored. The updated snapshot is then saved
     * again.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (CustomerField field : suggestionAdapter.getSuggestionItem(position).getFields()) {
            if (customerJson.has(field.getSection())) {
                final JsonObject section = customerJson.get(field.getSection()).getAsJsonObject();
                if (section.has(field.getKey())) {
                    section.addProperty(field.getKey(), field.getValue());
                }
            }
        }
        saveCustomerData(customerJson);
        dismissSuggestionDialog();
    }

    private void dismissSuggestionDialog() {
        if (suggestionDialog != null) {
            suggestionDialog.dismiss();
            suggestionDialog = null;
        }
    }

    /**
     * Cancelling or choosing cancel leaves the screen; the positive button retries the load.
     */
    public void showLoadError() {
        new AlertDialog.Builder(mActivity).setTitle(R.string.customer_data_get_error_title).setMessage(R.string.customer_data_get_error_msg).setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getEosFragmentManager().popBackStack();
            }
        }).setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                loadCustomerDataRemote();
            }
        }).setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getEosFragmentManager().popBackStack();
            }
        }).show();
    }

    /**
     * Navigation is disabled so the save button cannot start a second request; saveCallback
     * enables it again and hides the progress.
     */
    private void saveCustomerData(JsonObject customerJson) {
        getNavigationController().setEnabled(false);
        ProgressHelper.show(getActivity());
        updateProgressBar(true, getString(R.string.dialog_progress_wait_message_customer_data));
        loadTask = startTask(new CustomerDataSaveRequest(mActivity, customerJson), saveCallback);
    }

    /**
     * Starts the request at once and returns the runner so that callers can keep and cancel it.
     */
    public static <T> AsyncRequestRunner<T> startTask(RequestTask<T> task, ResultCallback<T> callback) {
        AsyncRequestRunner<T> runner = new AsyncRequestRunner<>(callback);
        runner.execute(task);
        return runner;
    }

    /**
     * Requires an existing FieldHandler; after marking the fields it scrolls the form using that
     * handler.
     */
    public final void showErrors(List<CartProduct> errors) {
        fieldHandler.showErrors(errors);
        ViewUtils.scrollToFields(fieldHandler, scrollView);
    }

    /**
     * Returns an empty object when no FieldHandler exists. The flag around collection keeps any
     * change events raised meanwhile from marking the form dirty.
     */
    private JsonObject collectCustomerJson() {
        JsonObject result = new JsonObject();
        if (fieldHandler != null) {
            updatingFields = true;
            fieldHandler.collectValues(result, false, false);
            updatingFields = false;
        }
        return result;
    }

    /**
     * Saves only when validate(true) returns false, storing the collected JSON as the new
     * snapshot; any other result just scrolls the form.
     */
    private void submitCustomerData() {
        if (fieldHandler != null && !fieldHandler.validate(true)) {
            saveCustomerData(customerJson = collectCustomerJson());
        } else if (fieldHandler != null) {
            ViewUtils.scrollToFields(fieldHandler, scrollView);
        }
    }


    /**
     * The contact map is turned into a JSON object by Gson and written into the customer section.
     * Each of the photo paths is then filled separately.
     */
    private void fillFieldsFromContact(HashMap<String, String> contactData) {
        final JsonObject customer = GsonProvider.getGson().toJsonTree(contactData).getAsJsonObject();
        updatingFields = true;
        fieldHandler.setSection(customer, "customer");
        updatingFields = false;
        FieldUtils.fillContactFields(contactData, fieldHandler);
        for (FieldPathSpec path : PHOTO_FIELD_PATHS) {
            FieldUtils.fillContactField(contactData, fieldHandler, path);
        }
    }

    @Override
    public boolean isAuthenticationRequired() {
        return authRequired;
    }

    /**
     * Requests at once only while resumed; otherwise onResume or populateFields makes the request
     * later.
     */
    @Override
    public void notifyFieldPermissionRequired(String permission) {
        super.notifyFieldPermissionRequired(permission);
        if (isResumed()) {
            requestRequiredPermissionsNow();
        }
    }

    /**
     * Any change enables navigation, but only a user edit while logged in sets dirty and shows the
     * hint; programmatic updates are excluded by updatingFields.
     */
    @Override
    public void onFieldValueChanged(FieldChangeListener field) {
        getNavigationController().setEnabled(true);
        if (!updatingFields && CredentialPrefs.isLoggedIn(getContext())) {
            dirty = true;
            getNavigationController().setSubtitle(getString(R.string.customer_data_hint_text));
        }
    }

    /**
     * The dialog cannot be cancelled, so the credentials are delivered only through its positive
     * button.
     */
    public void showConfirmDialog(final SaveResult result) {
        DialogUtils.withPositiveButton(
            new AlertDialog.Builder(mActivity).setMessage(result.getMessage()),
            R.string.dialog_set,
            new DialogInterface.OnClickListener(
            ) {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    deliverCredentials(result.getUsername(), result.getPassword());
                }
            }).setCancelable(false).show();
    }

    /**
     * Leaves this screen and hands the username and password to the caller as an OK result under
     * the extras customerUsername and customerPassword.
     */
    public void deliverCredentials(String username, String password) {
        getFragmentManager().popBackStack();
        Intent data = new Intent();
        data.putExtra("customerUsername", username);
        data.putExtra("customerPassword", password);
        deliverResult(Activity.RESULT_OK, data);
    }
}

/*
 * Loads the field definitions of an external entitlement, shows one FieldView per field, and
 * submits the values the user enters with a link request. onStart either fills the fields from an
 * entitlement it already has or starts the load request. The load callback stores the entitlement,
 * copies it into the arguments and calls populateFields. populateFields creates the FieldHandler
 * and then applies, in a fixed order, pending values, saved state, deferred activity results and
 * errors. The send action stays disabled until a handler exists. onClick checks the fields, locks
 * the window and starts the submit request, and the submit callback releases the lock and shows
 * either success, field errors or an error dialog.
 */
package de.rendavia.mticket.fragment.linkexternal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.request.AsyncRequestRunner;
import de.rendavia.mticket.request.RequestResult;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.rendavia.mticket.AlertDialogFactory;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.DialogUtils;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.model.entitlement.ExternalEntitlement;
import de.rendavia.mticket.model.entitlement.ExternalEntitlementResult;
import de.rendavia.mticket.request.ApiResponse;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.RequestTask;
import de.rendavia.mticket.request.entitlement.LinkExternalEntitlementRequest;
import de.rendavia.mticket.request.entitlement.LoadExternalEntitlementRequest;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.FieldHandlerImpl;
import de.rendavia.mticket.view.FieldPath;
import de.rendavia.mticket.view.FieldView;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LinkExternalEntitlementFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * A boolean in the saved state. It tells onCreate that the bundle also holds field contents
     * saved by the handler.
     */
    public static final String haveFieldHandlerKey = LinkExternalEntitlementFragment.class.getName() + ".HAVE_FIELDHANDLER";
    /**
     * Key for the entitlement, used both in the fragment arguments and in the saved instance
     * state.
     */
    public static final String externalEntitlementKey = LinkExternalEntitlementFragment.class.getName() + ".EXTERNAL_ENTITLEMENT";
    /**
     * Kept across view destruction. onCreateView reuses it when it is still set, instead of
     * inflating the layout again.
     */
    public View rootView;
    public LinearLayout inflationArea;
    public FieldHandler fieldHandler;
    public ProgressBar bigProgressBar;
    public TextView bigProgressText;
    /**
     * Only the submit request is stored here. loadEntitlement throws its runner away, so onPause
     * can cancel only a submit that is running.
     */
    public AsyncRequestRunner<?> requestTask;
    /**
     * Field values collected in onPause and before a submit. populateFields writes them back into
     * the fields and does not clear them.
     */
    public JsonObject pendingCustomerData;
    /**
     * True from the end of onStart until onStop. While it is false, onActivityResult defers the
     * results it receives.
     */
    public boolean started;
    /**
     * The instance-state bundle, held only until a FieldHandler exists that can restore it. After
     * that it is set to null.
     */
    public Bundle savedState;
    /**
     * Filled only once. populateFields builds the views only while this list is empty.
     */
    public List<FieldView> fieldViews = new ArrayList<>();
    /**
     * When not null, populateFields turns it into a JSON object, applies it to the
     * "external_entitlement" section and then sets it to null.
     */
    public HashMap<String, String> pendingValues = null;
    /**
     * Errors taken from the "errors" argument. They are shown once a handler exists, and then this
     * field is set to null.
     */
    public ArrayList<CartProduct> errors = null;

    /**
     * Holds external entitlement.
     */
    public ExternalEntitlement entitlement;

    /**
     * Receives the result of the entitlement load started by loadEntitlement.
     */
    public final AsyncRequestRunner.ResultCallback<ExternalEntitlement> entitlementCallback =
            new AsyncRequestRunner.ResultCallback<ExternalEntitlement>()
            {
                @Override
                public void onCancelled()
                {

                }

                @Override
                public final void onResult(RequestResult<ExternalEntitlement> result)
                {
                    // A result that arrives while the fragment is not visible is dropped, and the
                    // progress bar is left as it was.
                    if (!isVisible())
                    {
                        return;
                    }
                    updateProgressBar(false, "");

                    ApiResponse response = result.response;
                    if (response != null)
                    {
                        HttpResponseStatus status = response.getStatus();
                        // Only status 200 is accepted. Any other status shows an error dialog
                        // whose button pops the back stack, and the error is tracked.
                        if (status.getStatusCode() == 200)
                        {
                            LinkExternalEntitlementFragment.this.entitlement = result.data;
                            final Bundle args = getArguments();
                            if (args != null)
                            {
                                // Storing the entitlement in the arguments lets onCreate find it
                                // after recreation. It also makes onSaveInstanceState skip saving
                                // it a second time.
                                args.putParcelable(externalEntitlementKey, entitlement);
                            }
                            populateFields();
                        }
                        else
                        {
                            DialogUtils.addPositiveButton(ErrorDialogs.createDialog(mActivity, status),
                                    R.string.dialog_set, new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which)
                                        {
                                            getFragmentManager().popBackStack();
                                        }
                                    }).show();

                            Tracker.getInstance().trackErrorEvent("global",
                                    ErrorDialogs.getMessage(getActivity(), status, null).toString());
                        }
                    }
                    else
                    {
                        // A missing response counts as a failed load and opens the dialog that
                        // offers a retry.
                        showEntitlementError();
                    }
                }
            };


    /**
     * Receives the result of the link request started by onClick.
     */
    public final AsyncRequestRunner.ResultCallback<ExternalEntitlementResult> submitCallback =
            new AsyncRequestRunner.ResultCallback<ExternalEntitlementResult>()
            {
                @Override
                public void onCancelled()
                {
                    // Undoes the window lock from onClick, because a cancelled request never
                    // reaches onResult.
                    ProgressHelper.unlock(getActivity());
                    // The send action is shared with the screen shown now; it is only this
                    // screen's while it is visible.
                    if (isVisible())
                    {
                        getNavigationController().setActionEnabled(true);
                    }
                }

                @Override
                public final void onResult(RequestResult<ExternalEntitlementResult> result)
                {
                    // Undoes the window lock from onClick; this must run before any return below.
                    ProgressHelper.unlock(getActivity());
                    // When invisible, the result is dropped after the lock is released.
                    if (!isVisible())
                    {
                        return;
                    }
                    updateProgressBar(false, "");
                    // Undoes the disabled action from onClick.
                    getNavigationController().setActionEnabled(true);

                    ApiResponse response = result.response;
                    if (response == null)
                    {
                        // Without a response, the error is only logged; the user sees no dialog.
                        LogCat.e("LinkExternalEntitlementFragment", "onRequestResult: password change reponse is null");
                        return;
                    }

                    HttpResponseStatus status = response.getStatus();
                    ExternalEntitlementResult submitResult = result.data;

                    // A response without parsed data is shown as a status error dialog, whatever
                    // the status code is.
                    if (submitResult == null)
                    {
                        ErrorDialogs.createDialog(mActivity, status).show();
                        Tracker.getInstance().trackErrorEvent("global",
                                ErrorDialogs.getMessage(getActivity(), status, null).toString());
                    }
                    else if (status.getStatusCode() == 200 && !submitResult.hasErrors())
                    {
                        String successMessage = getString(R.string.external_entitlement_successful_msg);

                        DialogUtils.addPositiveButton(AlertDialogFactory.createBuilder(mActivity)
                                        .setMessage(successMessage)
                                        .setTitle(getString(R.string.external_entitlement_successful_title)),
                                R.string.dialog_set,
                                new DialogInterface.OnClickListener()
                                {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which)
                                    {
                                        mActivity.getEosFragmentManager().returnToStart();
                                    }
                                }).show();

                        // Starts a refresh through InternalHelper after the entitlement has been
                        // linked.
                        InternalHelper.refresh(getActivity(), true, false, true);
                    }
                    else if (fieldHandler != null && submitResult.hasErrors())
                    {
                        fieldHandler.showErrors(submitResult.getErrors());
                    }
                    else
                    {
                        // Reached when there is a non-200 status without errors, or when there are
                        // errors but no handler. For example, status 200 with errors and a null
                        // handler ends here.
                        ErrorDialogs.createDialog(mActivity, status).show();
                        Tracker.getInstance().trackErrorEvent("global",
                                ErrorDialogs.getMessage(getActivity(), status, null).toString());
                    }
                }
            };

    /**
     * Show entitlement error dialog
     */
    private void showEntitlementError()
    {
        // Cancelling the dialog or pressing the negative button goes back. The positive button
        // calls loadEntitlement again, so the dialog works as a retry prompt.
        new AlertDialog.Builder(mActivity).setTitle(R.string.error_external_entitlement_title)
                                          .setMessage(R.string.error_external_entitlement_msg)
                                          .setOnCancelListener(new DialogInterface.OnCancelListener()
                                          {
                                              @Override
                                              public void onCancel(DialogInterface dialog)
                                              {
                                                  getEosFragmentManager().goBack();
                                              }
                                          })
                                          .setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener()
                                          {

                                              @Override
                                              public void onClick(DialogInterface dialog, int which)
                                              {
                                                  loadEntitlement();
                                              }
                                          })
                                          .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener()
                                          {

                                              @Override
                                              public void onClick(DialogInterface dialog, int which)
                                              {
                                                  getEosFragmentManager().goBack();
                                              }
                                          }).show();
        Tracker.getInstance().trackErrorEvent("global",
                getString(R.string.error_external_entitlement_msg));
    }

    /**
     * Loads external entitlement.
     */
    private void loadEntitlement()
    {
        // The runner returned by startRequest is not stored, so this load is not cancelled in
        // onPause. Its callback still ignores results while the fragment is not visible.
        updateProgressBar(true, "");
        showLoading();
        startRequest(new LoadExternalEntitlementRequest(mActivity), entitlementCallback);
    }

    /**
     * Shows loading indicator
     */
    private void showLoading()
    {
        bigProgressBar.setVisibility(View.VISIBLE);
        bigProgressText.setVisibility(View.VISIBLE);
        bigProgressText.setText(R.string.progress_external_entitlement_load_fields);
    }


    /**
     * Creates a runner bound to the callback, starts the task on it, and returns the runner so
     * that the caller can cancel it. The runner is built with a raw type, and the return type
     * brings it back to T.
     */
    public static <T> AsyncRequestRunner<T> startRequest(RequestTask<T> requestTask, AsyncRequestRunner.ResultCallback<T> callback)
    {
        AsyncRequestRunner<T> asyncRequestRunner = new AsyncRequestRunner(callback);
        asyncRequestRunner.execute(requestTask);
        return asyncRequestRunner;
    }

    /**
     * Hides loading indicator
     */
    private void hideLoading()
    {
        bigProgressBar.setVisibility(View.GONE);
        bigProgressText.setVisibility(View.GONE);
    }

    public LinkExternalEntitlementFragment()
    {
        super();
        initArguments();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        // Results are held back until a handler exists and the fragment is started. They are
        // replayed later from onStart or from populateFields.
        if (fieldHandler == null || !started)
        {
            deferActivityResult(requestCode, resultCode, data);
        }
        else
        {
            fieldHandler.handleActivityResult(requestCode, resultCode, data);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onFieldActivityResult(FieldPath fieldPath, int requestCode, int resultCode, Intent data)
    {
        // Results for a single field are dropped while no handler exists.
        if (fieldHandler != null)
        {
            fieldHandler.handleFieldActivityResult(fieldPath, requestCode, resultCode, data);
        }
    }

    @Override
    public void notifyFieldPermissionRequired(String permission)
    {
        super.notifyFieldPermissionRequired(permission);

        // Asks for the permission at once only while the fragment is resumed.
        if (isResumed())
        {
            requestRequiredPermissionsNow();
        }
    }

    private void populateFields()
    {
        // The local copy lets the rest of the method see a handler created in the block below.
        FieldHandler fieldHandler = this.fieldHandler;
        // Builds the views only when the entitlement is known and no views exist yet. Because the
        // list is empty at that point, the clear() call has no effect.
        if (entitlement != null && fieldViews.size() <= 0)
        {
            fieldViews.clear();

            for (CreditItem creditItem : entitlement.getFields())
            {
                fieldViews.add(new FieldView(mActivity, creditItem, this, false));
            }

            inflationArea.removeAllViews();
            for (final FieldView fieldView : fieldViews)
            {
                inflationArea.addView(fieldView);
            }

            hideLoading();
            // The handler is created only after all field views have been added, and it wraps
            // those same views.
            fieldHandler = new FieldHandlerImpl(mActivity, fieldViews);
            this.fieldHandler = fieldHandler;
        }

        // pendingCustomerData is not cleared here, so each later call writes the same values into
        // the fields again.
        if (fieldHandler != null && pendingCustomerData != null)
        {
            fieldHandler.setValues(pendingCustomerData);
        }

        if (pendingValues != null)
        {
            final JsonElement json = GsonProvider.getGson().toJsonTree(pendingValues);
            final JsonObject root = json.getAsJsonObject();
            fieldHandler.setSectionValues(root, "external_entitlement");
            pendingValues = null;
        }

        // restore saved field contents if we got a field handler after the fields were inflated.
        if (fieldHandler != null && savedState != null)
        {
            fieldHandler.restoreState(savedState);
            savedState = null;
        }

        // During onStart this is still false, because started is set only after this method
        // returns. In that case onStart replays the results itself. Later, deferred results are
        // replayed if a handler exists and are discarded otherwise.
        if (started)
        {
            if (fieldHandler != null)
            {
                replayDeferredActivityResults();
            }
            else
            {
                purgeDeferredActivityResults();
            }
        }

        // If onResume ran before the handler existed, the handler is resumed here instead.
        if (isResumed())
        {
            if (fieldHandler != null)
            {
                fieldHandler.resume();
            }
        }

        if (errors != null && fieldHandler != null)
        {
            applyErrors(errors);
            errors = null;
        }

        // Enables send once there are fields. With no handler and no entitlement, it loads the
        // entitlement. For example, after a pause, pendingCustomerData is a non-null but empty
        // object, so onStart calls this method. If no entitlement was ever loaded, this branch
        // then starts the load.
        if (fieldHandler != null)
        {
            getNavigationController().setActionEnabled(true);
        }
        else if (entitlement == null)
        {
            loadEntitlement();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // Keeps the saved bundle for field restoration only when the handler flag was saved. The
        // saved entitlement is preferred over the one in the arguments.
        if (savedInstanceState != null)
        {
            if (savedInstanceState.getBoolean(haveFieldHandlerKey))
            {
                savedState = savedInstanceState;
            }

            entitlement = savedInstanceState.getParcelable(externalEntitlementKey);
        }
        if (args != null && entitlement == null)
        {
            entitlement = args.getParcelable(externalEntitlementKey);
        }

        if (args != null)
        {
            // Read on every creation, so errors passed in the arguments are shown again after
            // recreation.
            errors = args.getParcelableArrayList("errors");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = this.rootView;

        // Inflates the layout and looks up its views only when there is no root view kept from
        // before. The progress bar views are also written into inherited fields.
        if (rootView == null)
        {
            rootView = inflater.inflate(R.layout.fragment_link_external_entitlement, container, false);
            this.inflationArea = (LinearLayout) rootView.findViewById(R.id.tickeos_external_inflation_area);
            this.bigProgressBar = (ProgressBar) rootView.findViewById(R.id.tickeos_progressbar_big_bar);
            this.bigProgressText = (TextView) rootView.findViewById(R.id.tickeos_progressbar_big_text);
            this.mProgressbarHorizontal = (RelativeLayout) rootView.findViewById(R.id.progressbar_horizontal);
            this.mProgressbarText = (TextView) rootView.findViewById(R.id.progressbar_text);
            this.rootView = rootView;
        }
        return rootView;
    }

    @Override
    public void setupNavigation()
    {
        getNavigationController().reset();
        getNavigationController().setTitle(getString(R.string.tickeos_option_login_description));
        getNavigationController().setAction(getString(R.string.btn_send), this);
        // The action stays disabled until populateFields has a handler and enables it.
        getNavigationController().setActionEnabled(false);
    }

    @Override
    public boolean isAuthenticationRequired()
    {
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        final FieldHandler fieldHandler = this.fieldHandler;
        if (fieldHandler != null)
        {
            fieldHandler.resume();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // After any pause, pendingCustomerData is non-null, so this branch is taken even when the
        // entitlement is still missing. populateFields then starts the load itself.
        if (pendingCustomerData != null || entitlement != null)
        {
            populateFields();
        }
        else
        {
            loadEntitlement();
        }

        // Set after populateFields, so the replay below happens exactly once here.
        started = true;
        replayDeferredActivityResults();
    }

    @Override
    public void onStop()
    {
        // Cleared before the base call, so results that arrive while stopped are deferred.
        started = false;
        super.onStop();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Always stores a non-null object. It is empty when no handler exists yet.
        pendingCustomerData = collectFieldValues();
        // Cancels only a submit that is still running. Its onCancelled callback then releases the
        // window lock and enables the action again.
        if (requestTask != null && requestTask.getStatus() == AsyncTask.Status.RUNNING)
        {
            requestTask.cancel(true);
        }
    }

    @Override
    public void onDestroyView()
    {
        // If the root view is still attached to a parent, it is detached and kept for onCreateView
        // to reuse. Otherwise the root view and the handler are both discarded.
        final ViewParent parent = rootView.getParent();
        if (parent instanceof ViewManager)
        {
            ((ViewManager) parent).removeView(rootView);
        }
        else
        {
            rootView = null;
            fieldHandler = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The entitlement is written into outState only when the arguments do not already hold
        // one.
        if (getArguments().getParcelable(externalEntitlementKey) == null)
        {
            outState.putParcelable(externalEntitlementKey, entitlement);
        }

        // keep the field handler contents if we have a field handler
        if (fieldHandler != null)
        {
            outState.putBoolean(haveFieldHandlerKey, true);
            fieldHandler.saveState(outState);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Removes the info item from this screen's options menu.
        menu.removeItem(R.id.tickeos_main_menu_info);
    }

    @Override
    public void onClick(View v)
    {
        final Activity activity = getActivity();
        // Clearing focus first lets the focused view run its focus-loss handling before the fields
        // are checked.
        final View view = activity.getCurrentFocus();
        if (view != null)
        {
            view.clearFocus();
        }

        final FieldHandler fieldHandler = this.fieldHandler;
        // Submits only when a handler exists and reports no errors; otherwise the click does
        // nothing. The action is disabled and the window is locked until the submit callback
        // undoes both.
        if (fieldHandler != null && !fieldHandler.hasErrors(true))
        {
            final JsonObject customerData = collectFieldValues();
            pendingCustomerData = customerData;
            getNavigationController().setActionEnabled(false);
            ProgressHelper.lock(getActivity());

            updateProgressBar(true, getString(R.string.dialog_progress_wait_message_customer_data));
            // The runner is stored so that onPause can cancel this submit.
            requestTask = startRequest(new LinkExternalEntitlementRequest(mActivity, customerData), submitCallback);
        }
    }

    /**
     * Requires a non-null handler; the caller checks for this first.
     */
    private void applyErrors(List<CartProduct> errors)
    {
        fieldHandler.showErrors(errors);
    }

    /**
     * Returns an empty object when no handler exists, so callers never receive null.
     */
    private JsonObject collectFieldValues()
    {
        final JsonObject customerData = new JsonObject();
        final FieldHandler fieldHandler = this.fieldHandler;
        if (fieldHandler != null)
        {
            fieldHandler.collectValues(customerData, false, false);
        }

        return customerData;
    }
}

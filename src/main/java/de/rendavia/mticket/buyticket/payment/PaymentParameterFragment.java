/*
 * Shows the editable credit fields of one payment method and submits them, either as a payment
 * body request or as an HTML form post whose redirect is turned into a payment query. The
 * constructors store the method, a buy flag and an optional cart request in the arguments.
 * onCreate reads them back, and onCreateView builds one FieldView per credit item, driven by a
 * FieldHandlerImpl rooted at the payment_method path. Form values survive view re-creation through
 * savedValues, which is filled on view teardown or state save and applied once when the view is
 * rebuilt. Each outcome is handed to deliverResult as an Intent whose action names it, and the
 * success paths pop the back stack.
 */
package de.rendavia.mticket.buyticket.payment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import de.rendavia.mticket.BuyEventListener;
import de.rendavia.mticket.CancelableRequest;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.common.FormUtils;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.PriceFormatter;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.errorreport.ErrorReportSender;
import de.rendavia.mticket.model.BrowserData;
import de.rendavia.mticket.model.buy.BuyRequest;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.model.errorreport.ErrorReport;
import de.rendavia.mticket.model.errorreport.ErrorReportImpl;
import de.rendavia.mticket.model.logo.LogoInfo;
import de.rendavia.mticket.model.payment.PaymentBody;
import de.rendavia.mticket.model.payment.PaymentList;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.payment.PaymentMethodRemoval;
import de.rendavia.mticket.model.payment.PaymentMethodSetDefault;
import de.rendavia.mticket.model.payment.PaymentQuery;
import de.rendavia.mticket.model.payment.PaymentResponse;
import de.rendavia.mticket.model.payment.PaymentSelection;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.request.ApiResponse;
import de.rendavia.mticket.request.FormRequest;
import de.rendavia.mticket.request.payment.PaymentQueryRequest;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.util.ViewUtils;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.util.DeviceInfo;
import de.rendavia.mticket.view.FieldChangeListener;
import de.rendavia.mticket.view.FieldHandlerImpl;
import de.rendavia.mticket.view.FieldPath;
import de.rendavia.mticket.view.FieldView;
import de.tickeos.mobile.android.R;

import java.io.File;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Also receives buy events as a BuyEventListener, but only between onAttach and onDetach, where it
 * is registered and unregistered.
 */
public class PaymentParameterFragment extends BasePaymentFragment implements View.OnClickListener, BuyEventListener
{
    /**
     * Each argument and state key is prefixed with the fully qualified class name, so the keys in
     * the shared Bundle stay distinct.
     */
    public static final String PAYMENT_KEY = PaymentParameterFragment.class.getName() + ".PAYMENT";

    public static final String IN_BUY_KEY = PaymentParameterFragment.class.getName() + ".IN_BUY";

    public static final String REQUEST_KEY = PaymentParameterFragment.class.getName() + ".REQUEST";

    public static final String VALUES_KEY = PaymentParameterFragment.class.getName() + ".VALUES";

    /**
     * Root path for the field handler. Collected JSON nests every credit value under
     * "payment_method", and both collectFormValues and the restore step in onCreateView depend on
     * that shape.
     */
    public static final FieldPath PAYMENT_METHOD_FIELD = new FieldPath(null, "payment_method", "Pan");

    public View rootView;

    /**
     * Null unless the buy constructor supplied a cart request; submitQueryPayment forwards browser
     * data only when this is non-null.
     */
    public BuyRequest cartContext;

    public PaymentMethod payment;

    /**
     * Created in onCreateView. It stays null before that, which collectFieldJson and submitPayment
     * check for.
     */
    public FieldHandlerImpl fieldHandler;

    /**
     * Applied to the form after the fields are built, on every view creation where it is non-null.
     */
    public ArrayList<CartProduct> pendingValues;

    /**
     * Flat map of field name to value. It is taken from the saved state in onCreate or from
     * onDestroyView, then consumed and cleared in onCreateView.
     */
    public HashMap<String, String> savedValues;

    /**
     * When true, the primary button shows a buy price, and redirect and success results in
     * submitQueryPayment are routed for the buy flow.
     */
    public boolean inBuy;

    /**
     * Used when the framework re-creates the fragment. All state then comes from the restored
     * arguments and the saved instance state.
     */
    public PaymentParameterFragment()
    {
    }

    /**
     * Non-buy variant: no cart request, and the caller chooses the authentication flag.
     */
    public PaymentParameterFragment(PaymentMethod payment, boolean requireAuthentication)
    {
        this(payment, requireAuthentication, false, null);
    }

    /**
     * Buy variant: passes false for authentication and stores the cart request for later redirect
     * forwarding.
     */
    public PaymentParameterFragment(PaymentMethod payment, BuyRequest cartContext)
    {
        this(payment, false, true, cartContext);
    }

    /**
     * A null payment fails at once with NullPointerException, so onCreate and every later method
     * read a non-null payment from the arguments. A null cartContext is stored as it is.
     */
    public PaymentParameterFragment(PaymentMethod payment, boolean requireAuthentication, boolean buy, BuyRequest cartContext)
    {
        super(requireAuthentication);

        if (payment == null)
        {
            throw new NullPointerException("payment == null");
        }
        initArguments().putParcelable(PAYMENT_KEY, payment);
        initArguments().putBoolean(IN_BUY_KEY, buy);
        initArguments().putParcelable(REQUEST_KEY, cartContext);
    }

    /**
     * Fills the header views from the current payment. It is called from onCreateView and again
     * from onLogoLoaded, so it has to be repeatable; each view found is simply overwritten.
     */
    private void bindHeadline()
    {
        PaymentLogoView logoView = rootView.findViewById(R.id.tickeos_payment_headline_logo);
        TextView nameView = rootView.findViewById(R.id.tickeos_payment_headline_name);
        TextView hintView = rootView.findViewById(R.id.tickeos_payment_headline_hint);

        // The view lookups run first, but nothing is bound without a payment.
        if (payment == null)
        {
            return;
        }

        // Each header view is optional in the layout, so every lookup result is null-checked
        // before use.
        if (logoView != null)
        {
            Drawable logo = PaymentParameterUtils.loadLogo(payment, getActivity());
            if (logo != null)
            {
                logoView.setLogo(logo);
            }
            else
            {
                // Falls back to the generic unknown-logo drawable when loadLogo returns null, for
                // example when the logo is not yet available. onLogoLoaded later rebinds with the
                // real one.
                logoView.setLogoResource(R.drawable.payment_logo_unknown);
            }
            logoView.refresh();
        }

        if (nameView != null)
        {
            nameView.setText(payment.getName());
        }

        if (hintView != null)
        {
            // The hint is always hidden, whatever the payment holds.
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     * While the fragment is not resumed, results are stored with deferActivityResult and replayed
     * from onResume, so they arrive here again in the resumed branch. Request code 31 is only
     * tracked. While resumed, 31 is tracked with the scan-success event whatever the resultCode is
     * and goes no further. Code 33 is dropped, and every other code goes to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (!isResumed())
        {
            deferActivityResult(requestCode, resultCode, intent);

            // The scan-cancel event is tracked only at deferral time, and only for a
            // RESULT_CANCELED result that has no intent.
            if (requestCode == 31 && resultCode == Activity.RESULT_CANCELED && intent == null)
            {
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_payment_parameter_button_scan_cancel));
            }
        }
        else
        {
            if (requestCode == 31)
            {
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_payment_parameter_button_scan_success));
                return;
            }
            else if (requestCode != 33)
            {
                super.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    @Override
    public void onAttach(Context context)
    {
        // register BuyEventListener
        InternalHelper.register(this);

        // Registration happens before super.onAttach. onDetach reverses the order and unregisters
        // after super.onDetach.
        super.onAttach(context);
    }

    @Override
    public void onClick(View view)
    {
        // Only the scan button is handled, and only for tracking. Clicks from any other view id do
        // nothing.
        switch (view.getId())
        {
            case R.id.tickeos_scan_credit_card:
                Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_payment_parameter_button_scan));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedState)
    {
        super.onCreate(savedState);

        // Arguments are always read here, so the no-argument constructor works only when the
        // framework restores the arguments that another constructor wrote.
        payment = getArguments().getParcelable(PAYMENT_KEY);
        inBuy = getArguments().getBoolean(IN_BUY_KEY);
        cartContext = getArguments().getParcelable(REQUEST_KEY);

        if (savedState != null)
        {
            // Unchecked cast. The value is the map that onSaveInstanceState wrote through
            // collectFormValues.
            savedValues = (HashMap<String, String>) savedState.getSerializable(VALUES_KEY);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        menuInflater.inflate(R.menu.paymentparameter, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Enables the menu so that onCreateOptionsMenu and onPrepareOptionsMenu are called for
        // this fragment.
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.fragment_paymentparameter, container, false);

        // Hintergrund des Fortschritsbalkens
        mProgressbarHorizontal = (RelativeLayout) rootView.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = (TextView) rootView.findViewById(R.id.progressbar_text);

        bindHeadline();

        // Erzeugt Felder
        ArrayList<FieldView> fields = new ArrayList<>();
        ViewGroup inflationArea = rootView.findViewById(R.id.tickeos_payment_parameter_inflation_area);
        // Builds one FieldView per credit item in the payment's order, adding each to the list and
        // to the inflation area in the same order.
        for (CreditItem credit : payment.getCredits())
        {
            FieldView fieldView = new FieldView(getActivity(), credit, this, false);

            // For a saved method, fields whose definition is marked hidden are collapsed. An
            // unsaved method shows all of its fields.
            if (payment.isSaved())
            {
                for (FieldChangeListener field : fieldView.getFields())
                {
                    if (field.getFieldDefinition().isHidden())
                    {
                        field.setVisibility(View.GONE);
                    }
                }
            }

            fields.add(fieldView);
            inflationArea.addView(fieldView);
        }
        // The handler must exist before the restore steps below, because both of them apply values
        // through it.
        fieldHandler = new FieldHandlerImpl(getActivity(), fields);
        fieldHandler.setRootPath(PAYMENT_METHOD_FIELD);

        DeviceInfo.checkClass("io.card.payment.CardIOActivity");

        if (savedValues != null)
        {
            // Restore wraps the flat map back into the nested shape the handler reads. For
            // example, {a=1} becomes {"payment_method":{"a":"1"}}.
            JsonObject values = GsonProvider.getGson().toJsonTree(savedValues).getAsJsonObject();
            JsonObject formValues = new JsonObject();
            formValues.add("payment_method", values);
            fieldHandler.applyJson(formValues);
            // Cleared after use, so a later view re-creation takes the fresher values that
            // onDestroyView collects.
            savedValues = null;
        }
        if (pendingValues != null && fieldHandler != null)
        {
            fieldHandler.applyValues(pendingValues);
        }
        return rootView;
    }

    @Override
    public void onDestroyView()
    {
        // Values are collected with validation skipped, so partial input is kept. This has to
        // happen before rootView is cleared and super tears the views down.
        savedValues = collectFormValues(true);
        // Every view teardown delivers a cancel result with the "none" action and no list,
        // including teardown that follows a success result.
        sendResult(Activity.RESULT_CANCELED, "de.tickeos.mobile.android.payment.none", null);
        rootView = null;
        ViewUtils.hideKeyboard(getActivity());

        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        super.onDetach();

        // unregister BuyEventListener
        InternalHelper.unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem)
    {
        int id = menuItem.getItemId();
        // Both actions show the blocking progress indicator and the horizontal bar before the
        // request starts; onPaymentRequestFinished hides both again. The payment-method requests
        // run without disabling navigation.
        if (id == R.id.action_set_default)
        {
            ProgressHelper.show(getActivity());
            updateProgressBar(true, getString(R.string.dialog_progress_wait_payment_setdefault));
            setDefaultPaymentMethod(payment);
            return true;
        }
        if (id == R.id.action_delete)
        {
            ProgressHelper.show(getActivity());
            updateProgressBar(true, getString(R.string.dialog_progress_wait_payment_remove));
            removePaymentMethod(payment);
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        // Als Standard speichern
        MenuItem item;
        // Setting the method as default is never offered from this screen.
        item = menu.findItem(R.id.action_set_default);
        if (item != null)
        {
            item.setVisible(false);
        }

        // Loeschen
        item = menu.findItem(R.id.action_delete);
        if (item != null)
        {
            // Delete is visible only for a method that is both saved and deletable. For example, a
            // saved method that is not deletable hides it.
            if (payment.isSaved() && payment.isDeletable())
            {
                item.setVisible(true);
            }
            else
            {
                item.setVisible(false);
            }
        }

        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // The first permission and grant entry are read only after checking that the permissions
        // array is non-empty. The call falls through to super in every case.
        if (requestCode == 32 && permissions.length > 0 && Manifest.permission.CAMERA.equals(permissions[0])
                && grantResults[0] != PackageManager.PERMISSION_GRANTED)
        {
            getActivity();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Deferred activity results are replayed right after super.onResume, so isResumed is
        // already true and they take the resumed branch of onActivityResult.
        replayDeferredActivityResults();
        Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_payment_parameter));
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Validation is skipped so that incomplete input survives process death. onCreate reads
        // the map back from VALUES_KEY.
        outState.putSerializable(VALUES_KEY, collectFormValues(true));
    }

    @Override
    public void setupNavigation()
    {
        getNavigationController().setTitle(getActivity().getString(R.string.headline_payment_parameter));
        // Only unsaved methods get a primary submit action. Saved methods hide the navigation, so
        // the menu is their only action.
        if (!payment.isSaved())
        {
            getNavigationController().clearActions();
            getNavigationController().setEnabled(true);

            String buttonTitle = getString(R.string.button_save);

            // In the buy flow the label shows a price from the cart context provider, not from the
            // cartContext field.
            if (inBuy)
            {
                CartPriceResponse priceResponse = getCartContextProvider().getCartContext().getCartPriceResponse();
                PaymentMethod paymentMethod = getCartContextProvider().getCartContext().getPayment();

                String totalAmount = PriceFormatter.format(priceResponse.getPrice().getAmount(), priceResponse.getPrice().getCurrency());
                // When the cart's payment has a fee that is set, the fee amount is shown,
                // formatted in the cart price's currency. Otherwise the cart total is shown. For
                // example, a total of 12.50 with a set fee of 0.40 shows 0.40, and with no fee it
                // shows 12.50.
                String finalAmount = paymentMethod.hasFee() && paymentMethod.getFee().isSet() ? PriceFormatter.format(paymentMethod.getFee().getAmount(), priceResponse.getPrice().getCurrency()) : totalAmount;

                buttonTitle = String.format(getString(R.string.button_buy), finalAmount);
            }

            getNavigationController().setPrimaryAction(buttonTitle, new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Focus is cleared first, so the focused field has lost focus before
                    // validation and value collection run.
                    View focus = getActivity().getCurrentFocus();
                    if (focus != null)
                    {
                        focus.clearFocus();
                    }
                    submitPayment(PaymentParameterFragment.this);
                }
            });
        }
        else
        {
            getNavigationController().hide();
        }
    }

    /**
     * The requireAuthentication constructor argument does not change this result.
     */
    @Override
    public boolean isAuthenticationRequired()
    {
        // eine Authentifizierung ist immer nötig
        return true;
    }

    /**
     * Field changes trigger nothing here. Validation happens only on submit.
     */
    @Override
    public final void onFieldsChanged(boolean userChange)
    {
    }

    @Override
    public final void onLogoLoaded(LogoInfo logoInfo, File file)
    {
        // Logo loads for other payments are ignored. Only the logo id of this payment triggers a
        // rebind.
        if (logoInfo.getId().equals(payment.getLogoId()))
        {
            bindHeadline();
        }
    }

    /**
     * Converts the "payment_method" object collected from the fields into a String map with Gson.
     * Without that key it returns an empty map, never null. For example,
     * {"payment_method":{"a":"1"}} gives {a=1}, and {} gives {}.
     */
    private HashMap<String, String> collectFormValues(boolean skipValidation)
    {
        JsonObject values = collectFieldJson(skipValidation);

        HashMap<String, String> formMap;
        if (values.has("payment_method"))
        {
            Type type = new TypeToken<HashMap<String, String>>() {}.getType();
            formMap = GsonProvider.getGson().fromJson(values.get("payment_method"), type);
        }
        else
        {
            formMap = new HashMap<>();
        }
        return formMap;
    }

    private JsonObject collectFieldJson(boolean skipValidation)
    {
        // Before onCreateView has built the handler, this returns an empty object, so
        // collectFormValues then yields an empty map.
        JsonObject jsonValues = new JsonObject();
        if (fieldHandler != null)
        {
            fieldHandler.collectValues(jsonValues, skipValidation, false);
        }
        return jsonValues;
    }

    /**
     * A null selection returns false. An error selection shows its message on the form and returns
     * false without asking super. Otherwise super decides, and only a true result delivers the
     * "added" result with the options and pops this screen.
     */
    @Override
    public final boolean handlePaymentOptions(PaymentBody paymentBody, PaymentSelection options)
    {
        if (options != null)
        {
            if (options.isError())
            {
                fieldHandler.showError(options.getErrorMessage());
                return false;
            }
            else
            {
                final boolean handled = super.handlePaymentOptions(paymentBody, options);
                if (handled)
                {
                    sendResult(Activity.RESULT_OK, "de.tickeos.mobile.android.payment.added", options);
                    getEosFragmentManager().popBackStack();
                }
                return handled;
            }
        }
        return false;
    }

    @Override
    public final void onPaymentMethodRemoved(PaymentMethodRemoval removal)
    {
        // Super runs first, then the result is delivered, then the screen is popped. The same
        // order is used for set-default below.
        super.onPaymentMethodRemoved(removal);
        sendResult(Activity.RESULT_OK, "de.tickeos.mobile.android.payment.removed", removal);
        getEosFragmentManager().popBackStack();
    }

    @Override
    public final void onPaymentMethodSetDefault(PaymentMethodSetDefault setDefault)
    {
        super.onPaymentMethodSetDefault(setDefault);
        sendResult(Activity.RESULT_OK, "de.tickeos.mobile.android.payment.setdefault", setDefault);
        getEosFragmentManager().popBackStack();
    }

    /**
     * Reverses the progress shown before each request, and re-enables the navigation that
     * submitPayment disables.
     */
    @Override
    public final void onPaymentRequestFinished()
    {
        updateProgressBar(false, "");
        ProgressHelper.hide(getActivity());
        getNavigationController().setEnabled(true);
    }

    /**
     * The list is attached as the "payment.list" extra only when it is non-null. The action string
     * alone identifies the outcome.
     */
    private void sendResult(int resultCode, String action, PaymentList options)
    {
        Intent payload = new Intent();
        payload.setAction(action);

        if (options != null)
        {
            payload.putExtra("payment.list", options);
        }

        deliverResult(resultCode, payload);
    }

    /**
     * Static and given the fragment explicitly, so the anonymous request callbacks can use it.
     * Nothing happens when validation finds errors. Otherwise navigation is disabled and values
     * are collected with validation on. HTML-form methods post the form, and all other methods
     * send a PaymentBody of payment id and values through requestPaymentBody.
     */
    public static void submitPayment(final PaymentParameterFragment fragment)
    {
        if (fragment.fieldHandler == null)
        {
            // Reached when submit is pressed before onCreateView has built the handler. Only a log
            // line results.
            LogCat.e("PaymentParameterFragment", "addPayment: fieldHandler is null");
        }
        else
        {
            // validate() reports whether any field is invalid
            final boolean hasErrors = fragment.fieldHandler.validate(true);

            if (!hasErrors)
            {
                fragment.getNavigationController().setEnabled(false);

                final HashMap<String, String> formData = fragment.collectFormValues(false);

                if (fragment.payment.isHtmlForm())
                {
                    final String encoding = fragment.payment.getFormAction().getEncoding();

                    ProgressHelper.show(fragment.getActivity());
                    fragment.updateProgressBar(true, fragment.getString(R.string.dialog_progress_wait_payment_add));

                    URL url = null;
                    try
                    {
                        String urlString = fragment.payment.getFormAction().getUrl();
                        url = new URL(urlString);
                    }
                    catch (MalformedURLException e)
                    {
                        LogCat.e("PaymentParameterFragment", "executeHtmlFormRequest: " + e.getMessage());
                    }

                    String content = "";
                    // Only URL-encoded forms get a body. Any other encoding logs a warning and is
                    // sent with empty content, keeping the declared encoding.
                    if ("application/x-www-form-urlencoded".equals(encoding))
                    {
                        content = FormUtils.encode(formData);
                    }
                    else
                    {
                        LogCat.w("PaymentParameterFragment", "executeHtmlFormRequest: Unknown encoding " + encoding);
                    }

                    FormRequest<String> request = new FormRequest<>(fragment.getContext(), url, content, encoding);
                    fragment.getContext();
                    new CancelableRequest<String>(null)
                    {
                        // A plain successful response counts as a failure here, because only a
                        // redirect continues the flow. It shows a generic error dialog, tracks it,
                        // and sends a critical error report containing the payment id, the form
                        // URL and the response body.
                        @Override
                        public void onSuccess(String response)
                        {
                            // Fehler - irgendetwas ist schief gegangen
                            String title = fragment.getString(R.string.error_unknown_error_occured);
                            ErrorDialogs.buildDialog(fragment.getContext(), title).create().show();
                            Tracker.getInstance().trackErrorEvent("global", title);

                            // Send report
                            ErrorReport report = new ErrorReportImpl(ErrorReportImpl.Level.LEVEL_CRITICAL, "Fehler beim Speichern des Payments " + getPayment(fragment).getId(), fragment.getContext());
                            report.setDetails("Url:" + getPayment(fragment).getFormAction().getUrl() + "\nResponse: " + response);
                            new ErrorReportSender(fragment.getContext(), DatabaseProvider.getInstance(fragment.getContext())).send(report);
                        }

                        @Override
                        public void onError(ApiResponse response)
                        {
                            // Any status other than 301 or 302 shows the response as an error
                            // dialog. A redirect instead continues with a query request built from
                            // the Location URL. If Location cannot be parsed as a URL, the failure
                            // is logged and an error dialog is shown to the user.
                            switch (response.getResponse().getStatusCode())
                            {
                                default:
                                    ErrorDialogs.buildResponseDialog(fragment.getContext(), response.getResponse()).create().show();
                                    Tracker.getInstance().trackErrorEvent("global", ErrorDialogs.getErrorMessage(fragment.getActivity(), response.getResponse(), null).toString());
                                    break;
                                case 301:
                                case 302: // Weiterleitung
                                    // Continues with the Location header. submitQueryPayment uses
                                    // only its query part.
                                    String redirectString = response.getHeader("Location");
                                    try
                                    {
                                        URL redirectUrl = new URL(redirectString);
                                        submitQueryPayment(fragment, redirectUrl);
                                    }
                                    catch (MalformedURLException e)
                                    {
                                        LogCat.e("PaymentParameterFragment", "executeHtmlFormRequest: " + e.getMessage());
                                        String title = fragment.getString(R.string.error_unknown_error_occured);
                                        ErrorDialogs.buildDialog(fragment.getContext(), title).create().show();
                                        Tracker.getInstance().trackErrorEvent("global", title);
                                    }
                                    break;
                            }
                        }

                        @Override
                        public void onFinished()
                        {
                            // Runs after success or error and resets progress and navigation, then
                            // lets the base class finish.
                            fragment.onPaymentRequestFinished();
                            super.onFinished();
                        }
                    }.execute(request);
                    return;
                }
                else
                {
                    // The non-form path. The request is started through the fragment with the
                    // payment id and the validated map.
                    final String paymentId = fragment.payment.getId();
                    PaymentBody paymentBody = new PaymentBody(paymentId, formData);
                    ProgressHelper.show(fragment.getActivity());
                    fragment.updateProgressBar(true, fragment.getString(R.string.dialog_progress_wait_payment_add));
                    fragment.requestPaymentBody(paymentBody);
                }
            }
        }
    }

    /**
     * Sends only the query part of the redirect URL, together with the payment id. For example, a
     * URL ending in ?a=1&b=2 sends "a=1&b=2". A URL without a query gives null, as URL.getQuery
     * does.
     */
    public static void submitQueryPayment(final PaymentParameterFragment fragment, URL url)
    {
        ProgressHelper.show(fragment.getActivity());
        fragment.updateProgressBar(true, fragment.getString(R.string.dialog_progress_wait_payment_add));

        String query = url.getQuery();
        String paymentId = fragment.payment.getId();

        PaymentQuery paymentQuery = new PaymentQuery(paymentId, query);
        PaymentQueryRequest paymentQueryRequest = new PaymentQueryRequest(fragment.getContext(), paymentQuery);
        fragment.getActivity();
        fragment.startRequest(fragment.new PaymentRequest<PaymentResponse>(fragment.mActivity)
        {
            @Override
            public void onSuccess(PaymentResponse paymentResponse)
            {
                // A null response is ignored, so neither the form nor the caller receives
                // anything.
                if (paymentResponse != null)
                {
                    // An error response shows its message on the form and returns early, so no
                    // result is delivered and the screen stays open.
                    if (paymentResponse.isError())
                    {
                        // Fehler - irgendetwas ist schief gegangen
                        getFieldHandler(fragment).showError(paymentResponse.getErrorMessage());
                        return;
                    }

                    PaymentBody paymentBody;
                    // With a redirect outside the buy flow, a browser redirect starts with the
                    // response's payment body. Inside the buy flow the browser data is forwarded
                    // with the cart request, but only when one was supplied. Otherwise nothing
                    // happens.
                    if (paymentResponse.hasRedirect())
                    {
                        if (!isInBuy(fragment))
                        {
                            paymentBody = new PaymentBody(paymentResponse.getPaymentBody());
                            fragment.startPaymentRedirect(paymentResponse.getBrowserData(), paymentBody);
                        }
                        else if (getCartContext(fragment) != null)
                        {
                            forwardBrowserData(fragment, paymentResponse.getBrowserData(), getCartContext(fragment));
                        }
                    }
                    else
                    {
                        // Without a redirect, the added method is shown only outside the buy flow.
                        // In both flows the screen is popped and then the "added" result is
                        // relayed, with the response itself passed as the list.
                        if (!isInBuy(fragment))
                        {
                            fragment.showPaymentMethodAdded(paymentResponse.getPaymentMethod());
                        }
                        fragment.getEosFragmentManager().popBackStack();
                        relayResult(fragment, "de.tickeos.mobile.android.payment.added", paymentResponse);
                    }
                }
            }

            @Override
            public void onFinished()
            {
                // Runs for every outcome and resets progress and navigation before the base class
                // finishes.
                fragment.onPaymentRequestFinished();
                super.onFinished();
            }

        }, paymentQueryRequest);

    }

    /**
     * Static accessors and relays that give the anonymous request callbacks in the static methods
     * access to this fragment's private sendResult and to its state.
     */
    public static PaymentMethod getPayment(PaymentParameterFragment f)
    {
        return f.payment;
    }

    public static FieldHandlerImpl getFieldHandler(PaymentParameterFragment f)
    {
        return f.fieldHandler;
    }

    public static void relayResult(PaymentParameterFragment f, String action, PaymentList options)
    {
        f.sendResult(Activity.RESULT_OK, action, options);
    }

    public static boolean isInBuy(PaymentParameterFragment f)
    {
        return f.inBuy;
    }

    public static BuyRequest getCartContext(PaymentParameterFragment f)
    {
        return f.cartContext;
    }

    /**
     * Passes the browser data and cart request unchanged to handleBrowserData, which is reached
     * only from the buy branch of submitQueryPayment.
     */
    public static void forwardBrowserData(PaymentParameterFragment f, BrowserData browserData, BuyRequest cartContext)
    {
        f.handleBrowserData(browserData, cartContext);
    }
}

/*
 * Shows the user's payment methods grouped into categories, either as a standalone management
 * screen or as a step of a ticket purchase, and routes a tapped method to editing, adding or the
 * purchase summary. Categories come from saved state, from the cart's price response or from a
 * backend request, and renderPayments turns them into headed blocks of rows that bindPaymentRows
 * fills. Backend answers for adding, removing, setting a default or choosing payment options all
 * funnel into setPayments, which rebuilds the categories and redraws. Logos are read through a
 * per-fragment map, and a download of one of those URLs, reported between onStart and onStop,
 * marks them stale so the next data-change callback clears the map and redraws. onCreateView must
 * run before rendering, since the container, progress views and fee helper are only assigned
 * there.
 */
package de.rendavia.mticket.buyticket.payment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.BuyEventListener;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.logo.LogoCache;
import de.rendavia.mticket.buyticket.summary.SummaryFragment;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.fragment.context.CartContext;
import de.rendavia.mticket.util.LocaleUtils;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.util.ViewUtils;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.payment.PaymentSupport;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.payment.PaymentBody;
import de.rendavia.mticket.model.payment.PaymentListResponse;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.payment.PaymentMethodList;
import de.rendavia.mticket.model.payment.PaymentMethodRemoval;
import de.rendavia.mticket.model.payment.PaymentMethodSetDefault;
import de.rendavia.mticket.model.payment.PaymentSelection;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.logo.LogoRequest;
import de.rendavia.mticket.request.payment.PaymentsRequest;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.PayPalAvailability;
import de.tickeos.mobile.android.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentListFragment extends BasePaymentFragment implements AdapterView.OnItemClickListener, LogoCache.Listener, BuyEventListener {
    private final static String TAG = PaymentListFragment.class.getSimpleName();
    /**
     * Bundle key under which the categories are saved in onSaveInstanceState and read back in
     * onCreateView.
     */
    public static final String categoriesKey = PaymentListFragment.class.getName() + ".CATEGORIES";
    public ArrayList<PaymentCategory> categories = null;
    public PaymentMethod selectedPayment;
    public LinearLayout paymentsContainer;
    public LayoutInflater layoutInflater;
    public View emptyView;
    /**
     * Keyed by logo URL; a URL whose stream could not be opened is stored with a null value so it
     * is not reopened on every redraw.
     */
    public final Map<String, Drawable> logoCache = new ArrayMap<>();
    /**
     * Set by onLogoDownloaded and consumed by onDataChanged, which then clears logoCache and
     * redraws.
     */
    public boolean logosChanged = false;
    public ProgressBar progressBar;
    public TextView progressText;
    public PayPalAvailability paymentFeeHelper;

    public PaymentListFragment() {
        super();
    }

    public PaymentListFragment(final boolean isStandalone) {
        super(isStandalone);
    }

    private void showPaymentList() {
        progressBar.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        paymentsContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void setupNavigation() {
        getNavigationController().setTitle((CharSequence) getActivity().getString(R.string.headline_payment_list));
        getNavigationController().update();
    }

    /**
     * Switches to the full-screen progress state and asks the backend for the payment list; the
     * anonymous callback casts the result and hands it to onPaymentsLoaded.
     */
    private void loadPayments() {
        updateProgressBar(true, "");

        showProgress(R.string.progress_paymentlist_load);
        PaymentsRequest request = new PaymentsRequest(mActivity);
        startRequest(new PaymentRequest(mActivity) {
            @Override
            public void onResult(Object result) {
                PaymentListResponse resp = (PaymentListResponse) result;
                onPaymentsLoaded(resp);
            }
        }, request);
    }

    /**
     * The combined check separates a URL never tried, which is not in the map, from one that
     * failed, which maps to null. For example, a first call whose stream is null stores null, and
     * a second call returns null straight away without reopening. Only clear() makes a failed URL
     * eligible again.
     */
    private Drawable loadLogo(final String url) {
        Drawable logo = logoCache.get(url);
        if ((logo == null) && (!logoCache.containsKey(url))) {
            InputStream is = InternalHelper.openLogoStream(getContext(), url);
            if (is != null) {
                logo = Drawable.createFromStream(is, null);
                // The stream is closed whether or not a drawable was decoded; a close failure is
                // only logged, and the decoded logo is still cached.
                try {
                    is.close();
                } catch (IOException e1) {
                    LogCat.e(TAG, "IOException: " + e1.getMessage());
                }
            }
            logoCache.put(url, logo);
        }
        return logo;
    }


    /**
     * Shows the big progress indicator with the given text and hides the payment list
     */
    private void showProgress(int resId) {
        paymentsContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setText(resId);
        progressText.setVisibility(View.VISIBLE);
    }

    /**
     * A null response is ignored, leaving the current list and progress state unchanged.
     */
    public final void onPaymentsLoaded(PaymentListResponse resp) {
        if (resp != null) {
            final List<PaymentMethod> paymentMethods = resp.getPaymentMethods();
            setPayments(paymentMethods);
        }
    }

    /**
     * A null list changes nothing, while an empty list still rebuilds the categories, which shows
     * the no-payment-methods dialog through toPaymentRows.
     */
    private void setPayments(final List<PaymentMethod> paymentMethods) {
        if (paymentMethods != null) {
            categories = toPaymentRows(paymentMethods);
            renderPayments();

            CartContext serviceBuyTicketActivityContext = getCartContextProvider().getCartContext();
            // The cart context's list is only replaced when it already holds payment methods; a
            // null or empty context is left alone.
            if (serviceBuyTicketActivityContext != null && serviceBuyTicketActivityContext.hasPaymentMethods()) {
                serviceBuyTicketActivityContext.setPaymentMethods(paymentMethods);
            }
        }
    }

    @Override
    public final boolean handlePaymentOptions(final PaymentBody body, final PaymentSelection payment) {
        boolean paymentWasSet = true;
        if (payment != null) {
            if (payment.hasBlockingError()) {
                StringBuilder builder = new StringBuilder();
                for (CartProduct product : payment.getProducts()) {
                    if (product.hasError() && product.hasMessage()) {
                        builder.append(product.getMessage());
                        builder.append("\n");
                    }
                }

                Dialog errorDialog = ErrorDialogs.create(mActivity, builder.toString());
                errorDialog.show();

                Tracker.getInstance().trackErrorEvent("global", builder.toString());

                paymentWasSet = false;
            } else {
                paymentWasSet = super.handlePaymentOptions(body, payment);

                // When the selection does not already include the payment list, its methods are
                // used to refresh the rows.
                if (!payment.isPaymentsIncluded()) {
                    setPayments(payment.getPaymentMethods());
                }
            }
        } else {
            paymentWasSet = false;
        }
        return paymentWasSet;
    }

    @Override
    public final void onPaymentMethodRemoved(final PaymentMethodRemoval resp) {
        // Both progress indicators started by the context-menu actions are dismissed before the
        // base class sees the result.
        updateProgressBar(false, "");

        ProgressHelper.hide(getActivity());

        super.onPaymentMethodRemoved(resp);
        if (resp != null) {
            setPayments(resp.getPaymentMethods());
        }
    }

    @Override
    public final void onPaymentMethodSetDefault(final PaymentMethodSetDefault resp) {
        updateProgressBar(false, "");
        ProgressHelper.hide(getActivity());

        super.onPaymentMethodSetDefault(resp);
        if (resp != null) {
            setPayments(resp.getPaymentMethods());
        }
    }

    @Override
    public final void onPaymentRequestFinished() {
        updateProgressBar(false, "");

        ProgressHelper.hide(getActivity());

        showPaymentList();
    }

    /**
     * A null or empty list shows an error dialog, tracks it and returns an empty list, so
     * renderPayments then hides the container. The builder gets the inverse of the standalone
     * flag.
     */
    private ArrayList<PaymentCategory> toPaymentRows(List<PaymentMethod> paymentMethods) {
        if ((paymentMethods != null) && (paymentMethods.size() > 0)) {
            return PaymentCategoryBuilder.build(mActivity, !getStandalone(), paymentMethods);
        } else {
            Dialog errorDialog = ErrorDialogs.create(mActivity, R.string.error_no_payment_methods);
            errorDialog.show();

            Tracker.getInstance().trackErrorEvent("global", getString(R.string.error_no_payment_methods));
            return new ArrayList<PaymentCategory>();
        }
    }

    @Override
    public final void onLogoDownloaded(LogoRequest request, File file) {
        if (logoCache.containsKey(request.getUrl())) {
            logosChanged = true;
        }
    }

    @Override
    public final void onDataChanged(boolean whileDownloading) {
        // The flag is reset before redrawing, so one batch of downloads causes at most one redraw
        // per data-change callback.
        if (logosChanged) {
            logosChanged = false;
            clear();
            renderPayments();
        }
    }

    @Override
    public boolean isAuthenticationRequired() {
        return true;
    }

    private void clear() {
        logoCache.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Matches the request code set in showPaymentParameters, so this branch handles
            // results from the payment parameter screen.
            case 31:
                if (resultCode == Activity.RESULT_OK) {
                    String action = data.getAction();
                    // Only a successful result carrying one of the three payment actions is
                    // processed; any other result code or action is ignored.
                    if ((action != null) &&
                            (action.equals("de.tickeos.mobile.android.payment.added") ||
                                    action.equals("de.tickeos.mobile.android.payment.removed") ||
                                    action.equals("de.tickeos.mobile.android.payment.setdefault"))) {
                        PaymentMethodList methodList = data.getParcelableExtra("payment.list");
                        // With a usable list in the result the rows are rebuilt directly;
                        // otherwise the stored categories are dropped and reloaded from the
                        // backend.
                        if ((methodList != null) && (methodList.getPaymentMethods() != null)) {
                            setPayments(methodList.getPaymentMethods());

                            if (action.equals("de.tickeos.mobile.android.payment.added")) {
                                PaymentMethod method = null;

                                // Counts the methods flagged as added in the returned list.
                                // Exactly one such method, for example one of three, leads to the
                                // summary in purchase mode; two or more leave the user on the
                                // list.
                                int addedPayments = 0;
                                for (PaymentMethod p : methodList.getPaymentMethods()) {
                                    if (p.isAdded()) {
                                        method = p;
                                        addedPayments++;
                                    }
                                }

                                if ((addedPayments == 1) && method != null) {
                                    if (!getStandalone()) {
                                        showSummaryWithPayment(method);
                                    }
                                }
                            }

                        } else {
                            // If the fragment is not resumed, no request is made here; onStart
                            // reloads later because categories is null, but only in standalone
                            // mode.
                            this.categories = null;
                            if (isResumed()) {
                                loadPayments();
                            }
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(final Context context) {
        // Registration before super.onAttach is paired with unregistration after super.onDetach in
        // onDetach.
        InternalHelper.register((BuyEventListener) this);
        super.onAttach(context);
    }

    @Override
    public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Each row's tag is the PaymentMethod set in bindPaymentRows, and it is kept in
        // selectedPayment because onContextItemSelected reads the method from there.
        Object tag = ((LinearLayout) v).getTag();
        if (tag instanceof PaymentMethod) {
            final PaymentMethod payment = (PaymentMethod) tag;
            selectedPayment = payment;
            menu.setHeaderTitle(R.string.context_menu_options);

            // Item id 0 is offered only for addable methods not yet added, and id 2 only for
            // added, removable ones; these ids select the branches in onContextItemSelected.
            if (payment.isAddable() && !payment.isAdded()) {
                menu.add(0, 0, 0, R.string.context_menu_add);
            }

            BackendConfig.getInstance();

            if (payment.isAdded() && payment.isRemovable()) {
                menu.add(0, 2, 2, R.string.menu_remove);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogCat.v(TAG, "onCreateView savedInstanceState=" + savedInstanceState);
        // Saved categories take precedence; a non-empty bundle without the key leaves the current
        // value in place.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(categoriesKey)) {
            LogCat.v(TAG, "onActivityCreated restoring categories");
            this.categories = savedInstanceState.getParcelableArrayList(categoriesKey);
        }

        // The cart context is dereferenced without a null check, so it has to exist whenever the
        // view is created.
        CartPriceResponse cartContextResponse = getCartContextProvider().getCartContext().getCartPriceResponse();
        // In purchase mode the list is built from the cart price response instead of a backend
        // request, which is why onStart only loads in standalone mode.
        if ((categories == null) && (!getStandalone()) && (cartContextResponse != null)) {
            List<PaymentMethod> paymentMethodList = cartContextResponse.getPaymentMethods();
            categories = toPaymentRows(paymentMethodList);
        }

        this.layoutInflater = inflater;
        // Created on every view creation; onResume refreshes it, and both row binding and click
        // handling query its fee state.
        paymentFeeHelper = new PayPalAvailability(getContext());

        final View view = inflater.inflate(R.layout.fragment_paymentlist, container, false);

        progressBar = view.findViewById(R.id.tickeos_progressbar_big_bar);
        progressText = view.findViewById(R.id.tickeos_progressbar_big_text);
        emptyView = view.findViewById(R.id.tickeos_paymentlist_empty);
        paymentsContainer = view.findViewById(R.id.tickeos_payments);
        mProgressbarHorizontal = view.findViewById(R.id.progressbar_horizontal);
        mProgressbarText = view.findViewById(R.id.progressbar_text);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        InternalHelper.unregister((BuyEventListener) this);
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        item.getMenuInfo();
        // The method comes from the field set when the context menu was built, not from the menu
        // item's info.
        final PaymentMethod payment = selectedPayment;
        switch (item.getItemId()) {
            case 0: {
                addPayment(payment);
                return true;
            }
            case 2: {
                // Both removal and setting the default show a blocking progress indicator and the
                // horizontal bar, which the matching result callbacks hide again.
                ProgressHelper.show(getActivity());

                updateProgressBar(true, getString(R.string.dialog_progress_wait_payment_remove));

                removePaymentMethod(payment);
                return true;
            }
            case 1: {
                ProgressHelper.show(getActivity());

                updateProgressBar(true, getString(R.string.dialog_progress_wait_payment_setdefault));

                setDefaultPaymentMethod(payment);
                return true;
            }
        }

        return super.onContextItemSelected(item);
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
        final Object item = adapterView.getItemAtPosition(i);
        if (item instanceof PaymentMethod) {
            final PaymentMethod payment = (PaymentMethod) item;
            if (paymentFeeHelper.getFeeState(payment.getFeeType()) == 0) {
                Tracker.getInstance().trackListItemEvent(getString(R.string.tickeos_tracking_payment_list_listitem_payment), payment.getId());
                selectPayment(payment);
            }
        } else {
            LogCat.e(TAG, "selectPayment: non-payment item clicked: item=" + item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the stored categories each time the fragment resumes, before refreshing the
        // fee helper's state.
        renderPayments();

        paymentFeeHelper.refresh();

        Tracker.getInstance().trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_payment_list));
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the categories even when they are null, so the list can be restored after
        // recreation without a new request.
        outState.putParcelableArrayList(categoriesKey, categories);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is removed in onStop, so logo downloads only mark logos stale while the
        // fragment is started.
        LogoCache.get().addListener(this);

        if ((getStandalone() && (categories == null))) {
            loadPayments();
        } else {
            showPaymentList();
        }
    }

    @Override
    public void onStop() {
        LogoCache.get().removeListener(this);
        super.onStop();
    }

    /**
     * Rebuilds the container from scratch each time; without categories the container is hidden,
     * and the empty view is only hidden here, never shown.
     */
    private void renderPayments() {
        if (paymentsContainer != null) {
            paymentsContainer.removeAllViews();
            if ((categories != null) && (categories.size() > 0)) {
                emptyView.setVisibility(View.GONE);
                for (PaymentCategory category : categories) {
                    final LinearLayout aView = paymentsContainer;
                    String headline = category.getTitle();

                    // The backend layout prefix names the block layout; if no such layout resource
                    // exists the identifier is 0 and a default block layout is used.
                    String prefix = BackendConfig.getInstance().getLayoutPrefix();
                    int blockId = LocaleUtils.getIdentifier(getResources(), prefix, "layout");
                    if (blockId == 0) {
                        blockId = LocaleUtils.getIdentifier(getResources(), "tickeos_layoutblock_default", "layout");
                    }
                    // The container is searched for a view whose id equals the layout resource id;
                    // when nothing is found the block is inflated and appended.
                    ViewGroup layoutBlockView = aView.findViewById(blockId);
                    if (layoutBlockView == null) {
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        layoutBlockView = (ViewGroup) inflater.inflate(blockId, null, false);
                        aView.addView(layoutBlockView);
                    }
                    ViewGroup inflationArea = layoutBlockView.findViewById(R.id.tickeos_layoutblock_inflation_area);

                    ViewGroup headlineView = layoutBlockView.findViewById(R.id.tickeos_layoutblock_headLine);
                    // A category without a title keeps whatever headline area the block layout
                    // provides. The headline layout is named after the prefix plus "_headline",
                    // with a default fallback, and is inserted at index 0 so it comes before the
                    // rows.
                    if (headline != null) {
                        prefix = BackendConfig.getInstance().getLayoutPrefix();
                        int headlineId = LocaleUtils.getIdentifier(getResources(), prefix + "_headline", "layout");
                        if (headlineId == 0) {
                            headlineId = LocaleUtils.getIdentifier(getResources(), "tickeos_layoutblock_default_headline", "layout");
                        }
                        TextView headlineTextView = (AppCompatTextView) headlineView.findViewById(headlineId);
                        if (headlineTextView == null) {
                            LayoutInflater inflater = LayoutInflater.from(getContext());
                            headlineTextView = (AppCompatTextView) inflater.inflate(headlineId, null, false);
                            headlineView.addView(headlineTextView, 0);
                        }
                        headlineTextView.setText(headline);
                    }

                    bindPaymentRows(layoutInflater, inflationArea, category.getPaymentMethods());
                }
            } else {
                paymentsContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates one row per method, tags it with its method for the context menu and fills logo,
     * name, hint, fee hint, default marker and fee description.
     */
    private void bindPaymentRows(final LayoutInflater inflater, final ViewGroup paymentsView, List<PaymentMethod> payments) {
        Drawable logo;
        int paymentNum = 0;
        for (final PaymentMethod payment : payments) {
            logo = null;
            final LinearLayout paymentView = (LinearLayout) inflater.inflate(R.layout.fragment_paymentlist_row, paymentsView, false);
            paymentView.setTag(payment);
            paymentsView.addView(paymentView);
            registerForContextMenu(paymentView);

            final PaymentLogoView logoView = paymentView.findViewById(R.id.tickeos_payment_logo);
            final TextView nameView = paymentView.findViewById(R.id.tickeos_payment_name);
            final TextView hintView = paymentView.findViewById(R.id.tickeos_payment_hint);
            final TextView feeHintView = paymentView.findViewById(R.id.tickeos_payment_fee_hint);
            final TextView isDefaultView = paymentView.findViewById(R.id.tickeos_payment_isdefault);
            final TextView feeDescription = paymentView.findViewById(R.id.tickeos_payment_feature_desc);

            String logoUrl = payment.getLogoUrl();
            // The primary logo goes through logoCache; only if that gives no drawable is the
            // fallback URL loaded from the shared LogoCache, and with neither a built-in
            // placeholder is shown.
            if (logoUrl != null && TextUtils.isGraphic(logoUrl)) {
                logo = loadLogo(logoUrl);
            }
            if (logo == null && payment.getFallbackLogoUrl() != null && TextUtils.isGraphic(payment.getFallbackLogoUrl())) {
                logoUrl = payment.getFallbackLogoUrl();
                logo = LogoCache.get().loadDrawable(logoUrl);
            }
            if (logo != null) {
                logoView.setLogo(logo);
            } else {
                logoView.setLogoResource(R.drawable.payment_logo_unknown);
            }
            logoView.load();

            nameView.setText(payment.getName());
            if (payment.hasHint()) {
                hintView.setText(payment.getHint());
                hintView.setVisibility(View.VISIBLE);
            } else {
                hintView.setVisibility(View.GONE);
            }

            if (payment.hasFee() && payment.getFee().isAvailable()) {
                feeHintView.setText(payment.getFee().getFeeHint());
                feeHintView.setVisibility(View.VISIBLE);
            } else {
                feeHintView.setVisibility(View.GONE);
            }

            if (payment.isDefault()) {
                isDefaultView.setVisibility(View.VISIBLE);
            } else {
                isDefaultView.setVisibility(View.GONE);
            }

            // A fee state other than 0 shows the helper's fee text, colors the name with the
            // theme's description color and makes the row's click do nothing.
            int feeState = paymentFeeHelper.getFeeState(payment.getFeeType());
            feeDescription.setVisibility((feeState == 0) ? View.GONE : View.VISIBLE);
            if (feeState == 0) {
                nameView.setTextColor(Color.argb(255, 51, 51, 51));
            } else {
                nameView.setTextColor(ViewUtils.getThemeColor(getContext(), R.attr.tickeos_text_color_description));
                feeDescription.setText(paymentFeeHelper.getFeeText());
            }

            paymentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (paymentFeeHelper.getFeeState(payment.getFeeType()) == 0) {
                        Tracker.getInstance().trackListItemEvent(getString(R.string.tickeos_tracking_payment_list_listitem_payment), payment.getId());
                        selectPayment(payment);
                    }
                }
            });
            // The divider of the last row is hidden; with three methods, the count reaches 3 on
            // the third row.
            paymentNum++;
            if (paymentNum == payments.size()) {
                paymentView.findViewById(R.id.tickeos_divider).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Methods already added are ignored. Methods with input fields whose type is supported open
     * the parameter screen; all others are submitted at once with default parameters while the
     * progress indicators are shown.
     */
    private void addPayment(final PaymentMethod payment) {
        if (payment.isAdded()) {
            return;
        }

        if (payment.hasInputFields() && PaymentSupport.isSupported(payment.getType())) {
            showPaymentParameters(payment);
        } else {
            HashMap<String, String> params = new HashMap<>(3);
            PaymentDefaults.fillParameters(mActivity, payment, params);
            ProgressHelper.show(getActivity());
            updateProgressBar(true, getString(R.string.dialog_progress_wait_payment_add));
            PaymentBody paymentBody = new PaymentBody(payment.getId(), params);
            requestPaymentBody(paymentBody);
        }
    }

    /**
     * In standalone mode an added method opens its parameters and an addable one is added. During
     * a purchase, an added or non-addable method goes to the summary and an addable one is added
     * first.
     */
    private void selectPayment(final PaymentMethod payment) {
        if (getStandalone()) {
            if (payment.isAdded()) {
                showPaymentParameters(payment);
            } else if (payment.isAddable()) {
                addPayment(payment);
            } else {
                LogCat.e(TAG, "selectPayment: no action for payment " + payment);
            }
        } else {
            if (payment.isAdded() || !payment.isAddable()) {
                // select payment in summary
                showSummaryWithPayment(payment);
            } else {
                addPayment(payment);
            }
        }
    }

    private void showPaymentParameters(final PaymentMethod payment) {
        // The target request code 31 makes the parameter screen's result arrive in this fragment's
        // onActivityResult.
        PaymentParameterFragment parameterFragment = new PaymentParameterFragment(payment, getStandalone());
        parameterFragment.setTargetFragment(this, 31);
        getEosFragmentManager().addFragment(parameterFragment, "PaymentParameterFragment");
    }

    private void showSummaryWithPayment(PaymentMethod payment) {
        // An existing summary gets the new payment and is brought forward; otherwise the payment
        // is stored on the cart context before a new summary is added.
        Fragment existingFragment = getEosFragmentManager().findFragment("SummaryFragment");
        if (existingFragment != null) {
            ((SummaryFragment) existingFragment).setPaymentAndRefresh(payment);
            getEosFragmentManager().showFragment("SummaryFragment");
        } else {
            getCartContextProvider().getCartContext().setPayment(payment);
            getEosFragmentManager().addFragment(new SummaryFragment(), "SummaryFragment");
        }
    }

    @Override
    public final void refreshPayments() {
        renderPayments();
    }
}

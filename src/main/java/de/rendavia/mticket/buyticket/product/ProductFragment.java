/*
 * Displays a shop product as a form of input fields, keeps its backend cart price current while
 * the user edits, and drives the steps from that form to login, customer data, payment choice,
 * summary or a direct quick buy. onCreate works out from the fragment arguments which product and
 * cart item to show, and onCreateView builds the field handler and fills it. Field changes that
 * are not suppressed schedule a debounced price request, whose response updates the price text,
 * the proceed button and the quick-checkout button. Pressing continue, tapping quick checkout or
 * swiping runs startProceedAction, which checks the fields, adds the item to a working copy of the
 * global cart request and then branches through needsLogin, startCartPriceRequest and
 * computeNextStep. Shared state lives in fields: priceState tells whether the last price matches
 * the current values, tempCartPriceResponse holds the last response, and guid identifies this
 * fragment's item in every cart request and response.
 */
package de.rendavia.mticket.buyticket.product;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import async.task.core.listener.MediaDownloadListener;
import async.task.core.result.TaskError;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import de.rendavia.mticket.AlertDialogFactory;
import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.CancelableRequest;
import de.rendavia.mticket.FragmentNavigator;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.LocalProductResolver;
import de.rendavia.mticket.LocalSimpleProductResolver;
import de.rendavia.mticket.PaymentAvailabilityChecker;
import de.rendavia.mticket.ShopEventListener;
import de.rendavia.mticket.TICKeosMobileShopRelationProduct;
import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.TickeosLibraryBaseProduct;
import de.rendavia.mticket.TickeosLibraryExtras;
import de.rendavia.mticket.TickeosLibraryProduct;
import de.rendavia.mticket.TickeosLibrarySimpleProduct;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.buyticket.payment.LocalPaymentStore;
import de.rendavia.mticket.buyticket.payment.PaymentIdProvider;
import de.rendavia.mticket.buyticket.payment.PaymentListFragment;
import de.rendavia.mticket.buyticket.payment.PaymentParameterUtils;
import de.rendavia.mticket.model.payment.PaymentSelection;
import de.rendavia.mticket.buyticket.payment.QuickBuyPaymentSelector;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.ParcelUtils;
import de.rendavia.mticket.common.PriceFormatter;
import de.rendavia.mticket.common.QuickBuySettings;
import de.rendavia.mticket.consent.CustomerConsentHelper;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.fragment.context.CartContext;
import de.rendavia.mticket.fragment.context.CartContextProvider;
import de.rendavia.mticket.fragment.context.LocalCartContextProvider;
import de.rendavia.mticket.fragment.customerdata.CustomerDataFragment;
import de.rendavia.mticket.fragment.login.purchase.PurchaseLoginFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListHostFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListPagerFragment;
import de.rendavia.mticket.fragment.ticketlist.TicketListTabId;
import de.rendavia.mticket.inspection.TicketInspection;
import de.rendavia.mticket.inspection.TicketInspectionListener;
import de.rendavia.mticket.inspection.TicketInspectionRegistry;
import de.rendavia.mticket.model.FieldValues;
import de.rendavia.mticket.model.buy.BuyRequest;
import de.rendavia.mticket.model.cart.CartItem;
import de.rendavia.mticket.model.cart.CartPriceRequest;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.customer.CustomerData;
import de.rendavia.mticket.model.media.MediaFile;
import de.rendavia.mticket.model.message.CartMessage;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.product.CustomerConsent;
import de.rendavia.mticket.model.product.ExternalProductCache;
import de.rendavia.mticket.model.product.ExternalProductData;
import de.rendavia.mticket.model.product.FavoriteProduct;
import de.rendavia.mticket.model.product.PersonalTopSeller;
import de.rendavia.mticket.model.product.ProductForm;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.rendavia.mticket.model.product.RelationProductQuery;
import de.rendavia.mticket.model.product.RelationReference;
import de.rendavia.mticket.model.product.ShopProduct;
import de.rendavia.mticket.model.ticket.Ticket;
import de.rendavia.mticket.model.validation.ProductValidationResponse;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.cart.CartPriceCall;
import de.rendavia.mticket.request.product.RelationProductCall;
import de.rendavia.mticket.request.validation.CartItemValidationCall;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.peer.product.ProductCleaner;
import de.rendavia.mticket.storage.product.ProductDao;
import de.rendavia.mticket.peer.product.PersonalTopSellerRepository;
import de.rendavia.mticket.storage.ticket.TicketRepository;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.tracking.TrackingProduct;
import de.rendavia.mticket.helper.ErrorHandler;
import de.rendavia.mticket.util.ViewUtils;
import de.rendavia.mticket.util.LocaleUtils;
import de.rendavia.mticket.ui.TextSpans;
import de.rendavia.mticket.view.ActivityResultField;
import de.rendavia.mticket.view.container.CustomerConsentView;
import de.rendavia.mticket.view.FieldView;
import de.rendavia.mticket.view.ProductFieldHandler;
import de.rendavia.mticket.view.ProductViewBuilder;
import de.rendavia.mticket.view.buttons.SwipeButton;
import de.rendavia.mticket.view.dateslider.DateLabelProvider;
import de.rendavia.mticket.view.dateslider.ValidityCalculator;
import de.rendavia.mticket.view.field.InfoField;
import de.tickeos.mobile.android.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Shows a product with its input fields, keeps the cart price up to date and starts the purchase flow.
 */
public class ProductFragment extends BaseCartFragment implements View.OnClickListener, MediaDownloadListener,
        TicketInspectionListener, ShopEventListener, SwipeButton.SwipeListener, FieldView.ChangeListener {
    /**
     * Argument and saved-state keys are prefixed with the class name so they cannot collide with
     * keys that other classes put into the same Bundle.
     */
    public static final String favouriteIdExtra = ProductFragment.class.getName() + ".FAVOURITE_ID";
    public static final String personalTopsellerIdExtra = ProductFragment.class.getName() + ".PERSONAL_TOPSELLER_ID";
    public static final String guidExtra = ProductFragment.class.getName() + ".GUID";
    public static final String cartProductExtra = ProductFragment.class.getName() + ".CART_PRODUCT";
    public static final String prefillLocationExtra = ProductFragment.class.getName() + ".PREFILL_LOCATION";
    public static final String externalIdentifierExtra = ProductFragment.class.getName() + ".EXTERNAL_IDENTIFIER";
    public static final String cartProductBundleKey = ProductFragment.class.getName() + ".CART_PRODUCT";
    public static final String quickbuyTypeExtra = ProductFragment.class.getName() + ".QUICKBUY_TYPE";
    public static final String quickbuyContextExtra = ProductFragment.class.getName() + ".QUICKBUY_CONTEXT";
    public static final String externalProductCacheExtra = ProductFragment.class.getName() + ".EXTERNAL_PRODUCT_CACHE";
    public static final String localChangesExtra = ProductFragment.class.getName() + ".LOCAL_CHANGES";

    // states of the cart price: current, must be reloaded, last request failed
    private static final int STATE_READY = 0;
    private static final int STATE_RELOAD_REQUIRED = 1;
    private static final int STATE_FAILED = 2;

    /**
     * Kept after onDestroyView as long as it had a ViewManager parent, so onCreateView can reuse
     * the inflated tree and its field views instead of inflating again.
     */
    public View rootView;
    public ViewGroup productInflationArea;
    public Button continueButton;
    public ScrollView parentScrollView;
    public TextView priceTextView;
    /**
     * Set only when the arguments carry a library product or a library simple product; used for
     * the first-response price and currency checks and for the defaults of a simple product.
     */
    public TickeosLibraryBaseProduct libraryProduct;
    public TicketInspectionRegistry ticketInspectionRegistry;
    /**
     * Separate cart context used by quick buy in buy modes 1 and 2; getCartContextProvider creates
     * it lazily and onSaveInstanceState stores it, while the other steps use the provider from the
     * base class.
     */
    public LocalCartContextProvider cartContextHolder;
    public ErrorHandler errorHandler;
    public PaymentAvailabilityChecker paymentAvailabilityChecker;
    /**
     * Working copy of the global cart price request, rebuilt by copyCartPriceRequestBody before
     * each price request or add-to-cart, and set to null after a finished continue flow in
     * handleCartPriceResponse.
     */
    public CartPriceRequest cartPriceRequestBody;
    /**
     * Last price response for this fragment's cart; null means no usable price, which makes
     * startProceedAction skip the message and similar-purchase checks and go straight to a new
     * price request.
     */
    public CartPriceResponse tempCartPriceResponse;
    /**
     * Current cart item; each cartItemFromFields call overwrites it, so it mirrors the values last
     * read from the fields.
     */
    public CartItem cartProduct;
    public PaymentMethod selectedPayment;
    public FavoriteProduct favorite;
    public ShopProduct product;
    public ExternalProductData cachedProductData;
    public RelationReference relationProduct;
    public CancelableRequest<CartPriceResponse> cartPriceCall;
    public MobileShopAuthType authType;
    public CustomerConsentView customerConsentView;
    public SwipeButton swipeButton;
    public ProductViewBuilder productPresenter;
    public ProductFieldHandler fieldHandler;
    public List<CartMessage> pendingInfoItems;
    /**
     * Buy mode used by quick checkout and swipe: updateQuickCheckoutUi sets 1 for an AUTHORIZATION
     * login, 2 when anonymous purchase is allowed and 0 otherwise, and selectPaymentForCart resets
     * it to 0 first.
     */
    public int authMode;
    public View emptyView;
    public ViewGroup navigationGroup;
    public Button unregisteredBuyButton;
    public TextView quickbuyFeeText;
    public CancelableRequest<ExternalProductData> relationProductCall;
    /**
     * Buy mode remembered across the login and customer-data screens so onActivityResult can
     * continue the same flow; it is saved in the instance state.
     */
    public int nextStep;
    public View quickCheckoutButton;
    public ViewGroup quickCheckoutContainer;
    /**
     * When true the view starts invisible and onCreateView opens the save-favorite dialog at once;
     * the dialog buttons then pop the fragment.
     */
    public boolean finishOnComplete;
    public String origin;
    /**
     * Identifies this fragment's item inside cart requests and responses; it comes from the
     * arguments, the saved state or a new random UUID.
     */
    public String guid;
    public String trackingButtonName;
    public boolean viewCreated = false;
    /**
     * Null until first needed, then read from preferences; after the hint has been shown it is set
     * to false, so a fragment instance shows it at most once.
     */
    public Boolean showValidityHint = null;
    /**
     * Limits the price and currency mismatch dialogs in onCartPriceAvailable to the first price
     * response.
     */
    public boolean firstPriceCheck = true;
    /**
     * Set after a successful backend validation in validateCartItem and reset by every new price
     * response, so changed values are validated again before buying.
     */
    public boolean cartItemValidated = false;
    /**
     * True when the global cart request already holds an item with this guid, that is, when the
     * user edits an item that is already in the cart.
     */
    public boolean isChangeOnExistingProduct = false;
    /**
     * Set by user edits once the fields are initialized; while false, onCreateView reloads the
     * item from the global cart. It survives recreation through the instance state.
     */
    public boolean hasLocalChanges = false;
    public boolean fieldsInitialized = false;
    /**
     * priceState starts at STATE_READY, so preValidateProduct does nothing until a field change,
     * onDestroyView, a failed request or onResume moves it away from that state.
     */
    public int priceState = STATE_READY;
    /**
     * Bound to the thread that creates the fragment; used only to delay refreshRunnable.
     */
    public Handler handler = new Handler();
    /**
     * Posted by scheduleRefresh and removed again in onStop, so no price request starts while the
     * fragment is stopped.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public final void run() {
            preValidateProduct();
        }
    };
    public boolean inspectionInProgress = false;
    /**
     * True while the code itself writes values into the fields, so onFieldChanged neither marks
     * local changes nor requests a price for those writes.
     */
    public boolean suppressFieldUpdates = false;
    /**
     * Cleared when a price response asks for customer data and set again when the customer-data
     * screen returns OK or a continue flow finishes; while false the proceed button targets step 1
     * and addProductToCart leaves the item out of the working request.
     */
    public boolean customerDataComplete = true;

    public ProductFragment() {}

    /**
     * Stores only the favorite id; onCreate loads the favorite from the database and takes its
     * stored cart item and product identifier from there.
     */
    public ProductFragment(long favoriteId) {
        this();
        initArguments().putLong(favouriteIdExtra, favoriteId);
    }

    /**
     * Stores an identifier and an explicit guid, so onCreate reuses that guid instead of
     * generating a new one.
     */
    public ProductFragment(ProductIdentifier identifier, String guid) {
        this();
        initArguments().putString("product_identifier", identifier.getIdentifier());
        initArguments().putString(guidExtra, guid);
    }

    /**
     * Requests the cart price for the current field values.
     */
    private void preValidateProduct() {
        // Runs only while the fragment is visible, the fields exist and the price no longer
        // matches the values; an info-only product is never priced here.
        if (isVisible() && priceState != STATE_READY && fieldHandler != null) {
            if (product != null && !product.isInfoOnly()) {
                // The previous price request is cancelled so that only the newest field values
                // produce a price.
                if (cartPriceCall != null) {
                    cartPriceCall.cancel();
                }
                // requestMode stays 0 by default, becomes 2 for an error-free anonymous request
                // and -1 when the fields have errors and the product does not allow partial
                // validation; with errors but partial validation allowed, the request is still
                // sent with 0.
                int requestMode = 0;
                boolean hasErrors = fieldHandler.hasErrors(false);
                CartItem cartItem = cartItemFromFields(false);
                if (cartItem != null) {
                    // The working request is rebuilt from the global one and this item is added,
                    // so the price covers the whole cart plus the edited item.
                    copyCartPriceRequestBody();
                    cartItem.bindProduct(getContext(), product);
                    cartItem.setContext(getContext());
                    cartPriceRequestBody.getCart().addItem(cartItem);
                    // The state is marked ready before sending; onError switches it to
                    // STATE_FAILED so the next field change or onResume asks again.
                    priceState = STATE_READY;
                    updateProgressBar(true, null);
                    if (priceTextView != null) {
                        priceTextView.setVisibility(View.GONE);
                    }
                    // Both proceed buttons stay disabled until onCartPriceAvailable enables them
                    // for the new price.
                    continueButton.setEnabled(false);
                    if (quickCheckoutButton != null) {
                        quickCheckoutButton.setEnabled(false);
                    }
                    if (!hasErrors) {
                        boolean anonymousRequest = false;
                        // Anonymous pricing needs the backend feature, the product's permission, a
                        // quick-buy mode other than none and a stored auth type of NONE or
                        // ANONYMOUS.
                        if (BackendConfig.getInstance().isAnonymousPurchaseEnabled() && product.isAnonymousPurchaseAllowed()
                                && !"none".equals(QuickBuySettings.getQuickBuyMode(getActivity()))) {
                            MobileShopAuthType type = CredentialPrefs.getAuthType(getActivity());
                            anonymousRequest = type == MobileShopAuthType.NONE || type == MobileShopAuthType.ANONYMOUS;
                        }
                        if (anonymousRequest) {
                            requestMode = 2;
                        }
                    } else if (!product.allowsPartialValidation()) {
                        requestMode = -1;
                    }
                    CartPriceCall request = CartPriceCall.create(mActivity, cartPriceRequestBody, requestMode);
                    cartPriceCall = new CancelableRequest<CartPriceResponse>(this) {
                        @Override
                        public final void onSuccess(CartPriceResponse response) {
                            onCartPriceAvailable(response);
                        }

                        @Override
                        public final void onFinished() {
                            // Only the request that is still current resets the progress and price
                            // views; a cancelled older request must not hide the progress of its
                            // replacement.
                            if (ProductFragment.this.cartPriceCall == this) {
                                ProductFragment.this.cartPriceCall = null;
                                updateProgressBar(false, null);
                                if (priceTextView != null) {
                                    priceTextView.setVisibility(View.VISIBLE);
                                }
                            }
                            super.onFinished();
                        }

                        @Override
                        public final void onCanceled() {
                            super.onCanceled();
                        }

                        @Override
                        public final void onError(TaskError error) {
                            priceState = STATE_FAILED;
                            super.onError(error);
                        }
                    }.execute(request);
                    return;
                }
                LogCat.e("ProductFragment", "preValidateProduct: message=" + cartItem);
            }
        }
    }

    /**
     * Hides the container, the fee text and the consent view only when quickCheckoutButton is
     * null; both callers in selectPaymentForCart set it to null just before.
     */
    private void hideQuickCheckoutViews() {
        if (quickCheckoutButton == null) {
            quickCheckoutContainer.setVisibility(View.GONE);
            quickbuyFeeText.setVisibility(View.GONE);
            customerConsentView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing until both messages and the field handler exist; setInfoItems and onCreateView
     * call it, and onDestroyView drops the stored messages.
     */
    private void applyPendingInfoItems() {
        if (pendingInfoItems != null && fieldHandler != null) {
            fieldHandler.showMessages(pendingInfoItems);
        }
    }

    /**
     * Debounces price requests: each call removes the pending run and posts a new one 100 ms
     * later, so three edits within 100 ms lead to a single preValidateProduct call.
     */
    private void scheduleRefresh() {
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 100L);
    }

    /**
     * Returns the fragment-local provider used for quick buy, creating it on first use; code that
     * needs the global flow calls the base class through super instead.
     */
    @Override
    public CartContextProvider getCartContextProvider() {
        if (cartContextHolder == null) {
            cartContextHolder = new LocalCartContextProvider();
        }
        return cartContextHolder;
    }

    /**
     * Permissions are requested at once only while resumed; otherwise onResume requests them once
     * the field handler resumes.
     */
    @Override
    public void notifyFieldPermissionRequired(String permission) {
        super.notifyFieldPermissionRequired(permission);
        if (isResumed()) {
            requestRequiredPermissionsNow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive while the fragment is not resumed are deferred; onResume replays
        // them through replayDeferredActivityResults, so this method then runs again in the
        // resumed state.
        if (!isResumed()) {
            deferActivityResult(requestCode, resultCode, data);
            return;
        }
        // Request code 31 is the target code that addProductToCart gives to PurchaseLoginFragment;
        // its result carries the cart request and price response made during login, and the flow
        // continues with the buy mode held in nextStep.
        if (requestCode == 31) {
            // purchase login
            if (resultCode == Activity.RESULT_OK) {
                getGlobalCartContext().setLoginAccepted(true);
                CartPriceRequest cartPriceRequest = (CartPriceRequest) data.getParcelableExtra(PurchaseLoginFragment.CART_CONTEXT_KEY);
                CartPriceResponse cartPriceResponse = (CartPriceResponse) data.getParcelableExtra(PurchaseLoginFragment.CART_PRICE_RESPONSE_KEY);
                if (cartPriceResponse.isCustomerDataRequired()) {
                    customerDataComplete = false;
                }
                handleCartPriceResponse(nextStep, cartPriceRequest, cartPriceResponse);
            }
        } else if (requestCode == 30) {
            // customer data
            if (resultCode == Activity.RESULT_OK) {
                // Request code 30 comes from the customer-data screen opened in
                // handleCartValidityInfo. A returned user name is stored, and the cached response
                // is dropped so that startProceedAction requests a new price with the completed
                // data.
                if (data != null && data.getExtras() != null) {
                    String customerUsername = data.getExtras().getString("customerUsername");
                    if (customerUsername != null && customerUsername.length() > 0) {
                        CredentialPrefs.saveUsername(getActivity(), customerUsername);
                    }
                }
                tempCartPriceResponse = null;
                customerDataComplete = true;
                startProceedAction(nextStep);
            }
        } else if (requestCode == 29) {
            // Code 29 adds the buy data built from the local quick-buy context to the returned
            // intent, before the field handler and the base class see it; it runs only when that
            // context exists.
            if (resultCode == Activity.RESULT_OK && cartContextHolder != null) {
                Bundle extras = new Bundle();
                putBuyData(buildBuyRequest(getCartContextProvider().getCartContext()), extras);
                data.putExtra(TickeosLibraryExtras.EXTRA_EXTRAS, extras);
            }
        } else if (requestCode == 27 && MobileShopPrefs.contains(getContext(), MobileShopPrefKey.TEMP_BUY_RESPONSE)) {
            // Code 27 restores a response that onSaveInstanceState wrote to preferences and marks
            // the price as current; an unreadable value is only logged and leaves the state as it
            // was.
            String stringValue = MobileShopPrefs.getString(getContext(), MobileShopPrefKey.TEMP_BUY_RESPONSE, null);
            try {
                tempCartPriceResponse = GsonProvider.getGson().fromJson(stringValue, CartPriceResponse.class);
                if (tempCartPriceResponse.isCustomerDataRequired()) {
                    customerDataComplete = false;
                }
                priceState = STATE_READY;
            } catch (JsonSyntaxException e) {
                LogCat.e("ProductFragment",
                        "onActivityResult: read TEMP_BUY_RESPONSE from Prefs failed after update. Exception: "
                        + e.toString());
            }
        }
        // Every request code, handled above or not, is also passed to the field handler and then
        // to the base class.
        if (fieldHandler != null) {
            fieldHandler.onActivityResult(requestCode, resultCode, data);
        } else {
            LogCat.e("ProductFragment", "onActivityResult: field handler is not initialized");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registers for shop events such as received contact data while attached; onDetach removes the
     * registration.
     */
    @Override
    public void onAttach(Context context) {
        InternalHelper.register((ShopEventListener) this);
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        // Focus is cleared first, ending any edit in progress before the click is handled.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
        int clickedId = v.getId();
        // The quick-checkout view comes from a layout chosen per payment, so it is matched by the
        // stored view's id; it proceeds with authMode as the buy mode.
        if (quickCheckoutButton != null && quickCheckoutButton.getId() == clickedId) {
            startProceedAction(authMode);
            Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_product_button_quick_checkout));
            return;
        }
        if (clickedId == R.id.btn_continue) {
            Tracker.getInstance().trackButtonEvent(trackingButtonName);
            // A relation product whose data has not been loaded yet is fetched first; the user
            // presses continue again once the form is shown.
            if (cartProduct == null && relationProduct != null
                    && (cachedProductData == null || cachedProductData.getProduct() == null)) {
                loadRelationProduct(relationProduct);
                return;
            }
            // Buy mode 0 is the normal flow that ends on the summary screen in
            // handleCartValidityInfo.
            startProceedAction(0);
            return;
        }
        if (v.getId() == R.id.btn_buy_unregistered) {
            Tracker.getInstance().trackButtonEvent(trackingButtonName);
            // Buy mode 3 removes the customer from the working request; addProductToCart then
            // calls resetBuyFlow and prices with request mode 2.
            updateProgressBar(true, null);
            cartPriceRequestBody.getCart().clearCustomer();
            startProceedAction(3);
        }
    }

    /**
     * Converts the received key-value map into a JSON object and lets the field handler fill the
     * matching fields; nothing happens before the fields exist.
     */
    @Override
    public void onContactDataReceived(HashMap<String, String> data) {
        JsonObject rawData = GsonProvider.getGson().toJsonTree(data).getAsJsonObject();
        if (fieldHandler != null) {
            fieldHandler.applyContactData(rawData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        errorHandler = new ErrorHandler(getActivity(), getEosFragmentManager(), getCartContextProvider());
        Bundle extras = getArguments();
        // Saved state is read before the arguments, and each argument branch that sets cartProduct
        // does so only when savedInstanceState is null, so a restored item wins over the
        // argument's defaults.
        if (savedInstanceState != null) {
            nextStep = savedInstanceState.getInt(quickbuyTypeExtra, 0);
            cartContextHolder = (LocalCartContextProvider) savedInstanceState.getParcelable(quickbuyContextExtra);
            cartProduct = (CartItem) savedInstanceState.getParcelable(cartProductBundleKey);
            hasLocalChanges = savedInstanceState.getBoolean(localChangesExtra);
        }
        // The argument keys are tested in a fixed order and only the first present one is used:
        // identifier, favorite object, favorite id, top seller id, cart item, library product,
        // simple product, shop relation product, relation reference, external base product.
        if (extras != null) {
            if (extras.containsKey("origin")) {
                origin = extras.getString("origin");
            }
            if (extras.containsKey("product_identifier")) {
                String productIdentifierJson = extras.getString("product_identifier");
                ProductIdentifier productIdentifier = GsonProvider.getGson()
                        .fromJson(productIdentifierJson, ProductIdentifier.class);
                if (savedInstanceState == null) {
                    String productJson = extras.getString(cartProductExtra);
                    if (productJson != null) {
                        cartProduct = GsonProvider.getGson().fromJson(productJson, CartItem.class);
                    }
                }
                // A local identifier is loaded from the database; for an external one the relation
                // reference is taken from the matching item of the global price response, the last
                // matching item winning.
                if (!productIdentifier.isExternal()) {
                    loadProductFromDatabase(productIdentifier);
                } else if (getCartContextProvider().getCartContext().getCartPriceResponse() != null) {
                    for (CartItem item : getCartContextProvider().getCartContext().getCartPriceResponse()
                            .getCart().getItems()) {
                        if (item.getProductIdentifier().getIdentifier().equals(productIdentifier.getIdentifier())) {
                            relationProduct = new RelationReference(item.getRef(), item.getPath(), item.getService());
                        }
                    }
                }
                guid = extras.getString(guidExtra);
            } else if (extras.containsKey("favorite")) {
                favorite = (FavoriteProduct) extras.getParcelable("favorite");
                if (favorite != null && !favorite.isRelationProduct()) {
                    loadProductFromDatabase(favorite.getProductIdentifier());
                }
                if (savedInstanceState == null) {
                    cartProduct = GsonProvider.getGson().fromJson(favorite.getCartProductJson(), CartItem.class);
                }
            } else if (extras.getLong(favouriteIdExtra, -1L) != -1L) {
                // -1 marks an absent favorite id; a favorite that is not in the database leaves
                // both product and cartProduct unset.
                long favouriteId = extras.getLong(favouriteIdExtra, -1L);
                favorite = new ProductCleaner(getContext(), DatabaseProvider.getInstance(getContext())).getById(favouriteId);
                if (favorite != null) {
                    if (savedInstanceState == null) {
                        cartProduct = GsonProvider.getGson().fromJson(favorite.getCartProductJson(), CartItem.class);
                    }
                    loadProductFromDatabase(favorite.getProductIdentifier());
                }
            } else if (extras.getLong(personalTopsellerIdExtra, -1L) != -1L) {
                long personalTopsellerId = extras.getLong(personalTopsellerIdExtra, -1L);
                PersonalTopSeller topseller = new PersonalTopSellerRepository(getContext(),
                        DatabaseProvider.getInstance(getContext())).getById(personalTopsellerId);
                if (topseller != null) {
                    if (savedInstanceState == null) {
                        cartProduct = topseller.getCartItem();
                    }
                    loadProductFromDatabase(topseller.getProductIdentifier());
                }
            } else if (extras.getParcelable(cartProductExtra) != null) {
                CartItem prod = (CartItem) extras.getParcelable(cartProductExtra);
                // Relation items are not looked up in the local database; their data is loaded
                // from the backend later.
                if (!prod.isRelationProduct()) {
                    loadProductFromDatabase(prod.getProductIdentifier());
                }
                if (savedInstanceState == null) {
                    cartProduct = prod;
                }
                // guid is cleared so the code below takes it from the saved state or generates a
                // new UUID.
                guid = null;
            } else if (extras.getParcelable("de.rendavia.mticket.TickeosLibrary.PRODUCT") != null) {
                TickeosLibraryProduct tickeosLibraryProduct = (TickeosLibraryProduct) extras.getParcelable("de.rendavia.mticket.TickeosLibrary.PRODUCT");
                libraryProduct = tickeosLibraryProduct;
                LocalProductResolver productResolver = new LocalProductResolver(mActivity, tickeosLibraryProduct);
                // A library product is shown only when it resolves to a local product; otherwise
                // the fragment stays without a product and only logs.
                if (productResolver.isLocalProduct()) {
                    product = productResolver.getProduct();
                    if (savedInstanceState == null) {
                        cartProduct = tickeosLibraryProduct.getCartProduct(product.getProductIdentifier(),
                                productResolver.getProductOptions());
                    }
                    showValidityHint = null;
                } else {
                    LogCat.e("ProductFragment",
                            "TickeosLibraryProduct \"" + tickeosLibraryProduct.getProductIdentifier() + "\" is not a local product");
                }
            } else if (extras.getParcelable("de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT") != null) {
                TickeosLibrarySimpleProduct simpleProduct = (TickeosLibrarySimpleProduct) extras.getParcelable("de.rendavia.mticket.TickeosLibrary.SIMPLE_PRODUCT");
                libraryProduct = simpleProduct;
                LocalSimpleProductResolver productResolver = new LocalSimpleProductResolver(mActivity, simpleProduct.getIdentifier());
                if (productResolver.isLocalProduct()) {
                    product = productResolver.getProduct();
                    if (savedInstanceState == null) {
                        cartProduct = productResolver.getProductDefaults().getCartItem();
                    }
                    showValidityHint = null;
                } else {
                    LogCat.e("ProductFragment",
                            "TickeosLibrarySimpleProduct \"" + simpleProduct.getIdentifier() + "\" is not a local product");
                }
            } else if (extras.getParcelable("de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT_PRODUCT") != null) {
                TICKeosMobileShopRelationProduct shopRelationProduct = (TICKeosMobileShopRelationProduct) extras.getParcelable("de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT_PRODUCT");
                relationProduct = new RelationReference(shopRelationProduct);
                product = shopRelationProduct.getRelationProduct();
            } else if (extras.getParcelable("de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT") != null) {
                relationProduct = (RelationReference) extras.getParcelable("de.rendavia.mticket.TickeosLibrary.RELATION_PRODUCT");
            } else if (extras.getParcelable("EXTERNAL_BASE_PRODUCT") != null) {
                product = (ShopProduct) extras.getParcelable("EXTERNAL_BASE_PRODUCT");
            } else {
                LogCat.e("ProductFragment",
                        "ProductFragment needs an Argument with key \"product_identifier\" which has a productIdentifier or or an Argument with the key \"de.rendavia.mticket.TickeosLibrary.PRODUCT\" which has a TickeosLibraryProduct object");
            }
            // guid precedence: argument, then saved state, then a new random UUID.
            if (guid == null) {
                if (savedInstanceState != null) {
                    guid = savedInstanceState.getString(guidExtra);
                } else {
                    guid = UUID.randomUUID().toString();
                }
            }
        } else {
            LogCat.e("ProductFragment",
                    "ProductFragment needs an Argument with key \"product_identifier\" which has a productIdentifier or or an Argument with the key \"de.rendavia.mticket.TickeosLibrary.PRODUCT\" which has a TickeosLibraryProduct object");
        }
        // Enables the favorite actions whose visibility onPrepareOptionsMenu decides.
        setHasOptionsMenu(true);
        BackendConfig.getInstance();
        paymentAvailabilityChecker = new PaymentAvailabilityChecker(getContext());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // A saved external product is reused only when it belongs to this guid and is younger than
        // 600000 ms: one saved nine minutes ago is taken, one saved eleven minutes ago is ignored
        // and reloaded.
        if (savedInstanceState != null && savedInstanceState.containsKey(externalProductCacheExtra)) {
            ExternalProductCache cache = (ExternalProductCache) savedInstanceState.getParcelable(externalProductCacheExtra);
            // the cached external product is valid for ten minutes
            if (guid.equals(cache.getGuid()) && cache.getTimestamp().getTime() + 600000L > System.currentTimeMillis()) {
                cachedProductData = cache.getData();
                product = cachedProductData.getProduct();
            }
        }
        // Reuses the tree kept from an earlier onDestroyView so field views keep their state; only
        // a fresh inflate looks up the child views and sets click listeners.
        View rootView = this.rootView;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_product, container, false);
            if (!rootView.isInEditMode()) {
                // When the fragment is opened only to save a favorite, the form stays invisible
                // behind the dialog.
                if (finishOnComplete) {
                    rootView.setVisibility(View.INVISIBLE);
                }
                this.rootView = rootView;
                priceTextView = (TextView) rootView.findViewById(R.id.tickeos_navigation_price);
                parentScrollView = (ScrollView) rootView.findViewById(R.id.tickeos_product_parent_view);
                productInflationArea = (ViewGroup) rootView.findViewById(R.id.tickeos_product_inflation_area);
                navigationGroup = (ViewGroup) rootView.findViewById(R.id.grp_navigation);
                quickCheckoutContainer = (ViewGroup) rootView.findViewById(R.id.eos_quickcheckout_container);

                continueButton = (Button) rootView.findViewById(R.id.btn_continue);
                continueButton.setOnClickListener(this);

                unregisteredBuyButton = (Button) rootView.findViewById(R.id.btn_buy_unregistered);
                unregisteredBuyButton.setOnClickListener(this);

                emptyView = rootView.findViewById(R.id.empty);

                mProgressbarText = (TextView) rootView.findViewById(R.id.tickeos_progressbar_big_text);

                quickbuyFeeText = (TextView) rootView.findViewById(R.id.quickbuy_fee_text);
                customerConsentView = (CustomerConsentView) rootView.findViewById(R.id.customer_consent_view);
            }
        }

        // Editing of an item already in the cart is detected by looking up this guid in the global
        // request.
        CartPriceRequest priceRequest = getGlobalCartContext().getCartPriceRequestBody();
        if (priceRequest != null) {
            CartItem preExistingItem = priceRequest.getCart().getItem(guid);
            isChangeOnExistingProduct = preExistingItem != null;

            // Unless the user changed values since, the fields are reloaded from the cart's copy
            // of the item, together with the global price response and its relation reference.
            if (!hasLocalChanges && isChangeOnExistingProduct) {
                cartProduct = preExistingItem;
                tempCartPriceResponse = getGlobalCartContext().getCartPriceResponse();
                if (cartProduct.isRelationProduct()) {
                    relationProduct = new RelationReference(cartProduct.getRelationData().get("ref"),
                            cartProduct.getRelationData().get("path"), cartProduct.getRelationData().get("service"));
                }
            }
        } else {
            isChangeOnExistingProduct = false;
        }

        if (product != null) {
            emptyView.setVisibility(View.GONE);

            // The validity hint is considered only for products opened from the timetable origin.
            if ("timetable".equals(origin)) {
                if (product != null && product.getValidity() != null) {
                    ValidityCalculator tickeosValidity = ValidityCalculator.create(product.getValidity(), getContext(), true);
                    tickeosValidity.setLabelProvider(new DateLabelProvider(getActivity()));
                    tickeosValidity.calculate();
                    if (showValidityHint == null) {
                        showValidityHint = MobileShopPrefs.getBoolean(getActivity().getApplicationContext(),
                                MobileShopPrefKey.SHOW_VALIDITY_HINT, true);
                        BackendConfig.getInstance();
                    }

                    String strTickeosDuraTyp = tickeosValidity.getDurationType();
                    int tick2Tagesverkauf_Stunde = tickeosValidity.getSaleHour();
                    int tick2Tagesverkauf_Minute = tickeosValidity.getSaleMinute();

                    // Because && binds tighter than ||, the hint shows for the first tested
                    // duration type at any sale time, or for the second one only when the sale
                    // time is exactly 0:00; both also need a non-null type, the stored preference
                    // and the product's hint flag.
                    if (strTickeosDuraTyp != null && showValidityHint && product.isValidityHintEnabled()
                            && (strTickeosDuraTyp.equals("Sofort") || strTickeosDuraTyp.equals("Tag")
                            && tick2Tagesverkauf_Stunde == 0 && tick2Tagesverkauf_Minute == 0)) {
                        AlertDialog.Builder alertDialog = ErrorDialogs.builder(mActivity);
                        alertDialog.setTitle(R.string.validity_hint_title);
                        alertDialog.setMessage(product.getValidityHintText());
                        BackendConfig.getInstance();
                        // Only this button stores the preference; the field itself is set to false
                        // right after showing, so this instance does not show the hint again.
                        alertDialog.setNegativeButton(R.string.validity_button, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MobileShopPrefs.putBoolean(getActivity().getApplicationContext(),
                                        MobileShopPrefKey.SHOW_VALIDITY_HINT, false);
                                showValidityHint = false;
                            }
                        });
                        alertDialog.show();
                        Tracker.getInstance().trackErrorEvent("global", product.getValidityHintText());
                        showValidityHint = Boolean.FALSE;
                    }
                }
            }

            // The field handler is built once per fragment; for an item already in the cart,
            // changes raised during setup are suppressed so they do not count as user edits.
            if (fieldHandler == null) {
                if (isChangeOnExistingProduct) {
                    suppressFieldUpdates = true;
                }
                if (product != null) {
                    setupFieldHandler((ProductForm) product);
                } else {
                    setupFieldHandler(cachedProductData);
                }
                suppressFieldUpdates = false;
            }

            // Without an item an empty CartItem is used; otherwise its values are written into the
            // fields.
            if (cartProduct == null) {
                cartProduct = new CartItem();
            } else {
                applyCartProductToFields(cartProduct);
            }

            // The origin is stamped on the item and the item is written to the fields again.
            if (origin != null) {
                cartProduct.setOrigin(origin);
                applyCartProductToFields(cartProduct);
            }

            // Simple library products apply their defaults on top, unless the user has already
            // changed values.
            if (!hasLocalChanges && libraryProduct instanceof TickeosLibrarySimpleProduct) {
                applyCartProductToFields(libraryProduct.getCartProduct(product.getProductIdentifier()));
            }

            // When the field handler reports updated values, the opened favorite is saved again
            // with what the fields now hold.
            if (favorite != null && fieldHandler.hasUpdatedValues()) {
                saveFavorite(favorite);
            }

            LogCat.v("ProductFragment", "initPrice");
            // Initial price source: the global response first, else the cached response when no
            // global request exists or its cart id matches, else no price.
            CartPriceResponse mCartPriceResponse = getGlobalCartContext().getCartPriceResponse();
            if (mCartPriceResponse != null) {
                mCartPriceResponse = getGlobalCartContext().getCartPriceResponse();
                LogCat.v("ProductFragment", "initPrice using global getCartPriceResponse=" + mCartPriceResponse);
            } else if (tempCartPriceResponse != null) {
                if (getGlobalCartContext().getCartPriceRequestBody() != null
                        && !tempCartPriceResponse.getCartId().equals(getGlobalCartContext().getCartPriceRequestBody().getCartId())) {
                    LogCat.w("ProductFragment", "initPrice existing mTempCartPriceResponse ist outdated=" + tempCartPriceResponse);
                    mCartPriceResponse = null;
                } else {
                    mCartPriceResponse = tempCartPriceResponse;
                    LogCat.v("ProductFragment", "initPrice using existing mTempCartPriceResponse=" + tempCartPriceResponse);
                }
            } else {
                LogCat.v("ProductFragment", "initPrice non existing Response");
                mCartPriceResponse = null;
            }

            // Without a response item for this guid the price text is built from an empty price
            // string.
            BigDecimal initialPrice = null;
            String currency = "";
            if (mCartPriceResponse != null) {
                CartItem prodFromReply = mCartPriceResponse.getCart().getItem(guid);
                if (prodFromReply != null) {
                    initialPrice = prodFromReply.getPrice();
                    currency = prodFromReply.getCurrency();
                }
            }
            updatePriceText(initialPrice, currency);

            // Field state from the saved instance is restored last, overriding the values applied
            // above.
            if (savedInstanceState != null) {
                fieldHandler.restoreState(savedInstanceState);
            }
        } else if (relationProduct != null) {
            // A relation product is fetched first; the empty view and progress stay until that
            // request finishes.
            emptyView.setVisibility(View.VISIBLE);
            updateProgressBar(true, getString(R.string.progress_product_load));
            loadRelationProduct(relationProduct);
        } else {
            emptyView.setVisibility(View.GONE);
            LogCat.e("ProductFragment", "onCreateView() product == null and relation == null");
        }

        updateNavigationForProduct(product);
        applyPendingInfoItems();

        LogCat.v("ProductFragment", "onCreateView() mIsChangeOnExistingProduct=" + isChangeOnExistingProduct);
        // Continue starts enabled only for an item already in the cart; a new item waits for
        // onCartPriceAvailable.
        continueButton.setEnabled(isChangeOnExistingProduct);
        viewCreated = true;

        if (finishOnComplete) {
            // The favorite dialog opens directly in favorite-only mode and reads the product's
            // name, so a product must be loaded in this mode.
            showSaveFavoriteDialog(product.getName());
        }

        return rootView;
    }

    /**
     * Stops listening for ticket inspections and releases the field handler before the base class
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        if (ticketInspectionRegistry != null) {
            ticketInspectionRegistry.unregister(getContext(), this);
        }
        if (fieldHandler != null) {
            fieldHandler.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (rootView != null) {
            viewCreated = false;
            ViewParent parent = rootView.getParent();
            // The kept root view is detached from its parent so it can be added to a new container
            // later; without a ViewManager parent the reference is dropped and a new tree is
            // inflated.
            if (parent instanceof ViewManager) {
                ((ViewManager) parent).removeView(rootView);
            } else {
                rootView = null;
            }
        }
        // A running price request is cancelled and the price marked for reload, so onResume or the
        // next view asks again.
        if (cartPriceCall != null) {
            cartPriceCall.cancel();
            priceState = STATE_RELOAD_REQUIRED;
        }
        pendingInfoItems = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        InternalHelper.unregister((ShopEventListener) this);
    }

    /**
     * Errors that the local ErrorHandler does not handle are passed on to the activity.
     */
    @Override
    public void onErrorOccurred(HttpResponseStatus httpResponseStatus) {
        if (!errorHandler.handle(httpResponseStatus)) {
            mActivity.onErrorOccurred(httpResponseStatus);
        }
    }

    @Override
    public void onFieldActivityResult(ActivityResultField field, int requestCode, int resultCode, Intent data) {
        if (fieldHandler != null) {
            fieldHandler.onFieldActivityResult(field, requestCode, resultCode, data);
        }
        super.onFieldActivityResult(field, requestCode, resultCode, data);
    }

    /**
     * Save overwrites the opened favorite with the current values and confirms it; add asks for a
     * name and stores a new favorite.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.action_favorite_save) {
            saveFavorite(favorite);
            showFavoriteSavedDialog(favorite.getName());
            return true;
        }
        if (menuItemId == R.id.action_favorite_add) {
            showSaveFavoriteDialog(product.getName());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        if (fieldHandler != null) {
            fieldHandler.pause();
        }
        authType = CredentialPrefs.getAuthType(getContext());
        super.onPause();
    }

    /**
     * setBusy follows the request lifecycle reported by the base class, disabling the buttons,
     * navigation and field loading state while a request runs.
     */
    @Override
    public void onPostRequest() {
        super.onPostRequest();
        setBusy(false);
    }

    @Override
    public void onPreRequest() {
        super.onPreRequest();
        setBusy(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Favorite actions are shown only for a loaded, purchasable, non-relation product that
        // allows favorites; saving into an existing favorite also needs one to be open.
        BackendConfig.getInstance();
        boolean showSaveFavorite = relationProduct == null && product != null && !product.isInfoOnly()
                && !product.isRelationProduct() && product.isFavoriteAllowed();

        MenuItem menuItem = menu.findItem(R.id.action_favorite_save);
        if (menuItem != null) {
            menuItem.setVisible(showSaveFavorite && favorite != null);
        }

        menuItem = menu.findItem(R.id.action_favorite_add);
        if (menuItem != null) {
            menuItem.setVisible(showSaveFavorite);
        }
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fieldHandler != null) {
            fieldHandler.resume();
            requestRequiredPermissionsNow();
        }
        // Deferred activity results are replayed after the field handler has resumed, so they
        // reach a live handler.
        replayDeferredActivityResults();
        if (swipeButton != null) {
            swipeButton.reset();
        }
        // Without an earlier pause the auth type the global cart was priced with is used for
        // comparison.
        if (authType == null) {
            authType = getGlobalCartContext().getAuthType();
        }
        // Example: paused as ANONYMOUS and resumed as AUTHORIZATION after a login elsewhere, so
        // the price is requested again.
        if (authType != null && authType != CredentialPrefs.getAuthType(getContext())) {
            priceState = STATE_RELOAD_REQUIRED;
        }
        // A cached response for another cart id is outdated and forces a reload; a matching one is
        // shown again without a request.
        if (tempCartPriceResponse != null && tempCartPriceResponse.getCartId() != null) {
            if (getGlobalCartContext().getCartPriceRequestBody() != null
                    && !tempCartPriceResponse.getCartId().equals(getGlobalCartContext().getCartPriceRequestBody().getCartId())) {
                priceState = STATE_RELOAD_REQUIRED;
                LogCat.w("ProductFragment", "onResume mTempCartPriceResponse outdated");
            } else {
                LogCat.v("ProductFragment", "onResume reusing mTempCartPriceResponse");
                onCartPriceAvailable(tempCartPriceResponse);
            }
        }
        // A request is scheduled when the price is not current or no cached response with a cart
        // id exists.
        if (priceState != STATE_READY || tempCartPriceResponse == null || tempCartPriceResponse.getCartId() == null) {
            requestPriceRefresh();
        }
        Tracker.getInstance().trackPageEvent(getActivity(), getString(R.string.tickeos_tracking_view_product));
        // The item is bound to the product before it is tracked as viewed.
        if (cartProduct != null && product != null) {
            cartProduct.bindProduct(getContext(), product);
            if (getContext() != null) {
                Tracker.getInstance().trackCartEvent(getString(R.string.tickeos_tracking_view_product_cart),
                        TrackingProduct.getTrackingProduct(cartProduct, getContext()));
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cached response goes to preferences as JSON with complex map keys instead of into
        // the Bundle; request code 27 in onActivityResult reads it back.
        if (mSaveTempCartPriceResponse && tempCartPriceResponse != null) {
            String productResponseJson = new GsonBuilder().enableComplexMapKeySerialization().create()
                    .toJson(tempCartPriceResponse);
            MobileShopPrefs.putString(getContext(), MobileShopPrefKey.TEMP_BUY_RESPONSE, productResponseJson);
        }
        // Stores the item, local-change flag, guid, buy mode and quick-buy context read by
        // onCreate, plus the external product with its timestamp read by onCreateView.
        outState.putParcelable(cartProductBundleKey, cartProduct);
        outState.putBoolean(localChangesExtra, hasLocalChanges);
        outState.putString(guidExtra, guid);
        outState.putInt(quickbuyTypeExtra, nextStep);
        outState.putParcelable(quickbuyContextExtra, cartContextHolder);
        if (cachedProductData != null) {
            outState.putParcelable(externalProductCacheExtra, new ExternalProductCache(guid, cachedProductData));
        }
        if (fieldHandler != null) {
            fieldHandler.saveState(outState);
        }
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(refreshRunnable);
        super.onStop();
    }

    @Override
    public void onTicketInspectionInProgress(TicketInspection ticketInspection) {
        inspectionInProgress = true;
    }

    @Override
    public void setupNavigation() {
        super.setupNavigation();
        getNavigationController().reset();
        if (!finishOnComplete) {
            getNavigationController().setTitle(R.string.headline_product);
        }
    }

    /**
     * Replaces the working copy of the global cart price request by a deep copy without this fragment's item.
     */
    private void copyCartPriceRequestBody() {
        CartPriceRequest origPriceRequest = getGlobalCartContext().getCartPriceRequestBody();
        BackendConfig.getInstance();
        // The item with this guid is removed from the copy only, so the global cart keeps this
        // item until a later step stores the copy back.
        Parcel parcel = Parcel.obtain();
        // Copying through a Parcel gives a deep copy. Adding this fragment's item to the working
        // request therefore never changes the global request.
        cartPriceRequestBody = ParcelUtils.copy(parcel, origPriceRequest, CartPriceRequest.class.getClassLoader());
        cartPriceRequestBody.getCart().removeItem(guid);
        origPriceRequest.getCart().getItems().size();
        // The parcel is returned to the pool once the copy has been read from it.
        parcel.recycle();
    }

    /**
     * Marks the price as outdated and, once the view exists, schedules a debounced request; before
     * that, onResume picks up the state.
     */
    private void requestPriceRefresh() {
        priceState = STATE_RELOAD_REQUIRED;
        if (viewCreated) {
            scheduleRefresh();
        }
    }

    /**
     * Used for the unregistered purchase in buy mode 3: clears stored credentials and the
     * customer, marks login as accepted on the global cart and forces a new price. nextStep
     * becomes 0 here after addProductToCart stored 3.
     */
    private void resetBuyFlow() {
        nextStep = 0;
        CredentialPrefs.clearCredentials(getActivity());
        cartPriceRequestBody.getCart().clearCustomer();
        getGlobalCartContext().setLoginAccepted(true);
        priceState = STATE_RELOAD_REQUIRED;
    }

    /**
     * Shown only when the backend and the product allow anonymous purchase, the global cart has
     * not accepted a login and the caller asks for it.
     */
    private void setBuyUnregisteredVisible(boolean visible) {
        int buyUnregisteredVisibility = BackendConfig.getInstance().isAnonymousPurchaseEnabled()
                && product.isAnonymousPurchaseAllowed() && !getGlobalCartContext().isLoginAccepted() && visible
                ? View.VISIBLE : View.GONE;
        if (unregisteredBuyButton != null) {
            unregisteredBuyButton.setVisibility(buyUnregisteredVisibility);
        }
    }

    /**
     * Replaces the container's content with one button for the selected payment: a wallet layout
     * for one payment id, a logo layout for one payment type when its availability check returns
     * 0, or the generic quick-buy button whose text, colors and icon come from the payment.
     */
    private void inflateQuickCheckout(CartPriceResponse cartPriceResponse) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        quickCheckoutContainer.removeAllViews();
        if (selectedPayment.getId().equalsIgnoreCase("logpay_wallet_google_pay")) {
            quickCheckoutButton = inflater.inflate(R.layout.buy_with_googlepay_button, quickCheckoutContainer, false);
            quickCheckoutContainer.addView(quickCheckoutButton);
            quickCheckoutButton.setClickable(true);
            quickCheckoutButton.setEnabled(true);
            quickCheckoutButton.setOnClickListener(this);
        } else if (selectedPayment.getType().equalsIgnoreCase("paypal")) {
            // 0 means PayPal is available
            if (new PaymentAvailabilityChecker(getContext()).check(selectedPayment.getProviderId()) == 0) {
                int resourceID;
                // Direct checkout uses the buy layout; otherwise a German UI language picks the
                // logo-right layout and all other languages the logo-left one.
                if (selectedPayment.isDirectCheckout()) {
                    resourceID = R.layout.tickeos_button_buy_with_paypal_logo_left;
                } else if (LocaleUtils.getLanguage(getContext().getResources()).equals("de")) {
                    resourceID = R.layout.tickeos_button_proceed_with_paypal_logo_right;
                } else {
                    resourceID = R.layout.tickeos_button_proceed_with_paypal_logo_left;
                }
                quickCheckoutButton = inflater.inflate(resourceID, quickCheckoutContainer, false);
                quickCheckoutButton.setClickable(true);
                quickCheckoutButton.setEnabled(true);
                quickCheckoutButton.setOnClickListener(this);
                quickCheckoutContainer.setVisibility(View.VISIBLE);
                quickCheckoutContainer.addView(quickCheckoutButton);
            }
        } else {
            BackendConfig.getInstance();
            // With the container as attach root, inflate returns the container itself, so the
            // button is looked up inside it.
            Button button = (Button) ((ViewGroup) inflater.inflate(R.layout.tickeos_button_quickcheckout,
                    quickCheckoutContainer, true)).findViewById(R.id.btn_quickbuy);
            updateQuickBuyButtonText(button, cartPriceResponse);
            quickCheckoutButton = button;
            button.setClickable(true);
            quickCheckoutButton.setEnabled(true);
            quickCheckoutButton.setOnClickListener(this);
            quickCheckoutContainer.setVisibility(View.VISIBLE);
        }
        quickCheckoutContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Validates the cart item at the backend first and continues the purchase afterwards.
     */
    private void validateCartItem(final int buyMode) {
        // Both proceed buttons are disabled while the backend checks the item.
        continueButton.setEnabled(false);
        if (quickCheckoutButton != null) {
            quickCheckoutButton.setEnabled(false);
        }
        // Backend validation needs a cached price response; the item checked is this guid's item
        // in the working request that addProductToCart has just filled.
        if (tempCartPriceResponse != null && tempCartPriceResponse.getCart() != null) {
            CartItemValidationCall request = new CartItemValidationCall(getActivity(),
                    cartPriceRequestBody.getCart().getItem(guid));
            getActivity();
            new CancelableRequest<ProductValidationResponse>(mActivity) {
                @Override
                public final void onSuccess(ProductValidationResponse response) {
                    // The relation data returned by validation is copied into both the cached
                    // response and the working request; addProductToCart then runs again and, with
                    // cartItemValidated now true, skips this step.
                    tempCartPriceResponse.getCart().getItem(guid).setRelationData(response.getCartItem().getRelationData());
                    cartPriceRequestBody.getCart().getItem(guid).setRelationData(response.getCartItem().getRelationData());
                    cartItemValidated = true;
                    addProductToCart(cartProduct, buyMode);
                }

                @Override
                public final void onFinished() {
                    // Buttons are enabled again whether validation succeeded or failed.
                    continueButton.setEnabled(true);
                    if (quickCheckoutButton != null) {
                        quickCheckoutButton.setEnabled(true);
                    }
                    super.onFinished();
                }
            }.execute(request);
            return;
        }
        preValidateProduct();
    }

    private void updateQuickCheckoutUi(CartPriceResponse cartPriceResponse) {
        // authMode later becomes the buy mode: 1 buys with the logged-in account, 2 buys
        // anonymously and clears stored credentials in handleCartPriceResponse, 0 takes the normal
        // flow.
        if (CredentialPrefs.getAuthType(getContext()) == MobileShopAuthType.AUTHORIZATION) {
            authMode = 1;
        } else if (product.isAnonymousPurchaseAllowed()) {
            authMode = 2;
        } else {
            authMode = 0;
        }
        // The fee text is shown only when the payment's quick-buy info carries one.
        if (selectedPayment.hasQuickBuyInfo() && selectedPayment.getQuickBuyInfo().hasFeeText()) {
            quickbuyFeeText.setText(selectedPayment.getQuickBuyInfo().getFeeText());
            quickbuyFeeText.setVisibility(View.VISIBLE);
        } else {
            quickbuyFeeText.setVisibility(View.GONE);
        }
        BackendConfig.getInstance();
        customerConsentView.setVisibility(View.GONE);
        inflateQuickCheckout(cartPriceResponse);
    }

    private void showFavoriteSavedDialog(String name) {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.favorite_dialog_saved_successful_title)
                .setMessage(getString(R.string.favorite_dialog_saved_successful_msg, name))
                .setPositiveButton(R.string.dialog_set, null).show();
    }

    private void selectPaymentForCart(CartPriceResponse result) {
        // authMode is reset first so that a cart without a quick-buy payment keeps buy mode 0.
        authMode = 0;
        // In the active_ask mode without an AUTHORIZATION login no quick-buy button is offered;
        // only the unregistered button may appear.
        if (CredentialPrefs.getAuthType(getContext()) != MobileShopAuthType.AUTHORIZATION
                && QuickBuySettings.getQuickBuyMode(getContext()).equals("active_ask")) {
            setBuyUnregisteredVisible(true);
            quickCheckoutButton = null;
            hideQuickCheckoutViews();
            return;
        }
        List<PaymentMethod> paymentMethods = collectPaymentList(result);
        String lastUsedPaymentId = new PaymentIdProvider(new LocalPaymentStore(getContext())).getLastPaymentId();
        new QuickBuyPaymentSelector();
        // The selector receives the candidate payments and the id of the last used payment.
        PaymentMethod method = QuickBuyPaymentSelector.selectPayment(paymentMethods, lastUsedPaymentId);
        if (method == null) {
            // With no suitable payment the unregistered button may appear only in the
            // active_remember mode without an AUTHORIZATION login.
            if (CredentialPrefs.getAuthType(getContext()) != MobileShopAuthType.AUTHORIZATION
                    && QuickBuySettings.getQuickBuyMode(getContext()).equals("active_remember")) {
                setBuyUnregisteredVisible(true);
            } else {
                setBuyUnregisteredVisible(false);
            }
            quickCheckoutButton = null;
            hideQuickCheckoutViews();
            return;
        }
        // The chosen payment is kept for the quick-buy button, its text and icon, and for the
        // quick-buy context in handleCartPriceResponse.
        selectedPayment = method;
        setBuyUnregisteredVisible(false);
        updateQuickCheckoutUi(result);
    }

    /**
     * Loads a product from database
     *
     * @param identifier The identifier of the product
     */
    private void loadProductFromDatabase(ProductIdentifier identifier) {
        // Three outcomes: a missing product shows a dialog that pops the fragment, a relation
        // product only sets relationProduct for a later backend load, and any other product is
        // kept; external identifiers are only logged.
        if (!identifier.isExternal()) {
            ShopProduct loadedProduct = new ProductDao(getContext(),
                    DatabaseProvider.getInstance(getContext())).find(identifier);
            if (loadedProduct == null) {
                ErrorDialogs.builder(getContext()).setMessage(R.string.tickeos_product_not_found)
                        .setNeutralButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getEosFragmentManager().popBackStack();
                    }
                }).show();
                return;
            }
            if (loadedProduct.isRelationProduct()) {
                relationProduct = loadedProduct.getRelation();
                return;
            }
            product = loadedProduct;
            return;
        }
        LogCat.w("ProductFragment", "loadProductFromDatabase identifier=" + identifier + " is an external identifier");
    }

    private void updateInfoFields(String infoText) {
        // Writes the same info text into every InfoField of the form.
        for (Iterator iterator = fieldHandler.getFieldsOfType(InfoField.class).iterator(); iterator.hasNext();) {
            InfoField infoField = (InfoField) iterator.next();
            infoField.setInfoText(infoText);
        }
    }

    private void loadRelationProduct(RelationReference identifier) {
        // Fetches a relation product from the backend and builds the form from it once it arrives.
        RelationProductQuery productQuery = new RelationProductQuery(identifier);
        RelationProductCall request = new RelationProductCall(mActivity, productQuery);
        updateProgressBar(true, getString(R.string.progress_product_load));
        if (priceTextView != null) {
            priceTextView.setVisibility(View.GONE);
        }
        relationProductCall = new CancelableRequest<ExternalProductData>(this) {
            @Override
            public final void onSuccess(ExternalProductData result) {
                // The loaded data is kept in cachedProductData so onSaveInstanceState can store it
                // with the guid and buildRelationData can use its attributes.
                cachedProductData = result;
                product = result.getProduct();
                if (product != null) {
                    setupFieldHandler((ProductForm) product);
                    updateNavigationForProduct(product);
                }
                // An item already in the cart gets its values back after the new form has replaced
                // the fields.
                if (isChangeOnExistingProduct && cartProduct != null) {
                    applyCartProductToFields(cartProduct);
                }
                // Menu visibility depends on product and relationProduct, so the menu is rebuilt
                // before a price is requested.
                mActivity.invalidateOptionsMenu();
                requestPriceRefresh();
            }

            @Override
            public final void onFinished() {
                // Only the current request clears the progress and busy state, so a replaced
                // request leaves the newer one's UI alone.
                if (relationProductCall == this) {
                    relationProductCall = null;
                    updateProgressBar(false, null);
                    if (priceTextView != null) {
                        priceTextView.setVisibility(View.VISIBLE);
                    }
                    setBusy(false);
                    emptyView.setVisibility(View.GONE);
                }
                super.onFinished();
            }
        }.execute(request);
    }

    /**
     * Cart-level messages come before this item's messages; a null response yields an empty list,
     * which callers read as nothing blocking.
     */
    private List<CartMessage> collectCartInfoItems(CartPriceResponse cartPriceResponse) {
        ArrayList<CartMessage> combinedMessages = new ArrayList<>();
        if (cartPriceResponse != null) {
            if (cartPriceResponse.hasMessages()) {
                combinedMessages.addAll(cartPriceResponse.getMessages());
            }
            CartItem cartProd = cartPriceResponse.getCart().getItem(guid);
            if (cartProd != null && cartProd.hasMessages()) {
                combinedMessages.addAll(cartProd.getMessages());
            }
        }
        return combinedMessages;
    }

    private void setupFieldHandler(ProductForm form) {
        // Earlier field views are removed and new ones built from the form, so a second call for a
        // loaded relation product replaces the whole form; the price and progress views are looked
        // up again in the kept root view.
        productInflationArea.removeAllViews();
        productPresenter = new ProductViewBuilder(this, productInflationArea, false);
        productPresenter.inflateFields(form.getFields());
        fieldHandler = new ProductFieldHandler(getActivity(), productPresenter.getFieldViews(), form.getProductIdentifier(), this);
        fieldsInitialized = true;
        priceTextView = (TextView) rootView.findViewById(R.id.tickeos_navigation_price);
        mProgressbarHorizontal = (RelativeLayout) rootView.findViewById(R.id.progressbar_horizontal);
    }

    public final void setBusy(boolean busy) {
        // Before the view exists only the navigation and the field loading state change; without a
        // quick-checkout button the container is toggled instead.
        if (viewCreated) {
            continueButton.setEnabled(!busy);
            if (quickCheckoutButton != null) {
                quickCheckoutButton.setEnabled(!busy);
            } else if (quickCheckoutContainer != null) {
                quickCheckoutContainer.setEnabled(!busy);
            }
        }
        if (getNavigationController() != null) {
            getNavigationController().setNavigationEnabled(!busy);
        }
        if (productPresenter != null) {
            productPresenter.setLoading(busy);
        }
    }

    private void applyCartProductToFields(CartItem cartItem) {
        // Serialises the item to JSON and lets the field handler pick the matching values; the
        // suppress flag keeps these writes from counting as edits or triggering a price request.
        if (cartItem != null && fieldHandler != null) {
            suppressFieldUpdates = true;
            JsonObject values = (JsonObject) GsonProvider.getGson().toJsonTree(cartItem);
            fieldHandler.setValues(values);
            suppressFieldUpdates = false;
        }
    }

    private void updateNavigationForProduct(ShopProduct product) {
        // For an item already in the cart with a global response the button follows
        // computeNextStep in buy mode 0; otherwise it shows step 5, or step 1 while customer data
        // is missing. Info-only products hide the navigation.
        if (product != null && !product.isInfoOnly()) {
            navigationGroup.setVisibility(View.VISIBLE);
            CartContext cartContext = getGlobalCartContext();
            updateProceedButton(isChangeOnExistingProduct && cartContext.getCartPriceResponse() != null
                    ? computeNextStep(0, cartContext.getCartPriceResponse(), super.getCartContextProvider())
                    : customerDataComplete ? 5 : 1, null);
            continueButton.setVisibility(View.VISIBLE);
            quickCheckoutContainer.setVisibility(View.GONE);
            return;
        }
        navigationGroup.setVisibility(View.GONE);
    }

    /**
     * Confirming reopens the name dialog with the rejected name so the user can choose another
     * one.
     */
    public static void showFavoriteExistsDialog(final ProductFragment fragment, final String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.fav_prod_name_exists_title)
                .setMessage(fragment.getString(R.string.fav_prod_name_exists, name))
                .setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        fragment.showSaveFavoriteDialog(name);
                    }
                });
        builder.show();
    }

    @Override
    public final void onFieldChanged(FieldView field) {
        // Edits before fieldsInitialized only refresh the price without marking local changes.
        if (!suppressFieldUpdates) {
            if (fieldsInitialized) {
                hasLocalChanges = true;
            }
            requestPriceRefresh();
        }
    }

    /**
     * Validates the fields and continues with the purchase for the given buy mode.
     */
    private void startProceedAction(final int buyMode) {
        // Without fields or a purchasable product nothing is sent; only the swipe slider is reset.
        if (fieldHandler == null || product == null || product.isInfoOnly()) {
            LogCat.e("ProductFragment", "preValidateProduct: not initialized == true");
            if (swipeButton != null) {
                swipeButton.reset();
            }
            return;
        }

        // A running ticket inspection blocks purchases until onTicketInspectionInProgress is no
        // longer the last state set.
        if (inspectionInProgress) {
            AlertDialogFactory.newBuilder(mActivity).setMessage(R.string.dialog_ticket_inspection_in_progress_buy)
                    .setTitle(R.string.dialog_ticket_inspection_in_progress_title).create().show();
            if (swipeButton != null) {
                swipeButton.reset();
            }
            return;
        }

        // Field errors stop the flow: the keyboard is hidden and the view scrolls to the error,
        // and nothing is sent.
        if (fieldHandler.hasErrors(true)) {
            ViewUtils.hideKeyboard(getView());
            // Validation errors available
            ViewUtils.scrollToError(fieldHandler, parentScrollView);
            updateProgressBar(false, null);
            return;
        }

        // Messages in a current response are shown in the fields instead of proceeding.
        if (priceState == STATE_READY && !collectCartInfoItems(tempCartPriceResponse).isEmpty()) {
            ViewUtils.hideKeyboard(getView());
            setInfoItems(collectCartInfoItems(tempCartPriceResponse));
            ViewUtils.scrollToError(fieldHandler, parentScrollView);
            return;
        }

        // Without a response the item goes straight to addProductToCart, which requests a price
        // and continues from its result.
        if (tempCartPriceResponse == null) {
            addProductToCart(cartItemFromFields(false), buyMode);
            return;
        }

        CartItem cartItem = tempCartPriceResponse.getCart().getItem(guid);
        // A reported similar purchase that is not confirmed asks first: OK confirms it on the
        // response item and a fresh item and proceeds, the second button opens the valid tickets,
        // the third only closes the dialog so the user can change values.
        if (cartItem != null && cartItem.hasSimilarPurchase() && !cartItem.isSimilarPurchaseConfirmed()) {
            // a similar product has been bought already, ask the user how to continue
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.dialog_similar_purchase_title);
            builder.setMessage(R.string.dialog_similar_purchase_confirmation);
            builder.setNeutralButton(getActivity().getString(R.string.dialog_similar_purchase_ok),
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    tempCartPriceResponse.getCart().getItem(guid).confirmSimilarPurchase();
                    CartItem item = cartItemFromFields(false);
                    item.acknowledgeSimilarPurchase();
                    item.confirmSimilarPurchase();
                    addProductToCart(item, buyMode);
                }
            });
            builder.setPositiveButton(getActivity().getString(R.string.dialog_similar_purchase_show_existing),
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent ticketlistIntent = InternalHelper.getIntent("de.rendavia.mticket.TickeosLibrary.TICKETLIST."
                            + BackendConfig.getInstance().getBackendId());
                    // The ticket list opens through an activity intent for the current backend
                    // when one exists and starts; otherwise the fragment pops back to a
                    // ticket-list host that opened it or shows the ticket pager on the valid tab.
                    if (ticketlistIntent == null || !startActivityIfPossible(ticketlistIntent)) {
                        if (getTargetFragment() instanceof TicketListHostFragment) {
                            getEosFragmentManager().popBackStack();
                            return;
                        }
                        FragmentNavigator eosFragmentManager = getEosFragmentManager();
                        Bundle bundle = new Bundle();
                        bundle.putInt("de.rendavia.mticket.TickeosLibrary.TICKETLIST_TAB",
                                TicketListTabId.VALID.toInt());
                        eosFragmentManager.showFragment(new TicketListPagerFragment((byte) 0), bundle,
                                "TicketListPagerFragment");
                    }
                }
            });
            builder.setNegativeButton(getActivity().getString(R.string.dialog_similar_purchase_change_product),
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // nothing to do on click
                }
            });
            builder.create().show();
            return;
        }
        addProductToCart(cartItemFromFields(false), buyMode);
    }

    /**
     * Adds the cart item to the cart and continues with login, cart price request or the next purchase step.
     */
    private void addProductToCart(CartItem cartProd, int buyMode) {
        // A null item is only logged, which happens when the field handler does not exist.
        if (cartProd == null) {
            LogCat.w("ProductFragment", "validateProduct: cartProd == null");
            return;
        }

        cartProd.bindProduct(getContext(), product);
        cartProd.setTariffName(product.getTariffName());
        cartProd.setTariffOptions(product.getTariffOptions());
        // The working request is rebuilt from the global cart without this guid before the item is
        // added, so repeated calls never add the item twice.
        copyCartPriceRequestBody();

        if (getContext() != null) {
            Tracker.getInstance().trackCartEvent(getString(R.string.tickeos_tracking_add_product_to_cart),
                    TrackingProduct.getTrackingProduct(cartProd, getContext()));
        }

        if (customerDataComplete) {
            cartPriceRequestBody.getCart().addItem(cartProd);
        }

        // The item's context is set to null once it has been tracked and added.
        cartProd.setContext(null);
        // Products that need backend validation go through validateCartItem once per price
        // response, which calls this method again when done.
        if (product.requiresValidation() && !cartItemValidated) {
            validateCartItem(buyMode);
            return;
        }

        // The buy mode is remembered for the login and customer-data results. Buy mode 3 resets
        // credentials and uses request mode 2; every other mode uses request mode 1.
        this.nextStep = buyMode;
        int requestMode;
        if (buyMode == 3) {
            resetBuyFlow();
            requestMode = 2;
        } else {
            requestMode = 1;
        }

        // Login uses request code 31; onActivityResult continues the flow with nextStep after a
        // successful login.
        if (needsLogin(buyMode)) {
            Fragment flow = new PurchaseLoginFragment(cartPriceRequestBody);
            flow.setTargetFragment(this, 31);
            getEosFragmentManager().addFragment(flow, "BaseLoginFragment");
            return;
        }

        // A current cached response with no request running is reused without another call;
        // otherwise a price request is sent and its result continues the flow.
        if (tempCartPriceResponse != null && cartPriceCall == null && priceState == STATE_READY) {
            handleCartPriceResponse(buyMode, cartPriceRequestBody, tempCartPriceResponse);
            return;
        }
        startCartPriceRequest(buyMode, cartPriceRequestBody, requestMode);
    }

    /**
     * Copies the intent, adds the backend id and a refresh flag, and returns false when no
     * activity handles it.
     */
    private boolean startActivityIfPossible(Intent ticketListIntent) {
        if (ticketListIntent == null) {
            return false;
        }
        Intent restart = new Intent(ticketListIntent);
        restart.putExtra("de.rendavia.mticket.TickeosLibrary.BACKEND", BackendConfig.getInstance().getBackendId());
        restart.putExtra("refreshTicketList", true);
        try {
            startActivity(restart);
            return true;
        } catch (ActivityNotFoundException e) {
            LogCat.stackTrace("ProductFragment", e);
            return false;
        }
    }

    private boolean needsLogin(int buyMode) {
        // Buy mode 2 needs no login. Auth type NONE needs login; ANONYMOUS needs it when the
        // working request has no customer, or when the global cart has not accepted login and the
        // mode is not active_remember. Example: ANONYMOUS with a customer, login not accepted and
        // active_ask gives true.
        if (buyMode == 2) {
            return false;
        }
        MobileShopAuthType loginType = CredentialPrefs.getAuthType(getActivity());
        if (loginType == MobileShopAuthType.NONE) {
            return true;
        }
        if (loginType == MobileShopAuthType.ANONYMOUS) {
            if (cartPriceRequestBody != null && !cartPriceRequestBody.getCart().hasCustomer()) {
                return true;
            }
            if (!getGlobalCartContext().isLoginAccepted()
                    && !"active_remember".equals(QuickBuySettings.getQuickBuyMode(getActivity()))) {
                return true;
            }
        }
        return false;
    }

    private void startCartPriceRequest(final int buyMode, final CartPriceRequest request, int requestMode) {
        // Unlike preValidateProduct, success both shows the price and continues the flow through
        // handleCartPriceResponse, and the busy state covers the whole request.
        if (cartPriceCall != null) {
            cartPriceCall.cancel();
        }
        priceState = STATE_READY;
        updateProgressBar(true, null);
        if (priceTextView != null) {
            priceTextView.setVisibility(View.GONE);
        }
        setBusy(true);
        CartPriceCall call = CartPriceCall.create(getActivity(), request, requestMode);
        getActivity();
        cartPriceCall = new CancelableRequest<CartPriceResponse>(this) {
            @Override
            public final void onSuccess(CartPriceResponse result) {
                onCartPriceAvailable(result);
                handleCartPriceResponse(buyMode, request, result);
            }

            @Override
            public final void onFinished() {
                if (ProductFragment.this.cartPriceCall == this) {
                    ProductFragment.this.cartPriceCall = null;
                    setBusy(false);
                    updateProgressBar(false, null);
                    if (priceTextView != null) {
                        priceTextView.setVisibility(View.VISIBLE);
                    }
                }
                super.onFinished();
            }

            @Override
            public final void onError(TaskError error) {
                priceState = STATE_FAILED;
                super.onError(error);
            }
        }.execute(call);
    }

    /**
     * Determines the next purchase step: 0 login, 1 customer data, 2 payment list, 3 missing payments,
     * 4 summary, 5 no price available yet.
     */
    private int computeNextStep(int buyMode, CartPriceResponse cartPriceResponse, CartContextProvider provider) {
        // Steps are checked in order, so missing price outranks login, login outranks customer
        // data, and customer data outranks the payment checks.
        if (cartPriceResponse == null) {
            return 5;
        }
        if (needsLogin(buyMode)) {
            return 0;
        }
        // Clearing customerDataComplete here also changes what addProductToCart and the proceed
        // button do.
        if (cartPriceResponse.isCustomerDataRequired()) {
            customerDataComplete = false;
            return 1;
        }
        // Payment checks apply only when the context has no payment yet: no payments at all gives
        // 3, payments without a default gives 2.
        if (provider != null && (provider.getCartContext() == null || provider.getCartContext().getPayment() == null)) {
            if (!cartPriceResponse.hasPayments()) {
                return 3;
            }
            if (PaymentSelection.getDefaultPayment(cartPriceResponse.getPayments()) == null) {
                return 2;
            }
        }
        return 4;
    }

    private void handleCartPriceResponse(int buyMode, CartPriceRequest requestBody, CartPriceResponse cartPriceResponse) {
        CartContextProvider cartContextProvider;
        CartContext context;
        // Buy modes 1 and 2 are quick buy and work on a copy held in the local context with the
        // selected payment; all other modes write into the global cart context.
        if (buyMode != 1 && buyMode != 2) {
            cartContextProvider = super.getCartContextProvider();
            context = getGlobalCartContext();
        } else {
            // quick buy works on a copy of the global cart context
            cartContextProvider = getCartContextProvider();
            context = getGlobalCartContext().copy();
            cartContextHolder.setCartContext(context);
            // authMode 2 is the anonymous quick buy, so stored credentials are cleared before
            // buying.
            if (authMode == 2) {
                CredentialPrefs.clearCredentials(mActivity);
            }
            context.setPayment(selectedPayment);
        }
        // Messages stop the flow and are shown in the fields.
        if (!collectCartInfoItems(cartPriceResponse).isEmpty()) {
            setInfoItems(collectCartInfoItems(cartPriceResponse));
            return;
        }
        // After a normal continue the fragment forgets its local state, so coming back later
        // starts from the global cart.
        if (buyMode == 0) {
            hasLocalChanges = false;
            tempCartPriceResponse = null;
            customerDataComplete = true;
            cartPriceRequestBody = null;
            authType = null;
        }
        // The response, request and current auth type are stored in the chosen context before the
        // next step is worked out.
        context.setCartPriceResponse(cartPriceResponse, getContext());
        context.setCartPriceRequestBody(requestBody);
        context.setAuthType(CredentialPrefs.getAuthType(getContext()));
        handleCartValidityInfo(buyMode, cartPriceResponse, cartContextProvider, context);
    }

    private void handleCartValidityInfo(int buyMode, CartPriceResponse cartPriceResponse, CartContextProvider provider,
            CartContext context) {
        // Steps 0 and 5 fall through to the default branch and are only logged.
        int nextStep = computeNextStep(buyMode, cartPriceResponse, provider);
        switch (nextStep) {
            case 1:
                // The customer-data screen uses request code 30; its OK result runs
                // startProceedAction again with nextStep.
                CustomerData customerData = new CustomerData(cartPriceResponse.getCustomerData());
                ArrayList fields = new ArrayList<>(cartPriceResponse.getRequiredCustomerFields());
                Fragment flow = new CustomerDataFragment(fields, customerData);
                flow.setTargetFragment(this, 30);
                mActivity.getEosFragmentManager().addFragment(flow, "CustomerDataFragment");
                return;
            case 2:
                startFragment(new PaymentListFragment(false), "PaymentListFragment");
                return;
            case 3:
                int missingPaymentsMsg = R.string.tickeos_msg_missing_payments;
                if (CredentialPrefs.getAuthType(getContext()) == MobileShopAuthType.TCONNECT) {
                    missingPaymentsMsg = R.string.tickeos_msg_missing_payments_tconnect;
                }
                ErrorDialogs.withMessage(getContext(), missingPaymentsMsg).setTitle(R.string.tickeos_title_missing_payments)
                        .show();
                Tracker.getInstance().trackErrorEvent("global", getString(missingPaymentsMsg));
                return;
            case 4:
                // Step 4 picks the default payment when none is set; quick-buy modes then buy
                // directly and mode 0 shows the summary.
                if (context.getPayment() == null) {
                    context.setPayment(PaymentSelection.getDefaultPayment(cartPriceResponse.getPayments()));
                }
                if (buyMode != 0) {
                    executeBuyForStep(provider, buyMode);
                    return;
                }
                showSummaryFragment();
                return;
            default:
                LogCat.e("ProductFragment", "handleCartValidityInfo: unknown nextStep=" + nextStep);
        }
    }

    private void executeBuyForStep(CartContextProvider provider, int buyMode) {
        CartContext context = provider.getCartContext();
        // When hasRequiredConsents reports true for the cart's consents, the summary is shown
        // under the auth type derived from the buy mode (1 AUTHORIZATION, 2 ANONYMOUS, else NONE);
        // otherwise the buy request is sent at once.
        if (CustomerConsentHelper.hasRequiredConsents(context.getCartPriceResponse().getCart().getConsentInfo().getConsents())) {
            BackendConfig.getInstance();
            showSummaryWithAuth(buyMode == 1 ? MobileShopAuthType.AUTHORIZATION
                    : buyMode == 2 ? MobileShopAuthType.ANONYMOUS : MobileShopAuthType.NONE, context);
            return;
        }
        executeBuyRequest(provider, buildBuyRequest(context));
    }

    /**
     * Builds the request body for the buy call from the cart price request, its response and the selected payment.
     */
    private BuyRequest buildBuyRequest(CartContext context) {
        // Needs a context with request, response and payment set; the payment id and the
        // parameters filled by PaymentParameterUtils go into the request before the consents are
        // applied.
        BuyRequest buyRequest = new BuyRequest();
        buyRequest.setCart(context.getCartPriceRequestBody().getCart());
        buyRequest.setCartId(context.getCartPriceResponse().getCartId());
        buyRequest.setCustomer(context.getCartPriceResponse().getCart().getCustomer());
        buyRequest.putPaymentValue("id", context.getPayment().getId());
        HashMap<String, String> paymentParams = new HashMap<>(2);
        PaymentParameterUtils.fillParameters(mActivity, context.getPayment(), paymentParams);
        buyRequest.setPaymentParameters(paymentParams);
        CustomerConsentHelper.applyConsents(buyRequest, context.getCartPriceResponse().getCart().getConsentInfo().getConsents());
        return buyRequest;
    }

    private void showSummaryWithAuth(MobileShopAuthType authType, CartContext context) {
        // Copies the quick-buy context's auth type, request, response and payment into the global
        // cart context before opening the summary.
        getGlobalCartContext().setAuthType(authType);
        getGlobalCartContext().setCartPriceRequestBody(context.getCartPriceRequestBody());
        getGlobalCartContext().setCartPriceResponse(context.getCartPriceResponse(), getContext());
        getGlobalCartContext().setPayment(context.getPayment());
        super.showSummaryFragment();
    }

    private void showSaveFavoriteDialog(String name) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getActivity().getString(R.string.fav_prod_save_title));
        builder.setMessage(getActivity().getString(R.string.fav_prod_save_text));

        // Set an EditText view to get user input
        final EditText editText = new EditText(getActivity());
        editText.setText(name);
        builder.setView(editText);

        builder.setPositiveButton(getActivity().getString(R.string.dialog_set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // When the activity is gone the dialog only closes.
                if (getActivity() != null) {
                    String checkFavName = editText.getText().toString();
                    // A name already in use opens the exists dialog, which leads back here; a
                    // saved name shows the confirmation and, in favorite-only mode, closes the
                    // fragment.
                    if (saveFavoriteIfNew(ProductFragment.this, checkFavName)) {
                        dialog.dismiss();
                        showFavoriteSavedDialog(checkFavName);
                        if (finishOnComplete) {
                            getEosFragmentManager().popBackStack();
                            return;
                        }
                    } else {
                        showFavoriteExistsDialog(ProductFragment.this, checkFavName);
                    }
                    return;
                }
                dialog.dismiss();
                if (finishOnComplete) {
                    getEosFragmentManager().popBackStack();
                }
            }
        });

        builder.setNegativeButton(getActivity().getString(R.string.dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishOnComplete) {
                    getEosFragmentManager().popBackStack();
                }
            }
        });

        // The dialog cannot be cancelled, so the user has to choose one of its buttons.
        builder.setCancelable(false);
        final Dialog dialog = builder.create();
        // The keyboard is kept visible while the name field has focus.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });
        dialog.show();
        ViewUtils.showKeyboard(editText);
    }

    /**
     * Saves a copy of the favorite with the current field values into the database.
     *
     * @param favorite current favorite to save
     */
    private void saveFavorite(FavoriteProduct favorite) {
        // Builds a new record carrying the existing id, backend, name and identifier plus the
        // current item and field values as JSON, then notifies listeners of the change.
        FavoriteProduct newFav = new FavoriteProduct();
        newFav.setId(favorite.getId());
        newFav.setBackendId(favorite.getBackendId());
        newFav.setName(favorite.getName());
        newFav.setProductIdentifier(favorite.getProductIdentifier());
        CartItem item = cartItemFromFields(true);
        FieldValues fieldInputs = fieldHandler.getFieldValues(true);
        newFav.setCartProductJson(GsonProvider.getGson().toJson(item));
        newFav.setFieldValuesJson(GsonProvider.getGson().toJson(fieldInputs));
        new ProductCleaner(getActivity(), DatabaseProvider.getInstance(getActivity())).save(newFav);
        ProductCleaner.notifyChanged(getContext());
    }

    /**
     * Reads the field values into a cart item and keeps it as the current cart product.
     *
     * @param quickView passed on to the field handler when writing the values
     * @return the cart item, or null if the fields are not initialized
     */
    public final CartItem cartItemFromFields(boolean quickView) {
        CartItem item;
        // Writes the field values into a JSON object, parses it as a CartItem and adds guid, the
        // anonymous-purchase flag, relation data and origin; the result, or null without fields,
        // also replaces cartProduct.
        if (fieldHandler != null) {
            JsonObject root = new JsonObject();
            fieldHandler.writeValues(root, false, quickView);
            item = GsonProvider.getGson().fromJson(root, CartItem.class);
            item.setGuid(guid);
            item.setAnonymousPurchaseAllowed(product.isAnonymousPurchaseAllowed());
            item.setRelationData(buildRelationData());
            if (origin != null) {
                item.setOrigin(origin);
            }
        } else {
            item = null;
        }
        cartProduct = item;
        return item;
    }

    private HashMap<String, String> buildRelationData() {
        // Precedence: non-empty relation data of this item in the cached response, then the loaded
        // external product's attributes, then a map of ref, path and service from the relation
        // reference, else an empty map.
        if (tempCartPriceResponse != null && tempCartPriceResponse.getCart().getItem(guid) != null) {
            HashMap<String, String> attributes = tempCartPriceResponse.getCart().getItem(guid).getRelationData();
            if (attributes != null && attributes.size() > 0) {
                return attributes;
            }
        }
        if (cachedProductData != null) {
            return cachedProductData.getProduct().getAttributes();
        }
        if (relationProduct != null) {
            HashMap<String, String> attributes = new HashMap<>();
            attributes.put("ref", relationProduct.getRef());
            attributes.put("path", relationProduct.getPath());
            attributes.put("service", relationProduct.getService());
            return attributes;
        }
        return new HashMap<>();
    }

    private void onCartPriceAvailable(CartPriceResponse result) {
        if (continueButton != null) {
            continueButton.setEnabled(true);
        }
        if (quickCheckoutButton != null) {
            quickCheckoutButton.setEnabled(true);
        }
        // A new price invalidates any earlier backend validation.
        cartItemValidated = false;
        // The response's cart id is copied into the working and global requests so later requests
        // and the cart-id checks in onResume and onCreateView match this response.
        if (cartPriceRequestBody != null) {
            cartPriceRequestBody.setCartId(result.getCartId());
        }
        if (getGlobalCartContext().getCartPriceRequestBody() != null) {
            getGlobalCartContext().getCartPriceRequestBody().setCartId(result.getCartId());
        }
        tempCartPriceResponse = result;
        if (result.isCustomerDataRequired()) {
            customerDataComplete = false;
        }
        CartItem prodFromReply = result.getCart().getItem(guid);
        if (prodFromReply != null) {
            updatePriceText(prodFromReply.getPrice(), prodFromReply.getCurrency());
            // Only on the first response, for an item without messages and for library products,
            // the price is compared with the price the library product carries.
            if (firstPriceCheck && !prodFromReply.hasMessages() && libraryProduct != null) {
                boolean priceMismatch = false;
                // compareTo returning -1 means the library price is lower: 2.50 against a backend
                // price of 2.80 shows the mismatch dialog, while 2.80 against 2.50 does not.
                if (libraryProduct.hasPrice() && libraryProduct.getPrice().compareTo(prodFromReply.getPrice()) == -1
                        && product != null && product.isPriceMismatchCheckEnabled()) {
                    priceMismatch = true;
                    ErrorDialogs.builder(getActivity()).setTitle(R.string.error_price_dismatch_title)
                            .setMessage(product.getPriceMismatchText()).show();
                    Tracker.getInstance().trackErrorEvent("global", product.getPriceMismatchText());
                }
                Currency currency = Currency.getInstance(prodFromReply.getCurrency());
                // The currency dialog is shown only when no price dialog was shown.
                if (!priceMismatch && libraryProduct.hasCurrency() && !libraryProduct.getCurrency().equals(currency)) {
                    ErrorDialogs.builder(getActivity()).setTitle(R.string.error_currency_dismatch_title)
                            .setMessage(R.string.error_currency_dismatch).show();
                    Tracker.getInstance().trackErrorEvent("global", getString(R.string.error_currency_dismatch));
                }
            }
            // Field updates sent by the backend are written into the fields.
            if (fieldHandler != null && prodFromReply.hasFieldUpdates()) {
                fieldHandler.setValues(prodFromReply.getFieldUpdates());
            }
            // The quick-checkout button and the proceed button are worked out again from the new
            // response.
            selectPaymentForCart(result);
            updateProceedButton(computeNextStep(0, result, super.getCartContextProvider()), prodFromReply.getPrice());
            if (prodFromReply.hasInfoText()) {
                updateInfoFields(prodFromReply.getInfoText());
            }
        } else {
            LogCat.w("ProductFragment", "onCartPriceAvailable: cartProd is null for guid:" + guid);
        }
        firstPriceCheck = false;
    }

    private void updateProceedButton(int nextStep, BigDecimal totalPrice) {
        switch (nextStep) {
            case 0:
                continueButton.setText(R.string.button_proceed_login);
                trackingButtonName = getString(R.string.tickeos_tracking_product_button_login);
                return;
            case 1:
                continueButton.setText(R.string.button_proceed_customer_data);
                trackingButtonName = getString(R.string.tickeos_tracking_product_button_personal_data);
                return;
            case 2:
                continueButton.setText(R.string.button_proceed_payment_list);
                trackingButtonName = getString(R.string.tickeos_tracking_product_button_payment_list);
                return;
            case 3:
            case 4:
            case 5:
                BackendConfig.getInstance();
                if (isChangeOnExistingProduct) {
                    continueButton.setText(R.string.button_proceed_summary_cart_changes);
                } else if (totalPrice != null && totalPrice.compareTo(BigDecimal.ZERO) == 0) {
                    ArrayList tickets = new ArrayList<>();
                    tickets.addAll(new TicketRepository(getActivity(), DatabaseProvider.getInstance(getActivity()),
                            BackendConfig.getInstance().getBackendId()).queryAll(null, true, null));
                    boolean hasTicket = false;
                    if (!tickets.isEmpty()) {
                        for (Ticket currentTicket : (ArrayList<Ticket>) tickets) {
                            if (product != null && product.getProductIdentifier().equals(currentTicket.getProductIdentifier())) {
                                hasTicket = true;
                            }
                        }
                    }
                    if (hasTicket) {
                        continueButton.setText(R.string.button_proceed_summary_no_cart_validate);
                    } else {
                        continueButton.setText(R.string.button_proceed_summary_no_cart_price_zero);
                    }
                } else {
                    continueButton.setText(R.string.button_proceed_summary_no_cart);
                }
                trackingButtonName = getString(R.string.tickeos_tracking_product_button_summary);
                return;
            case 6:
                continueButton.setText(R.string.button_proceed_relation_product);
                trackingButtonName = getString(R.string.tickeos_tracking_product_button_summary);
                return;
            default:
                LogCat.w("ProductFragment", "updateProceedButton: unknown nextStep=" + nextStep);
        }
    }

    private void updateQuickBuyButtonText(Button quickCheckout, CartPriceResponse cartPriceResponse) {
        CartItem currentItem = cartPriceResponse.getCart().getItem(guid);
        List<CustomerConsent> customerConsents = cartPriceResponse.getCart().getConsentInfo().getConsents();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The quick-buy total of the payment, when present, replaces the item price on the button.
        String price = PriceFormatter.format(currentItem.getPrice(), currentItem.getCurrency());
        if (selectedPayment.hasQuickBuyInfo() && selectedPayment.getQuickBuyInfo().hasTotal()) {
            price = PriceFormatter.format(selectedPayment.getQuickBuyInfo().getTotal(), currentItem.getCurrency());
        }
        BackendConfig.getInstance();
        if (CustomerConsentHelper.hasRequiredConsents(customerConsents)) {
            spannableStringBuilder.append(getString(R.string.tickeos_btn_quickbuy_customer_consent, price));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            BackendConfig.getInstance();
            spannableStringBuilder.append(getString(R.string.tickeos_btn_quickbuy, price).toUpperCase());
        } else {
            spannableStringBuilder.append(getString(R.string.tickeos_btn_quickbuy, price));
        }
        // A second line with the fee label in the secondary text span is added only for
        // direct-checkout payments with a fee that use the generic button.
        if (selectedPayment.isDirectCheckout() && selectedPayment.hasFee()
                && !selectedPayment.getType().equalsIgnoreCase("paypal")
                && !selectedPayment.getId().equalsIgnoreCase("logpay_wallet_google_pay")) {
            spannableStringBuilder.append("\n");
            int start = spannableStringBuilder.length();
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                BackendConfig.getInstance();
                spannableStringBuilder.append(getQuickBuyFeeLabel().toUpperCase());
            } else {
                spannableStringBuilder.append(getQuickBuyFeeLabel());
            }
            spannableStringBuilder.setSpan(TextSpans.SECONDARY_TEXT_SPAN, start, spannableStringBuilder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        quickCheckout.setText(spannableStringBuilder);
        // Colors come as hex without a leading '#'; the drawable is mutated first so the tint does
        // not reach other views sharing it.
        if (selectedPayment.hasBackgroundColor()) {
            Drawable drawable = quickCheckout.getBackground();
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(Color.parseColor("#" + selectedPayment.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
            }
        }
        if (selectedPayment.hasTextColor()) {
            quickCheckout.setTextColor(Color.parseColor("#" + selectedPayment.getTextColor()));
        }
        applyPaymentIcon(null, quickCheckout, selectedPayment.getIconName());
    }

    /**
     * @return a label value for the buy button which will include the payment fee or an empty string if no fee is to
     * be charged
     */
    private String getQuickBuyFeeLabel() {
        // Example: a payment with a fee gives its name followed by the fee description in
        // parentheses; without a fee the label is empty.
        return selectedPayment.hasFee() ? selectedPayment.getName() + " (" + selectedPayment.getFeeDescription() + ")" : "";
    }

    /**
     * The selector gets the response's payments, the auth type, whether anonymous purchase applies
     * to this item and the quick-buy mode.
     */
    private List<PaymentMethod> collectPaymentList(CartPriceResponse cartPriceResponse) {
        new QuickBuyPaymentSelector();
        return QuickBuyPaymentSelector.getQuickBuyPayments(cartPriceResponse.getPayments(), cartPriceResponse,
                CredentialPrefs.getAuthType(getActivity()),
                product.isAnonymousPurchaseAllowed() && cartProduct.isAnonymousPurchase(),
                paymentAvailabilityChecker, QuickBuySettings.getQuickBuyMode(getContext()));
    }

    /**
     * The content description reads the continue label, then " - " and the price text; without a
     * price it is the continue label alone.
     */
    private void updatePriceText(BigDecimal totalPrice, String currencySymbol) {
        String strPrice = totalPrice != null ? PriceFormatter.format(totalPrice, currencySymbol) : "";
        StringBuilder contentDescription = new StringBuilder();
        contentDescription.append(getString(R.string.price, strPrice));
        if (priceTextView != null) {
            priceTextView.setText(contentDescription);
            priceTextView.setVisibility(View.VISIBLE);
        }
        if (totalPrice == null) {
            contentDescription.setLength(0);
            contentDescription.append(getString(R.string.button_continue));
        } else {
            contentDescription.insert(0, " - ");
            contentDescription.insert(0, getString(R.string.button_continue));
        }
        continueButton.setContentDescription(contentDescription);
    }

    /**
     * Clears the busy state and shows the messages in the fields.
     */
    public final void setInfoItems(List<CartMessage> cartInfoItems) {
        setBusy(false);
        pendingInfoItems = cartInfoItems;
        applyPendingInfoItems();
    }

    @Override
    public final void onMediaDownloaded(MediaFile mediaFile, File file) {
        if (selectedPayment != null) {
            String iconName = selectedPayment.getIconName();
            if (iconName != null && iconName.equals(mediaFile.getName())) {
                applyPaymentIcon(swipeButton, (Button) quickCheckoutButton, iconName);
            }
        }
    }

    /**
     * A null icon name clears the right-hand drawable of the button; a loaded icon is scaled and
     * also set on the swipe slider when one is given.
     */
    private void applyPaymentIcon(SwipeButton swipe, Button button, String iconName) {
        Drawable drawable;
        if (iconName != null) {
            drawable = loadPaymentIcon(iconName);
            if (drawable != null) {
                scalePaymentIcon(drawable);
                if (swipe != null) {
                    swipe.setSliderIcon(drawable);
                }
            }
        } else {
            drawable = null;
        }
        if (button != null) {
            button.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Scales the icon bounds to fit the payment button icon area while keeping the aspect ratio.
     */
    private void scalePaymentIcon(Drawable drawable) {
        // Keeps the aspect ratio: bounds 48 by 24 and an icon of 96 by 32 give scale min(0.5,
        // 0.75) = 0.5, so the icon becomes 48 by 16.
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        float boundsWidth = getResources().getDimensionPixelSize(R.dimen.tickeos_payment_button_icon_bounds_width);
        float width = intrinsicWidth;
        float boundsHeight = getResources().getDimensionPixelSize(R.dimen.tickeos_payment_button_icon_bounds_height);
        float height = intrinsicHeight;
        float scale = Math.min(boundsWidth / width, boundsHeight / height);
        drawable.setBounds(0, 0, (int) (width * scale), (int) (height * scale));
    }

    /**
     * Returns null when no media stream exists; a failure while closing the stream is logged and
     * the decoded drawable is still returned.
     */
    private Drawable loadPaymentIcon(String iconName) {
        InputStream stream = InternalHelper.openMediaStream(getActivity(), iconName);
        Drawable drawable = null;
        if (stream != null) {
            drawable = Drawable.createFromStream(stream, null);
            try {
                stream.close();
            } catch (IOException e) {
                LogCat.e("ProductFragment", "IOException: " + e.getMessage());
            }
        }
        return drawable;
    }

    /**
     * Swiping proceeds like the quick-checkout button, with authMode as the buy mode.
     */
    @Override
    public final void onSwiped() {
        startProceedAction(authMode);
        Tracker.getInstance().trackButtonEvent(getString(R.string.tickeos_tracking_product_button_quick_checkout));
    }

    /**
     * Saves the current product as a new favorite unless a favorite with this name exists already.
     *
     * @return true if the favorite was saved
     */
    public static boolean saveFavoriteIfNew(ProductFragment fragment, String name) {
        // Returns false without writing when the name is already taken; otherwise stores a new
        // favorite for the current backend with the item and field values as JSON.
        ProductCleaner favoriteDao = new ProductCleaner(fragment.getActivity(),
                DatabaseProvider.getInstance(fragment.getActivity()));
        boolean exists = favoriteDao.nameExists(name);
        boolean saved = true;
        if (!exists) {
            FavoriteProduct favorite = new FavoriteProduct();
            favorite.setName(name);
            favorite.setBackendId(BackendConfig.getInstance().getBackendId());
            favorite.setProductIdentifier(fragment.product.getProductIdentifier());
            CartItem item = fragment.cartItemFromFields(true);
            FieldValues fieldInputs = fragment.fieldHandler.getFieldValues(true);
            favorite.setCartProductJson(GsonProvider.getGson().toJson(item));
            favorite.setFieldValuesJson(GsonProvider.getGson().toJson(fieldInputs));
            favoriteDao.save(favorite);
            ProductCleaner.notifyChanged(fragment.getContext());
        } else {
            saved = false;
        }
        return saved;
    }

    @Override
    public final void onSwipeStateChanged(boolean swiping) {}

    @Override
    public boolean isAuthenticationRequired() {
        return false;
    }
}

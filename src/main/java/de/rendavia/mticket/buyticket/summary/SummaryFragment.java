/*
 * Runs the summary step of buying tickets. It builds one FieldView per credit position from the
 * latest cart price response and wraps them in a FieldHandler. It also rebuilds the bottom buy
 * button, whose label depends on payment, auth type and cart total. Editing product or voucher
 * fields calls requestCartPrice, and its result goes through applyCartPriceResult, which rebuilds
 * the views, settles the payment, prunes the request cart and refreshes the button. Cart state
 * shared with other screens lives in the cart context from getCartContextProvider: request body,
 * response, payment and auth type. Field values survive rotation and stops as JSON in
 * savedJsonState. onCreateView must run first, because it assigns the views that the menu,
 * navigation and rebuild code dereference.
 */
package de.rendavia.mticket.buyticket.summary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import download.core.api.listener.DownloadListener;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import de.rendavia.mticket.BaseCartFragment;
import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.BuyEventListener;
import de.rendavia.mticket.ErrorDialogs;
import de.rendavia.mticket.PaymentProviderChecker;
import de.rendavia.mticket.backend.BackendConfig;
import de.rendavia.mticket.buyticket.payment.PaymentParameterUtils;
import de.rendavia.mticket.buyticket.productlist.ProductListFragment;
import de.rendavia.mticket.buyticket.productlist.ProductListPagerFragment;
import de.rendavia.mticket.CancelableRequest;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.common.GsonProvider;
import de.rendavia.mticket.common.ConnectivityUtils;
import de.rendavia.mticket.common.PriceFormatter;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.util.DeviceInfo;
import de.rendavia.mticket.model.buy.BuyData;
import de.rendavia.mticket.model.cart.Cart;
import de.rendavia.mticket.model.cart.CartPriceRequest;
import de.rendavia.mticket.model.cart.CartPriceResponse;
import de.rendavia.mticket.model.cart.CartItem;
import de.rendavia.mticket.model.credit.CreditPosition;
import de.rendavia.mticket.model.download.DownloadedMessage;
import de.rendavia.mticket.model.field.FieldError;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.request.HttpResponseStatus;
import de.rendavia.mticket.request.cart.CartPriceCall;
import de.rendavia.mticket.sharedprefs.CredentialPrefs;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;
import de.rendavia.mticket.sorting.CreditItemSorter;
import de.rendavia.mticket.tracking.TrackingProduct;
import de.rendavia.mticket.tracking.Tracker;
import de.rendavia.mticket.util.AuthUtils;
import de.rendavia.mticket.helper.ErrorHandler;
import de.rendavia.mticket.util.FieldScrollHelper;
import de.rendavia.mticket.util.ViewUtils;
import de.rendavia.mticket.util.LocaleUtils;
import de.rendavia.mticket.util.ProgressHelper;
import de.rendavia.mticket.view.container.CustomerConsentView;
import de.rendavia.mticket.view.CreditItemFilter;
import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.FieldHandlerImpl;
import de.rendavia.mticket.view.FieldItem;
import de.rendavia.mticket.view.FieldPath;
import de.rendavia.mticket.view.FieldView;
import de.tickeos.mobile.android.R;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements DownloadListener to re-apply the payment when its icon arrives. Implements
 * BuyEventListener, registered only between onAttach and onDetach. Implements FieldItem.Callback
 * to hear about field edits that need a new price.
 */
public class SummaryFragment extends BaseCartFragment
    implements DownloadListener, BuyEventListener, FieldItem.Callback {

  private static final String TAG = "SummaryFragment";

  /**
   * Path of the payment method field inside the "payment_method" group; rebuildSummaryViews looks
   * it up to set paymentMethodFieldPresent.
   */
  public static final FieldPath paymentMethodField = new FieldPath(null, "payment_method", "Pan");

  /**
   * Bundle key for the serialized field JSON, prefixed with the class name so it cannot clash with
   * other keys in the same bundle.
   */
  public static final String jsonFieldsKey = SummaryFragment.class.getName() + ".jsonFields";

  public ScrollView mainScrollView;

  /**
   * Snapshot of all field values, taken in onSaveInstanceState and onStop and re-applied in
   * onCreateView after the views are rebuilt.
   */
  public JsonObject savedJsonState;

  public FieldHandler fieldHandler;
  /**
   * True when the most recently built field handler contains paymentMethodField.
   */
  public boolean paymentMethodFieldPresent;
  /**
   * Stays true while rebuildSummaryViews creates FieldViews, so onFieldChanged ignores the changes
   * that construction fires instead of starting price requests. It starts true, and it stays true
   * after a rebuild that finds no response.
   */
  public boolean cartInflating = true;

  public ErrorHandler errorHandler;
  /**
   * The newest cart price request; its onFinished compares against this so that only the latest
   * request clears progress and resets state.
   */
  public CancelableRequest<CartPriceResponse> buyRequestCallback;
  /**
   * BuyData built by onBuyButtonClicked just before executeBuyRequest is called.
   */
  public BuyData pendingBuyData;
  /**
   * Field errors handed in through setPendingProducts; restoreInputs applies them on each onStart
   * until onStop clears them.
   */
  public ArrayList<FieldError> pendingProducts;

  public CustomerConsentView customerConsentView;

  /**
   * navigationButtonContainer holds the buy button that setupNavigation recreates, and
   * navigationButton is the current clickable view, either a Button or the root of a custom PayPal
   * layout.
   */
  public ViewGroup navigationButtonContainer;
  public ViewGroup tickeosNavigationContainer;
  public View navigationButton;

  /**
   * FieldViews currently shown in the inflation area; cleared and refilled by every rebuild and
   * handed to the new FieldHandlerImpl.
   */
  public ArrayList<FieldView> productViews = new ArrayList<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Used by onErrorOccurred; errors it does not handle fall back to a generic error dialog.
    errorHandler = new ErrorHandler(getContext(), getEosFragmentManager(),
        getCartContextProvider());

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    setHasOptionsMenu(true);

    RelativeLayout rootView =
        (RelativeLayout) inflater.inflate(R.layout.fragment_summary, container, false);

    mainScrollView = rootView.findViewById(R.id.main_scroll_view);
    // The inline message panel sits inside the scroll view, so it is looked up there rather than
    // on the root.
    mInlineMessagePanel = mainScrollView.findViewById(R.id.messages_panel);
    navigationButtonContainer = rootView.findViewById(R.id.navigation_button_container);
    tickeosNavigationContainer = rootView.findViewById(R.id.tickeos_navigation_container);
    mProgressbarHorizontal = rootView.findViewById(R.id.progressbar_horizontal);
    mProgressbarText = rootView.findViewById(R.id.progressbar_text);
    customerConsentView = rootView.findViewById(R.id.customer_consent_view);


    /**
     * Have we saved something?
     */
    if (savedInstanceState != null && savedJsonState == null &&
        savedInstanceState.containsKey(jsonFieldsKey)) {
      // The bundle is read only when no in-memory snapshot exists, so a fragment instance that
      // kept savedJsonState across view recreation prefers that copy.
      String jsonString = savedInstanceState.getString(jsonFieldsKey);
      JsonParser parser = new JsonParser();
      savedJsonState = (JsonObject) parser.parse(jsonString);
    }

    if (BackendConfig.getInstance().isAnonymousAllowed()) {
      BackendConfig.getInstance();
    }

    // The saved JSON has to be applied after rebuildSummaryViews, because the rebuild replaces
    // fieldHandler and earlier values would go into a discarded handler.
    final JsonObject jsonState = savedJsonState;

    rebuildSummaryViews();
    if (jsonState != null && fieldHandler != null) {
      fieldHandler.applyJson(jsonState);
    }

    // Applied after the saved JSON, so the payment_method group always ends up matching the
    // payment stored in the cart context, and product and credit change markers come from the
    // stored response.
    applyPaymentSelection(getCartContextProvider().getCartContext().getPayment());
    applyCartPriceResponse(getCartContextProvider().getCartContext().getCartPriceResponse());

    return rootView;
  }

  @Override
  public void onAttach(final Context context) {
    // Registered before super.onAttach and unregistered in onDetach, so buy events reach the
    // fragment only while it is attached.
    InternalHelper.register((BuyEventListener) this);

    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Hides any progress still shown by a price request that has not finished when the fragment
    // leaves.
    ProgressHelper.hideProgress(getActivity());
    InternalHelper.unregister((BuyEventListener) this);
  }

  @Override
  public boolean isAuthenticationRequired() {
    // The summary always requires an authenticated session.
    return true;
  }

  @Override
  public void onPrepareOptionsMenu(final Menu menu) {
    BackendConfig.getInstance();
    InternalHelper.getReturnIntent();
    BackendConfig.getInstance();
    BackendConfig.getInstance();

    // Add, clear and card scan items are all hidden every time the menu is prepared; the card scan
    // item may not exist, hence the null check.
    menu.findItem(R.id.action_cart_add).setVisible(false);
    menu.findItem(R.id.action_cart_clear).setVisible(false);
    MenuItem item = menu.findItem(R.id.action_cardio);

    if (item != null) {
      DeviceInfo.isClassAvailable("io.card.payment.CardIOActivity");
      item.setVisible(false);
    }

    super.onPrepareOptionsMenu(menu);
  }

  @Override
  public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
    // Both menus are inflated here, and onPrepareOptionsMenu decides visibility afterwards.
    inflater.inflate(R.menu.summary, menu);
    inflater.inflate(R.menu.cardio, menu);

    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    final View view = getActivity().getCurrentFocus();

    if (view != null) {
      view.clearFocus();
    }

    BackendConfig.getInstance();

    if (item.getItemId() == R.id.action_cart_add) {
      final Tracker tracker = Tracker.getInstance();
      tracker.trackButtonEvent(getString(R.string.tickeos_tracking_summary_button_card_add));

      Intent returnIntent = InternalHelper.getReturnIntent();

      // Finds the cart item with the largest timestamp and takes its origin; ties keep the first
      // item, and an empty cart leaves "direct". Example: items with timestamps 5 ("direct") and 9
      // ("timetable") give origin "timetable".
      long mostRecentTime = 0;
      String origin = "direct";
      for (CartItem item1 : getCartContextProvider().getCartContext().getCartPriceRequestBody().getCart().getItems()) {
        if (item1.getTimestamp() > mostRecentTime) {
          mostRecentTime = item1.getTimestamp();
          origin = item1.getOrigin();
        }
      }

      // For any origin other than "timetable", navigation tries the return intent, then pops back
      // to a target ProductListFragment, then pushes a new product pager. For "timetable" it uses
      // the return intent or finishes the activity.
      if (origin.hashCode() != 55484705 || !origin.equals("timetable")) {
        if (returnIntent != null) {
          startIntentSafely(returnIntent);
        } else if (getTargetFragment() instanceof ProductListFragment) {
          getEosFragmentManager().popFragment();
        } else {
          BackendConfig.getInstance();
          final ProductListPagerFragment productListPagerFragment = new ProductListPagerFragment();
          // The newly pushed pager is always marked with origin "direct".
          productListPagerFragment.initArguments()
              .putString("origin", "direct");
          getEosFragmentManager()
              .pushFragment(productListPagerFragment, "ProductListPagerFragment");
        }
      } else {
        if (returnIntent != null) {
          startIntentSafely(returnIntent);
        } else {
          getActivity().finish();
        }
      }

      return true;
    }

    if (item.getItemId() == R.id.action_cart_clear) {
      final Tracker tracker = Tracker.getInstance();
      tracker.trackButtonEvent(getString(R.string.tickeos_tracking_summary_button_card_clear));

      final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setTitle(R.string.dialog_cart_clear_title).setMessage(R.string.dialog_cart_clear)
          .setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int id) {
              // Request and response are read from the cart context at click time, not when the
              // dialog was built.
              final CartPriceRequest request = getCartContextProvider().getCartContext().getCartPriceRequestBody();
              final CartPriceResponse response = getCartContextProvider().getCartContext().getCartPriceResponse();

              // copy quantity and price from response
              for (CartItem item : request.getCart().getItems()) {
                // Items the response does not contain keep their own quantity and price. Each item
                // is reported as removed with whatever values it holds after the copy.
                final CartItem returnedItem = response.getCart().findItem(item.getId());

                if (returnedItem != null) {
                  item.setQuantity(returnedItem.getQuantity());
                  item.setPrice(returnedItem.getPrice());
                }

                if (getContext() != null) {
                  Tracker.getInstance()
                      .trackCartEvent(getString(R.string.tickeos_tracking_remove_product_from_cart),
                          TrackingProduct.getTrackingProduct(item, getContext()));
                }
              }

              // clear cart
              request.setCartKey(null);
              // Prices are reset and both the request cart and the response cart are emptied
              // before requestCartPrice asks the backend to price the now empty cart. Both objects
              // are non-null here, so requestCartPrice's checks pass.
              response.resetPrices();
              request.getCart().getItems().clear();
              request.getCart().clear();
              response.getCart().clear();

              requestCartPrice();
            }

          }).setNegativeButton(R.string.dialog_cancel, null);
      final AlertDialog dialog = builder.create();
      dialog.show();

      return true;
    }

    if (item.getItemId() == R.id.action_cardio) {
      // The card scan item is consumed without any action.
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final @NonNull String[] permissions,
                                         final @NonNull int[] grantResults) {
    if (requestCode == 31 && permissions.length > 0 && "android.permission.CAMERA".equals(permissions[0])
        && grantResults[0] != 0) {
      getActivity();
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  public void setupNavigation() {
    // Navigation is cleared and rebuilt from scratch; onSuccess of every price request calls this
    // again so the label follows the new total.
    getNavigationController().clear();
    BackendConfig.getInstance();
    String title = getString(R.string.headline_summary);
    getNavigationController().setTitle((CharSequence) title);

    LayoutInflater inflater = LayoutInflater.from(getContext());
    String nextTracking, nextButtonText;

    // Have a payment method?
    final PaymentMethod payment = getCartContextProvider().getCartContext().getPayment();

    final MobileShopAuthType authType = CredentialPrefs.getAuthType(getActivity());
    // Because && binds tighter than ||, the buy labels are used when (auth type is neither
    // AUTHORIZATION nor USER_PASSWORD, or credentials are saved) and (auth type is not
    // AUTHORIZATION, or fingerprint is available). Example: AUTHORIZATION with saved credentials
    // but no fingerprint fails the second part and gets the confirm label.
    if ((authType != MobileShopAuthType.AUTHORIZATION &&
        authType != MobileShopAuthType.USER_PASSWORD ||
        CredentialPrefs.hasSavedCredentials(getContext()))
        && (authType != MobileShopAuthType.AUTHORIZATION || AuthUtils.isFingerprintAvailable(getContext()))) {
      if (payment != null) {
        nextTracking = getString(R.string.tickeos_tracking_summary_button_buy);

        // A payment that needs a proceed step gets the proceed label no matter what the cart total
        // is.
        if (payment.isProceedRequired()) {
          nextButtonText = getString(R.string.button_proceed_payment);
        } else {
          final CartPriceResponse response =
              getCartContextProvider().getCartContext().getCartPriceResponse();
          // A valid credit card item shows its own amount instead of the cart total. This reads
          // the currency from the response, so it applies only once a response exists.
          if (payment.hasCreditCard() && payment.getCreditItem().isValid() && response != null) {
            final BigDecimal amount = payment.getCreditItem().getAmount();
            final String currency = response.getCart().getCurrency();
            nextButtonText = String.format(getString(R.string.button_buy),
                PriceFormatter.format(amount, currency));
          } else if (response != null) {
            final BigDecimal total = response.getCart().getTotal();
            final String currency = response.getCart().getCurrency();

            // compareTo is used instead of equals because BigDecimal.equals is scale-sensitive:
            // 0.00 compared with ZERO gives 0, while equals gives false. A zero total shows the
            // validate label when the cart holds only credits, otherwise the zero-price label.
            if (total != null && total.compareTo(BigDecimal.ZERO) == 0) {
              final boolean onlyCreditItems = hasOnlyCreditsInCard();

              if (onlyCreditItems) {
                nextButtonText = getString(R.string.button_buy_validate);
              } else {
                nextButtonText = getString(R.string.button_buy_price_zero);
              }
            } else {
              nextButtonText = String.format(getString(R.string.button_buy),
                  PriceFormatter.format(total, currency));
            }
          } else {
            // No price response yet, so the label carries no amount.
            nextButtonText = getString(R.string.button_buy_without_price);
          }
        }
      } else {
        // Without a payment, the button gets an empty tracking name and the label without a price.
        nextTracking = "";
        nextButtonText = getString(R.string.button_buy_without_price);
      }
    } else {
      final boolean rememberLogin = MobileShopPrefs.getBoolean(getContext(),
          MobileShopPrefKey.CHECKBOX_FINGERPRINT_CONFIRMATION, true);
      // A checkSelfPermission result of 0 is PERMISSION_GRANTED. Both sub-branches end with the
      // same confirm label and tracking name.
      if (ContextCompat.checkSelfPermission(getContext(), "android.permission.USE_FINGERPRINT")
          == 0 && AuthUtils.isFingerprintAvailable(getContext())) {
        FingerprintManagerCompat.from(getActivity());
        if (rememberLogin) {
          BackendConfig.getInstance();
        }
        nextButtonText = getString(R.string.tickeos_btn_summary_confirm);
        nextTracking = getString(R.string.tickeos_tracking_summary_button_confirm);
      } else {
        nextButtonText = getString(R.string.tickeos_btn_summary_confirm);
        nextTracking = getString(R.string.tickeos_tracking_summary_button_confirm);
      }
    }

    // The old button is removed first, because each call inflates a new one into the same
    // container.
    navigationButtonContainer.removeAllViews();

    if (getString(R.string.tickeos_tracking_summary_button_buy)
        .equals(nextTracking) && payment != null &&
        payment.getProvider().equalsIgnoreCase("logpay_wallet_google_pay")) {
      getContext();
    }
    // PayPal gets a button only when the provider checker reports availability 0. If confirmation
    // is required, a stored confirm checkbox picks the logo-left buy layout and otherwise the
    // plain navigation button is used. Without confirmation, German picks the logo-right proceed
    // layout and any other language picks logo-left.
    if (payment != null && payment.getType().equalsIgnoreCase("paypal")) {
      final PaymentProviderChecker helper = new PaymentProviderChecker(getContext());
      if (helper.getAvailability(payment.getTypeId()) == 0) {
        if (payment.isConfirmRequired()) {
          final boolean confirm =
              MobileShopPrefs.getBoolean(mActivity, MobileShopPrefKey.CHECKBOX_CONFIRM_PURCHASE, false);
          int layout = R.layout.tickeos_button_buy_with_paypal_logo_left;
          if (confirm) {
            // With attachToRoot false, inflate returns the layout root, which becomes the button
            // and is added by hand. With attachToRoot true, inflate returns the container, so the
            // button has to be found by id.
            navigationButton =
                inflater.inflate(layout, navigationButtonContainer, false);
            navigationButtonContainer.addView(navigationButton);
          } else {
            layout = R.layout.tickeos_button_navigation;
            navigationButton = inflater.inflate(layout, navigationButtonContainer, true)
                .findViewById(R.id.btn_navigation);
          }
        } else {
          // deviceLanguage german?
          final int layout;
          String language = LocaleUtils.getLanguage(getContext().getResources());
          if(language.equals("de")){
            layout = R.layout.tickeos_button_proceed_with_paypal_logo_right;
          } else {
            layout = R.layout.tickeos_button_proceed_with_paypal_logo_left;
          }
          navigationButton =
              inflater.inflate(layout, navigationButtonContainer, false);
          navigationButtonContainer.addView(navigationButton);
        }
      }
    } else {
      final int layout = R.layout.tickeos_button_navigation;
      navigationButton = inflater.inflate(layout, navigationButtonContainer, true)
          .findViewById(R.id.btn_navigation);
    }
    navigationButton.setVisibility(View.VISIBLE);
    // Custom PayPal layouts need not be a Button, so only a real Button gets the text, while every
    // variant gets it as its content description.
    if (navigationButton instanceof Button) {
      ((Button) navigationButton).setText(nextButtonText);
    }

    navigationButton.setContentDescription(nextButtonText);
    // Copied into a final local so the anonymous click listener can capture it.
    final String trackingName = nextTracking;
    navigationButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View arg0) {
        final Tracker tracker = Tracker.getInstance();
        tracker.trackButtonEvent(trackingName);

        final View view = getActivity().getCurrentFocus();

        if (view != null) {
          view.clearFocus();
        }
        // Delegates to the static onBuyButtonClicked, which validates fields and starts the buy
        // request.
        onBuyButtonClicked(SummaryFragment.this);
      }
    });

    // A freshly inflated button is enabled by default, so the enabled state has to be recomputed
    // after each rebuild.
    updateBuyButtonState();

    BackendConfig.getInstance();
  }

  /**
   * Enables the button only when request, response, response cart and credits all exist, the
   * response has no error, neither products nor credits have pending changes, a payment is
   * selected and the total is valid. Any single failure disables it.
   */
  private void updateBuyButtonState() {
    boolean enabled = true;

    CartPriceRequest request = getCartContextProvider().getCartContext().getCartPriceRequestBody();
    CartPriceResponse response = getCartContextProvider().getCartContext().getCartPriceResponse();
    PaymentMethod payment = getCartContextProvider().getCartContext().getPayment();

    if (request == null || response == null || response.hasError() ||
            response.getCart() == null || response.getCart().hasProductChanges() || response.getCart().getCredits() == null ||
        response.getCart().getCredits().hasChanges() || payment == null ||
        !response.getCart().isValidTotal()) {
      enabled = false;
    }

    setBuyButtonEnabled(enabled);
  }

  /**
   * Precondition: both the request body and the response are in the cart context, otherwise
   * IllegalStateException is thrown before any progress is shown. Callers include field edits,
   * cart clearing, auth changes and the removed-products dialog.
   */
  private void requestCartPrice() {
    CartPriceRequest request = getCartContextProvider().getCartContext().getCartPriceRequestBody();
    CartPriceResponse response = getCartContextProvider().getCartContext().getCartPriceResponse();

    if (request == null) {
      throw new IllegalStateException("request == null");
    }

    if (response == null) {
      throw new IllegalStateException("response == null");
    }

    ProgressHelper.showProgress(getActivity());
    // Passed to CartPriceCall.create; it becomes 2 only for anonymous auth and stays 1 otherwise.
    int authMode = 1;
    updateProgressBar(true, getString(R.string.dialog_cart_udpate));

    // BuyData built without the validity flag carries only the field values, and its cart items
    // replace the request's items only when it reports needsUpdate.
    final BuyData buyData = buildBuyData(false);
    if (buyData.needsUpdate()) {
      request.getCart().setCartItems(buyData.getCartItems());
    }

    // The request reuses the identifier of the last response, so the backend prices the same cart.
    request.setCartKey(response.getCartIdentifier());

    if (CredentialPrefs.getAuthType(getActivity()) == MobileShopAuthType.ANONYMOUS) {
      authMode = 2;
    }

    // If cart changed, we must inform the user about it
    if(request.getRemovedCount() > 0) {
      // The dialog only informs the user: it cannot be cancelled, dismissing it does nothing else,
      // and the price request below goes out without waiting for it.
      new AlertDialog.Builder(getContext()).setTitle(R.string.dialog_cart_product_was_removed_title)
          .setMessage(getContext().getResources().getString(R.string.dialog_cart_product_was_removed))
          .setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
              dialog.dismiss();
            }
          }).setCancelable(false).show();
    }

    final CartPriceCall priceRequest = CartPriceCall.create(getActivity(), request, authMode);
    getActivity();
    // On success the result is applied first and navigation is rebuilt after it, because the
    // button label depends on the new total and payment.
    buyRequestCallback = new CancelableRequest<CartPriceResponse>(this) {
      @Override
      public final void onSuccess(final CartPriceResponse result) {
        applyCartPriceResult(SummaryFragment.this, result);
        setupNavigation();
      }

      @Override
      public final void onFinished() {
        // An older request that finishes after a newer one started does nothing here, so it cannot
        // hide the newer request's progress. If the user is no longer logged in, the stack is
        // popped to root. super.onFinished runs in both cases.
        if (buyRequestCallback == this) {
          buyRequestCallback = null;
          updateProgressBar(false, "");
          ProgressHelper.hideProgress(getActivity());
          if (!CredentialPrefs.isLoggedIn(getContext())) {
            getEosFragmentManager().popToRoot();
          }
          updateBuyButtonState();
        }

        super.onFinished();
      }
    }.execute(priceRequest);
  }

  @Override
  public boolean checkAuthChanged() {
    if (super.checkAuthChanged()) {
      return true;
    }

    // If we have a changed type we must reset the payment and apply this situation.
    if (CredentialPrefs.getAuthType(getContext()) != getCartContextProvider().getCartContext().getAuthType()) {
      setPaymentAndRefresh(null); // reset payment
      requestCartPrice(); // also reset all cart data
    }
    return false;
  }

  @Override
  public final void onDownloadComplete(final DownloadedMessage message, final File file) {
    final PaymentMethod payment = getCartContextProvider().getCartContext().getPayment();

    if (payment != null && message.getUrl().equals(payment.getIconUrl())) {
      applyPaymentSelection(payment);
    }
  }

  @Override
  public final void onLoadingStateChanged(final boolean isLoading) {
  }

  @Override
  public void onErrorOccurred(final HttpResponseStatus error) {
    // The error handler gets first chance; only unhandled errors show a dialog and are tracked
    // with their built message text.
    if (!errorHandler.handle(error)) {
      ErrorDialogs.createErrorDialog(getActivity(), error).show();
      final Tracker tracker = Tracker.getInstance();
      tracker.trackErrorEvent("global", ErrorDialogs
          .buildErrorMessage(getActivity(), error, null).toString());
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // Results stored by onActivityResult while the fragment was not resumed are replayed first. A
    // non-zero removed count then shows a dialog whose confirmation reprices the cart.
    replayDeferredActivityResults();

    int amountRemovedProducts = getCartContextProvider().getCartContext().getCartPriceRequestBody().getRemovedCount();
    if(amountRemovedProducts > 0) {
      new AlertDialog.Builder(getContext()).setTitle(R.string.dialog_cart_product_was_removed_title)
          .setMessage(getContext().getResources().getString(R.string.dialog_cart_product_was_removed))
          .setPositiveButton(R.string.dialog_set, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
              dialog.dismiss();
              onCartChangeAcknowledged();
            }
          }).setCancelable(false).show();
    }

    final Tracker tracker = Tracker.getInstance();
    // getContext is cast to Activity for page tracking.
    tracker.trackPageEvent((Activity) getContext(), getString(R.string.tickeos_tracking_view_summary));
  }

  public final void onCartChangeAcknowledged(){
    requestCartPrice();
  }

  @Override
  public void onActivityResult(final int requestCode, final int resultCode,
                               final Intent intent) {
    // Results that arrive while the fragment is not resumed are stored and replayed in onResume.
    if (!isResumed()) {
      deferActivityResult(requestCode, resultCode, intent);

      return;
    }

    // Codes 30 and 32 never reach super; code 30 only logs when no field handler exists.
    if (requestCode == 30){
      if (fieldHandler == null) {
        LogCat.e(TAG, "onActivityResult: cardio: fieldhandler == null");
        return;
      }

    } else if (requestCode != 32) {
      if (requestCode == 28 || requestCode == 29) {
        // For codes 28 and 29 with RESULT_OK, a full BuyData is put into a bundle under
        // EXTRA_EXTRAS on the intent before super handles the result.
        if (resultCode == Activity.RESULT_OK) {
          final Bundle extras = new Bundle();
          BuyData data = buildBuyData(true);
          putBuyData(data, extras);
          intent.putExtra(BaseFragment.EXTRA_EXTRAS, extras);
        }
      }
      super.onActivityResult(requestCode, resultCode, intent);
    }
  }

  /**
   * Stores the selection, which may be null as in checkAuthChanged, in the cart context and pushes
   * it into the fields.
   */
  public final void setPaymentAndRefresh(final PaymentMethod selection) {
    getCartContextProvider().getCartContext().setPayment(selection);
    applyPaymentSelection(selection);
  }

  /**
   * Wraps the selection as {"payment_method": {"payment_choice": ...}} for the field handler; Gson
   * turns a null selection into JsonNull. Hidden payment fields are filled afterwards whether or
   * not a handler exists.
   */
  private void applyPaymentSelection(final PaymentMethod selection) {
    if (fieldHandler != null) {
      final JsonObject json = new JsonObject();
      JsonObject group = new JsonObject();
      group.add("payment_choice", GsonProvider.getGson().toJsonTree(selection));
      json.add("payment_method", group);
      fieldHandler.applyJson(json);
    }

    fillHiddenPaymentFields(selection);
  }

  /**
   * collectParameters fills the map, and each entry is written into the field
   * payment_method/<key>. Entries without a matching field are logged and skipped, so one missing
   * field does not stop the rest.
   */
  private void fillHiddenPaymentFields(final PaymentMethod selection) {
    if (fieldHandler != null) {
      HashMap<String, String> fields = new HashMap<>();
      PaymentParameterUtils.collectParameters(mActivity, selection, fields);

      for (Map.Entry<String, String> entry : fields.entrySet()) {
        FieldItem change =
            fieldHandler.findField(new FieldPath(null, "payment_method", entry.getKey()));

        if (change != null) {
          change.getField().setValue(entry.getValue());
        } else {
          LogCat.e(TAG, "fillHiddenPaymentFields  " +
              "field=" + entry.getKey() + " not found");
        }
      }
    }
  }

  @Override
  public void onSaveInstanceState(final Bundle outState) {
    // Kept both in the field and in the bundle as a JSON string, which onCreateView parses back.
    savedJsonState = buildSummaryJson(true);
    outState.putString(jsonFieldsKey, GsonProvider.getGson().toJson(savedJsonState));

    super.onSaveInstanceState(outState);
  }

  /**
   * Returns an empty object when no handler exists yet. mustBeValid is passed through to
   * collectValues.
   */
  private JsonObject buildSummaryJson(final boolean mustBeValid) {
    final JsonObject json = new JsonObject();

    if (fieldHandler != null) {
      fieldHandler.collectValues(json, mustBeValid, false);
    }

    return json;
  }

  /**
   * Empties the inflation area and productViews first. Without a response nothing is rebuilt:
   * fieldHandler keeps its previous value and cartInflating stays true.
   */
  private void rebuildSummaryViews() {
    cartInflating = true;

    // inflate products of cart
    LinearLayout inflationArea = mainScrollView.findViewById(R.id.tickeos_summary_inflation_area);
    inflationArea.removeAllViews();
    productViews.clear();

    CartPriceResponse response = getCartContextProvider().getCartContext().getCartPriceResponse();

    if (response != null) {

      // select the payment
      final PaymentMethod payment = getCartContextProvider().getCartContext().getPayment();
      // Credits are narrowed by payment, then by the payment's credit item. The anonymous filter
      // applies only when anonymous use is allowed, the auth type is anonymous, the backend is
      // trusted and the device is connected. The result is then sorted.
      List<CreditPosition> credits =
          CreditItemFilter.filterByPayment(response.getCart().getCredits().getItems(), payment);

      // filter by payment method
      if (payment != null) {
        credits = CreditItemFilter.filterByCreditItem(credits, payment.getCreditItem());
      }

      if (BackendConfig.getInstance().isAnonymousAllowed()) {
        if (CredentialPrefs.getAuthType(getActivity()) == MobileShopAuthType.ANONYMOUS &&
            BackendConfig.getInstance().isTrustedBackend()) {
          if (ConnectivityUtils.isConnected(getActivity())) {
            credits = CreditItemFilter.filterForAnonymous(credits);
          }
        }
        BackendConfig.getInstance();
      }

      CreditItemSorter.sort(credits);

      for (CreditPosition credit : credits) {
        BackendConfig.getInstance();
        // when filtered, so that no fields remain, we cannot show anything
        FieldView fiv = new FieldView(getActivity(), credit, this, false);
        // A FieldView without fields is neither shown nor handed to the handler.
        if (fiv.getFields()
            .size() > 0) {
          productViews.add(fiv);
          inflationArea.addView(fiv);
        }
        BackendConfig.getInstance();
      }

      // A new handler replaces the old one together with its values, which is why callers re-apply
      // JSON and payment after every rebuild.
      fieldHandler = new FieldHandlerImpl(getActivity(), productViews, this);
      cartInflating = false;

      // whether the cart offers a payment method field
      paymentMethodFieldPresent = (fieldHandler.findField(paymentMethodField) != null);

      // Invalidating the menu makes onPrepareOptionsMenu run again for the rebuilt cart.
      getActivity().supportInvalidateOptionsMenu();
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Pending field errors are applied before the message panel is updated.
    restoreInputs();

    upDateMessagesView();
  }

  public final void restoreInputs() {
    // The pending errors stay set after this, so each onStart before the next onStop applies them
    // again and scrolls to the first invalid field.
    if (pendingProducts != null && fieldHandler != null) {
      fieldHandler.applyChanges(pendingProducts);
      FieldScrollHelper.scrollToInvalidField(fieldHandler, mainScrollView);
    }
  }

  @Override
  public void onStop() {
    // Drops pending errors and snapshots the field values, so a later onCreateView can restore
    // them.
    pendingProducts = null;
    savedJsonState = buildSummaryJson(true);
    super.onStop();
  }

  @Override
  public void onContactDataReceived(final HashMap<String, String> map) {
    // The contact map becomes a JSON object applied to the "customer" group; fieldHandler must
    // already exist.
    final JsonObject values = GsonProvider.getGson().toJsonTree(map).getAsJsonObject();
    fieldHandler.applyJson(values, "customer");
  }

  private void setBuyButtonEnabled(final boolean enabled) {
    // Does nothing until setupNavigation has created a button.
    if (navigationButton != null) {
      navigationButton.setEnabled(enabled);
    }
  }

  /**
   * Nothing happens without a field handler. The buy request starts only when validate(true)
   * returns false, storing the full BuyData in pendingBuyData first. A true result instead hides
   * the keyboard and scrolls to the first invalid field.
   */
  public static void onBuyButtonClicked(final SummaryFragment fragment) {
    final FieldHandler fieldHandler = fragment.fieldHandler;
    if (fieldHandler != null) {
      if (!fieldHandler.validate(true)) {
        final BuyData buyData = fragment.buildBuyData(true);
        fragment.pendingBuyData = buyData;
        fragment.executeBuyRequest(fragment.getCartContextProvider(), buyData);
        return;
      }
      ViewUtils.hideKeyboard(fragment.getView());
      FieldScrollHelper.scrollToInvalidField(fragment.fieldHandler, fragment.mainScrollView);
    }
  }

  @Override
  public final void onFieldChanged(final FieldItem fieldChange) {
    // Changes fired while views are being built are ignored, so construction cannot trigger price
    // requests.
    if (cartInflating) {
      return;
    }

    final String group = fieldChange.getPath().getGroup();
    final String key = fieldChange.getPath().getKey();

    // Any key in the "product" or "voucher" group reprices, and so does "voucher" in the "fixed"
    // group. Example: group "fixed" with key "voucher" reprices, while group "customer" does
    // nothing.
    if ("product".equals(group) || "voucher".equals(group)) {
      requestCartPrice();
    } else if ("fixed".equals(group) &&
        "voucher".equals(key)) {
      requestCartPrice();
    }
  }

  private BuyData buildBuyData(final boolean mustBeValid) {
    // build initial info
    final JsonObject json = buildSummaryJson(false);
    final BuyData data = (GsonProvider.getGson().fromJson(json, BuyData.class));
    final CartPriceRequest request = getCartContextProvider().getCartContext().getCartPriceRequestBody();
    final CartPriceResponse response = getCartContextProvider().getCartContext().getCartPriceResponse();
    // save cart info
    if (mustBeValid) {
      data.setCart(request.getCart());
      data.setCartKey(response.getCartIdentifier());
      data.setTotal(response.getCart().getTotal());
    }

    BackendConfig.getInstance();

    return data;
  }

  public final void setPendingProducts(final ArrayList<FieldError> products) {
    // Enables the button and stores the errors; they reach the fields at the next onStart through
    // restoreInputs.
    setBuyButtonEnabled(true);
    pendingProducts = products;
  }

  /**
   * The response and the current auth type are stored first, because rebuildSummaryViews and the
   * button state read them from the cart context. A single offered payment method is selected
   * automatically, and the current payment is then re-applied to the new fields.
   */
  public static void applyCartPriceResult(final SummaryFragment self, final CartPriceResponse response) {
    self.getCartContextProvider().getCartContext().setCartPriceResponse(response, self.getContext());
    self.getCartContextProvider().getCartContext().setAuthType(CredentialPrefs.getAuthType(self.getContext()));

    // update UI
    self.rebuildSummaryViews();

    // if response only contains one payment method, automatically set it
    if (response.getPaymentMethods().size() == 1) {
      self.setPaymentAndRefresh(response.getPaymentMethods().get(0));
    }

    self.applyPaymentSelection(self.getCartContextProvider().getCartContext().getPayment());

    if (response.getCart() != null) {
      CartPriceRequest request = self.getCartContextProvider().getCartContext().getCartPriceRequestBody();
      // The request adopts the summary total, then drops every item whose id is missing from the
      // response. Example: request ids A, B, C with response ids A, C leaves A, C.
      request.getCart().setSummaryTotal(response.getCart().getSummaryTotal());

      // remove not returned items
      Iterator<CartItem> iterator = request.getCart().getItems().iterator();
      while (iterator.hasNext()) {
        CartItem reqItem = iterator.next();
        boolean isRemoved = true;

        for (CartItem item : response.getCart().getItems()) {
          if (reqItem.getId().equals(item.getId())) {
            isRemoved = false;
          }
        }

        if (isRemoved) {
          iterator.remove();
        }
      }
    }

    // Change markers, button state and progress are updated last, once the new views and the
    // pruned request exist.
    self.applyCartPriceResponse(response);

    self.updateBuyButtonState();

    self.updateProgressBar(false, "");
    ProgressHelper.hideProgress(self.getActivity());
  }

  /**
   * Null response, null cart or no handler means nothing to mark. Otherwise product changes and
   * credit changes are each applied only when present.
   */
  private void applyCartPriceResponse(final CartPriceResponse response) {
    if (response == null) {
      return;
    }

    final Cart cart = response.getCart();

    if (cart == null || fieldHandler == null) {
      return;
    }

    if (cart.hasProductChanges()) {
      fieldHandler.applyChanges(cart.getProductChanges());
    }

    if (cart.getCredits().hasChanges()) {
      fieldHandler.applyChanges(cart.getCredits().getChanges());
    }

  }

  /**
   * A null intent returns false. The intent is copied so the shared return intent is not modified,
   * and the backend id is added as an extra. A missing target activity is logged and returns
   * false.
   */
  private boolean startIntentSafely(final Intent returnIntent) {
    if (returnIntent == null) {
      return false;
    }

    final Intent intent = new Intent(returnIntent);
    intent.putExtra("de.rendavia.mticket.TickeosLibrary.BACKEND",
        BackendConfig.getInstance().getBackendId());
    try {
      startActivity(intent);
      return true;
    } catch (final ActivityNotFoundException e) {
      LogCat.stackTrace(TAG, e);
    }

    return false;
  }

}

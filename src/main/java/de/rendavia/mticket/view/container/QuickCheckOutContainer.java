/*
 * Hosts six alternative checkout buttons from one inflated layout and keeps them in an EnumMap
 * keyed by ButtonType. At most one button is visible at a time. updateForPayment chooses a button
 * from the payment method's identifier, provider and the backend's swipe flag, fills its label,
 * icon and colours, and makes the container visible. Taps and the triggerSwipe call are forwarded
 * as a ButtonType to the listener. setListener must be given a CheckoutController before any
 * button fires, because every forward casts the listener to that type.
 */
package de.rendavia.mticket.view.container;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import de.rendavia.mticket.WalletChecker;
import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.buyticket.product.CheckoutController;
import de.rendavia.mticket.common.PriceFormatter;
import de.rendavia.mticket.helper.HtmlHelper;
import de.rendavia.mticket.helper.ResourceHelper;
import de.rendavia.mticket.internal.InternalHelper;
import de.rendavia.mticket.model.cartprice.CartPrice;
import de.rendavia.mticket.model.cartprice.CartProduct;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.product.Product;
import de.rendavia.mticket.modelutils.ModelUtils;
import de.rendavia.mticket.view.buttons.SwipeButton;
import de.tickeos.mobile.android.R;

import java.util.EnumMap;
import java.util.List;
import java.util.Map.Entry;

public class QuickCheckOutContainer extends FrameLayout implements View.OnClickListener, SwipeButton.SwipeListener {

    /**
     * Stored as the empty Listener interface, but every use casts it to CheckoutController.
     */
    private Listener listener;

    public enum ButtonType {
        GOOGLE_PAY,
        PAY_PAL_BUY,
        PAY_PAL_CONTINUE_RIGHT,
        PAY_PAL_CONTINUE_LEFT,
        SWIPE,
        QUICK_BUY
    }

    private ViewGroup googlePayButton;
    private RelativeLayout payPalContinueRightButton;
    private RelativeLayout payPalBuyButton;
    private RelativeLayout payPalContinueLeftButton;
    private AppCompatButton quickBuyButton;
    private SwipeButton swipeButton;

    /**
     * An EnumMap iterates in enum declaration order, so loops over it visit GOOGLE_PAY first and
     * QUICK_BUY last.
     */
    public EnumMap<ButtonType, View> buttons = new EnumMap<>(ButtonType.class);

    public interface Listener {

    }

    public QuickCheckOutContainer(@NonNull Context context) {
        super(context);
        initViews();
    }

    public QuickCheckOutContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public QuickCheckOutContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Binds each button view, registers it in the map, and wires callbacks. The swipe button gets
     * this as its swipe listener, and the others get this as their click listener.
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View layout = inflater.inflate(R.layout.quick_check_out_container, this, true);
        googlePayButton = layout.findViewById(R.id.btn_google_pay);
        payPalContinueRightButton = layout.findViewById(R.id.btn_proceed_paypal_logo_right);
        payPalBuyButton = layout.findViewById(R.id.btn_buy_paypal_logo_left);
        payPalContinueLeftButton = layout.findViewById(R.id.btn_proceed_paypal_logo_left);
        swipeButton = layout.findViewById(R.id.btn_quickbuy_swipe);
        quickBuyButton = layout.findViewById(R.id.btn_quickbuy);

        buttons.put(ButtonType.GOOGLE_PAY, googlePayButton);
        buttons.put(ButtonType.PAY_PAL_BUY, payPalBuyButton);
        buttons.put(ButtonType.PAY_PAL_CONTINUE_RIGHT, payPalContinueRightButton);
        buttons.put(ButtonType.PAY_PAL_CONTINUE_LEFT, payPalContinueLeftButton);
        buttons.put(ButtonType.SWIPE, swipeButton);
        buttons.put(ButtonType.QUICK_BUY, quickBuyButton);

        for (Entry<ButtonType, View> b : buttons.entrySet()) {
            if (b.getKey().equals(ButtonType.SWIPE)) {
                ((SwipeButton) b.getValue()).setSwipeListener(this);
            } else {
                b.getValue().setOnClickListener(this);
            }
        }

    }

    /**
     * Makes the given type VISIBLE and every other button GONE. Because initViews puts all six
     * types in the map, exactly one button ends up visible.
     */
    private void showButton(ButtonType type) {
        for (Entry<ButtonType, View> b : buttons.entrySet()) {
            if (b.getKey().equals(type)) {
                b.getValue().setVisibility(View.VISIBLE);
            } else {
                b.getValue().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports SWIPE to the controller without any swipe gesture.
     */
    public void triggerSwipe() {
        ((CheckoutController) listener).onButtonClicked(ButtonType.SWIPE);
    }

    public void resetSwipe() {
        SwipeButton swipe = (SwipeButton) buttons.get(ButtonType.SWIPE);
        swipe.reset();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Maps the clicked view's id to its ButtonType. The swipe button never reaches here, and
        // an unknown id is ignored.
        if (viewId == R.id.btn_google_pay) {
            ((CheckoutController) listener).onButtonClicked(ButtonType.GOOGLE_PAY);
        } else if (viewId == R.id.btn_proceed_paypal_logo_right) {
            ((CheckoutController) listener).onButtonClicked(ButtonType.PAY_PAL_CONTINUE_RIGHT);
        } else if (viewId == R.id.btn_proceed_paypal_logo_left) {
            ((CheckoutController) listener).onButtonClicked(ButtonType.PAY_PAL_CONTINUE_LEFT);
        } else if (viewId == R.id.btn_buy_paypal_logo_left) {
            ((CheckoutController) listener).onButtonClicked(ButtonType.PAY_PAL_BUY);
        } else if (viewId == R.id.btn_quickbuy) {
            ((CheckoutController) listener).onButtonClicked(ButtonType.QUICK_BUY);
        }
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Passes the enabled state on to all six buttons, hidden ones included, so a button
        // revealed later has the same state.
        super.setEnabled(enabled);

        for (Entry<ButtonType, View> b : buttons.entrySet()) {
            b.getValue().setEnabled(enabled);
        }
    }

    public void setIcon(Drawable icon) {
        // setCompoundDrawables draws nothing without bounds, so the icon is scaled first, which
        // sets them. A null icon skips scaling and clears the drawable.
        scaleIcon(icon);

        quickBuyButton.setCompoundDrawables(null, null, icon, null);
        swipeButton.setSliderIcon(icon);
        quickBuyButton.setCompoundDrawables(null, null, icon, null);
    }


    /**
     * Fits the icon inside the button icon box while keeping its aspect ratio, by using the
     * smaller of the two scale factors. Example: with a 48×24 px box and a 96×96 icon, the factors
     * are 0.5 and 0.25, the minimum is 0.25, and the bounds become 24×24. The compound assignments
     * truncate the scaled sizes to ints.
     */
    private void scaleIcon(Drawable icon) {
        if (icon != null) {
            int intrinsicWidth = icon.getIntrinsicWidth();
            int intrinsicHeight = icon.getIntrinsicHeight();

            float scaleFactorWidth = (float) getResources().getDimensionPixelSize(R.dimen.tickeos_payment_button_icon_bounds_width) / intrinsicWidth;
            float scaleFactorHeight = (float) getResources().getDimensionPixelSize(R.dimen.tickeos_payment_button_icon_bounds_height) / intrinsicHeight;

            float scaleFactor = Math.min(scaleFactorWidth, scaleFactorHeight);

            intrinsicWidth *= scaleFactor;
            intrinsicHeight *= scaleFactor;

            icon.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        }
    }

    /**
     * Builds the button label. The first line holds the price of the cart product found by toText,
     * using the payment's price override when one is set. The consent variant of the text is used
     * when consents exist and the backend does not skip them. Without a matching product the first
     * line stays empty.
     */
    private SpannableStringBuilder buildLabel(PaymentMethod paymentMethod, CartPrice cartPrice, String toText) {
        CartProduct currentCartProduct = cartPrice.getCart().findProduct(toText);
        List<Product> products = cartPrice.getCart().getProductList().getItems();
        SpannableStringBuilder result = new SpannableStringBuilder();
        if (currentCartProduct != null) {
            String price = PriceFormatter.format(currentCartProduct.getPrice(), currentCartProduct.getCurrency());
            if (paymentMethod.isPriceOverridden() && paymentMethod.getPriceOverride().isSet()) {
                price = PriceFormatter.format(paymentMethod.getPriceOverride().getValue(), currentCartProduct.getCurrency());
            }
            boolean showConsentSkip = !BackendManager.getInstance().isConsentSkipped();
            if (showConsentSkip && ModelUtils.filterConsents(products, true).size() > 0) {
                result.append(getContext().getString(R.string.tickeos_btn_quickbuy_customer_consent, price));
            } else {
                // Below API 26 the text is upper-cased by hand unless the backend reports all-caps
                // support.
                if (Build.VERSION.SDK_INT > 25 || BackendManager.getInstance().supportsAllCaps()) {
                    result.append(getContext().getString(R.string.tickeos_btn_quickbuy, price));
                } else {
                    result.append(getContext().getString(R.string.tickeos_btn_quickbuy, price).toUpperCase());
                }
            }
        }

        // A bold second line describing the payment is added only for redirecting, available
        // methods that are neither PayPal nor the Google Pay identifier. Those two get their own
        // buttons in updateForPayment.
        if (paymentMethod.requiresRedirect() && paymentMethod.isAvailable()) {
            if (!paymentMethod.getProviderId()
                    .equalsIgnoreCase("paypal") && !paymentMethod.getIdentifier().equalsIgnoreCase("logpay_wallet_google_pay")) {
                result.append("\n");
                // Marks where the payment line starts, so the bold span covers only that line.
                int pos2 = result.length();
                if (Build.VERSION.SDK_INT > 25 || BackendManager.getInstance().supportsAllCaps()) {
                    result.append(describePayment(paymentMethod));
                } else {
                    result.append(describePayment(paymentMethod).toUpperCase());
                }
                result.setSpan(HtmlHelper.boldSpan, pos2, result.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return result;
    }

    /**
     * Gives the display name followed by the masked number in parentheses, or an empty string when
     * the method is unavailable.
     */
    private String describePayment(PaymentMethod paymentMethod) {
        return paymentMethod.isAvailable() ? paymentMethod.getDisplayName() + " (" + paymentMethod.getMaskedNumber() + ")" : "";
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void updateForPayment(CartPrice cartPrice, PaymentMethod paymentMethod, String toText) {
        // The Google Pay identifier is checked before the PayPal provider, so a method matching
        // both gets the Google Pay button.
        if (paymentMethod.getIdentifier().equalsIgnoreCase("logpay_wallet_google_pay")) {
            showButton(ButtonType.GOOGLE_PAY);
        } else if (paymentMethod.getProviderId().equalsIgnoreCase("paypal")) {
            WalletChecker checker = new WalletChecker(getContext());
            // A PayPal button is shown only when checkWallet returns 0. For any other result no
            // button is changed, so whatever was visible before stays visible.
            int points = checker.checkWallet(paymentMethod.getMerchantId());
            if (points == 0) {
                if (paymentMethod.requiresRedirect()) {
                    showButton(ButtonType.PAY_PAL_BUY);
                } else {
                    // For non-redirect PayPal, a "de" locale resource selects the layout with the
                    // logo on the right, and every other locale selects the logo on the left.
                    String locale = ResourceHelper.getResourceString(getResources(), "tickeos_locale");
                    if (locale.equals("de")) {
                        showButton(ButtonType.PAY_PAL_CONTINUE_RIGHT);
                    } else {
                        showButton(ButtonType.PAY_PAL_CONTINUE_LEFT);
                    }
                }
            }
        } else {
            // All other methods get a labelled button with the method's icon. This is the slider
            // when the backend enables swipe, otherwise the plain quick-buy button.
            Drawable icon = InternalHelper.loadIcon(getContext(), paymentMethod.getIconName());
            if (BackendManager.getInstance().isSwipeEnabled()) {
                SpannableStringBuilder text = buildLabel(paymentMethod, cartPrice, toText);
                scaleIcon(icon);

                if (paymentMethod.hasBackgroundColor()) {
                    Drawable backgroundDrawable = swipeButton.getBackground();
                    // mutate gives this drawable its own state, so the colour filter does not tint
                    // other views sharing the same background resource.
                    backgroundDrawable.mutate();
                    // The colour is stored without "#", so it is prefixed here. Color.parseColor
                    // throws IllegalArgumentException on a malformed value.
                    backgroundDrawable.setColorFilter(Color.parseColor("#" + paymentMethod.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
                }

                if (paymentMethod.hasTextColor()) {
                    swipeButton.setSliderTextColor(Color.parseColor("#" + paymentMethod.getTextColor()));
                }
                swipeButton.setSliderIcon(icon);

                swipeButton.setSliderText(text);
                showButton(ButtonType.SWIPE);
            } else {
                SpannableStringBuilder text = buildLabel(paymentMethod, cartPrice, toText);
                scaleIcon(icon);

                if (paymentMethod.hasBackgroundColor()) {
                    Drawable backgroundDrawable = quickBuyButton.getBackground();
                    if (backgroundDrawable != null) {
                        backgroundDrawable.mutate();
                        backgroundDrawable.setColorFilter(Color.parseColor("#" + paymentMethod.getBackgroundColor()), PorterDuff.Mode.SRC_ATOP);
                    }
                }

                if (paymentMethod.hasTextColor()) {
                    quickBuyButton.setTextColor(Color.parseColor("#" + paymentMethod.getTextColor()));
                }
                // The icon was scaled just above, which gives it the bounds setCompoundDrawables
                // needs.
                quickBuyButton.setCompoundDrawables(null, null, icon, null);
                quickBuyButton.setText(text);
                showButton(ButtonType.QUICK_BUY);
            }
        }

        // Shown in every branch, including the PayPal case where no button was chosen.
        this.setVisibility(View.VISIBLE);
    }
}

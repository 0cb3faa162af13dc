/*
 * Chooses the label and analytics tracking name of a proceed button from the next checkout step
 * the caller passes in. update is the only method that changes state: it sets the visible text and
 * stores the tracking name, which getTrackingName later returns. For the summary steps the label
 * also depends on three things: whether the backend has the cart enabled, whether the cart was
 * modified, and whether one of the customer's credit items covers a zero price.
 */
package de.rendavia.mticket.view.buttons;

import android.content.Context;
import android.util.AttributeSet;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.model.credit.CreditItem;
import de.rendavia.mticket.model.product.ProductIdentifier;
import de.tickeos.mobile.android.R;

import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

public class ProceedButton extends ThemeButton {

    /**
     * Stays empty until update is called with a step from 0 to 6.
     */
    private String trackingName = "";

    public ProceedButton(final Context context) {
        super(context);
    }

    /**
     * Steps 3, 4 and 5 share one summary branch and one tracking name. Step 6 has its own label
     * but reuses the summary tracking name.
     */
    public void update(final int nextStep, final BigDecimal viewPrice, final ProductIdentifier activeProductIdentifier, final boolean modifyCartClicked, final List<CreditItem> customerCreditItems) {
        switch (nextStep) {
            case 0:
                setText(R.string.button_proceed_login);
                trackingName = getContext().getString(R.string.tickeos_tracking_product_button_login);
                break;

            case 1:
                setText(R.string.button_proceed_customer_data);
                trackingName = getContext().getString(R.string.tickeos_tracking_product_button_personal_data);
                break;

            case 2:
                setText(R.string.button_proceed_payment_list);
                trackingName = getContext().getString(R.string.tickeos_tracking_product_button_payment_list);
                break;

            case 3:
            case 4:
            case 5:
                // With the cart enabled, price and credit items are ignored, and only
                // modifyCartClicked picks between the two cart labels.
                if (BackendManager.getInstance().isCartEnabled()) {
                    if (modifyCartClicked) {
                        setText(R.string.button_proceed_summary_cart_changes);
                    } else {
                        setText(R.string.button_proceed_summary_cart);
                    }
                } else {
                    // Without a cart, a pending cart change takes priority. Otherwise a zero price
                    // with a non-null credit list decides between the validate label and the
                    // zero-price label. compareTo ignores scale, so a price of 0.00 still counts
                    // as zero, although equals would reject it. A null price or a null list gives
                    // the plain no-cart label.
                    if (modifyCartClicked) {
                        setText(R.string.button_proceed_summary_cart_changes);
                    } else if (viewPrice != null && viewPrice.compareTo(BigDecimal.ZERO) == 0 && customerCreditItems != null) {
                        // if price is zero, we need to check, if a credit-item is available for this product
                        boolean autocheckoutAllowed = false;
                        if (!customerCreditItems.isEmpty()) {
                            for (CreditItem creditItem : customerCreditItems) {
                                // A null active product never matches, so it gives the zero-price
                                // label instead of the validate label. The loop stops at the first
                                // credit item for the same product.
                                if (activeProductIdentifier != null && activeProductIdentifier.equals(creditItem.getProductIdentifier())) {
                                    autocheckoutAllowed = true;
                                    break;
                                }
                            }
                        }
                        if (autocheckoutAllowed) {
                            setText(R.string.button_proceed_summary_no_cart_validate);
                        } else {
                            setText(R.string.button_proceed_summary_no_cart_price_zero);
                        }
                    } else {
                        setText(R.string.button_proceed_summary_no_cart);
                    }
                }
                trackingName = getContext().getString(R.string.tickeos_tracking_product_button_summary);
                break;

            case 6:
                setText(R.string.button_proceed_relation_product);
                trackingName = getContext().getString(R.string.tickeos_tracking_product_button_summary);
                break;

            default:
                // An unknown step leaves both the text and trackingName as they were.
                LogCat.w("ProceedButton", "updateProceedButton: unknown nextStep=" + nextStep);
                break;
        }
    }

    public ProceedButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ProceedButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the name stored by the last recognized update, or the empty string if there has been
     * none.
     */
    public String getTrackingName() {
        return trackingName;
    }
}

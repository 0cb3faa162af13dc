/*
 * Renders the consent texts of the cart's products as one centred block of HTML with clickable
 * links, and can add a payment note or price line beneath it. showConsents fills the container
 * that showPaymentNote later appends to, so showPaymentNote always runs it first. The container is
 * hidden when there are no consents, and a later appended line makes it visible again.
 */
package de.rendavia.mticket.view.container;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.helper.HtmlHelper;
import de.rendavia.mticket.model.cartprice.CartPrice;
import de.rendavia.mticket.model.payment.PaymentMethod;
import de.rendavia.mticket.model.product.ConsentItem;
import de.rendavia.mticket.modelutils.ModelUtils;
import de.rendavia.mticket.session.SessionManager;
import de.tickeos.mobile.android.R;

import java.util.List;

public class CustomerConsentView extends LinearLayout {

    private LinearLayout consentContainer;
    private Context context;

    public CustomerConsentView(Context context) {
        super(context);
        this.context = context;
    }

    public CustomerConsentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Builds one HTML string from the consents that ModelUtils.filterConsents returns for the
     * cart's product items, renders it through HtmlHelper into a single TextView, and shows the
     * container. If the filtered list is empty, the container is set to GONE.
     */
    public void showConsents(final TickeosActivity activity, CartPrice cartPrice) {
        LinearLayout view = (LinearLayout) LinearLayout.inflate(context, R.layout.tickeos_customer_consent, this);
        consentContainer = view.findViewById(R.id.customer_consent);
        // Clears views added by an earlier call, so repeated calls replace the consent block
        // instead of stacking copies.
        consentContainer.removeAllViews();
        List<ConsentItem> consents = ModelUtils.filterConsents(cartPrice.getCart()
                .getProductList()
                .getItems(), true);
        if (!consents.isEmpty()) {
            String consentText;

            TextView consentTextView = new TextView(getContext());

            StringBuilder builder = new StringBuilder();
            // Plain-text consents add their raw text. Other consents add their label, wrapped in
            // an anchor only when their extras hold a "url". Each entry is followed by a space.
            // Example: a plain "A" and a label "B" with url u give A <a href="u">B</a> followed by
            // a space.
            for (ConsentItem consent : consents) {
                if (consent.isPlainText()) {
                    builder.append(consent.getText());
                } else {
                    if (consent.getExtras().has("url")) {
                        String url = consent.getExtras().get("url").getAsString();
                        builder.append("<a href=\"");
                        builder.append(url);
                        builder.append("\">");
                    }
                    builder.append(consent.getLabel());
                    if (consent.getExtras().has("url")) {
                        builder.append("</a>");
                    }
                }
                builder.append(" ");
            }

            consentTextView.setGravity(Gravity.CENTER);
            consentText = builder.toString();
            consentTextView.setText(HtmlHelper.fromHtml(activity, consentText));
            // LinkMovementMethod makes the anchors from the HTML respond to taps; without it they
            // would show as links but do nothing.
            consentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            // Resolves the theme's link colour attribute, following references, so typedValue.data
            // holds the final colour used for the link text.
            TypedValue typedValue = new TypedValue();
            getContext().getTheme()
                    .resolveAttribute(R.attr.tickeos_text_color_link, typedValue, true);
            consentTextView.setLinkTextColor(typedValue.data);

            consentContainer.addView(consentTextView);
            consentContainer.setVisibility(VISIBLE);
        } else {
            consentContainer.setVisibility(GONE);
        }
    }

    public void showPaymentNote(final TickeosActivity activity,
                                CartPrice cartPrice,
                                PaymentMethod selectedPayment,
                                String priceString,
                                boolean partialPaymentNote) {
        // Runs first because it sets consentContainer, which both branches below add to.
        showConsents(activity, cartPrice);

        //if user logged in dont show notice
        if (selectedPayment.hasPaymentNote() && !SessionManager.isActive(getContext()) && partialPaymentNote) {
            TextView priceValueView = new TextView(getContext());
            priceValueView.setGravity(Gravity.CENTER);
            priceValueView.setText(selectedPayment.getPaymentNote());
            consentContainer.addView(priceValueView);
            consentContainer.setVisibility(VISIBLE);
        } else if (selectedPayment.requiresRedirect() && selectedPayment.isAvailable() && (selectedPayment.getProviderId()
                .equalsIgnoreCase("paypal") || selectedPayment.getIdentifier().equalsIgnoreCase("logpay_wallet_google_pay"))) {
            // Reached only for redirecting, available methods whose provider is "paypal" or whose
            // identifier is "logpay_wallet_google_pay". These show the given price string instead,
            // which can make the container visible even when showConsents hid it.
            TextView priceValueView = new TextView(getContext());
            priceValueView.setGravity(Gravity.CENTER);
            priceValueView.setText(priceString);
            consentContainer.addView(priceValueView);
            consentContainer.setVisibility(VISIBLE);
        }
    }
}

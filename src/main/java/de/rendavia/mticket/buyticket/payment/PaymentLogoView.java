/*
 * Image view for the logo of a payment method, set either from a drawable or from a resource id.
 */
package de.rendavia.mticket.buyticket.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * The logo of a way to pay.
 */
public class PaymentLogoView extends AppCompatImageView {

    public PaymentLogoView(Context context) {
        super(context);
    }

    public PaymentLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLogo(Drawable logo) {
        setImageDrawable(logo);
    }

    public void setLogoResource(int resId) {
        setImageResource(resId);
    }

    public void load() {
        // Only asks for a redraw and fetches nothing, so a logo has to be set first with setLogo
        // or setLogoResource.
        invalidate();
    }

    public void refresh() {
        // Same as load: a redraw of the current drawable.
        invalidate();
    }
}

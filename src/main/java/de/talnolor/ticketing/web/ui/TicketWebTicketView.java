/*
 * Displays one ticket's title, price, status and validity period, with a status image that
 * alternates with a progress spinner and a separate error panel. All child views are looked up
 * once in the constructor and kept in fields, so every setter works on those cached references.
 */
package de.talnolor.ticketing.web.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.utils.ViewUtils;

import de.talnolor.android.R;

/**
 * A view used to display a ticket using the TicketWeb library.
 */
public class TicketWebTicketView extends FrameLayout {

    public TextView priceText;
    public TextView titleText;
    public TextView ticketStatusText;
    public ImageView ticketStatusImage;
    public TextView validityBeginText;
    public TextView validityEndText;
    public ProgressBar progressBar;
    public LinearLayout errorView;

    public TicketWebTicketView(Context context) {
        super(context);
        // Inflating with attachToRoot true puts the layout directly inside this FrameLayout, which
        // the findViewById lookups below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_webticket, this, true);
        priceText = findViewById(de.talnolor.common.R.id.ticketweb_price_text);
        titleText = findViewById(de.talnolor.common.R.id.ticketweb_title_text);
        validityBeginText = findViewById(de.talnolor.common.R.id.ticketweb_validity_begin_text);
        validityEndText = findViewById(de.talnolor.common.R.id.ticketweb_validity_end_text);
        ticketStatusText = findViewById(de.talnolor.common.R.id.ticketweb_ticket_status_text);
        ticketStatusImage = findViewById(de.talnolor.common.R.id.ticketweb_ticket_status_img);
        progressBar = findViewById(de.talnolor.common.R.id.ticketweb_progressbar);
        errorView = findViewById(de.talnolor.common.R.id.ticketweb_error_view);
    }

    /**
     * Only toggles the error panel; it does not touch the spinner or the status image.
     */
    public void setError(boolean visible) {
        ViewUtils.setVisible(errorView, visible);
    }

    public void setImageTicketStatus(int imgDrawableRessource) {
        // A resource id of zero or below is ignored, leaving the current image and loading state
        // unchanged.
        if (ticketStatusImage != null && imgDrawableRessource > 0) {
            ViewUtils.setVisible(ticketStatusImage, true);
            // Ends the loading state, so the spinner is hidden once a status image is set.
            setLoading(false);
            ticketStatusImage.setImageDrawable(ContextCompat.getDrawable(getContext(), imgDrawableRessource));
        }
    }

    /**
     * Spinner and status image are kept mutually exclusive: true shows the spinner and hides the
     * image, and false does the opposite.
     */
    public void setLoading(boolean loading) {
        ViewUtils.setVisible(ticketStatusImage, !loading);
        ViewUtils.setVisible(progressBar, loading);
    }

    public void setTextTicketPrice(String price) {
        priceText.setText(price);
    }

    public void setTextTicketStatus(String status) {
        ticketStatusText.setText(status);
    }

    public void setTextTicketTitle(String title) {
        titleText.setText(title);
    }

    public void setTextTicketValidityBegin(String beginDate) {
        // A null or empty date leaves whatever text the view already shows, rather than clearing
        // it.
        if (beginDate == null || beginDate.isEmpty()) {
            return;
        }
        validityBeginText.setText(beginDate);
    }

    public void setTextTicketValidityEnd(String endDate) {
        // Same rule as the begin date: a null or empty end date keeps the previous text.
        if (endDate == null || endDate.isEmpty()) {
            return;
        }
        validityEndText.setText(endDate);
    }
}

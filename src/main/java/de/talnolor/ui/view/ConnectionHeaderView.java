/*
 * Base for connection header views: the constructor inflates a shared header layout, looks up its
 * text views and favourite button, and wires the button to whatever listener the subclass creates.
 * Subclasses supply texts and state by overriding the hook methods, which here return null or
 * false or read a string resource. Because createFavoriteClickListener is called from this
 * constructor, an override runs before the subclass's own field initialisers.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.talnolor.android.R;

import talnolor.ContextCompatHelper;

public abstract class ConnectionHeaderView extends RelativeLayout {

    public final TextView startView;
    public final TextView targetView;
    public final ImageButton favoriteButton;
    public final TextView dateView;
    public final TextView startDescrView;
    public final TextView targetDescrView;
    public final TextView durationView;
    public final TextView transfersView;
    public final TextView priceView;

    public ConnectionHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attaching to this view (third argument true) makes the layout's children descendants of
        // this view, so the findViewById lookups below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_connection_header, this, true);

        startView = findViewById(R.id.text_start);
        targetView = findViewById(R.id.text_target);
        favoriteButton = findViewById(R.id.button_favorite);
        dateView = findViewById(R.id.text_header_date);
        startDescrView = findViewById(R.id.text_header_start_descr);
        targetDescrView = findViewById(R.id.text_header_target_descr);
        durationView = findViewById(R.id.text_header_duration);
        transfersView = findViewById(R.id.text_header_transfers);
        priceView = findViewById(R.id.text_header_price);

        // With the base hook the listener is null, which leaves the button without a click
        // handler.
        favoriteButton.setOnClickListener(createFavoriteClickListener());
    }

    public String getTargetDescription() {
        // Joins the label and the target text with one space; both parts come from overridable
        // hooks.
        return getTargetLabel() + " " + getTargetText();
    }

    public String getTargetLabel() {
        return getContext().getString(R.string.haf_target_descr);
    }

    public String getTargetText() {
        return null;
    }

    public String getTargetInfo() {
        return null;
    }

    public String getStartDescription() {
        // Built like the target description: label, one space, then the departure text from the
        // hook.
        return getStartLabel() + " " + getDepartureText();
    }

    public String getStartLabel() {
        return getContext().getString(R.string.haf_start_descr);
    }

    public String getDepartureText() {
        return null;
    }

    public String getStartInfo() {
        return null;
    }

    public View.OnClickListener createFavoriteClickListener() {
        return null;
    }

    public String getDateText() {
        return null;
    }

    public Drawable getFavoriteIcon() {
        // Chooses the active or plain favourite drawable from isFavorite each time, so it must be
        // called again after the favourite state changes.
        return ContextCompatHelper.DrawableLoader.getDrawable(getContext(), isFavorite() ? R.drawable.haf_ic_fav_active : R.drawable.haf_ic_fav);
    }

    public String getPriceText() {
        return null;
    }

    public String getChangesDescription() {
        return null;
    }

    public String getDurationDescription() {
        return null;
    }

    /** The favourite button shows for a header that makes a favourite listener. */
    public boolean isFavoriteAvailable() {
        // Creates a new listener just to test it, so the hook must be cheap and without side
        // effects.
        return createFavoriteClickListener() != null;
    }

    public boolean isDepartureOnly() {
        return false;
    }

    public boolean isFavorite() {
        return false;
    }
}

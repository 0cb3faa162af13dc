package de.talnolor.ui.groupplanner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.base.utils.ThreadUtils;

import de.talnolor.android.R;
import de.talnolor.ui.view.ExpandableView;

public class ConnectionExpandableView extends ExpandableView {

    public ImageButton rightCommandButton;
    public View container;

    public ConnectionExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is attached to this view, so the button and container are looked up inside it
        // and may be null if missing.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_expandable_connection, this,
                true);
        rightCommandButton = findViewById(de.talnolor.common.R.id.button_right_action);
        if (rightCommandButton != null) {
            // The button icon is tinted with the primary color whatever drawable it later shows.
            rightCommandButton.setColorFilter(ContextCompat.getColor(getContext(),
                    de.talnolor.style.R.color.haf_primary));
        }
        container = findViewById(de.talnolor.common.R.id.expandable_connection_container);
    }

    /**
     * The superclass is not called, so this only changes the button icon and does not expand or
     * collapse anything itself.
     */
    @Override
    public void setExpanded(final boolean expanded) {
        // The icon is updated through a posted runnable
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // This runs later on the posted thread, so calls in quick succession end with the
                // icon of the last one.
                rightCommandButton.setImageResource(expanded ? R.drawable.haf_connection_collapse
                        : R.drawable.haf_connection_expand);
            }
        });
    }

    /**
     * Set the right command button background
     *
     * @param drawable drawable to define button background
     */
    public void setRightCommandButtonBackground(Drawable drawable) {
        if (rightCommandButton != null) {
            ViewCompat.setBackground(rightCommandButton, drawable);
        }
    }

    /**
     * Sets to whether the right command button is clickable
     *
     * @param clickable true if clickable, else false
     */
    public void setRightCommandButtonClickable(boolean clickable) {
        if (rightCommandButton != null) {
            rightCommandButton.setClickable(clickable);
        }
    }

    /**
     * Sets the content description of the right command button
     *
     * @param description text to define button action
     */
    public void setRightCommandButtonDescription(String description) {
        if (rightCommandButton != null) {
            rightCommandButton.setContentDescription(description);
        }
    }

    /**
     * Sets icon resource of right command button
     *
     * @param iconResource resource to display, or -1 if none
     */
    @Deprecated
    public void setRightCommandButtonIcon(int iconResource) {
        if (rightCommandButton != null) {
            // Minus one hides the button; any other value is used as a drawable resource and shows
            // it.
            if (iconResource == -1) {
                rightCommandButton.setVisibility(GONE);
            } else {
                rightCommandButton.setImageResource(iconResource);
                rightCommandButton.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Sets the click listener of the connection container
     *
     * @param listener listener to catch click events on the connection container
     */
    public void setRightCommandButtonListener(OnClickListener listener) {
        // The listener goes on the whole container, not only the button, so a tap anywhere on the
        // row triggers it.
        if (container != null) {
            container.setOnClickListener(listener);
        }

    }

    public void setTitleText(String text) {
        // The title view is looked up on every call and must exist in the layout.
        TextView titleText = findViewById(de.talnolor.common.R.id.expandable_connection_container_title);
        titleText.setText(text);
    }
}

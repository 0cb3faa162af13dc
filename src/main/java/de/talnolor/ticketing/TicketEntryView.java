/*
 * A ticket row made of an icon view and name and info text views. The setters show text or toggle
 * the icon, and the two text setters do nothing while their view field is unset.
 */
package de.talnolor.ticketing;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.utils.ViewUtils;

public class TicketEntryView extends LinearLayout {
    public ImageView iconView;
    public TextView nameView;
    public TextView infoView;

    public TicketEntryView(Context context) {
        super(context);
    }

    public void setImageVisibility(boolean visible) {
        ViewUtils.setVisible(iconView, visible);
    }

    public void setInfoText(CharSequence data) {
        if (infoView != null) {
            infoView.setText(data);
            // Setting text also makes the view visible, so a row hidden earlier shows again once
            // it gets text.
            infoView.setVisibility(VISIBLE);
        }
    }

    public void setNameText(CharSequence data) {
        if (nameView != null) {
            nameView.setText(data);
            nameView.setVisibility(VISIBLE);
        }
    }

}

/*
 * Renders a message either as an AlertDialog with its link buttons in a custom view, or appended
 * to a given layout with a close button. The activity set through setActivity gets the link and
 * close clicks. Set it before showing, because MessageActions adds no buttons for a null listener.
 */
package de.rendavia.mticket;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import de.rendavia.mticket.helper.HtmlHelper;
import de.rendavia.mticket.model.manifest.ManifestMessage;
import de.tickeos.mobile.android.R;

/**
 * Shows a message of the backend as a dialog or in the layout of a full-screen dialog.
 */
public class MessageDialogLauncher {

    private TickeosActivity activity;

    public void setActivity(TickeosActivity activity) {
        this.activity = activity;
    }

    public void show(Context context, ManifestMessage message) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The link buttons are tied to the activity at this moment, and a null activity gives a
        // dialog without them.
        MessageActions.addButtons(context, message, layout, activity);
        // Cancel has no listener, so it only dismisses the dialog and the activity is not told,
        // unlike the close button of showInLayout.
        new AlertDialog.Builder(context)
                .setTitle(message.getTitle())
                .setMessage(HtmlHelper.fromHtml(context, message.getContent()))
                .setView(layout)
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }

    public void showInLayout(Context context, ManifestMessage message, LinearLayout layout) {
        // Appends to the layout without clearing it, so a second call on the same layout shows the
        // message twice.
        TextView title = new TextView(context);
        title.setText(message.getTitle());
        layout.addView(title);
        TextView content = new TextView(context);
        content.setText(HtmlHelper.fromHtml(context, message.getContent()));
        layout.addView(content);
        MessageActions.addButtons(context, message, layout, activity);
        Button close = new Button(context);
        close.setText(R.string.dialog_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close does not hide the layout itself; it only notifies the activity, when one
                // is set.
                if (activity != null) {
                    activity.notifyMessageFullscreenDialogCancelClick();
                }
            }
        });
        layout.addView(close);
    }
}

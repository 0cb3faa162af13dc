/*
 * Builds the message panel from scratch on each call: a bold title, the HTML content, link buttons
 * through MessageActions, then a close button. Closing hides the panel and tells the listener if
 * one is set.
 */
package de.rendavia.mticket;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.rendavia.mticket.helper.HtmlHelper;
import de.rendavia.mticket.model.manifest.ManifestMessage;
import de.tickeos.mobile.android.R;

/**
 * Shows a message of the backend inside a panel of a screen: its title, text, links and a close
 * button.
 */
public class InlineMessageView {

    /**
     * May be null; then MessageActions adds no link buttons and the close button only hides the
     * panel.
     */
    private InlineMessageListener listener;

    public void setListener(InlineMessageListener listener) {
        this.listener = listener;
    }

    public void show(Context context, ManifestMessage message, final LinearLayout panel) {
        // Clears the old views so that a second message does not pile up under the first.
        panel.removeAllViews();
        TextView title = new TextView(context);
        title.setText(message.getTitle());
        title.setTypeface(Typeface.DEFAULT_BOLD);
        panel.addView(title);
        TextView content = new TextView(context);
        content.setText(HtmlHelper.fromHtml(context, message.getContent()));
        panel.addView(content);
        // The listener is passed at this moment, so one set later gets no link clicks from this
        // panel, while the close button reads the field when clicked.
        MessageActions.addButtons(context, message, panel, listener);
        Button close = new Button(context);
        close.setText(R.string.dialog_cancel);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                panel.setVisibility(View.GONE);
                if (listener != null) {
                    listener.notifyMessageInlineDialogCancelClick();
                }
            }
        });
        panel.addView(close);
    }
}

/*
 * Adds one button for each link found under the keys web and store of a message's actions, web
 * first, each labelled with its URL and reporting clicks to the listener.
 */
package de.rendavia.mticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.JsonObject;
import de.rendavia.mticket.model.manifest.ManifestMessage;

/**
 * The links of a message of the backend ("web" and "store" in its actions) as buttons.
 */
final class MessageActions {

    private MessageActions() {
    }

    static void addButtons(Context context, ManifestMessage message, ViewGroup parent, final InlineMessageListener listener) {
        JsonObject actions = message.getActions();
        // With no actions or no listener, no buttons are added at all.
        if (actions == null || listener == null) {
            return;
        }
        for (final String kind : new String[]{"web", "store"}) {
            // Skips missing keys and values that are objects, arrays or JSON null; a number or
            // boolean still passes and is read as text.
            if (!actions.has(kind) || !actions.get(kind).isJsonPrimitive()) {
                continue;
            }
            final String url = actions.get(kind).getAsString();
            Button button = new Button(context);
            button.setText(url);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any kind other than web is reported as a store link, which with the two
                    // kinds of the loop means store.
                    if ("web".equals(kind)) {
                        listener.notifyMessageOpenWebLinkClicked(url);
                    } else {
                        listener.notifyMessageOpenStoreLinkClicked(url);
                    }
                }
            });
            parent.addView(button);
        }
    }
}

/*
 * Reads the current backend's messages as a MessageList from its messages URL, with no parameters
 * of its own.
 */
package de.rendavia.mticket.request.product;

import android.content.Context;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.model.manifest.MessageList;
import de.rendavia.mticket.request.Request;

import java.net.URL;

/**
 * The messages of the backend.
 */
public class MessagesRequest extends Request<MessageList> {

    public MessagesRequest(Context context) {
        super(context, MessageList.class);
    }

    @Override
    public URL getUrl() {
        return BackendManager.getCurrentBackend().getMessagesUrl();
    }
}

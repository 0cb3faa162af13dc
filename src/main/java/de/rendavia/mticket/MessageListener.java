package de.rendavia.mticket;

import de.rendavia.mticket.fragment.MessageDownloadListener;
import de.rendavia.mticket.model.manifest.ManifestMessage;

import java.util.List;

/**
 * Receives the stored messages asked for from MessageManager, with their actions and downloads.
 */
public interface MessageListener extends InlineMessageListener, MessageDownloadListener {

    void onMessageListLoaded(List<ManifestMessage> messages);
}

package de.rendavia.mticket;

/**
 * Receives the actions of a message shown to the user.
 */
public interface InlineMessageListener {

    void notifyMessageOpenWebLinkClicked(String url);

    void notifyMessageOpenStoreLinkClicked(String url);

    void notifyMessageInlineDialogCancelClick();

    void notifyMessageFullscreenDialogCancelClick();
}

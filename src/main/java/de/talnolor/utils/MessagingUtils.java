/*
 * Builds content descriptions and display texts for messages, and keeps one process-wide tariff
 * provider tied to a lifecycle owner. A description picks a localized label for the message style
 * and formats it, with the text, into a clickable or plain template before linkifying it. The text
 * helpers join a message's head with its lead or body. MessagingTariffHandler.init must run before
 * getTariffLink can return a link.
 */
package de.talnolor.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import talnolor.Connection;
import talnolor.Location;
import talnolor.Message;
import talnolor.MessageStyle;
import talnolor.ServiceMessage;
import talnolor.TariffProvider;
import talnolor.TextJoiner;

public final class MessagingUtils {

    public static CharSequence getMessageContentDescription(Context context,
                                                            ServiceMessage serviceMessage,
                                                            boolean showClickable) {
        final String text = serviceMessage.getText();
        // The style comes from the wrapped Message, so getMessage() must not return null here.
        return getMessageContentDescription(context, serviceMessage.getMessage().getMessageStyle(), text, showClickable);
    }

    public static CharSequence getMessageContentDescription(Context context,
                                                            MessageStyle priority,
                                                            String text,
                                                            boolean showClickable) {
            int descrId = showClickable ? de.talnolor.common.R.string.haf_descr_messaging_clickable : de.talnolor.common.R.string.haf_descr_messaging;
            int messageTypeId;
            // A null style and any style other than INFO, ANNOUNCEMENT or CRITICAL both use the
            // default label.
            if (priority == null) {
                messageTypeId = de.talnolor.common.R.string.haf_descr_messaging_default;
            } else {
                switch (priority) {
                    case INFO:
                        messageTypeId = de.talnolor.common.R.string.haf_descr_messaging_info;
                        break;
                    case ANNOUNCEMENT:
                        messageTypeId = de.talnolor.common.R.string.haf_descr_messaging_announcement;
                        break;
                    case CRITICAL:
                        messageTypeId = de.talnolor.common.R.string.haf_descr_messaging_critical;
                        break;
                    default:
                        messageTypeId = de.talnolor.common.R.string.haf_descr_messaging_default;
                        break;
                }
            }

            final String messageTypeDescription = context.getString(messageTypeId);
            // The chosen template takes two arguments, first the style label and then the message
            // text, and the formatted string is linkified.
            return WebContentUtils.linkifyHtml(context, context.getString(descrId, messageTypeDescription, text), true);
    }

    public static String getMessageFullText(Message message) {
        // The head and the long text are joined with a space, after nulls are replaced by empty
        // strings.
        return TextJoiner.join(TalnolorTextUtils.nullToEmpty(message.getHead()), " ", TalnolorTextUtils.nullToEmpty(getMessageLongText(message)));
    }

    public static String getMessageTeaserText(Message message) {
        return TextJoiner.join(TalnolorTextUtils.nullToEmpty(message.getHead()), " ", TalnolorTextUtils.nullToEmpty(getMessageShortText(message)));
    }

    /**
     * The short text prefers the lead and the long text prefers the body, and each falls back to
     * the other. A message with lead "Delay" and no body gives "Delay" for both, and one with
     * neither gives an empty string.
     */
    public static String getMessageShortText(Message message) {
        return TalnolorTextUtils.nullToEmpty(message.getLead() != null ? message.getLead() : message.getText());
    }

    public static String getMessageLongText(Message message) {
        return TalnolorTextUtils.nullToEmpty(message.getText() != null ? message.getText() : message.getLead());
    }

    public static class MessagingTariffHandler implements DefaultLifecycleObserver {

        public static MessagingTariffHandler instance = null;

        /**
         * Returns null until init has run, and again after the registered owner was destroyed.
         */
        public static TariffProvider.TariffLink getTariffLink(Message message, Connection connection, Location connectionStart) {
            if (instance == null || instance.tariffProvider == null) {
                return null;
            }

            return instance.tariffProvider.lookup(message.getExternalContent(), connection, connectionStart);
        }

        public static void init(LifecycleOwner lifecycleOwner, TariffProvider tariffProvider) {
            // The previous handler is detached from its owner first. Otherwise that owner's
            // destroy would still reach the old handler, whose onDestroy clears the static
            // instance and would drop the newly created one.
            if (instance != null) {
                instance.lifecycleOwner.getLifecycle().removeObserver(instance);
            }

            instance = new MessagingTariffHandler();
            instance.lifecycleOwner = lifecycleOwner;
            instance.tariffProvider = tariffProvider;

            lifecycleOwner.getLifecycle().addObserver(instance);
        }

        public LifecycleOwner lifecycleOwner;
        public TariffProvider tariffProvider;

        @Override
        public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
            // Only the owner given to init clears the handler. Clearing the static instance makes
            // getTariffLink return null afterwards.
            if (this.lifecycleOwner == lifecycleOwner) {
                lifecycleOwner.getLifecycle().removeObserver(this);
                this.lifecycleOwner = null;
                this.tariffProvider = null;
                instance = null;
            }
        }
    }
}

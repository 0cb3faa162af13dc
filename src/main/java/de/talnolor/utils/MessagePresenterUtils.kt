/*
 * Turns message models into MessageboxConfig entries for a small message group. Severities are
 * mapped to message variants, and each message becomes at most one box with a variant, an icon
 * painter and a text. Service messages use their own style, icon and head. Combined groups use
 * their source message, or fall back to a warning look and a text counting their messages. Other
 * message types produce nothing. The builder remembers icon painters, so it is composable and must
 * be called from composition.
 */
package de.talnolor.utils

import android.content.Context
import androidx.compose.runtime.Composable
import de.talnolor.android.R
import talnolor.CombinedMessageGroup
import talnolor.MessageBase
import talnolor.MessageSeverity
import talnolor.MessageVariant
import talnolor.MessageboxConfig
import talnolor.ServiceMessage
import talnolor.rememberResourcePainter

public fun MessageSeverity?.toMessageVariant(): MessageVariant {
    return when (this) {
        // A null severity and Unknown both fall back to WARNING, the same variant as High.
        null, MessageSeverity.Unknown -> MessageVariant.WARNING
        MessageSeverity.CRITICAL -> MessageVariant.ERROR
        MessageSeverity.Normal -> MessageVariant.INFO
        MessageSeverity.High -> MessageVariant.WARNING
        // Positive maps to SUCCESS and Negative to ATTRIBUTE; a new severity must be added here
        // because the when is exhaustive.
        MessageSeverity.Positive -> MessageVariant.SUCCESS
        MessageSeverity.Negative -> MessageVariant.ATTRIBUTE
    }
}



@Composable
internal fun getMessageboxSmallGroupConfig(
    context: Context,
    messagePresenters: List<MessageBase>
): List<MessageboxConfig> {
    // flatMapTo keeps the input order and lets each message yield zero or one config. A
    // CombinedMessageGroup without a source gets WARNING, the "nxt_ic_rt_warn" icon and a plural
    // text chosen by its message count, so 3 messages selects the plural form for 3.
    return messagePresenters.flatMapTo(mutableListOf()) { messageBase ->
        when (messageBase) {
            is ServiceMessage -> listOf(
                MessageboxConfig(
                    messageElement = messageBase.elementType,
                    variant = messageBase.message.messageStyle.toMessageVariant(),
                    iconImagePainter = rememberResourcePainter(
                        ImageUtils.getMessageIconResIdByName(
                            context,
                            messageBase.message.iconName
                        )
                    ),
                    text = messageBase.message.head.orEmpty(),
                )
            )
            is CombinedMessageGroup ->
                listOf(
                    MessageboxConfig(
                        variant = messageBase.source?.messageStyle?.toMessageVariant()
                            ?: MessageVariant.WARNING,
                        iconImagePainter = rememberResourcePainter(
                            ImageUtils.getMessageIconResIdByName(
                                context,
                                messageBase.source?.iconName ?: "nxt_ic_rt_warn"
                            )
                        ),
                        text = messageBase.source?.head ?: context.resources.getQuantityString(
                            R.plurals.nxt_messaging_text_message_available,
                            messageBase.messages.size
                        ),
                    )
                )
            else -> emptyList()
        }
    }
}

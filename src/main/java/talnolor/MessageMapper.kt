/*
 * Turns raw messages into Message objects by resolving each message's indices into the shared
 * common lists. Each message first fills a builder with its common fields. The first source that
 * matches then wins, in this order: a remark, a visible him entry, a traffic entry for TRAF, an
 * icon for ICON, and external content for EXTC. Messages that match none of them are dropped, and
 * a null common data gives an empty list.
 */
package talnolor

import talnolor.HciUtils.getOrNull

fun List<HciMessage>.convertMessages(commonData: HciCommon?): List<Message> {
    if (commonData == null) return emptyList()

    // A message with a remark entry is never built as him, traffic, icon or external content. A
    // hidden him entry falls through to the later checks.
    return mapNotNull { msg ->
        val builder = Message.MessageBuilder().priority(msg.prio)
            .color(msg.txtC?.let { StyleConverter.toColor(it) })
            .stopRange(msg.fIdx ?: -1, msg.tIdx ?: -1)
            .messageStyle(msg.sty.toMessageStyle())
            .score(msg.sort)
            .isVolatile(!msg.persist)
            .tags(msg.tagL.map { ts -> ts.toString() })

        // Remark
        commonData.remL.getOrNull(msg.remX)?.let { r ->
            builder.head(r.txtS)
                .lead(r.txtN)
                .text(r.txtL)
                .priority(r.prio)
                .iconName(commonData.icoL.getOrNull(r.icoX)?.resource ?: "empty")
            // External content is only attached for REM messages
            if (msg.type == ProductKind.REM) {
                // The index used here is the remark's extCX, not the message's.
                builder.associateExternalContent(commonData.extContL.getOrNull(r.extCX), commonData)
            }
            // The remark's priority, set above, replaces the message's own prio.
            builder.type(MessageCategory.REMARK)
                .code(r.code)
                .childMessages(msg.childRemXL.mapNotNull { childIdx ->
                    val child = commonData.remL.getOrNull(childIdx)
                    // Child indices with no remark entry are skipped. Children take the parent's
                    // style and volatility but not its color, stop range, score or tags, and they
                    // always get external content attached, whatever the message type.
                    child?.let { c ->
                        Message.MessageBuilder()
                            .messageStyle(msg.sty.toMessageStyle())
                            .isVolatile(!msg.persist)
                            .head(c.txtS)
                            .lead(c.txtN)
                            .text(c.txtL)
                            .priority(c.prio)
                            .iconName(commonData.icoL.getOrNull(c.icoX)?.resource ?: "empty")
                            .associateExternalContent(commonData.extContL.getOrNull(c.extCX), commonData)
                            .type(MessageCategory.REMARK)
                            .code(c.code)
                            .build()
                    }
                })
                .build()
        } ?: commonData.himL.getOrNull(msg.himX)
            ?.let { him ->
                if (him.isVisible) him else null
            }?.let { h ->
                builder.head(h.head)
                    .lead(h.lead)
                    .text(h.text)
                    .priority(h.priority)
                    .iconName(commonData.icoL.getOrNull(h.iconX)?.resource ?: "him")
                    .type(MessageCategory.HIM)
                    .build()
            } ?: (if (msg.type == ProductKind.TRAF) {
            val traffic = commonData.trffMsgL.getOrNull(msg.trfMsgX)
            // A TRAF message without a traffic entry is dropped, because the ICON and EXTC checks
            // below both yield null for TRAF.
            if (traffic != null) {
                builder.head(traffic.head)
                    .text(traffic.text)
                    .iconName(commonData.icoL.getOrNull(traffic.iconX)?.resource)
                    .type(MessageCategory.TRAFFIC)
                    .build()
            } else {
                null
            }
        } else {
            null
        }) ?: (if (msg.type.name == ProductKind.ICON.name) {
            // An ICON message is built even when the icon index has no entry; its image is then
            // null.
            val icon = commonData.icoL.getOrNull(msg.icoX)
            builder.setImage(icon?.let { StyleConverter.toLabelStyle(it, null, commonData) })
                .type(MessageCategory.ICON)
                .build()
        } else {
            null
        }) ?: (if (msg.type == ProductKind.EXTC) {
            val extContL = commonData.extContL.getOrNull(msg.extCX)
            // EXTC messages are kept even when no external content entry is found.
            builder.isExternalContentOnly(true)
                .associateExternalContent(extContL, commonData)
                .type(MessageCategory.EXTERNAL_CONTENT)
                .build()
        } else {
            null
        })
    }
}

/**
 * Converts the external content to page info using the common data, or sets null when none is
 * given.
 */
private fun Message.MessageBuilder.associateExternalContent(
    extContL: ExternalContent?,
    commonData: HciCommon,
): Message.MessageBuilder =
    setExternalContent(extContL?.let {
        PageInfoMapper.buildPageInfo(it, commonData)
    })

/**
 * I, C and M map to their styles; null and every other value give UNKNOWN.
 */
fun MessageType?.toMessageStyle() =
    when (this) {
        MessageType.I -> MessageStyle.INFO
        MessageType.C -> MessageStyle.CRITICAL
        MessageType.M -> MessageStyle.ANNOUNCEMENT
        else -> MessageStyle.UNKNOWN
    }

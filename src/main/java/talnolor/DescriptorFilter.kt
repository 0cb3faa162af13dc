package talnolor

/**
 * Returns a rebuilt copy of group with only kept leaves, recursing into subgroups; a group left empty
 * yields null and is dropped by its parent.
 */
fun filterTree(group: GroupOption, acceptedDescriptors: Set<String>): GroupOption? {
    val children = group.children.mapNotNull { el ->
        if (el is GroupOption) {
            filterTree(el, acceptedDescriptors)
        } else {
            // Whether an option is kept depends on the position of its type
            val keep = when (el.type.ordinal) {
                // A type-0 element that is not a SingleOption gives a null id and is dropped.
                0 -> acceptedDescriptors.contains((el as? SingleOption)?.id)
                2, 6 -> true
                3 -> AppConfig.instance.maxViaCount() > 0
                4 -> AppConfig.instance.maxAntiViaCount() > 0
                5 -> AppConfig.instance.getBoolean("CONN_OPTIONS_ENABLE_LINE_FILTER", false)
                else -> false
            }
            if (keep) el else null
        }
    }
    return if (children.isEmpty()) {
        null
    } else {
        with(group) {
            GroupOption(
                id,
                title,
                subtitle,
                summary,
                caption,
                descriptionProvider,
                selected,
                enabled,
                tooltips,
                groupType,
                groupKey,
                children,
                expanded,
                titleResourceName,
                trackingName,
                keyPrefix,
                showDividers = showDividers,
                infoText = infoText,
            )
        }
    }
}

/** The definition filter under the name the options utilities call it by. */
object OptionDefinitionFilter {
    fun filterAvailable(group: GroupOption, acceptedDescriptors: Set<String>): GroupOption? = filterTree(group, acceptedDescriptors)
}

package talnolor

/**
 * Applies [isSelected] to [item] in every listed [SeaItem] that contains it.
 *
 * If a group's [SeaItem.buttonModifiesSettings] is set, its enabled state is recomputed from its items;
 * otherwise it is kept.
 */
fun List<SeaItem>.withUpdatedItem(
    item: QuickSelectionItem,
    isSelected: Boolean
) = map { group ->
    if (group.quickSelectionItem.indexOf(item) >= 0) {
        // Only the items equal to item get the new enabled flag; every other item stays unchanged.
        group.copy(quickSelectionItem = group.quickSelectionItem.map { t ->
            if (t == item) {
                t.copy(enabled = isSelected)
            } else {
                t
            }
        }).let { updated ->
            updated.copy(
                enabled = if (group.buttonModifiesSettings) updated.allItemsEnabled() else updated.enabled
            )
        }
    } else {
        group
    }
}

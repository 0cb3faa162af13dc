/*
 * Pairs a favorite toggle's checked state with its change callback.
 */
package talnolor

data class ListItemDepartureVariantFavorite(
    val isSelected: Boolean,
    val onCheckedChange: (Boolean) -> Unit
) : ComposeMarker

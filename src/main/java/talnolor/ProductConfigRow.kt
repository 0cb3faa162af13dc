/*
 * Lays out one widget per ProductConfig in a wrapping FlowRow. The row and each item carry
 * collection semantics, so accessibility services see a single row with one column per config.
 * hasOptionalLabels picks the widget for all items. When true, each item is a lineAtribIcon with
 * its attribute, label, description, styles and trailing icon. When false, each item is an
 * iconChipWithLabels with a chip style and a click handler.
 */
package talnolor

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

/**
 * A row of composable widgets, each based on product configuration data.
 *
 * @param configs a [List] of [ProductConfig] objects, which define the look and meaning of this `Composable`.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ProductConfigRow(
    modifier: Modifier = Modifier,
    configs: List<ProductConfig>,
    hasOptionalLabels: Boolean
) {
    // Keyed on configs, so the semantics lambda is rebuilt only when the list changes. columnCount
    // follows its size: five configs give one row of five columns.
    val rowSemantics: SemanticsPropertyReceiver.() -> Unit = remember(configs) {
        { collectionInfo = CollectionInfo(rowCount = 1, columnCount = configs.size) }
    }
    FlowRow(
        modifier = modifier.semantics(mergeDescendants = false, properties = rowSemantics),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Each item keeps its list position as columnIndex, with rowIndex fixed at 0. This holds
        // even when FlowRow wraps items visually onto later lines.
        configs.forEachIndexed { index, conf ->
            val itemSemantics: SemanticsPropertyReceiver.() -> Unit = remember(index) {
                {
                    collectionItemInfo = CollectionItemInfo(
                        rowIndex = 0,
                        rowSpan = 1,
                        columnIndex = index,
                        columnSpan = 1
                    )
                }
            }
            val itemModifier = Modifier.semantics(mergeDescendants = false, properties = itemSemantics)
            if (hasOptionalLabels) {
                lineAtribIcon(
                    modifier = itemModifier,
                    conf.attribute,
                    rememberResourcePainter(conf.iconRes),
                    conf.label,
                    conf.description,
                    conf.labelStyle,
                    conf.descriptionStyle,
                    conf.iconStyle,
                    conf.trailingIcon(),
                    conf.contentDescription
                )
            } else {
                // Here a null description is passed as an empty string, while lineAtribIcon
                // receives it unchanged.
                iconChipWithLabels(
                    modifier = itemModifier,
                    rememberResourcePainter(conf.iconRes),
                    conf.label,
                    conf.description ?: "",
                    conf.chipStyle,
                    conf.contentDescription,
                    conf.onClick,
                )
            }
        }
    }
}

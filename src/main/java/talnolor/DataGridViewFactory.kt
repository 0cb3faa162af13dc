/*
 * Builds a vertical LinearLayout holding one DynamicDataGridLayout per data grid of a Location,
 * wrapped in a ViewStateHolder, and gives no label.
 */
package talnolor

import android.content.Context
import android.widget.LinearLayout
import de.talnolor.ui.view.DynamicDataGridLayout

internal class DataGridViewFactory(private val context: Context) : LocationSource {
    override fun label(location: Location): String? = null

    override fun create(location: Location): ViewStateHolder? {
        // No grids yields null, so no view is created.
        val grids = location.dataGrids.ifEmpty { null } ?: return null
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Grids are stacked top to bottom in list order.
            for (dataGrid in grids) {
                val view = DynamicDataGridLayout(context, null).apply {
                    setDataGrid(dataGrid)
                }
                addView(view)
            }
        }.let(::ViewStateHolder)
    }

}

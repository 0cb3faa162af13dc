/*
 * Measures every child with the same constraints and stacks them all at the origin, sizing the
 * layout to the widest and tallest child. No children give a 0×0 layout, and a single child is
 * laid out at its own size without the list pass.
 */
package talnolor

object MaxSizeMeasurePolicy2 : MeasurePolicy2 {
    override fun measure(
        scope: MeasureScope2,
        list: List<MeasurableItem>,
        constraints: Long
    ): ResultData {
        val placeable = when(list.size) {
            0 -> scope.layout(0, 0) { }
            1 -> {
                list[0].measure(constraints).let { placeable ->
                    scope.layout(placeable.width, placeable.height) { layout ->
                        ScalableLayout.PlacementScope.placeRelative(layout, placeable, 0, 0)
                    }
                }
            }
            else -> {
                // Every child is measured before sizing, since the layout size depends on all of
                // them.
                val measurables = ArrayList<ScalableLayout>(list.size)
                run {
                    val placeables = list
                    for(j in 0 until  placeables.size) {
                        measurables.add(placeables[j].measure(constraints))
                    }
                }
                // The loop below walks indices 0 through this value inclusive; a negative value
                // leaves both width and height at 0.
                val itemCount = ArrayListFactory2.lastIndex(measurables)
                var layoutWidth = 0
                val layoutHeight = if(itemCount >= 0) {
                    var maxHeight = 0
                    var n = 0
                    while(true) {
                        val placeable = measurables[n]
                        // Width and height are maximised separately: children of 30×10 and 20×40
                        // give a 30×40 layout.
                        layoutWidth = Math.max(layoutWidth, placeable.width)
                        maxHeight = Math.max(maxHeight, placeable.height)
                        if(n == itemCount) {
                            break
                        } else {
                            n = n+1
                        }
                    }
                    maxHeight
                } else {
                    0
                }

                scope.layout(layoutWidth, layoutHeight) { layout ->
                    val placeables = measurables
                    val size = ArrayListFactory2.lastIndex(placeables)
                    if (size < 0) {
                        return@layout
                    }
                    // Each child is placed at (0, 0) in list order.
                    for (indexer in 0..size) {
                        ScalableLayout.PlacementScope.placeRelative(layout, placeables[indexer], 0, 0)
                        if (indexer == size) {
                            break
                        }
                    }
                }
            }
        }
        return placeable
    }
}

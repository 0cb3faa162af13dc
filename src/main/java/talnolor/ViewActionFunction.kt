/*
 * Selects behaviour by kind: 0 copies a query string into an erasable text field, and any other
 * kind measures an offset from node coordinates and passes it to the function held in _this.
 */
package talnolor

import de.talnolor.ui.view.ErasableEditText

class ViewActionFunction(@JvmField val kind: Int, @JvmField val _this: Any?) : OneArgFunction {

    override fun invoke(arg1: Any?): Any? {
        when (kind) {
            0 -> {
                val query_text = arg1 as String
                val view = _this as ErasableEditText
                // Only a differing text is written, so an equal query leaves the field's current
                // content untouched.
                if (view.inputField.editableText.toString() != query_text) {
                    view.inputField.setText(query_text)
                }
                return UnitValue
            }
            else -> {
                val coordinates = arg1 as NodeCoordinates
                val parent = coordinates.parentCoordinates()
                val offset: Float
                if (parent != null) {
                    // Sizes are packed into a Long; only the lower 32 bits are read here.
                    // The parent's value is only used while this node's own value is not 0.
                    var parentSize: Int? = (parent.size() and 0xffffffffL).toInt()
                    if ((coordinates.size() and 0xffffffffL).toInt() == 0) {
                        parentSize = null
                    }
                    // Example: parent low bits 800 and bounds top 200 give 600; if this node's low
                    // bits are 0, the offset falls back to 0.
                    offset = if (parentSize != null) {
                        parentSize - NodeCoordinatesUtils.boundsInParent(coordinates).top
                    } else {
                        (coordinates.size() and 0xffffffffL).toInt().toFloat()
                    }
                } else {
                    offset = (coordinates.size() and 0xffffffffL).toInt().toFloat()
                }
                (_this as OneArgFunction).invoke(offset)
                return UnitValue
            }
        }
    }
}

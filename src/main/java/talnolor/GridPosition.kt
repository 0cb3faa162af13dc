/*
 * A position in a grid, built on ZeroPaddedField with the grid value store and nine zero padding
 * entries; two positions are equal whenever their row and column match, whatever the parent holds.
 */
package talnolor

class GridPosition(rowValue: Int, columnValue: Int) : ZeroPaddedField<ValueStore?>(
    ValueStores.gridStore, rowValue, columnValue, zerosToAdd
) {
    @JvmField
    val row: Int

    @JvmField
    val column: Int

    override fun equals(other: Any?): Boolean {
        if (other !is GridPosition) {
            return false
        }
        val gridPosition = other as GridPosition
        return row == gridPosition.row && column == gridPosition.column
    }

    override fun hashCode(): Int {
        // Row 2, column 3 hashes to 2 * 31 + 3 = 65, which matches equals because only row and
        // column take part.
        return row * 31 + column
    }

    companion object {
        @JvmField
        val zerosToAdd: List<Int> = ArrayListFactory2.listOf(arrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0))

        @JvmField
        val zerosToAddCycle: List<Int> =
            ArrayListFactory2.listOf(arrayOf(2, 1, 0, 2, 1, 0, 2, 1, 0))
    }

    init {
        row = rowValue
        column = columnValue
    }
}

package talnolor;

/**
 * Places a cell on a grid that is three cells wide, with one grid row for every 30 units.
 */
public final class GridCellPosition {
    public final int width;
    public final int height;

    /**
     * Column index.
     */
    public final int column;

    /**
     * Row index.
     */
    public final int rows;

    /**
     * Computed cell index, or {@code -1} until {@link #computeIndex()} has run.
     */
    public int cellIndex = -1;

    public GridCellPosition(int width, int height, int column, int rows) {
        this.width = width;
        this.height = height;
        this.column = column;
        this.rows = rows;
    }

    /**
     * Returns whether {@link #column} matches the column of the given cell index.
     *
     * @see #cellIndex
     */
    public boolean isAligned(int cellIndex) {
        if (cellIndex == -1)
            return false;

        // Map cellIndex to a scale of 3 Columns
        final int alignedCellInRow = (cellIndex % 3) * 3;

        return column == alignedCellInRow;
    }

    /**
     * Computes {@link #cellIndex} as {@code column / 3 + rows / 30 * 3} with integer division.
     * <p>
     * Example: column {@code 9} and row {@code 30} give {@code 3 + 3 = 6}.
     */
    public void computeIndex() {
        int rowBase = rows / 30 * 3;

        cellIndex = column / 3 + rowBase;
    }

    @Override
    public String toString() {
        // Shows the cell index and the row, e.g. "6|30".
        return cellIndex + "|" + rows;
    }
}

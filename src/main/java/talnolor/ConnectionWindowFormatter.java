/*
 * Holds per-column cell positions for a grid sized from a GridDimensions and prunes implausible
 * positions from one column. pruneColumns recomputes each cell's index and lets the solver remove
 * invalid cells. It then walks the positions between the solver's top and bottom bound points and
 * nulls any cell whose index jumps backwards, reaches past the grid's rows, or leaves a gap over
 * positions that are already filled. toString prints all columnCount + 2 column slots as a text
 * table with one line per row.
 */
package talnolor;

import java.util.Formatter;

public final class ConnectionWindowFormatter {
    public final GridDimensions graph;
    public final int columnCount;
    public RectBounds windowDimensions;
    /**
     * Has columnCount + 2 slots. toString takes its row count from slot 0, or from slot
     * columnCount + 1 when slot 0 is null.
     */
    public final GridColumn[] cells;

    public ConnectionWindowFormatter(GridDimensions graph, RectBounds windowDimensions) {
        this.graph = graph;
        int columns = graph.columns;
        this.columnCount = columns;
        this.windowDimensions = windowDimensions;
        this.cells = new GridColumn[columns + 2];
    }

    /**
     * A null column is ignored. Any other column must be a LeftPatternSolver, or the cast throws
     * ClassCastException.
     */
    public final void pruneColumns(GridColumn gridColumn) {
        if (gridColumn == null) {
            return;
        }
        LeftPatternSolver solver = (LeftPatternSolver) gridColumn;
        GridCellPosition[] gridCellPositionArr = solver.cells;
        // Indexes are recomputed first so that removeInvalid and the walk below both work on
        // current cellIndex values.
        for (GridCellPosition gridCellPosition : gridCellPositionArr) {
            if (gridCellPosition != null) {
                gridCellPosition.computeIndex();
            }
        }
        GridDimensions graph = this.graph;
        solver.removeInvalid(gridCellPositionArr, graph);
        RectBounds rectBounds = solver.bounds;
        boolean isLeft = solver.isLeft;
        // isLeft chooses the left or the right edge of the solver's bounds. The walk covers array
        // positions from the top point's index up to, but not including, the bottom point's index.
        BoundPoint top = isLeft ? rectBounds.topLeft : rectBounds.topRight;
        BoundPoint bottom = isLeft ? rectBounds.bottomLeft : rectBounds.bottomRight;
        int startIndex = solver.indexOf((int) top.value);
        int endIndex = solver.indexOf((int) bottom.value);
        // Drops cells whose index does not follow on from the last accepted cell.
        int previousIndex = -1;
        // currentHeight counts consecutive cells that share previousIndex. maxHeight keeps the
        // longest such run seen whenever the index steps up by exactly one, and it starts at 1.
        int currentHeight = 0;
        int maxHeight = 1;
        for (int i3 = startIndex; i3 < endIndex; i3++) {
            GridCellPosition gridCellPosition3 = gridCellPositionArr[i3];
            if (gridCellPosition3 == null) {
                continue;
            }
            int cellIndex = gridCellPosition3.cellIndex;
            int difference = cellIndex - previousIndex;
            if (difference == 0) {
                currentHeight++;
            } else {
                if (difference == 1) {
                    maxHeight = Math.max(maxHeight, currentHeight);
                    previousIndex = gridCellPosition3.cellIndex;
                } else {
                    // A backward jump, an index at or beyond graph.rows, or a gap larger than the
                    // current position drops the cell and leaves all tracking state unchanged.
                    if (difference < 0 || cellIndex >= graph.rows || difference > i3) {
                        gridCellPositionArr[i3] = null;
                        continue;
                    }
                    // Long runs widen the window that is checked: with maxHeight 4, a gap of 2
                    // becomes 4 positions.
                    if (maxHeight > 2) {
                        difference *= maxHeight - 2;
                    }
                    // Example: previousIndex 2 and a cell at position 5 with index 4 give a gap of
                    // 2, so positions 4 and 3 must both be empty for the cell to stay. A gap that
                    // reaches back to position 0 or earlier drops the cell at once.
                    boolean occupied = difference >= i3;
                    for (int i4 = 1; i4 <= difference && !occupied; i4++) {
                        occupied = gridCellPositionArr[i3 - i4] != null;
                    }
                    if (occupied) {
                        gridCellPositionArr[i3] = null;
                        continue;
                    }
                    previousIndex = gridCellPosition3.cellIndex;
                }
                currentHeight = 1;
            }
        }
    }

    public String toString() {
        GridColumn[] columns = this.cells;
        GridColumn firstColumn = columns[0];
        int count = this.columnCount;
        // At least one of slot 0 and slot columnCount + 1 must be non-null, because its cell count
        // sets the number of rows printed.
        if (firstColumn == null) {
            firstColumn = columns[count + 1];
        }
        Formatter formatter = new Formatter();
        try {
            for (int i2 = 0; i2 < firstColumn.cells.length; i2++) {
                formatter.format("CW %3d:", Integer.valueOf(i2));
                for (int i3 = 0; i3 < this.columnCount + 2; i3++) {
                    GridColumn column = columns[i3];
                    if (column == null) {
                        formatter.format("    |   ");
                    } else {
                        GridCellPosition gridCellPosition = column.cells[i2];
                        if (gridCellPosition == null) {
                            formatter.format("    |   ");
                        } else {
                            // A present cell prints as index|rows in three-wide fields. Empty
                            // slots print a blank field of the same eight-character width, so the
                            // columns stay aligned.
                            formatter.format(" %3d|%3d", Integer.valueOf(gridCellPosition.cellIndex), Integer.valueOf(gridCellPosition.rows));
                        }
                    }
                }
                formatter.format("%n", new Object[0]);
            }
            String string = formatter.toString();
            formatter.close();
            return string;
        } catch (Throwable th) {
            try {
                formatter.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
    }
}

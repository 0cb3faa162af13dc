/*
 * Fills a grid with one HTML-formatted text view for each non-null string of a DataGrid, and
 * removes any earlier cells on each call; passing null just empties the grid. The cells array is
 * indexed column first, so cells.length gives the column count and rowsOf supplies the row count.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.utils.WebContentUtils;

import talnolor.ArrayHelper;
import talnolor.DataGrid;

public class DynamicDataGridLayout extends GridLayout {
    public DataGrid dataGrid;

    @SuppressWarnings("unused")
    // default constructor for layout inflater
    public DynamicDataGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataGrid(DataGrid dataGrid) {
        this.dataGrid = dataGrid;
        removeAllViews();
        if (dataGrid != null) {
            setColumnCount(dataGrid.cells.length);
            setRowCount(ArrayHelper.rowsOf(dataGrid.cells) != null ? ArrayHelper.rowsOf(dataGrid.cells).length : 0);
            for (int row = 0; row < (ArrayHelper.rowsOf(dataGrid.cells) != null ? ArrayHelper.rowsOf(dataGrid.cells).length : 0); row++) {
                for (int col = 0; col < dataGrid.cells.length; col++) {
                    String currentValue = null;
                    // Columns may be shorter than the row count. A row past a column's end gets no
                    // view, just like a null entry, and leaves that grid slot empty.
                    if (col < dataGrid.cells.length && col >= 0 && row >= 0 && row < dataGrid.cells[col].length) {
                        currentValue = dataGrid.cells[col][row];
                    }
                    if (currentValue != null) {
                        TextView gridTextView = new TextView(getContext());
                        gridTextView.setGravity(Gravity.TOP | Gravity.LEFT);
                        // Minimum width of 80 dp converted to pixels, e.g. 160 px at density 2.0.
                        gridTextView.setMinWidth((int) (80 * getContext().getResources().getDisplayMetrics().density));
                        WebContentUtils.setHtmlText(gridTextView, currentValue);
                        // Each view is pinned to its own row and column with a span of one and a
                        // weight of 0, and FILL gravity stretches it over that cell.
                        LayoutParams gridLayoutParams = new LayoutParams(GridLayout.spec(row, 1, GridLayout.C, 0.0F), GridLayout.spec(col, 1, GridLayout.C, 0.0F));
                        gridLayoutParams.setGravity(Gravity.FILL);
                        gridTextView.setLayoutParams(gridLayoutParams);
                        addView(gridTextView);
                    }
                }
            }
        }
    }

}

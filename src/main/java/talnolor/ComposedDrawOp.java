/*
 * A shadow operation that groups other shadow operations under one fixed Matrix. Drawing it draws
 * each child in list order with that stored matrix.
 */
package talnolor;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class ComposedDrawOp extends ShapePath.ShadowOperation {
    public final ArrayList<ShapePath.ShadowOperation> operations;
    public final Matrix matrix;

    public ComposedDrawOp(ArrayList<ShapePath.ShadowOperation> arrayList, Matrix matrix) {
        this.operations = arrayList;
        this.matrix = matrix;
    }

    @Override // talnolor.ShapePath.ShadowOperation
    public final void draw(Matrix matrix, ShadowRenderer renderer, int i, Canvas canvas) {
        Iterator<ShapePath.ShadowOperation> it = this.operations.iterator();
        while (it.hasNext()) {
            it.next().draw(this.matrix, renderer, i, canvas);
        }
    }
}

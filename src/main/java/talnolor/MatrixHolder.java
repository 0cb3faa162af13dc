/*
 * Abstract base holding one mutable Matrix field for subclasses.
 */
package talnolor;

import android.graphics.Matrix;

public abstract class MatrixHolder {
    public Matrix matrix;
}

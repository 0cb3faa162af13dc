/*
 * Converts between Android's 3x3 Matrix and a 16-entry column-major 4x4 array in both directions.
 * Rows and columns 0, 1 and 3 of the 4x4 map to the 3x3, and the 4x4 third axis is left as
 * identity. Two modifier helpers forward fixed arguments and an optional brush source to one
 * library call.
 */
package talnolor;

import android.graphics.Matrix;

public final class GraphicsUtils {
    /**
     * Passes brushSource and true, with zero floats and a fixed mask, to the library call.
     */
    public static final androidx.compose.ui.f withColorFilter(androidx.compose.ui.f withColorFilter, BrushSource brushSource) {
        return androidx.compose.ui.graphics.a.b(withColorFilter, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, brushSource, true, 124927);
    }

    /**
     * Makes the same call with a null brush source and a different fixed mask.
     */
    public static final androidx.compose.ui.f withoutColorFilter(androidx.compose.ui.f withoutColorFilter) {
        return androidx.compose.ui.graphics.a.b(withoutColorFilter, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975);
    }

    // Loads a 4x4 column-major matrix into the 3x3 Matrix, then restores the first nine array values.
    public static final void setMatrixTransposed(Matrix matrix, float[] matrixValues) {
        // The array needs at least 16 entries, and only indices 0 to 8, 12, 13 and 15 are read, so
        // the third row and column are dropped; for example, a translation at 12 and 13 lands at
        // 3x3 indices 2 and 5.
        float f = matrixValues[0];
        float f2 = matrixValues[1];
        float f3 = matrixValues[2];
        float f4 = matrixValues[3];
        float f5 = matrixValues[4];
        float f6 = matrixValues[5];
        float f7 = matrixValues[6];
        float f8 = matrixValues[7];
        float f9 = matrixValues[8];
        float f10 = matrixValues[12];
        float f11 = matrixValues[13];
        float f12 = matrixValues[15];
        matrixValues[0] = f;
        matrixValues[1] = f5;
        matrixValues[2] = f10;
        matrixValues[3] = f2;
        matrixValues[4] = f6;
        matrixValues[5] = f11;
        matrixValues[6] = f4;
        matrixValues[7] = f8;
        matrixValues[8] = f12;
        // setValues reads only the first nine entries, so the array is rearranged in place and
        // then restored below; indices 9 to 15 are never changed.
        matrix.setValues(matrixValues);
        matrixValues[0] = f;
        matrixValues[1] = f2;
        matrixValues[2] = f3;
        matrixValues[3] = f4;
        matrixValues[4] = f5;
        matrixValues[5] = f6;
        matrixValues[6] = f7;
        matrixValues[7] = f8;
        matrixValues[8] = f9;
    }

    // Writes the 3x3 Matrix values into a 4x4 column-major array.
    public static final void getMatrixTransposed(Matrix matrix, float[] matrixValues) {
        // getValues fills indices 0 to 8 in row-major order, but the array must still hold 16
        // entries for the writes below.
        matrix.getValues(matrixValues);
        float f = matrixValues[0];
        float f2 = matrixValues[1];
        float f3 = matrixValues[2];
        float f4 = matrixValues[3];
        float f5 = matrixValues[4];
        float f6 = matrixValues[5];
        float f7 = matrixValues[6];
        float f8 = matrixValues[7];
        float f9 = matrixValues[8];
        matrixValues[0] = f;
        matrixValues[1] = f4;
        matrixValues[2] = 0.0f;
        matrixValues[3] = f7;
        matrixValues[4] = f2;
        matrixValues[5] = f5;
        matrixValues[6] = 0.0f;
        matrixValues[7] = f8;
        // Indices 8 to 11 become the identity third column (0, 0, 1, 0), and 3x3 row and column 2
        // move to 4x4 index 3; for example, a translation at 3x3 indices 2 and 5 ends at 12 and
        // 13.
        matrixValues[8] = 0.0f;
        matrixValues[9] = 0.0f;
        matrixValues[10] = 1.0f;
        matrixValues[11] = 0.0f;
        matrixValues[12] = f3;
        matrixValues[13] = f6;
        matrixValues[14] = 0.0f;
        matrixValues[15] = f9;
    }
}

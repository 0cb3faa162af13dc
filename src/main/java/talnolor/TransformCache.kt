package talnolor

import android.graphics.Matrix

/**
 * Transforms a value of type [T] to a [Matrix] and provides the transformation [values] and their inverse.
 */
class TransformCache<T>(val transform: (T, Matrix) -> Unit) {

    /**
     * The origin matrix into which the transformation is rendered
     */
    var matrix: Matrix? = null

    /**
     * The origin matrix into which the last transformation was rendered
     */
    var lastMatrix: Matrix? = null

    /**
     * Transformation values in the array format
     */
    var values: FloatArray? = null

    /**
     * Inverse transformation values in the array format
     */
    var inverseValues: FloatArray? = null

    /**
     * If true, the [values] shall be recomputed from the supplied transformation parameters for next read operation
     */
    var valuesDirty: Boolean = true

    /**
     * If true, the [inverseValues] shall be recomputed
     */
    var inverseDirty = true

    /**
     * True unless the current matrix cannot be inverted.
     */
    var invertible = true

    /**
     * Returns null when the last computed matrix cannot be inverted; the returned array is reused
     * and overwritten on later calls.
     */
    fun inverse(value: T): FloatArray? {
        val inverse = inverseValues ?: MatrixValues.create().also { inverseValues = it }

        // The inverse is recomputed only after invalidate(), so callers must invalidate whenever
        // the input value changes.
        if (inverseDirty) {
            invertible = MatrixInverter.invert(computeValues(value), inverse)
            inverseDirty = false
        }

        return if (!invertible) {
            null
        } else {
            inverse
        }
    }

    fun computeValues(value: T): FloatArray {
        val result = values ?: MatrixValues.create().also { values = it }

        if (!valuesDirty) {
            return result
        }

        val target = matrix ?: Matrix().also { matrix = it }
        transform(value, target)
        val previous = lastMatrix

        // When the new matrix equals the previous one, the values array is left as is, since it
        // already holds those numbers.
        if (previous == null || target != previous) {
            GraphicsUtils.copyValues(target, result)
            // Swap the buffers so the next transformation is compared against this one
            matrix = previous
            lastMatrix = target
        }

        valuesDirty = false

        return result
    }

    fun invalidate() {
        valuesDirty = true
        inverseDirty = true
    }
}

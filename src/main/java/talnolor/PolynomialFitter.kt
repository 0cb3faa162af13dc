/*
 * Gathers x and y motion samples into a window and fits up to a quadratic by least squares.
 * updateSampleWindow clears both axes on a reset sample. For a non-stale sample it adds each
 * timestamped point plus the last point. For a stale sample it clears the window when the gap
 * since the previous timestamp exceeds 40. fitPolynomial builds powers of t, orthonormalises them
 * by Gram–Schmidt into Q and R, and back-substitutes to get the coefficients.
 */
package talnolor

import kotlin.math.sqrt

fun updateSampleWindow(sampleWindow: SampleWindow, acceleration: MotionSample) {
    if (isReset(acceleration)) {
        sampleWindow.xAxis.clear()
        sampleWindow.yAxis.clear()
        sampleWindow.lastTimestamp = 0L
    }
    val xAxis = sampleWindow.xAxis
    val yAxis = sampleWindow.yAxis
    val timestampEntry = acceleration.timestamp
    if (!isStale(acceleration)) {
        val points = acceleration.points ?: emptyList()
        val size = points.size
        var i = 0
        while (i < size) {
            val timestamped = points[i]
            val time = timestamped.time
            val point = timestamped.point
            xAxis.add(x(point), time)
            yAxis.add(y(point), time)
            i++
        }
        val point = acceleration.lastPoint
        xAxis.add(x(point), timestampEntry)
        yAxis.add(y(point), timestampEntry)
    }
    if (isStale(acceleration)) {
        // After a reset lastTimestamp is 0, so the gap is simply the sample's own timestamp.
        val gap = timestampEntry - sampleWindow.lastTimestamp
        if (gap > 40L) {
            xAxis.clear()
            yAxis.clear()
            sampleWindow.lastTimestamp = 0L
        }
    }
    sampleWindow.lastTimestamp = timestampEntry
}

/**
 * Loops over a's length, so b must be at least as long.
 */
fun dotProduct(a: FloatArray, b: FloatArray): Float {
    var sum = 0.0f
    for (i in a.indices) {
        sum += a[i] * b[i]
    }
    return sum
}

fun fitPolynomial(t: FloatArray, y: FloatArray, n: Int, coeffs: FloatArray) {
    require(n != 0) { "At least one point must be provided" }
    // Degree is capped at 2: n=1 fits a constant, n=2 a line, n≥3 a quadratic. coeffs needs
    // degree+1 slots; t and y need at least n.
    val degree = if (n > 2) 2 else n - 1
    val v = Array(degree + 1) { FloatArray(n) }
    for (i in 0 until n) {
        v[0][i] = 1.0f
        for (d in 1..degree) {
            v[d][i] = v[d - 1][i] * t[i]
        }
    }
    val q = Array(degree + 1) { FloatArray(n) }
    val r = Array(degree + 1) { FloatArray(degree + 1) }
    for (d in 0..degree) {
        val colQ = q[d]
        val colV = v[d]
        colV.copyInto(colQ, 0, 0, n)
        for (k in 0 until d) {
            val projCoeff = dotProduct(colQ, q[k])
            for (i in 0 until n) {
                colQ[i] -= projCoeff * q[k][i]
            }
        }
        // The 1e-6 floor avoids dividing by zero when a column is dependent, e.g. when every t is
        // equal.
        val norm = sqrt(dotProduct(colQ, colQ)).coerceAtLeast(1e-6f)
        val inverseNorm = 1.0f / norm
        for (i in 0 until n) {
            colQ[i] *= inverseNorm
        }
        val colR = r[d]
        for (row in 0..degree) {
            // r[d] is row d of R: zero left of the diagonal, q_d·v_col elsewhere.
            colR[row] = if (row < d) 0.0f else dotProduct(colQ, v[row])
        }
    }
    // Back substitution from the highest power down. For example, points (0,1) and (1,3) give
    // degree 1 and coeffs [1, 2].
    for (row in degree downTo 0) {
        var sum = dotProduct(q[row], y)
        for (col in degree downTo row + 1) {
            sum -= r[row][col] * coeffs[col]
        }
        coeffs[row] = sum / r[row][row]
    }
}

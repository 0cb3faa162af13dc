/*
 * Adapts an RGB color space to the D50 white point and supplies the 3x3 matrix helpers this needs.
 * computeAdaptationMatrix maps both white points through the adaptation matrix A, takes
 * per-channel gains, and returns inverse(A) × diag(gain) × A. All matrices are nine-element
 * FloatArrays in column-major order, so index 3 is row 0, column 1. createColorTransform picks a
 * transform class by instance identity and model.
 */
package talnolor

import kotlin.math.abs

fun ColorSpace2.withChromaticAdaptation(): ColorSpace2 {
    // Non-RGB spaces come back unchanged, and this check is what makes the cast to Rgb below hold.
    if (!sameColorSpace(model, ColorSpaces.RGB)) {
        return this
    }

    val source = this as Rgb
    val destination = D50
    // Within tolerance of D50 the same instance is returned and no new space is built.
    return if (isSameWhitePoint(source.whitePoint, destination)) {
        this
    } else {
        val adaptation = BradfordAdaptation
        val destRox = destination.toArray()
        val adaptationMatrix =
            computeAdaptationMatrix(adaptation.matrix, source.whitePoint.toArray(), destRox)
        // Primaries and transfer functions are kept, the white point becomes D50, and the
        // adaptation is applied after source.transform.
        Rgb(
            name = source.name,
            primaries = source.primaries,
            whitePoint = destination,
            transform = multiply3x3(adaptationMatrix, source.transform),
            oetf = source.oetf,
            eotf = source.eotf,
            min = source.min,
            max = source.max,
            id = -1,
            transferParameters = source.transferParameters,
            )
    }
}

fun isSameWhitePoint(first: WhitePoint, second: WhitePoint): Boolean {
    return when {
        first === second -> true
        // Identical references match at once; otherwise both x and y must differ by under 0.001,
        // e.g. x 0.3127 vs 0.3130 passes and y is then checked.
        abs(first.x - second.x) < 0.001f -> abs(first.y - second.y) < 0.001f
        else -> false
    }
}

fun computeAdaptationMatrix(
    adaptation: FloatArray,
    srcWhitePoint: FloatArray,
    dstWhitePoint: FloatArray
): FloatArray {
    // transformVector writes in place, so the caller's white point arrays are overwritten and
    // srcLMS and dstLMS are those same arrays.
    val srcLMS = srcWhitePoint.also { transformVector(adaptation, it) }
    val dstLMS = dstWhitePoint.also { transformVector(adaptation, it) }
    // A zero source component gives Infinity or NaN here rather than an exception.
    val gain = floatArrayOf(dstLMS[0] / srcLMS[0], dstLMS[1] / srcLMS[1], dstLMS[2] / srcLMS[2])

    return multiply3x3(
        invert3x3(adaptation),
        multiplyDiagonal(gain, adaptation)
    )
}

/**
 * Returns diag(x) × m: index k is row k % 3, so each row i of m is scaled by x[i].
 */
fun multiplyDiagonal(x: FloatArray, m: FloatArray): FloatArray {
    return floatArrayOf(
        x[0] * m[0],
        x[1] * m[1],
        x[2] * m[2],
        x[0] * m[3],
        x[1] * m[4],
        x[2] * m[5],
        x[0] * m[6],
        x[1] * m[7],
        x[2] * m[8]
    )
}

fun invert3x3(m: FloatArray): FloatArray {
    val a = m[0]
    val b = m[3]
    val c = m[6]
    val d = m[1]
    val e = m[4]
    val f = m[7]
    val g = m[2]
    val h = m[5]
    val i = m[8]

    val aa = e * i - f * h
    val bb = f * g - d * i
    val cc = d * h - e * g

    // Cofactor expansion along the first row; a zero determinant yields Infinity or NaN entries,
    // since float division does not throw.
    val det = a * aa + b * bb + c * cc

    val inverted = FloatArray(m.size)
    inverted[0] = aa / det
    inverted[1] = bb / det
    inverted[2] = cc / det
    inverted[3] = (c * h - b * i) / det
    inverted[4] = (a * i - c * g) / det
    inverted[5] = (b * g - a * h) / det
    inverted[6] = (b * f - c * e) / det
    inverted[7] = (c * d - a * f) / det
    inverted[8] = (a * e - b * d) / det

    return inverted
}

fun multiply3x3(lhs: FloatArray, rhs: FloatArray): FloatArray {
    val l00 = lhs[0]
    val l01 = lhs[3]
    val l02 = lhs[6]
    val l10 = lhs[1]
    val l11 = lhs[4]
    val l12 = lhs[7]
    val l20 = lhs[2]
    val l21 = lhs[5]
    val l22 = lhs[8]

    val r00 = rhs[0]
    val r01 = rhs[3]
    val r02 = rhs[6]
    val r10 = rhs[1]
    val r11 = rhs[4]
    val r12 = rhs[7]
    val r20 = rhs[2]
    val r21 = rhs[5]
    val r22 = rhs[8]

    return floatArrayOf(
        l00 * r00 + l01 * r10 + l02 * r20,
        l10 * r00 + l11 * r10 + l12 * r20,
        l20 * r00 + l21 * r10 + l22 * r20,

        l00 * r01 + l01 * r11 + l02 * r21,
        l10 * r01 + l11 * r11 + l12 * r21,
        l20 * r01 + l21 * r11 + l22 * r21,

        l00 * r02 + l01 * r12 + l02 * r22,
        l10 * r02 + l11 * r12 + l12 * r22,
        l20 * r02 + l21 * r12 + l22 * r22
    )
}

/**
 * All three outputs are computed before any write, because v is both input and output and writing
 * v[0] first would corrupt y and z.
 */
fun transformVector(m: FloatArray, v: FloatArray) {
    val x = v[0] * m[0] + v[1] * m[3] + v[2] * m[6]
    val y = v[0] * m[1] + v[1] * m[4] + v[2] * m[7]
    val z = v[0] * m[2] + v[1] * m[5] + v[2] * m[8]

    v[0] = x
    v[1] = y
    v[2] = z
}

fun createColorTransform(
    connector: ColorSpace2,
    destination: ColorSpace2,
    intent: Int
): ColorTransform {
    // The same instance short-circuits to a BridgeColorTransform of the connector with itself.
    return if (connector === destination) {
        BridgeColorTransform(connector, connector, 1)
    } else if (sameColorSpace(connector.model, ColorSpaces.RGB) && sameColorSpace(destination.model, ColorSpaces.RGB)) {
        ColorTransform.RgbColorTransform(connector as Rgb, destination as Rgb, intent)
    } else {
        ColorTransform(connector, destination, intent)
    }
}

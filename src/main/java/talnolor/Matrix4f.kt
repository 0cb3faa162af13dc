/*
 * Helpers for 4x4 matrices stored row-major in float arrays. dot forms one row-by-column product,
 * and multiplyMatrix uses all sixteen of them to replace lhs with lhs times rhs in place. The
 * class also exposes the shared IdentityMapper.
 */
package talnolor

class Matrix4f {
    companion object {
        @JvmField
        val identityMapper: IdentityMapper = IdentityMapper.instance

        // dot product of row b of a with column k of c, both 4x4 row-major
        @JvmStatic
        fun dot(a: FloatArray, b: Int, c: FloatArray, k: Int): Float {
            return a[b * 4] * c[k] + a[b * 4 + 1] * c[4 + k] + a[b * 4 + 2] * c[8 + k] + a[b * 4 + 3] * c[12 + k]
        }

        /**
         * Overwrites lhs with lhs × rhs and leaves rhs unchanged. Both arrays need at least 16
         * elements.
         */
        @Suppress("LongMethod")
        @JvmStatic
        fun multiplyMatrix(lhs: FloatArray, rhs: FloatArray) {
            // Every product is computed before any write, because later dot calls still read the
            // original lhs rows, and this also holds when rhs is the same array. Example: a15 =
            // lhs[12]*rhs[3] + lhs[13]*rhs[7] + lhs[14]*rhs[11] + lhs[15]*rhs[15].
            val a = dot(lhs, 0, rhs, 0)
            val a1 = dot(lhs, 0, rhs, 1)
            val a2 = dot(lhs, 0, rhs, 2)
            val a3 = dot(lhs, 0, rhs, 3)

            val a4 = dot(lhs, 1, rhs, 0)
            val a5 = dot(lhs, 1, rhs, 1)
            val a6 = dot(lhs, 1, rhs, 2)
            val a7 = dot(lhs, 1, rhs, 3)

            val a8 = dot(lhs, 2, rhs, 0)
            val a9 = dot(lhs, 2, rhs, 1)
            val a10 = dot(lhs, 2, rhs, 2)
            val a11 = dot(lhs, 2, rhs, 3)

            val a12 = dot(lhs, 3, rhs, 0)
            val a13 = dot(lhs, 3, rhs, 1)
            val a14 = dot(lhs, 3, rhs, 2)
            val a15 = dot(lhs, 3, rhs, 3)

            //row 1
            lhs[0] = a
            lhs[1] = a1
            lhs[2] = a2
            lhs[3] = a3

            //row 2
            lhs[4] = a4
            lhs[5] = a5
            lhs[6] = a6
            lhs[7] = a7

            //row 3
            lhs[8] = a8
            lhs[9] = a9
            lhs[10] = a10
            lhs[11] = a11

            //row4
            lhs[12] = a12
            lhs[13] = a13
            lhs[14] = a14
            lhs[15] = a15
        }
    }
}

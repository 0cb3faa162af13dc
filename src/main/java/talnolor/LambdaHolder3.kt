/*
 * Mutable box for a single lambda, null until assigned.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class LambdaHolder3 {
    var lambda: Lambda<*>? = null
}

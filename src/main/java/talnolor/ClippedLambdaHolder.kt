/*
 * Stores x and y with a block that is cast to Lambda on construction.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class ClippedLambdaHolder(val x: Int, val y: Int, block: () -> Any?) {
    val block: Lambda<*> = block as Lambda<*>
}

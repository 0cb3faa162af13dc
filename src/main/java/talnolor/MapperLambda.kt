/*
 * A singleton one-argument lambda that passes its argument to ValueMapper.map and returns the
 * result.
 */
package talnolor

import kotlin.jvm.internal.Lambda

object MapperLambda : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return ValueMapper.map(p1)
    }

}

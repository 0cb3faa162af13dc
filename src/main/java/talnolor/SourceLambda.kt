/*
 * Supplier that creates a MapSource for source with the shared EmptyMap, after checking that
 * EmptyMap is not null.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class SourceLambda(val source: ValueSource) : Lambda<MapSource>(0), Function0<MapSource> {
    override fun invoke(): MapSource {
        MapUtil.assertEmptyMap()
        return MapSource(source, EmptyMap)
    }
}

/*
 * Resolves a typeface request again with its font family cleared, keeping weight, style, synthesis
 * and cache key; any argument that is not a TypefaceRequest fails the cast.
 */
package talnolor

import kotlin.jvm.internal.Lambda

class RequestMapper(val resolver: FontFamilyResolverImpl) : Lambda<Any>(1), (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val request = p1 as TypefaceRequest

        val defaultRequest =
            TypefaceRequest(null, request.fontWeight, request.fontStyle, request.fontSynthesis, request.resourceLoaderCacheKey)

        return resolver.resolve(defaultRequest).value
    }
}

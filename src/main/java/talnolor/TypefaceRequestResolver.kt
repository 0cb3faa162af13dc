/*
 * Resolves a TypefaceRequest to a FontLoadResult, either at once or by starting a background load.
 * For a FontListFamily it first narrows the family's fonts to one style and weight, falling back
 * to the nearest weight when no font matches exactly. It then walks those fonts in order, reading
 * FontResultCache and loading through typefaceLoader according to each font's load type. Async
 * fonts not yet cached are gathered and handed to a FontLoader launched in scopeHolder.scope, and
 * the call returns FontLoadResult.Async. Families that are not font lists go to the platform
 * typeface factory instead.
 */
package talnolor

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * Single-argument function object. Its argument is the callback handed to FontLoader for async
 * completion, and state supplies the scope, cache, loader, fallback provider and platform resolver
 * that invoke reads.
 */
class TypefaceRequestResolver(
    @JvmField val state: FontResolverState,
    @JvmField val request: TypefaceRequest,
) : Lambda<FontLoadResult>(1), ((FontLoadResult) -> Unit) -> FontLoadResult {

    override fun invoke(onAsyncCompletion: (FontLoadResult) -> Unit): FontLoadResult {
        val scopeHolder = state.scopeHolder
        val primaryRequest = request
        val typefaceLoader = state.typefaceLoader
        val fallbackProvider = state.fallbackProvider
        val fontFamily = primaryRequest.fontFamily
        // Stays null only when the family is not a FontListFamily; the list branch either sets it
        // or throws.
        var result: FontLoadResult? = null
        if (fontFamily is FontListFamily) {
            val fontList = fontFamily.fonts
            val fontWeight = primaryRequest.fontWeight
            val fontStyle = primaryRequest.fontStyle
            // An exact match needs both the requested weight and a style equal under
            // FontStyleBits.
            var matchedFonts: List<FontListState> = fontList.filter { font ->
                font.weight() == fontWeight && FontStyleBits.areEqual(font.style(), fontStyle)
            }
            if (matchedFonts.isEmpty()) {
                // No exact match: prefer the requested style, then the closest weight
                val styleMatches = fontList.filter { font -> FontStyleBits.areEqual(font.style(), fontStyle) }
                // If no font has the requested style, every font in the family competes on weight
                // alone.
                val candidates = if (styleMatches.isNotEmpty()) styleMatches else fontList
                val targetWeight = fontWeight.weight
                // The branch is picked by comparing the requested FontWeightSpec with the two
                // bounds. Each scan below tracks the closest weight under the target in lower and
                // the closest at or over it in higher.
                if (fontWeight < FontWeightSpec.lowerMatchBound) {
                    // Light requests fall back to lighter weights first
                    var lower: FontWeightSpec? = null
                    var higher: FontWeightSpec? = null
                    // A candidate equal to the target stops the scan with lower and higher both
                    // set to it. The inner test only passes on equality, because the weight is
                    // already known not to be below the target.
                    for (font in candidates) {
                        val candidateWeight = font.weight()
                        if (candidateWeight.weight < targetWeight) {
                            if (lower == null || candidateWeight.weight > lower.weight) {
                                lower = candidateWeight
                            }
                        } else {
                            if (candidateWeight.weight <= targetWeight) {
                                lower = candidateWeight
                                higher = candidateWeight
                                break
                            }
                            if (higher == null || candidateWeight.weight < higher.weight) {
                                higher = candidateWeight
                            }
                        }
                    }
                    // Example: target 300 with candidates weighing 200, 400 and 500 leaves lower
                    // 200 and higher 400, so 200 wins. With only 400 and 500, lower stays null and
                    // 400 wins.
                    val best = lower ?: higher
                    // Every font with the chosen weight is kept in list order. If candidates is
                    // empty, best is null and matchedFonts ends empty.
                    matchedFonts = candidates.filter { font -> font.weight() == best }
                } else {
                    val upperBound = FontWeightSpec.upperMatchBound
                    if (fontWeight > upperBound) {
                        // Heavy requests fall back to heavier weights first
                        var lower: FontWeightSpec? = null
                        var higher: FontWeightSpec? = null
                        for (font in candidates) {
                            val candidateWeight = font.weight()
                            if (candidateWeight.weight < targetWeight) {
                                if (lower == null || candidateWeight.weight > lower.weight) {
                                    lower = candidateWeight
                                }
                            } else {
                                if (candidateWeight.weight <= targetWeight) {
                                    lower = candidateWeight
                                    higher = candidateWeight
                                    break
                                }
                                if (higher == null || candidateWeight.weight < higher.weight) {
                                    higher = candidateWeight
                                }
                            }
                        }
                        // Same scan as for light requests, but the closest heavier weight wins,
                        // and a lighter one is used only when no candidate is at or above the
                        // target: target 800 with 600 and 900 picks 900.
                        val best = higher ?: lower
                        matchedFonts = candidates.filter { font -> font.weight() == best }
                    } else {
                        // Medium requests look up to the upper bound first, then above it
                        var lower: FontWeightSpec? = null
                        var higher: FontWeightSpec? = null
                        for (font in candidates) {
                            val candidateWeight = font.weight()
                            // This first scan ignores candidates heavier than the upper bound, so
                            // a medium request is answered from weights up to that bound whenever
                            // any exist.
                            if (candidateWeight.weight <= upperBound.weight) {
                                if (candidateWeight.weight < targetWeight) {
                                    if (lower == null || candidateWeight.weight > lower.weight) {
                                        lower = candidateWeight
                                    }
                                } else {
                                    if (candidateWeight.weight <= targetWeight) {
                                        lower = candidateWeight
                                        higher = candidateWeight
                                        break
                                    }
                                    if (higher == null || candidateWeight.weight < higher.weight) {
                                        higher = candidateWeight
                                    }
                                }
                            }
                        }
                        // Within that range the closest weight at or above the target wins, else
                        // the closest below: target 400 with 300 and 500, both within the bound,
                        // picks 500.
                        val best = higher ?: lower
                        matchedFonts = candidates.filter { font -> font.weight() == best }
                        // When the first scan chose nothing, the second looks only at weights at
                        // or above the upper bound, again preferring the closest at or above the
                        // target.
                        if (matchedFonts.isEmpty()) {
                            var lowerAbove: FontWeightSpec? = null
                            var higherAbove: FontWeightSpec? = null
                            for (font in candidates) {
                                val candidateWeight = font.weight()
                                if (candidateWeight.weight >= upperBound.weight) {
                                    if (candidateWeight.weight < targetWeight) {
                                        if (lowerAbove == null || candidateWeight.weight > lowerAbove.weight) {
                                            lowerAbove = candidateWeight
                                        }
                                    } else {
                                        if (candidateWeight.weight <= targetWeight) {
                                            lowerAbove = candidateWeight
                                            higherAbove = candidateWeight
                                            break
                                        }
                                        if (higherAbove == null || candidateWeight.weight < higherAbove.weight) {
                                            higherAbove = candidateWeight
                                        }
                                    }
                                }
                            }
                            val bestAbove = higherAbove ?: lowerAbove
                            matchedFonts = candidates.filter { font -> font.weight() == bestAbove }
                        }
                    }
                }
            }
            // Walks matchedFonts in order until one yields a typeface or the list runs out. Every
            // skip moves index forward and every other path breaks, so the loop always ends.
            val cache = scopeHolder.cache
            // Collects async fonts that came before the chosen font and had no cache entry; it
            // stays null until the first such font.
            var pendingFonts: MutableList<FontListState>? = null
            var index = 0
            while (true) {
                val pair: Pair<MutableList<FontListState>?, Any?>
                if (index < matchedFonts.size) {
                    val font = matchedFonts[index]
                    val loadType = font.loadType()
                    // Load type 0 goes to the blocking branch, 1 to the optional branch and 2 to
                    // the async branch; any other value throws IllegalStateException.
                    if (!FontLoadType.areEqual(loadType, 0)) {
                        if (FontLoadType.areEqual(loadType, 1)) {
                            // Optional font: a failed load skips to the next candidate
                            val cached = synchronized(cache.lock) {
                                val key = FontResultCache.CacheKey(font, null)
                                cache.resultCache.get(key) ?: cache.permanentCache.get(key)
                            }
                            val typeface: Any?
                            if (cached != null) {
                                typeface = cached.result
                            } else {
                                // Any exception from load becomes null, and the outcome is passed
                                // to FontResultCache.store even when it is null.
                                typeface = runCatching { typefaceLoader.load(font) }.getOrNull()
                                FontResultCache.store(cache, font, typefaceLoader, typeface)
                            }
                            // A null typeface, cached or fresh, skips to the next font instead of
                            // failing.
                            if (typeface == null) {
                                index++
                                continue
                            }
                            // Queued async fonts from earlier entries travel with the resolved
                            // typeface, so they are still handed to FontLoader.
                            pair = Pair(pendingFonts, TypefaceResolver.resolveTypeface(primaryRequest.fontSynthesis, typeface, font, primaryRequest.fontWeight, primaryRequest.fontStyle))
                        } else {
                            if (!FontLoadType.areEqual(loadType, 2)) {
                                throw IllegalStateException("Unknown font type $font")
                            }
                            // Async font: uncached fonts are loaded later in the background
                            val key = FontResultCache.CacheKey(font, null)
                            val cached = synchronized(cache.lock) {
                                cache.resultCache.get(key) ?: cache.permanentCache.get(key)
                            }
                            // An uncached async font is not loaded here; it is queued, and the
                            // walk goes on to find an interim typeface.
                            if (cached == null) {
                                if (pendingFonts == null) {
                                    pendingFonts = mutableListOf(font)
                                } else {
                                    pendingFonts.add(font)
                                }
                                index++
                                continue
                            }
                            val typeface = cached.result
                            // A cache entry with a null result skips the font the same way as in
                            // the optional branch.
                            if (typeface == null) {
                                index++
                                continue
                            }
                            pair = Pair(pendingFonts, TypefaceResolver.resolveTypeface(primaryRequest.fontSynthesis, typeface, font, primaryRequest.fontWeight, primaryRequest.fontStyle))
                        }
                    } else {
                        // Blocking font: a failed load is an error
                        val cached = synchronized(cache.lock) {
                            val key = FontResultCache.CacheKey(font, null)
                            cache.resultCache.get(key) ?: cache.permanentCache.get(key)
                        }
                        val typeface: Any?
                        if (cached != null) {
                            typeface = cached.result
                        } else {
                            // Load failures are rethrown with the font in the message, so a
                            // blocking font either loads or ends the whole call.
                            // FontResultCache.store is not reached after a thrown failure.
                            typeface = try {
                                typefaceLoader.load(font)
                            } catch (e: Exception) {
                                throw IllegalStateException("Unable to load font $font", e)
                            }
                            FontResultCache.store(cache, font, typefaceLoader, typeface)
                        }
                        // A null typeface from cache or loader is also an error for a blocking
                        // font.
                        if (typeface == null) {
                            throw IllegalStateException("Unable to load font $font")
                        }
                        pair = Pair(pendingFonts, TypefaceResolver.resolveTypeface(primaryRequest.fontSynthesis, typeface, font, primaryRequest.fontWeight, primaryRequest.fontStyle))
                    }
                } else {
                    // When every font was skipped or queued, the fallbackProvider's answer for the
                    // whole request stands in as the typeface.
                    pair = Pair(pendingFonts, fallbackProvider.invoke(primaryRequest))
                }
                val asyncFonts = pair.first
                val typeface = pair.second
                // With no async fonts queued, the typeface is final and is returned as a success.
                if (asyncFonts == null) {
                    result = FontLoadResult.FontLoadSuccess(typeface, true)
                    break
                }
                // Otherwise FontLoader gets the queued fonts, the interim typeface, the cache, the
                // loader and onAsyncCompletion.
                val fontLoader = FontLoader(asyncFonts, typeface, primaryRequest, scopeHolder.cache, onAsyncCompletion, typefaceLoader)
                // UNDISPATCHED starts load in the calling thread and runs it until its first
                // suspension before launch returns.
                scopeHolder.scope.launch(start = CoroutineStart.UNDISPATCHED) {
                    fontLoader.load()
                }
                // The caller receives Async wrapping the FontLoader instead of a success.
                result = FontLoadResult.Async(fontLoader)
                break
            }
        }
        // Reached only for families that are not a FontListFamily.
        if (result == null) {
            val platformResolver = state.platformResolver
            val family = request.fontFamily
            // A null family and SystemDefaultFamily both map to the factory's default typeface
            // with the requested weight and style.
            val isDefault = family == null || family is SystemDefaultFamily
            val typefaceFactory = platformResolver.typefaceFactory
            val style = request.fontStyle
            val weight = request.fontWeight
            val success: FontLoadResult? = when {
                isDefault -> FontLoadResult.FontLoadSuccess(typefaceFactory.createDefault(weight, style), true)
                family is NamedFontFamily -> FontLoadResult.FontLoadSuccess(typefaceFactory.createNamed(family, weight, style), true)
                // A preloaded family already holds its typeface, which must be an AndroidTypeface
                // or the cast throws.
                family is PreloadedFontFamily -> FontLoadResult.FontLoadSuccess((family.typeface as AndroidTypeface).typeface, true)
                else -> null
            }
            // Any other family type has no path here and makes the call throw.
            if (success == null) {
                throw IllegalStateException("Could not load font")
            }
            result = success
        }
        return result
    }
}

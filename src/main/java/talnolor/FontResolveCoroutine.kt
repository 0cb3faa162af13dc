/*
 * Suspends the caller while the given loader loads its fonts.
 */
package talnolor

suspend fun resolveFont(fontLoader: FontLoader) {
    fontLoader.loadFonts()
}

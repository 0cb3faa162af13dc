/*
 * Holds an optional item key together with its transition content.
 */
package talnolor

data class FadeInFadeOutAnimationItem<T>(val key: ItemKey?, val transition: ComposableContent) {
}

/*
 * Pairs a string resource with its format arguments as a UiText.FromResource.
 */
package talnolor

fun StringResource.withArgs(vararg args: Any): UiText.FromResource {
    return UiText.FromResource(this, *args)
}

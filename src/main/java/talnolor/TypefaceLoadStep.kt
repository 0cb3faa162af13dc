/*
 * Suspending step that loads a font for the given font state.
 */
package talnolor

 class TypefaceLoadStep(private val loader: FontLoader, private val fontState: FontListState) :
     suspend () -> Any? {
     override suspend fun invoke(): Any? {
         return loader.loadFont(fontState)
     }
 }

/*
 * Adapts two-argument composable content to a call with an unused scope, skipping it when
 * composition reports nothing changed.
 */
package talnolor

class ComposableLambdaWrapper(val content: ComposableContent2) :
	ComposeFunction3<WrapperScope, Composer, Int, Unit> {
	override fun invoke(scope: WrapperScope, composer: Composer, changed: Int) {
		// nothing changed since the last composition
		if ((changed and 0x11) == 16 && composer.skipping) {
			composer.skipToGroupEnd()
		} else {
			content.invoke(composer, 0)
		}
	}
}

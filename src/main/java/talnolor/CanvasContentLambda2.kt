/*
 * Draws a level-3 section in the given canvas scope, with the held content wrapped in
 * SectionContentLambda and remembered under a fixed key.
 */
package talnolor

internal class CanvasContentLambda2(val content: ComposableLambda) : (CanvasLvl2Scope, Composer, Int) -> Unit {

    override fun invoke(nonNullScope: CanvasLvl2Scope, composer: Composer, changed: Int) {
        var flags = changed
        if ((flags and 6) == 0) {
            flags = flags or if (composer.changed(nonNullScope)) 4 else 2
        }
        // Skipping needs the scope marked unchanged (2) plus bit 16 from the caller, so changed 0
        // with an unchanged scope becomes 2 and still draws.
        if ((flags and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            SurfaceComposables.sectionLvl3(
                nonNullScope,
                ComposableLambdas.rememberComposableLambda(-260015520, SectionContentLambda(content), composer),
                composer,
                (flags and 0xe) or 0x30
            )
        }
    }
}

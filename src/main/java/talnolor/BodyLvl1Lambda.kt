package talnolor

import androidx.compose.runtime.Composer

class BodyLvl1Lambda(
    private val host: ContentHost,
) : Function3<BodyLvl1Scope, Composer, Int, Unit> {
    override fun invoke(scope: BodyLvl1Scope, composer: Composer, changed: Int) {
        var dirty = changed
        // When the caller gave no change state for the scope, ask the composer: 4 means changed, 2
        // means unchanged.
        if ((dirty and 0x6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The last argument requests the default value for the Float parameter.
            bodyContent(
                scope,
                0.0f,
                composableLambdaOf(1749068036, BodyContentLambda(host), composer),
                composer,
                (dirty and 0xe) or 0x180,
                1,
            )
        }
    }
}

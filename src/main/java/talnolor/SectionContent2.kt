/*
 * Compose-style function that renders the fragment's content host inside a background wrapper,
 * passing 0L, unless the change flags permit skipping. The composer's skip call runs only when
 * nothing is rendered.
 */
package talnolor

import androidx.fragment.app.l

class SectionContent2(private val fragment: l) : ComposeFunction3 {
    override fun invoke(
        scope: RenderContext,
        composer: r61,
        changed: Int
    ) {
        var dirty = changed
        if ((changed and 6) == 0) dirty = changed or if (composer.J(scope)) 4 else 2
        // Mask 19 keeps bits 0, 1 and 4. Rendering is skipped only when those bits equal 18 and
        // composer.s() returns true.
        if ((dirty and 19) != 18 || !composer.s())
        {
            wrapWithBackground(
                scope,
                0L,
                h01.b(
                    1573947519,
                    ContentHostLambda(fragment),
                    composer,
                ),
                composer,
                dirty and 14 or 384,
            )
        }
        else
        {
            composer.w()
        }
    }
}

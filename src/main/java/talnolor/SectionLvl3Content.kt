/*
 * A composable-lambda body that renders items through renderer in the given a18 scope. It first
 * folds whether the scope changed into the changed flags, then skips when nothing changed.
 */
package talnolor

import androidx.compose.runtime.Composer

class SectionLvl3Content(
    @JvmField val renderer: SectionRenderer,
    @JvmField val items: List<SectionItem>,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val scope: a18 = receiver as a18
        val composer: Composer = composerValue as Composer
        val changed: Int = changedValue as Int
        val i = changed
        val i2: Int
        // The scope's bits are computed only when the caller left them unset: 4 if the composer
        // reports a change, otherwise 2.
        if ((changed and 6) == 0) {
            i2 = i or (if (composer.changed(scope)) 4 else 2)
        } else {
            i2 = i
        }
        // Skips only when the masked bits equal 18 (for example changed = 16 with an unchanged
        // scope) and the composer is skipping. Otherwise renderItems gets just the scope bits (and
        // 14).
        if ((i2 and 19) != 18 || !composer.skipping) {
            this.renderer.renderItems(scope, this.items, composer, i2 and 14 or (0 or 0))
        } else composer.skipToGroupEnd()
        return Unit
    }
}

/*
 * Button group style that draws up to three buttons through a child composer. Each call merges
 * per-argument change bits into the incoming flags, then either draws the buttons or flushes when
 * nothing changed. Finally it attaches a restart holding the same arguments and original flags to
 * the ended scope.
 */
package talnolor

class SecondaryButtonGroup(labelKey: String) : ActionButtonsBase(labelKey) {
    override fun getTitle(): String = styleName

    override fun showButtons(
        mainButtonConfig: ButtonConfig,
        secondButtonConfig: ButtonConfig?,
        thirdButtonConfig: ButtonConfig?,
        parentComposer: Composer?,
        flags: Int
    ) {
        val composer = parentComposer!!.getChild(200007177)
        var changed: Int = flags
        // Two bits per argument: if the caller left them unset, 4 marks changed and 2 unchanged;
        // the later arguments use the same pair shifted up.
        if ((flags and 6) == 0) {
            changed = changed or (if (composer.hasChanged(mainButtonConfig)) 4 else 2)
        }
        if ((flags and 48) == 0) {
            changed = changed or (if (composer.hasChanged(secondButtonConfig)) 32 else 16)
        }
        if ((flags and 384) == 0) {
            changed = changed or (if (composer.hasChanged(thirdButtonConfig)) 256 else 128)
        }
        // Skip drawing when no argument changed and the composer allows skipping
        if ((changed and 147) != 146 || !composer.hasPending()) {
            ButtonGroupKt.secondaryButtons(null, mainButtonConfig, secondButtonConfig, thirdButtonConfig, composer, changed shl 3 and 8176, 1)
        } else {
            composer.flush()
        }
        val scopeUpdate = composer.endScope()
        if (scopeUpdate != null) {
            scopeUpdate.content = ButtonGroupRestart(this, mainButtonConfig, secondButtonConfig, thirdButtonConfig, flags)
        }
    }

    companion object {
        val secondary = SecondaryButtonGroup("secondaryButtonLabel")
        const val styleName = "ButtonGroupSmallSecondary"
    }
}

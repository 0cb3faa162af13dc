/*
 * Composes an alarm button row: a primary button with the alarm icon and title, plus a secondary
 * slot only when a subtitle string is available. Both click handlers are cached in the composer's
 * remembered slots and are rebuilt only when the Context instance changes. The start and end
 * replace-group calls must stay paired so that slot positions line up across recompositions.
 */
package talnolor

import android.content.Context
import androidx.compose.ui.platform.LocalContext
import de.talnolor.android.nxtcomponents.R

object AlarmButtonPreview : Function2<Composer, Int, Unit> {
    override fun invoke(
        a1: Composer,
        a2: Int
    ): Unit {
        // When the low two bits equal 2, nothing changed for this call, so the whole body is
        // skipped if the composer also allows skipping.
        if ((a2 and 3) == 2 && a1.getSkipping()) {
            a1.skipToGroupEnd()
        } else {
            val context = a1.consume(LocalContext) as Context
            val painter = painterResource(R.drawable.nxt_alarm, a1)
            val title = AlarmStrings.title.value(a1) as String?
            a1.startReplaceGroup(-1465326259)
            val contextChanged = a1.changedInstance(context)
            var onClickValue = a1.rememberedValue()
            val empty = Composer.Empty
            // The handler is rebuilt on first composition, when the slot still holds Empty, or
            // when a different Context arrives, so it does not keep an older Context.
            if (contextChanged || onClickValue === empty) {
                onClickValue = PrimaryClickHandler(0, context)
                a1.updateRememberedValue(onClickValue)
            }
            val onClick = onClickValue as () -> Unit
            a1.endReplaceGroup()
            val associatedESEID = ButtonConfig(21, onClick, painter, title)
            val invoke = AlarmStrings.subtitle.value(a1) as String?
            a1.startReplaceGroup(-1465321880)
            // Stays null when there is no subtitle, so ButtonRow receives no secondary slot.
            var didRetreatIncomingStub: ButtonSlotConfig? = null
            if (invoke != null) {
                a1.startReplaceGroup(-1465318686)
                val painter2 = painterResource(R.drawable.nxt_alarm, a1)
                val showIcon = AlarmStrings.showIcon
                // showIcon chooses exactly one of icon or text for the slot: true gives the icon
                // and no subtitle, false gives the subtitle and no icon.
                val painter3 = if (showIcon.value(a1)) painter2 else null
                a1.endReplaceGroup()
                a1.startReplaceGroup(-1465316381)
                val subtitle = if (!showIcon.value(a1)) invoke else null
                a1.endReplaceGroup()
                a1.startReplaceGroup(-835366930)
                val contextChanged2 = a1.changedInstance(context)
                var onClickValue2 = a1.rememberedValue()
                if (contextChanged2 || onClickValue2 === empty) {
                    onClickValue2 = SecondaryClickHandler(0, context)
                    a1.updateRememberedValue(onClickValue2)
                }
                val onClick2 = onClickValue2 as () -> Unit
                a1.endReplaceGroup()
                didRetreatIncomingStub = ButtonSlotConfig(null, painter3, null, subtitle, null, onClick2, 21)
            }
            a1.endReplaceGroup()
            ButtonRow(null, associatedESEID, didRetreatIncomingStub, a1, 0, 1)
        }
    }
}

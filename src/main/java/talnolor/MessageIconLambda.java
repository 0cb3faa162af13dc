/*
 * Captures the arguments of a small message box column so the composable can be called again later
 * with the same modifier, items and state.
 */
package talnolor;

import java.util.ArrayList;

public final class MessageIconLambda implements Function2 {
    public final androidx.compose.ui.f modifier;
    public final ArrayList items;
    public final MessageIconState state;
    public final int changed;

    public MessageIconLambda(androidx.compose.ui.f modifier, ArrayList arrayList, MessageIconState messageIconState, int i) {
        this.modifier = modifier;
        this.items = arrayList;
        this.state = messageIconState;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        Composer composer = (Composer) obj;
        // Bit 0 is ORed into the saved changed flags before they are adjusted, so for example 6
        // becomes 7.
        MessageboxSmallColumnKt.MessageboxSmallColumn(this.modifier, this.items, this.state, composer, ComposeUpdateFlags.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

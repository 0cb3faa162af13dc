/*
 * Helpers that chain a semantics element onto an existing Modifier. One adds properties to the
 * node's semantics, and the other replaces the semantics coming from descendants with the given
 * properties. idCounter is a shared atomic counter starting at 0.
 */
package talnolor;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.AppendedSemanticsElement;
import androidx.compose.ui.semantics.ClearAndSetSemanticsElement;

import java.util.concurrent.atomic.AtomicInteger;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SemanticsModifiers {
    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public static final Modifier appendSemantics(Modifier modifier, boolean mergeDescendants,
                                                 Function1<? super SemanticsPropertyReceiver, Unit> properties) {
        // Adds these properties to the node's existing semantics; mergeDescendants is passed through
        // to the element.
        return modifier.then(new AppendedSemanticsElement(mergeDescendants, properties));
    }

    public static final Modifier clearAndSetSemantics(Modifier modifier,
                                                      Function1<? super SemanticsPropertyReceiver, Unit> properties) {
        // Unlike appendSemantics, this clears the semantics coming from descendants and keeps only
        // the properties set here.
        return modifier.then(new ClearAndSetSemanticsElement(properties));
    }

}

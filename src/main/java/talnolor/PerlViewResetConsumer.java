/*
 * Clears both the previous and the next link of each PerlStateHolder it receives, setting each to
 * null.
 */
package talnolor;

import de.talnolor.ui.view.perl.PerlStateHolder;

import java.util.function.Consumer;

public final class PerlViewResetConsumer implements Consumer<PerlStateHolder> {
    @Override
    public final void accept(PerlStateHolder perlStateHolder) {
        perlStateHolder.setPrevious(null);
        perlStateHolder.setNext(null);
    }
}

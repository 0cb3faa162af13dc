/*
 * When a connection section's expand state really changes, inserts each stored stop-over selection
 * through the section's PerlUpdater on expanding or deletes it on collapsing, then calls update
 * once.
 */
package talnolor;

import de.talnolor.ui.view.ExpandView;
import de.talnolor.ui.view.perl.PerlStateHolder;
import de.talnolor.utils.PerlUpdater;

public final class ExpandStateListener implements ExpandView.OnExpandChangedListener {
    public final ConnectionDetailsSection expandState;

    public ExpandStateListener(ConnectionDetailsSection section) {
        this.expandState = section;
    }

    @Override
    public final void onExpandChanged(boolean expanded) {
        ConnectionDetailsSection connectionDetailsSection = this.expandState;
        boolean changed = expanded != connectionDetailsSection.expanded;
        if (changed) {
            PerlUpdater perlUpdater = connectionDetailsSection.perlUpdater;
            // Without an updater nothing happens and the stored expanded flag keeps its old value,
            // so the same state counts as a change again on a later call.
            if (perlUpdater != null) {
                connectionDetailsSection.expanded = expanded;
                // Walks the slots from last to first and skips null slots; each insert receives
                // the section index and the slot position.
                for (int length = connectionDetailsSection.stopOverSelections.length - 1; length >= 0; length--) {
                    PerlStateHolder perlStateHolder = connectionDetailsSection.stopOverSelections[length];
                    if (perlStateHolder != null) {
                        if (expanded) {
                            perlUpdater.insertPerlAfter(perlStateHolder, connectionDetailsSection.productLineHandler, connectionDetailsSection.index, length);
                        } else {
                            perlUpdater.deletePerl(perlStateHolder);
                        }
                    }
                }
                perlUpdater.update();
            }
        }
    }
}

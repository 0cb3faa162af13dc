/*
 * Applies tree edits to a node tree rooted at a FlagHolder2. It tracks the node being edited as
 * current and keeps a stack of that node's ancestors. down pushes current and descends, and up
 * pops back, so the two calls must stay balanced. Inserts, moves and removals act only on the
 * children of current. clear resets to the root and empties it, and onEndChanges notifies the
 * root's owning view when one is attached.
 */
package talnolor;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.ArrayList;

public final class ApplierNodeStack implements NodeApplier {
    public final FlagHolder2 root;
    public final ArrayList nodes;
    public Object current;

    public ApplierNodeStack(FlagHolder2 root) {
        this.root = root;
        nodes = new ArrayList<>();
        this.current = root;
    }

    @Override 
    public final void insertBottomUp(int index, Object instance) {
        FlagHolder2 node = (FlagHolder2) instance;
        ((FlagHolder2)this.current).insertAt(index, node);
    }

    @Override 
    public final void down(Object node) {
        this.nodes.add(this.current);
        this.current = node;
    }

    @Override 
    public final void move(int from, int to, int count) {
        ((FlagHolder2)this.current).move(from, to, count);
    }

    @Override 
    public final void remove(int index, int count) {
        ((FlagHolder2)this.current).removeAt(index, count);
    }

    @Override 
    public final void up() {
        if (this.nodes.isEmpty()) {
            // Reached when up is called more times than down, which throws.
            Preconditions.throwIllegalState("empty stack");
            throw null;
        }
        this.current = this.nodes.remove(this.nodes.size() - 1);
    }

    @Override 
    public final void insertTopDown(int index, Object instance) {
        FlagHolder2 node = (FlagHolder2) instance;
    }

    @Override 
    public final Object getCurrent() {
        return this.current;
    }

    public final void clear() {
        this.nodes.clear();
        this.current = this.root;
        this.root.removeAll();
    }

    public final void onEndChanges() {
        AndroidComposeView androidComposeView = this.root.owner;
        if (androidComposeView != null) {
            androidComposeView.onEndApplyChanges();
        }
    }
}

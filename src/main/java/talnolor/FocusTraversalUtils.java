/*
 * Static helpers over a Compose focus-target node and the modifier nodes below it.
 * findActiveFocusedNode dispatches on the ordinal of M1(): it either returns the node itself,
 * returns null, or searches descendants depth first and recurses into each nested target it meets.
 * findFocusableNode uses the same depth-first walk but tests each nested target in place. The two
 * remaining helpers only read the node's field s: one measures its bounds against the root found
 * from it, the other checks two flags on its flagHolder.
 */
package talnolor;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusTargetNode;

public final class FocusTraversalUtils {
    public static final FocusTargetNode findActiveFocusedNode(FocusTargetNode focusTargetNode) {
        // Ordinals 0 and 2 fall through to return the node itself. Ordinal 3 gives null, ordinal 1
        // searches children, and any other ordinal throws IllegalPayloadException.
        int ordinal = focusTargetNode.M1().ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                Modifier.Node node = focusTargetNode.b_3;
                // A search needs b_3 to be attached (its x flag). Here an unattached node is an
                // error, while findFocusableNode returns null in that case.
                if (!node.x) {
                    throw new IllegalStateException("visitChildren called on an unattached node");
                }
                // Explicit stack of nodes still to visit, starting with 16 slots. Popping from the
                // end makes the walk depth first.
                ChunkArray stack = new ChunkArray<>(new Modifier.Node[16]);
                // Seed the stack with the node reached through q. If there is none, pushChildren
                // adds b_3's children instead.
                Modifier.Node child = node.q;
                if (child == null) {
                    LayoutCoordinatesUtils.pushChildren(stack, node);
                } else {
                    stack.add(child);
                }
                while (stack.isNotEmpty()) {
                    Modifier.Node current = (Modifier.Node) stack.removeAt(stack.size - 1);
                    // When bit 1024 is clear in i_2, this node's q chain is not scanned and its
                    // children are pushed to be searched instead.
                    if ((current.i_2 & 1024) == 0) {
                        LayoutCoordinatesUtils.pushChildren(stack, current);
                        continue;
                    }
                    // Otherwise walk along q to the first node whose h has bit 1024. The break
                    // after the inner loop ends the scan of this chain once that node has been
                    // processed.
                    for (; current != null; current = current.q) {
                        if ((current.h & 1024) != 0) {
                            ChunkArray pending = null;
                            while (current != null) {
                                // A nested target is resolved recursively. A non-null result ends
                                // the whole search, while null moves on to the next pending node.
                                if (current instanceof FocusTargetNode) {
                                    FocusTargetNode found = findActiveFocusedNode((FocusTargetNode) current);
                                    if (found != null) {
                                        return found;
                                    }
                                } else if ((current.h & 1024) != 0 && (current instanceof DelegatingModifierNode)) {
                                    Modifier.Node delegate = ((DelegatingModifierNode) current).delegate;
                                    int i = 0;
                                    for (; delegate != null; delegate = delegate.q) {
                                        if ((delegate.h & 1024) != 0) {
                                            i++;
                                            if (i == 1) {
                                                current = delegate;
                                            } else {
                                                if (pending == null) {
                                                    pending = new ChunkArray<>(new Modifier.Node[16]);
                                                }
                                                if (current != null) {
                                                    pending.add(current);
                                                    current = null;
                                                }
                                                pending.add(delegate);
                                            }
                                        }
                                    }
                                    // With exactly one matching delegate, loop again on it without
                                    // touching pending.
                                    if (i == 1) {
                                        continue;
                                    }
                                }
                                // Take the most recently queued delegate as the next node to
                                // examine.
                                current = LayoutCoordinatesUtils.popLast(pending);
                            }
                            break;
                        }
                    }
                }
                // No descendant target produced a result for ordinal 1.
                return null;
            }
            if (ordinal != 2) {
                if (ordinal == 3) {
                    return null;
                }
                throw new IllegalPayloadException();
            }
        }
        return focusTargetNode;
    }

    public static final RectValue getFocusRect(FocusTargetNode focusTargetNode) {
        // Without a value in s the empty rectangle is returned. Otherwise the bounds of s are
        // measured against the root found from it, with false as the flag.
        JourneyEvent journeyEvent = focusTargetNode.s;
        if (journeyEvent != null) {
            return CoordinatesUtils.findRoot(journeyEvent).boundsOf(journeyEvent, false);
        }
        return RectValue.EMPTY;
    }

    public static final FocusTargetNode findFocusableNode(FocusTargetNode focusTargetNode) {
        Modifier.Node node = focusTargetNode.b_3;
        boolean attached = node.x;
        // An unattached node has nothing to search and gives null straight away.
        if (!attached) {
            return null;
        }
        if (!attached) {
            throw new IllegalStateException("visitChildren called on an unattached node");
        }
        ChunkArray stack = new ChunkArray<>(new Modifier.Node[16]);
        Modifier.Node child = node.q;
        if (child == null) {
            LayoutCoordinatesUtils.pushChildren(stack, node);
        } else {
            stack.add(child);
        }
        while (stack.isNotEmpty()) {
            Modifier.Node current = (Modifier.Node) stack.removeAt(stack.size - 1);
            // Same traversal as in findActiveFocusedNode, except that nested targets are tested in
            // place instead of recursed into.
            if ((current.i_2 & 1024) == 0) {
                LayoutCoordinatesUtils.pushChildren(stack, current);
                continue;
            }
            for (; current != null; current = current.q) {
                if ((current.h & 1024) != 0) {
                    ChunkArray pending = null;
                    while (current != null) {
                        if (current instanceof FocusTargetNode) {
                            FocusTargetNode focusTargetNode2 = (FocusTargetNode) current;
                            // A target qualifies only when its own b_3 is attached and its M1()
                            // ordinal is 0, 1 or 2. A target with ordinal 3, or one that is
                            // unattached, is passed over and the search continues.
                            if (focusTargetNode2.b_3.x) {
                                int ordinal = focusTargetNode2.M1().ordinal();
                                if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                    return focusTargetNode2;
                                }
                            }
                        } else if ((current.h & 1024) != 0 && (current instanceof DelegatingModifierNode)) {
                            Modifier.Node delegate = ((DelegatingModifierNode) current).delegate;
                            int i = 0;
                            for (; delegate != null; delegate = delegate.q) {
                                if ((delegate.h & 1024) != 0) {
                                    i++;
                                    if (i == 1) {
                                        current = delegate;
                                    } else {
                                        if (pending == null) {
                                            pending = new ChunkArray<>(new Modifier.Node[16]);
                                        }
                                        if (current != null) {
                                            pending.add(current);
                                            current = null;
                                        }
                                        pending.add(delegate);
                                    }
                                }
                            }
                            if (i == 1) {
                                continue;
                            }
                        }
                        current = LayoutCoordinatesUtils.popLast(pending);
                    }
                    break;
                }
            }
        }
        return null;
    }

    public static final boolean isFocusHierarchyActive(FocusTargetNode focusTargetNode) {
        FlagHolder2 holder;
        JourneyEvent journeyEvent = focusTargetNode.s;
        // Returns true only when s and its flagHolder are present and the holder reports both
        // isActive and isEnabled. s is read a second time before the isEnabled check.
        if (journeyEvent != null && (holder = journeyEvent.flagHolder) != null && holder.isActive()) {
            JourneyEvent journeyEvent2 = focusTargetNode.s;
            if (journeyEvent2 != null) {
                FlagHolder2 holder2 = journeyEvent2.flagHolder;
                if (holder2 != null && holder2.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }
}

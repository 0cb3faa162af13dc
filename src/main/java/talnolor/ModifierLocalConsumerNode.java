/*
 * Resolves a ModifierLocal key by searching upward from this node. It first scans the earlier
 * nodes in this layout node's chain, then each ancestor layout node's chain from its coordinator's
 * tail. It returns the value from the first ModifierLocalConsumerNode whose map contains the key.
 * If none has it, the key's default factory supplies the value.
 */
package talnolor;

import androidx.compose.ui.Modifier;

public interface ModifierLocalConsumerNode extends ResultMapper, IntrinsicMeasurable {
    /**
     * Without an override, lookups consult ModifierLocalDefaults.INSTANCE.
     */
    default ModifierLocalValue getDefaultValue() {
        return ModifierLocalDefaults.INSTANCE;
    }

    @Override
    default Object map(ModifierLocalKey key) {
        // Both checks fail when getNode().x is false; the first reports through failArgument with
        // the "unattached node" message.
        if (!getNode().x) {
            InlineClassHelperKt.failArgument("ModifierLocal accessed from an unattached node");
            throw null;
        }
        if (!getNode().x) {
            throw new IllegalStateException("visitAncestors called on an unattached node");
        }
        // The scan starts from getNode().p, so this node's own map is never consulted.
        Modifier.Node parent = getNode().p;
        FlagHolder2 layoutNode = LayoutCoordinatesUtils.requireLayoutNode(this);
        while (layoutNode != null) {
            // A layout node's chain is skipped entirely when head.i_2 lacks bit 32.
            if ((layoutNode.coordinator.head.i_2 & 32) != 0) {
                for (; parent != null; parent = parent.p) {
                    if ((parent.h & 32) != 0) {
                        Modifier.Node node = parent;
                        ChunkArray stack = null;
                        while (node != null) {
                            if (node instanceof ModifierLocalConsumerNode) {
                                ModifierLocalConsumerNode consumer = (ModifierLocalConsumerNode) node;
                                if (consumer.getDefaultValue().contains(key)) {
                                    return consumer.getDefaultValue().get(key);
                                }
                            } else if ((node.h & 32) != 0 && node instanceof DelegatingNode) {
                                Modifier.Node delegate = ((DelegatingNode) node).delegate;
                                int count = 0;
                                for (; delegate != null; delegate = delegate.q) {
                                    if ((delegate.h & 32) != 0) {
                                        if (++count == 1) {
                                            node = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new ChunkArray<>(new Modifier.Node[16]);
                                            }
                                            if (node != null) {
                                                stack.add(node);
                                                node = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                // a single matching delegate is visited directly
                                if (count == 1) {
                                    continue;
                                }
                            }
                            // Takes the next pending node from the stack; the inner loop ends once
                            // this yields null.
                            node = LayoutCoordinatesUtils.pop(stack);
                        }
                    }
                }
            }
            layoutNode = layoutNode.getParent();
            if (layoutNode != null) {
                NodeCoordinator coordinator = layoutNode.coordinator;
                if (coordinator != null) {
                    // A parent layout node continues the scan from its coordinator's tail. A null
                    // coordinator leaves parent null, so that level is skipped.
                    parent = coordinator.tail;
                    continue;
                }
            }
            parent = null;
        }
        // Reached only when no consumer in any ancestor chain holds the key.
        return ((Function0) key.defaultFactory).invoke();
    }
}

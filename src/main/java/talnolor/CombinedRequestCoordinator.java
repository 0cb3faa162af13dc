/*
 * Coordinates a primary task and a fallback task under one shared lock, tracking each in an
 * integer state and reporting the pair to an optional parent node. When the primary reports
 * failure through removeChild, the fallback is started. When either child reports through
 * addChild, it is marked succeeded and the report goes on to the parent. The primary and fallback
 * fields must be assigned before any method that dereferences them is called.
 */
package talnolor;

public final class CombinedRequestCoordinator implements HierarchyNode, Task {
    public final Object lock;
    public final Object parent;
    public volatile Task primary;
    public volatile Task fallback;
    // State codes: 3 = cleared (initial), 1 = running, 2 = set by begin() on a running request,
    // 4 = succeeded, 5 = failed.
    public int primaryState = 3;
    public int fallbackState = 3;

    public CombinedRequestCoordinator(Object lock, HierarchyNode parent) {
        this.lock = lock;
        this.parent = parent;
    }

    @Override
    public HierarchyNode getRoot() {
        synchronized (lock) {
            if (parent != null) {
                return ((HierarchyNode)parent).getRoot();
            }

            return this;
        }
    }

    @Override
    public boolean hasResource() {
        synchronized (lock) {
            // True only while neither child has left the cleared state; for example, primaryState
            // 3 with fallbackState 1 gives false.
            return primaryState == 3 && fallbackState == 3;
        }
    }

    @Override
    public boolean isAttached(Task other) {
        synchronized (lock) {
            // A parent that rejects this coordinator vetoes the check for either child.
            if (parent != null && !((HierarchyNode)parent).isAttached(this)) {
                return false;
            }

            return matchesPrimaryOrFallback(other);
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return primaryState == 4 || fallbackState == 4;
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return primaryState == 1 || fallbackState == 1;
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Moves to running only when not already running, so repeated calls do not pause the
            // primary twice.
            if (primaryState != 1) {
                primaryState = 1;
                primary.pause();
            }
        }
    }

    @Override
    public void begin() {
        synchronized (lock) {
            // Each child is checked separately, and a child in any state other than 1 is left
            // untouched.
            if (primaryState == 1) {
                primaryState = 2;
                primary.begin();
            }

            if (fallbackState == 1) {
                fallbackState = 2;
                fallback.begin();
            }
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            return primary.isCleared() || fallback.isCleared();
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            primaryState = 3;
            primary.clear();
            // The primary is always reset and cleared, but the fallback only when it has left
            // state 3, so a fallback that never started is not cleared.
            if (fallbackState != 3) {
                fallbackState = 3;
                fallback.clear();
            }
        }
    }

    @Override
    public boolean isEquivalentTo(Task other) {
        if (other instanceof CombinedRequestCoordinator) {
            CombinedRequestCoordinator otherDown = (CombinedRequestCoordinator)other;
            // Runs without taking the lock and compares the children pair by pair.
            return primary.isEquivalentTo(otherDown.primary) && fallback.isEquivalentTo(otherDown.fallback);
        }
        return false;
    }

    @Override
    public boolean containsChild(Task other) {
        synchronized (lock) {
            if (parent != null && !((HierarchyNode)parent).containsChild(this)) {
                return false;
            }

            return matchesPrimaryOrFallback(other);
        }
    }

    @Override
    public boolean insertChild(Task other) {
        synchronized (lock) {
            if (parent != null && !((HierarchyNode)parent).insertChild(this)) {
                return false;
            }

            return matchesPrimaryOrFallback(other);
        }
    }

    @Override
    public void removeChild(Task other) {
        synchronized (lock) {
            // A failing fallback ends the pair and is passed up to the parent. Any other task is
            // taken as the primary failing, which starts the fallback through pause unless it is
            // already running.
            if (other.equals(fallback)) {
                fallbackState = 5;
                if (parent != null) {
                    ((HierarchyNode)parent).removeChild(this);
                }
            } else {
                primaryState = 5;
                if (fallbackState != 1) {
                    fallbackState = 1;
                    fallback.pause();
                }
            }
        }
    }

    @Override
    public void addChild(Task other) {
        synchronized (lock) {
            if (other.equals(primary)) {
                primaryState = 4;
            } else if (other.equals(fallback)) {
                fallbackState = 4;
            }

            if (parent != null) {
                ((HierarchyNode)parent).addChild(this);
            }
        }
    }

    public final boolean matchesPrimaryOrFallback(Task other) {
        // The fallback counts only once the primary is in state 5; before that, only the primary
        // matches.
        return other.equals(primary) || (primaryState == 5 && other.equals(fallback));
    }
}

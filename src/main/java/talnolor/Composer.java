/*
 * Interface for composition operations: membership checks, list-like add, remove and set by index,
 * lifecycle calls such as pause, resume, release and reset, and accessors for the listener,
 * adapter, callbacks and handle. All five default methods at the end route through containsValue,
 * so an implementor defines that one method and primitives and objects are checked the same way.
 */
package talnolor;

public interface Composer {

    <V, T> void forEachWith(final V value, final Function2<? super T, ? super V, Unit> block);

    ComposerImpl.b getListener();

    void release();

    void pause();

    void flush();

    boolean isEmpty();

    int getSize();

    void invalidate();

    boolean containsValue(Object elem);

    void add(Object elem);

    void removeAt(int index);

    void clear();

    Object getSelected();

    boolean hasPending();

    ComposerImpl getChild(int index);

    void resume();

    void refresh();

    void setFilter(final Invalidatable filter);

    void setValue(Object value);

    OptionMap getLayoutState();

    <T> void runOnUpdate(final Function0<? extends T> block);

    void setActive(boolean value);

    <T> T evaluate(final LocalKey<T> function);

    RecomposeScopeImpl getAdapter();

    void setAt(int index, Object value);

    void postAction(final Function0<Unit> action);

    void notifyChanged();

    CoroutineContext getCallbacks();

    void setPosition(int value);

    void reset();

    GroupRange getRange();

    TreeApplier<?> getHandle();

    final class EmptyHolder {
        /**
         * One shared EmptyMarker, created once when EmptyHolder is initialized.
         */
        public static final EmptyMarker EMPTY = new EmptyMarker();
    }

    /**
     * The primitive is autoboxed before delegating; the float, int and long variants below box the
     * same way.
     */
    default boolean applyBoolean(boolean value) {
        return containsValue(value);
    }

    default boolean applyFloat(float value) {
        return containsValue(value);
    }

    default boolean applyInt(int value) {
        return containsValue(value);
    }

    default boolean applyLong(long value) {
        return containsValue(value);
    }

    default boolean matchesValue(Object other) {
        return containsValue(other);
    }
}

/*
 * Pool base whose recycle does nothing and whose close does nothing and cannot be overridden.
 */
package talnolor

abstract class ObservableInstance<T : Any> : InstancePool<T> {
    override fun recycle(instance: T) {}
    final override fun close() {}
}

/*
 * Fans one event out to every callback in the stored array, in array order. Because the array is
 * not copied, later writes to it change who is called.
 */
package talnolor;

public final class CompositeCallback implements EventCallback {
  public final EventCallback[] callbacks;

  public CompositeCallback(EventCallback[] callbacks) {
    this.callbacks = callbacks;
  }

  @Override
  public final void onEvent(EventOwner owner) {
    EventCallback[] callbacks = this.callbacks;
    for (EventCallback callback : callbacks) {
      callback.onEvent(owner);
    }
  }
}

/*
 * Dispatches lifecycle events to methods of a wrapped observer through a per-class handler table.
 * The table is looked up once at construction in the ClassesInfoCache singleton and built there if
 * the class has none yet; each event then runs the handlers for that event, followed by the ON_ANY
 * handlers.
 */
package talnolor;

import java.util.HashMap;
import java.util.List;

@Deprecated
public final class LegacyLifecycleObserver implements ServiceLifecycleObserver {
   public final LifecycleObserverTarget observer;
   public final ClassesInfoCache.CallbackInfo info;

   public LegacyLifecycleObserver(LifecycleObserverTarget observer) {
      this.observer = observer;
      ClassesInfoCache cache = ClassesInfoCache.sInstance;
      Class type = observer.getClass();
      ClassesInfoCache.CallbackInfo cached = (ClassesInfoCache.CallbackInfo)cache.mCallbackMap.get(type);
      this.info = cached == null ? cache.createInfo(type, null) : cached;
   }

   @Override
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      HashMap handlers = this.info.mEventToHandlers;
      List list = (List)handlers.get(event);
      LifecycleObserverTarget observer = this.observer;
      // Handlers for the exact event run first, so the ON_ANY handlers run last on every event.
      ClassesInfoCache.CallbackInfo.invokeMethodsForEvent(list, source, event, observer);
      ClassesInfoCache.CallbackInfo.invokeMethodsForEvent((List)handlers.get(Lifecycle.Event.ON_ANY), source, event, observer);
   }
}

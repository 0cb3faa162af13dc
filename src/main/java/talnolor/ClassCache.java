/*
 * Holds an atomic reference to one class key and a map from keys to lists of classes.
 */
package talnolor;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class ClassCache {
   public final AtomicReference<ClassKey> keyRef = new AtomicReference<>();
   public final EventListMap<ClassKey, List<Class<?>>> classesByKey = new EventListMap<>();
}

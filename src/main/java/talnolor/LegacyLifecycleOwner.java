/*
 * Deprecated lifecycle owner that redeclares getLifecycle with androidx's Lifecycle type.
 */
package talnolor;

import androidx.lifecycle.Lifecycle;

@Deprecated
public interface LegacyLifecycleOwner extends LifecycleOwner {
    Lifecycle getLifecycle();
}

/*
 * Interface for a component that creates a value from a Context and lists the component classes it
 * depends on.
 */
package talnolor;

import android.content.Context;

import java.util.List;

public interface ProviderComponent<T> {
    T create(Context context);

    List<Class<? extends ProviderComponent<?>>> getDependencies();
}

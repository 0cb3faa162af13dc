/*
 * Provider3 whose get always returns the ComponentRegistrar passed at construction, so every call
 * yields that same object.
 */
package talnolor;

import androidx.annotation.NonNull;

import com.google.firebase.components.ComponentRegistrar;

public final class ComponentRegistrarSupplier implements Provider3 {

    @NonNull
    public final ComponentRegistrar registrar;

    public ComponentRegistrarSupplier(@NonNull ComponentRegistrar registrar) {
        this.registrar = registrar;
    }

    @NonNull
    @Override
    public Object get() {
        return registrar;
    }
}

/*
 * Supplies one Serializable argument of a fragment through Kotlin's Function0 interface. It reads
 * the value from the fragment's arguments Bundle on every invoke call and keeps no cached copy.
 */
package talnolor;

import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class ArgumentProvider<T extends Serializable> implements Function0<T> {
    public final Fragment fragment;
    public final String argumentName;
    public final Class<T> argumentClass;

    public ArgumentProvider(Fragment fragment, String name, Class<T> klass) {
        this.fragment = fragment;
        this.argumentName = name;
        this.argumentClass = klass;
    }

    @Override
    public final T invoke() {
        // requireArguments throws IllegalStateException when the fragment has no arguments Bundle,
        // so invoke must not run before arguments are set.
        Bundle arguments = this.fragment.requireArguments();
        T argument = BundleCompat.getSerializable(
                arguments,
                this.argumentName,
                this.argumentClass);
        // When the key is absent, BundleCompat returns null and the call ends in the
        // IllegalArgumentException below.
        if (argument != null) {
            return argument;
        }
        throw new IllegalArgumentException("argument " + this.argumentName + " not passed");
    }
}

package talnolor;

import android.os.Bundle;

import java.io.Serializable;

public final class ArgumentProvider implements Function0 {
    public final androidx.fragment.app.f fragment;
    public final String argumentName;
    public final Class argumentClass;

    public ArgumentProvider(androidx.fragment.app.f fragment, String name, Class klass) {
        this.fragment = fragment;
        this.argumentName = name;
        this.argumentClass = klass;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.requireArguments();
        Serializable a = BundleCompat.getSerializable(
                arguments,
                this.argumentName,
                this.argumentClass);
        if (a != null) {
            return a;
        }
        throw new IllegalArgumentException("argument " + this.argumentName + " not passed");
    }
}

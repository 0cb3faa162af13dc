/*
 * Reads the String HCI_VERSION constant from the app's BuildConfig class through reflection. It
 * throws IllegalStateException when the class, field or value cannot be found.
 */
package talnolor;

import de.talnolor.utils.ReflectionUtilsKt;

import java.lang.reflect.Field;
import kotlin.jvm.functions.Function0;

public final class HciVersionProvider implements Function0 {
    @Override
    public final Object invoke() {
        Class<?> buildConfig = ReflectionUtilsKt.tryGetClass("de.talnolor.android.BuildConfig");
        Field field;
        Object value;
        // A null class or field skips straight to the null value; null is passed as the receiver
        // because the field is read statically.
        if (buildConfig != null && (field = ReflectionUtilsKt.tryGetField(buildConfig, "HCI_VERSION")) != null) {
            value = ReflectionUtilsKt.tryGetValue(field, null);
        } else {
            value = null;
        }
        // A value that is not a String is treated as missing.
        String version = value instanceof String ? (String) value : null;
        if (version == null) {
            throw new IllegalStateException("Unknown HCI version");
        }
        return version;
    }
}

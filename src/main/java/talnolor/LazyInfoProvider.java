/*
 * Function whose result depends on kind. Kind 0 reads the static BUILD_DEVELOP_INFO field from
 * de.talnolor.android.BuildConfig by reflection. Any other kind returns InfoDefaults.create().
 */
package talnolor;

import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ReflectionUtilsKt;

import java.lang.reflect.Field;

public final class LazyInfoProvider implements Function0 {
    public final int kind;

    public LazyInfoProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                i5c lazyHolder = AppUtils.lazyHolder;
                Class buildConfigClass = ReflectionUtilsKt.tryGetClass("de.talnolor.android.BuildConfig");
                Field field;
                Object value;
                // If either the class or the field lookup returns null, the value stays null. A
                // null receiver reads the static field.
                if (buildConfigClass != null && (field = ReflectionUtilsKt.tryGetField(buildConfigClass, "BUILD_DEVELOP_INFO")) != null) {
                    value = ReflectionUtilsKt.tryGetValue(field, null);
                } else {
                    value = null;
                }
                String info = value instanceof String ? (String) value : null;
                // A missing or non-string value becomes the empty string, never null.
                return info == null ? "" : info;
            }
            default:
                return InfoDefaults.create();
        }
    }
}

/*
 * Offers a null-safe equality test and a builder that collects name=value strings and renders them
 * after the instance's simple class name.
 */
package talnolor;

import java.util.ArrayList;

public final class ObjectsUtil {
    public static boolean equalsNullSafe(Object a, Object b) {
        // Two nulls are equal via ==; a null first argument with a non-null second is unequal
        // without equals being called.
        return (a == b) || (a != null && a.equals(b));
    }

    public static final class ToStringHelper {
        public final ArrayList values;
        public final Object instance;

        public ToStringHelper(Object instance) {
            Checks.requireNonNull(instance);
            this.instance = instance;
            values = new ArrayList();
        }

        public final void addField(Object value, String name) {
            // A null value prints as the text null via String.valueOf.
            String add = StringConcat.join3(name, "=", String.valueOf(value));
            values.add(add);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder(100).append(instance.getClass().getSimpleName()).append('{');
            int iter = 0;
            for (int size = values.size(); iter < size; iter++) {
                builder.append((String) values.get(iter));
                // The separator goes only between entries, so two fields give Foo{a=1, b=2} and
                // none gives Foo{}.
                if (iter < size - 1) {
                    String valExt = ", ";
                    builder.append(valExt);
                }
            }
            return builder.append('}').toString();
        }
    }
}

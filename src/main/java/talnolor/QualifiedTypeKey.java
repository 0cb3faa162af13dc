package talnolor;

import java.lang.annotation.Annotation;

/**
 * Key to a dependency which is identified with a type plus a qualifier annotation.
 */
public final class QualifiedTypeKey<T> {

    public final Class<? extends Annotation> qualifier;
    public final Class<T> type;

    /**
     * Qualifier used for types that are created without a qualifier.
     */
    public @interface Marker {}

    /**
     * Create a new, unmarked qualified type.
     */
    public static <T> QualifiedTypeKey<T> of(Class<T> type) {
        // Marker stands for "no qualifier", so unqualified keys still compare equal.
        return new QualifiedTypeKey<>(Marker.class, type);
    }

    /**
     * Create a new, qualified type.
     */
    public QualifiedTypeKey(Class<? extends Annotation> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> clazz = obj.getClass();
            // An exact class match is required; subclasses never compare equal.
            if (QualifiedTypeKey.class == clazz) {
                QualifiedTypeKey<?> that = (QualifiedTypeKey<?>) obj;
                if (!type.equals(that.type)) {
                    return false;
                }
                return qualifier.equals(that.qualifier);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash combines type and qualifier in the same way equals compares them.
        int i = type.hashCode() * 31;
        return qualifier.hashCode() + i;
    }

    @Override
    public final String toString() {
        Class<T> type = this.type;
        Class<? extends Annotation> qualifier = this.qualifier;
        // Unqualified keys print only the type name.
        if (qualifier == Marker.class) {
            return type.getName();
        }
        return "@" + qualifier.getName() + " " + type.getName();
    }
}

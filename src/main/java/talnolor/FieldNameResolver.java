package talnolor;

import java.lang.reflect.Field;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface FieldNameResolver {
    /**
     * Resolves the target field name for this field.
     *
     * @param field the field to compute the name of
     * @return the resolved name
     */
    String resolveFieldName(Field field);
}

package haf;

/**
 * Names of intent actions and extras, prefixed with the class they belong to.
 */
public final class ActionNameBuilder {

    private ActionNameBuilder() {
    }

    public static String build(Class<?> owner, String suffix) {
        return owner.getName() + suffix;
    }
}

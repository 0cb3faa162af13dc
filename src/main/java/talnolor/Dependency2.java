/*
 * Value object for one dependency: a qualified type key, a type code (1 required, 0 optional,
 * anything else set) and an injection code (0 direct, 1 provider, 2 deferred). equals and hashCode
 * use all three fields.
 */
package talnolor;

public final class Dependency2 {
    public final QualifiedTypeKey<?> anInterface;
    public final int type;

    public final int injection;

    public Dependency2(QualifiedTypeKey<?> key, int type, int injection) {
        this.anInterface = key;
        this.type = type;
        this.injection = injection;
    }

    /**
     * Shorthand for a required, direct dependency on the class: type 1, injection 0.
     */
    public static Dependency2 of(Class<?> clazz) {
        return new Dependency2(1, 0, clazz);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Dependency2) {
            Dependency2 dependency2 = (Dependency2) obj;
            return this.anInterface.equals(dependency2.anInterface) && this.type == dependency2.type && this.injection == dependency2.injection;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Multiplies by 1000003 and xors over the key, type and injection, the same three fields
        // that equals compares.
        return ((((this.anInterface.hashCode() ^ 1000003) * 1000003) ^ this.type) * 1000003) ^ this.injection;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Dependency{anInterface=").append(this.anInterface).append(", type=");
        int i = this.type;
        StringBuilder builder1 = builder.append(i == 1 ? "required" : i == 0 ? "optional" : "set").append(", injection=");
        int i2 = this.injection;
        String str2;
        // Any injection code other than 0, 1 or 2 throws an AssertionError instead of printing.
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 != 2) {
                    throw new AssertionError(StringPrefix.withInt(i2, "Unsupported injection: "));
                }
                str2 = "deferred";
            } else {
                str2 = "provider";
            }
        } else {
            str2 = "direct";
        }
        return StringBuilderTail.finish(builder1, str2, "}");
    }

    /**
     * Arguments come in the order type, injection, class; the class is turned into a key by
     * QualifiedTypeKey.of.
     */
    public Dependency2(int type, int injection, Class clazz) {
        this(QualifiedTypeKey.of(clazz), type, injection);
    }
}

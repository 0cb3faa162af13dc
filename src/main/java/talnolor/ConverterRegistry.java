/*
 * Holds a list of typed converters and, under the object's lock, checks whether a value of one
 * class can reach another. findConverters returns a non-empty list when the source class is
 * already assignable to the target. It also returns one when a registered converter accepts the
 * source and yields a subtype of the target. An empty list means neither case applies.
 */
package talnolor;

import java.util.ArrayList;

public final class ConverterRegistry {

    /**
     * A raw list read as Converter entries; the cast in findConverters fails on any element of
     * another type.
     */
    public final ArrayList converters;

    public ConverterRegistry() {
        ArrayList arrayList= new ArrayList();
        this.converters = arrayList;
    }

    public final synchronized ArrayList findConverters(final Class expectedClass, final Class expectedClass2) {
        ArrayList list = new ArrayList();
        // A direct assignment wins and returns at once, so the registered converters are not
        // consulted.
        if (expectedClass2.isAssignableFrom(expectedClass)) {
            list.add(expectedClass2);
            return list;
        }

        for (Converter converter : (ArrayList<Converter>) converters) {
            if (converter.inputType.isAssignableFrom(expectedClass) && expectedClass2.isAssignableFrom(converter.outputType)) {
                list.add(expectedClass2);
            }
        }
        return list;
    }

    /**
     * Pairs an input class and an output class with the Transformer that maps one to the other.
     */
    public static final class Converter<Z, R> {
        public final Class<Z> inputType;
        public final Class<R> outputType;
        public final Transformer<Z, R> function;

        public Converter(Class<Z> baseExpressionClass, Class<R> outputClass, Transformer<Z, R> functionTransform) {
            this.inputType = baseExpressionClass;
            this.outputType = outputClass;
            this.function = functionTransform;
        }
    }
}

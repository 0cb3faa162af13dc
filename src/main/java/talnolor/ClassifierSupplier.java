/*
 * Supplies the classifier of the first element in the wrapped list, read fresh on each call.
 */
package talnolor;

import java.util.ArrayList;

public final class ClassifierSupplier implements Function0 {
    public final ArrayList classifiers;

    public ClassifierSupplier(ArrayList arrayList) {
        this.classifiers = arrayList;
    }

    @Override
    public final Object invoke() {
        // An empty list throws IndexOutOfBoundsException. An element that is not a ClassifierOwner
        // throws ClassCastException.
        return ((ClassifierOwner) this.classifiers.get(0)).getClassifier();
    }
}

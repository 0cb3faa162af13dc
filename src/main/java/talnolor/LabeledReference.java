/*
 * Pairs a ReferenceEntry with a String label. The constructor takes the reference first, then the
 * label.
 */
package talnolor;

public final class LabeledReference {
    public final String label;
    public final ReferenceEntry reference;

    public LabeledReference(ReferenceEntry referenceEntry, String str) {
        this.label = str;
        this.reference = referenceEntry;
    }
}

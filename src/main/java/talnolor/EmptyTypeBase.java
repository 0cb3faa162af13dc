package talnolor;

public final class EmptyTypeBase extends TypeBase {
    protected EmptyTypeBase() {
        // Only code in package talnolor can create it, and then all five base arguments are null.
        super(null, null, null, null, null);
    }
}

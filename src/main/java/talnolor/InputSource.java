package talnolor;

public final class InputSource {
    public final int a;

    public InputSource(int i) {
        this.a = i;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof InputSource) && this.a == ((InputSource) other).a;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.a);
    }

    @Override
    public final String toString() {
        int i = this.a;
        // 1 prints as Touch and 2 as Keyboard, and any other value prints as Error. Equality still
        // compares the raw int.
        return i == 1 ? "Touch" : i == 2 ? "Keyboard" : "Error";
    }
}

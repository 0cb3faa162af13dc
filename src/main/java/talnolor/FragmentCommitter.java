/*
 * Keeps one builder reference and, when commit runs, makes a single call through a member of it.
 */
package talnolor;

public final class FragmentCommitter {
    public final androidx.fragment.app.g.a builder;

    public FragmentCommitter(androidx.fragment.app.g.a builder) {
        this.builder = builder;
    }

    public final void commit() {
        this.builder.i.V();
    }
}

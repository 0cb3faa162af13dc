/*
 * Zero-argument function whose behavior depends on kind. Kind 0 calls the stored one-argument
 * function with an empty string and returns Unit; every other kind returns the push delay text
 * array from the stored screen's resources.
 */
package talnolor;

public final class SwitchedSupplier2 implements Function0 {
    public final int kind;
    public final Object source;
    public SwitchedSupplier2(int i, Object obj) {
        this.kind = i;
        this.source = obj;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((Function1) this.source).invoke("");
                return Unit.INSTANCE;
            default:
                // The source is cast according to kind, so a source of the wrong type throws
                // ClassCastException.
                return ((PushChannelChoiceScreen) this.source).getResources().getStringArray(de.talnolor.android.R.array.haf_push_delay_text_array);
        }
    }
}

/*
 * Holds the suspended state of a font-list loading coroutine, so that FontLoader.loadFonts can be
 * re-entered with this object when the awaited work resumes.
 */
package talnolor;

import java.util.List;

@ContinuationMetadata(c = "androidx.compose.ui.text.font.AsyncFontListLoader", f = "FontListFontFamilyTypefaceAdapter.kt", l = {272, 285}, m = "load")
public final class AsyncFontListLoaderContinuation extends ContinuationImpl {
    public FontLoader owner;

    public List fonts;

    public FontListState state;

    public int index;

    public int pageIndex;

    public Object result;

    public int flags;

    public final FontLoader loader;

    public AsyncFontListLoaderContinuation(FontLoader loader, ContinuationImpl completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the resumed value, then sets the top bit of flags without touching its lower bits
        // before calling back into loadFonts with this object. For example, flags 1 becomes
        // 0x80000001.
        this.result = obj;
        this.flags = this.flags | Integer.MIN_VALUE;
        return this.loader.loadFonts(this);
    }
}

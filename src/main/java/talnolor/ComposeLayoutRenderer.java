/*
 * Renders connection details inside a padded body. It wraps a ConnectionDetailsContent, built from
 * the stored headers, items, label provider, selected index, expanded flag and click callback, in
 * a remembered composable lambda. It then hands that lambda to BodyLvl1Kt.render along with the
 * stored padding.
 */
package talnolor;

import java.util.List;

public final class ComposeLayoutRenderer implements Function2 {
    public final ContentPadding padding;
    public final List<HeaderItem> headers;
    public final List<ContentItem> items;
    public final RealtimeLabelProvider labelProvider;
    public final Integer selectedIndex;
    public final boolean expanded;
    public final Function0<Unit> onClick;

    public ComposeLayoutRenderer(ContentPadding padding, List<HeaderItem> headers, List<? extends ContentItem> items, RealtimeLabelProvider realtimeLabelProvider, Integer num, boolean z, Function0<Unit> function0) {
        this.padding = padding;
        this.headers = headers;
        // An unchecked cast that lets a list of any ContentItem subtype be stored as
        // List<ContentItem>; the elements are not copied or checked.
        this.items = (List<ContentItem>) items;
        this.labelProvider = realtimeLabelProvider;
        this.selectedIndex = num;
        this.expanded = z;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object composer, Object changedValue) {
        Composer composer2 = (Composer) composer;
        // When the low two bits of the changed value equal 2 and the composer reports that it may
        // skip, the whole group is skipped. No new lambda is remembered and nothing is rendered in
        // that case.
        if ((((Number) changedValue).intValue() & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            ComposableLambdaImpl content = ComposableLambdaKt.rememberComposableLambda(466832643, new ConnectionDetailsContent(this.headers, this.items, this.labelProvider, this.selectedIndex, this.expanded, this.onClick), composer2);
            BodyLvl1Kt.render(this.padding, 0L, content, composer2, 384);
        }
        return Unit.INSTANCE;
    }
}

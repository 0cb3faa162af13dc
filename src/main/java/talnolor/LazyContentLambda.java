/*
 * Captures the arguments of a WidgetStationList call so the composable can be invoked later with a
 * composer and an integer.
 */
package talnolor;

import java.util.List;

public final class LazyContentLambda implements Invokable2 {
    public final List items;
    public final androidx.compose.ui.f modifier;
    public final int pageIndex;
    public final int flags;
    public final StationListState state;

    public LazyContentLambda(androidx.compose.ui.f modifier, StationListState state, List items, int flags, int pageIndex) {
        this.modifier = modifier;
        this.state = state;
        this.items = items;
        this.flags = flags;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is set on the stored flags before updateFlags runs, so stored flags of 0 go in as
        // 1.
        int updateFlags = ChangedFlags.updateFlags(this.flags | 1);
        List items = this.items;
        int pageIndex = this.pageIndex;
        androidx.compose.ui.f modifier = this.modifier;
        StationListState state = this.state;
        LiveNavigationWidgetsKt.WidgetStationList(modifier, state, items, composer, updateFlags, pageIndex);
        return UnitResult.INSTANCE;
    }
}

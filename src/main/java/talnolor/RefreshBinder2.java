/*
 * Sets the wrapped SwipeRefreshLayout's refreshing state from a Boolean value and returns Unit.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RefreshBinder2 implements Function1 {
    public final SwipeRefreshLayout refreshLayout;

    public RefreshBinder2(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean refreshing = (Boolean) obj;
        // Auto-unboxing throws NullPointerException if the value is null.
        boolean booleanValue = refreshing;
        this.refreshLayout.setRefreshing(booleanValue);
        return Unit.INSTANCE;
    }
}

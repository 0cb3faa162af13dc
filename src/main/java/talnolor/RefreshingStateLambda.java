/*
 * Passes each Boolean it receives to the captured SwipeRefreshLayout's refreshing state, which
 * shows or hides its progress indicator, and returns Unit.
 */
package talnolor;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RefreshingStateLambda implements Function1 {
    public final SwipeRefreshLayout refreshLayout;

    public RefreshingStateLambda(SwipeRefreshLayout swipeRefreshLayout) {
        this.refreshLayout = swipeRefreshLayout;
    }

    @Override
    public final Object invoke(Object boolean_) {
        // Unboxing throws if the argument is null or not a Boolean.
        boolean bool_ = (Boolean) boolean_;

        this.refreshLayout.setRefreshing(bool_);

        return Unit.INSTANCE;
    }
}

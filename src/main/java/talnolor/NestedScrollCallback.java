/*
 * Nested scroll listener whose dispatchNestedScroll also takes a non-null consumed array alongside
 * the consumed and unconsumed deltas.
 */
package talnolor;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface NestedScrollCallback extends NestedScrollListener {
  void dispatchNestedScroll(@Nullable View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed);
}

/*
 * Reports a list row to accessibility services as a collection item. The row's index skips earlier
 * rows of view type 2 or 3 in the outer holder's adapter. The platform's own node setup runs
 * first, and the collection item info is added on top of it.
 */
package talnolor;

import android.view.View;

public final class AccessibilityNodeInfoDelegate extends AccessibilityDelegateBase {
    public final int positionCount;
    public final ListAdapterHost.Holder outerHolder;
    public final boolean isSelectable;

    @Override
    public void initializeNodeInfo(View host, AccessibilityNodeWrapper info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
        // Starts from the raw adapter position and subtracts one for each skipped row before it.
        // For position 5 with rows 1 and 3 of type 3, the reported index is 3. The loop's cost
        // grows with the position.
        int itemIndex = this.positionCount;
        // Items of view type 2 or 3 before this position are not counted
        for (int i = 0; i < this.positionCount; ++i) {
            if (this.outerHolder.owner.adapter.getItemViewType(i) == 2
                    || this.outerHolder.owner.adapter.getItemViewType(i) == 3) {
                --itemIndex;
            }
        }
        boolean isAdditional = host.isSelected();
        AccessibilityNodeWrapper.CollectionItemInfo cci =
                AccessibilityNodeWrapper.CollectionItemInfo.obtain(itemIndex, 1, 1, 1, isSelectable, isAdditional);
        info.setCollectionItemInfo(cci);
    }

    public AccessibilityNodeInfoDelegate(ListAdapterHost.Holder holder, int size, boolean isSelectable) {
        super();
        this.outerHolder = holder;
        this.positionCount = size;
        this.isSelectable = isSelectable;
    }
}

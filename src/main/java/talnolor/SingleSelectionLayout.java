/*
 * Describes a selection with one handle: whether it is the start handle, its layout and handle
 * info, and whether the handle info's start and end have crossed.
 */
package talnolor;

public final class SingleSelectionLayout {
   public final boolean isStartHandle;
   public final SelectionLayoutInfo layoutInfo;
   public final SelectionHandleInfo handleInfo;

   public SingleSelectionLayout(boolean isStartHandle, SelectionLayoutInfo layoutInfo, SelectionHandleInfo handleInfo) {
      this.isStartHandle = isStartHandle;
      this.layoutInfo = layoutInfo;
      this.handleInfo = handleInfo;
   }

   public final CrossStatus getCrossed() {
      SelectionHandleInfo info = this.handleInfo;
      int start = info.start;
      int end = info.end;
      CrossStatus status;
      // Start 3 and end 7 give NOT_CROSSED, 7 and 3 give CROSSED, and 5 and 5 give COLLAPSED.
      if(start < end) {
         status = CrossStatus.NOT_CROSSED;
      } else if(start > end) {
         status = CrossStatus.CROSSED;
      } else {
         status = CrossStatus.COLLAPSED;
      }

      return status;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("SingleSelectionLayout(isStartHandle=");
      builder.append(this.isStartHandle);
      builder.append(", crossed=");
      // The crossed status is recomputed from handleInfo on each call, not stored.
      builder.append(this.getCrossed());
      builder.append(", info=\n\t");
      builder.append(this.handleInfo);
      builder.append(')');
      return builder.toString();
   }
}

/*
 * Re-runs ConnectionOverviewFragment.ShowConnectionList on the captured fragment with the theme,
 * journey group, items and click handler captured at construction, using the composer it is
 * invoked with; it fits Function2, so it can be called with a composer and an integer.
 */
package talnolor;

import java.util.ArrayList;

public final class ListLambda implements Function2 {
   public final ConnectionOverviewFragment $receiver;
   public final ContentParams $theme;
   public final JourneyGroup $paramsHolder;
   public final ArrayList $items;
   public final Function1 $onClick;
   public final int $$changed;

   public ListLambda(ConnectionOverviewFragment receiver, ContentParams theme, JourneyGroup paramsHolder, ArrayList items, Function1 onClick, int changed) {
      this.$receiver = receiver;
      this.$theme = theme;
      this.$paramsHolder = paramsHolder;
      this.$items = items;
      this.$onClick = onClick;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      ((Integer)changed).getClass();
      // The integer argument's value is not used; the flags come from the stored changed value
      // with its lowest bit set, passed through ChangedFlags.updateChangedFlags.
      int flags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
      this.$receiver.ShowConnectionList(this.$theme, this.$paramsHolder, this.$items, this.$onClick, currentComposer, flags);
      return Unit.INSTANCE;
   }
}

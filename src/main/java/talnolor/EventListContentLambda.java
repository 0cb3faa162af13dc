/*
 * Re-runs EventItemUi.EventItem with the modifier, resource provider and event state captured at
 * construction, using the composer it is invoked with; it fits Function2, so it is called with a
 * composer and an integer.
 */
package talnolor;

import de.talnolor.utils.EventResourceProvider;

public final class EventListContentLambda implements Function2 {
   public final androidx.compose.ui.Modifier $modifier;
   public final EventResourceProvider $resourceProvider;
   public final EventModel $state;
   public final int $$changed;

   public EventListContentLambda(androidx.compose.ui.Modifier modifier, EventResourceProvider resourceProvider, EventModel state, int changed) {
      this.$modifier = modifier;
      this.$resourceProvider = resourceProvider;
      this.$state = state;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      ((Integer)changed).getClass();
      // The integer argument's value is ignored; flags are rebuilt from the stored changed value
      // with bit 0 forced on, through ChangedFlags.updateChangedFlags.
      int flags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
      EventItemUi.EventItem(this.$modifier, this.$resourceProvider, this.$state, currentComposer, flags);
      return Unit.INSTANCE;
   }
}

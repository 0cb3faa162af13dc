/*
 * One no-argument action whose behavior depends on the id given at construction, with target cast
 * to the type that id expects.
 */
package talnolor;

import android.widget.Button;

import de.talnolor.tariff.TariffInfoBoxView;

public final class SwitchAction implements Function0 {
   public final int $r8$classId;
   public final Object target;

   public SwitchAction(int classId, Object target) {
      this.$r8$classId = classId;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      Object target = this.target;
      switch(this.$r8$classId) {
      // Id 0 flips a boolean MutableState, id 1 builds a FavoriteLocationViewModel.Factory from
      // the dialog's arguments, and any other id looks up the ticket info button in a
      // TariffInfoBoxView; a target of the wrong type throws ClassCastException.
      case 0:
         MutableState state = (MutableState)target;
         state.setValue(!(Boolean)state.getValue());
         return Unit.INSTANCE;
      case 1:
         return new FavoriteLocationViewModel.Factory(((FavoriteLocationDialog)target).getArguments());
      default:
         int defaultState = TariffInfoBoxView.DEFAULT_STATE;
         return (Button)((TariffInfoBoxView)target).findViewById(de.talnolor.android.R.id.button_ticket_info_action);
      }
   }
}

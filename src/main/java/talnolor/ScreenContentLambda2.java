/*
 * Holds the arguments of one RealtimeText call (modifier, time, description, status, text style
 * and size) so that invoke can run the same call again with a given composer and return Unit.
 */
package talnolor;

public final class ScreenContentLambda2 implements Function2 {
   public final RealTimeType status;
   public final TimeVariantType textStyle;
   public final androidx.compose.ui.f modifier;
   public final RealTimeVariantType textSize;
   public final int changed1;
   public final String time;
   public final String description;
   public final int changed;

    @Override
	public final Object invoke(Object composer, Object flags) {
      ((Integer)flags).intValue();
      // The flags argument is unboxed but not forwarded. The stored changed value, with its lowest
      // bit set, goes through ChangedFlags.update, and changed1 is passed unchanged.
      RealtimeTextKt.RealtimeText(this.modifier, this.time, this.description, this.status, this.textStyle, this.textSize, (Composer)composer, ChangedFlags.update(this.changed | 1), this.changed1);
      return Unit.INSTANCE;
   }

   public ScreenContentLambda2(androidx.compose.ui.f modifier, String time, String description, RealTimeType status, TimeVariantType textStyle, RealTimeVariantType textSize, int changed, int changed1) {
      this.modifier = modifier;
      this.time = time;
      this.description = description;
      this.status = status;
      this.textStyle = textStyle;
      this.textSize = textSize;
      this.changed = changed;
      this.changed1 = changed1;
   }
}

/*
 * Stores every argument of one ContentLauncher call so the same call can run again later with a
 * given composer. invoke passes the stored modifier, texts, enabled flag, click handler and
 * content back to ContentLauncherKt.ContentLauncher and returns Unit.
 */
package talnolor;

public final class ContentLauncherLambda implements Function2 {
   public final String label;
   public final String text;
   public final ComposableContent2 content;
   public final String subtitle;
   public final String hint;
   public final boolean enabled;
   public final Function0 onClick;
   public final int changed1;
   public final androidx.compose.ui.f modifier;
   public final int changed;

    @Override
	public final Object invoke(Object composer, Object flags) {
      ((Integer)flags).intValue();
      // The flags argument is unboxed but not forwarded. Instead, the stored changed value with
      // its lowest bit set is passed through ChangedFlags.update, and changed1 is passed
      // unchanged.
      ContentLauncherKt.ContentLauncher(this.modifier, this.text, this.subtitle, this.label, this.hint, this.enabled, this.onClick, this.content, (Composer)composer, ChangedFlags.update(this.changed | 1), this.changed1);
      return Unit.INSTANCE;
   }

   public ContentLauncherLambda(androidx.compose.ui.f modifier, String text, String subtitle, String label, String hint, boolean enabled, Function0 onClick, ComposableContent2 content, int changed, int changed1) {
      this.modifier = modifier;
      this.text = text;
      this.subtitle = subtitle;
      this.label = label;
      this.hint = hint;
      this.enabled = enabled;
      this.onClick = onClick;
      this.content = content;
      this.changed = changed;
      this.changed1 = changed1;
   }
}

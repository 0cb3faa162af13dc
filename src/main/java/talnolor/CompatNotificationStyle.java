/*
 * Base for notification styles: subclasses apply themselves to a builder and name their template,
 * and populateExtras writes the extras they share.
 */
package talnolor;

import android.os.Bundle;

public abstract class CompatNotificationStyle {
    public CompatBuilderHolder builder;
    public CharSequence bigTitle;

    public abstract void applyToBuilder(CompatBuilder builder);

    public abstract String getTemplateName();

    public void populateExtras(Bundle bundle) {
        CharSequence bigTitle = this.bigTitle;
        // The big title key is written only when a title is set, while the template name is
        // written on every call.
        if (bigTitle != null) {
            bundle.putCharSequence("android.title.big", bigTitle);
        }
        bundle.putString("androidx.core.app.extra.COMPAT_TEMPLATE", getTemplateName());
    }
}

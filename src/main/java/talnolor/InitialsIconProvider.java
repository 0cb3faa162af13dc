/*
 * Function from initials to a drawable: it asks the resource provider for an icon and loads it
 * with the stored context.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import de.talnolor.data.history.SmartLocationResourceProvider;

public final class InitialsIconProvider implements Function1 {
    public final SmartLocationResourceProvider provider;
    public final Context context;

    public InitialsIconProvider(SmartLocationResourceProvider provider, Context context) {
        this.provider = provider;
        this.context = context;
    }

    @Override
    public final Object invoke(Object object) {
        String initials = (String)object;
        Icon icon = this.provider.getIconForInitials(initials);
        Context context = this.context;
        // When the provider has no icon for the initials, the placeholder drawable resource is
        // loaded instead.
        Drawable smartLocationInitialIcon = icon != null ? icon.loadDrawable(context) :
                ColorUtils.INSTANCE.getDrawable(context, de.talnolor.android.R.drawable.haf_emoji_placeholder);
        return smartLocationInitialIcon;
    }
}

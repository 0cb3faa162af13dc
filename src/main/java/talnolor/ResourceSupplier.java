/*
 * Supplies one of two resources, chosen by kind, when invoked: a string map read from a raw
 * resource and cached in a static field on KernelResourceProvider, or an ImageView found inside a
 * given view. The source must be a KernelResourceProvider for kind 0 and a View for any other
 * kind, or the cast throws.
 */
package talnolor;

import android.view.View;
import android.widget.ImageView;

import de.talnolor.utils.KernelResourceProvider;

import java.util.Map;

public final class ResourceSupplier implements Function0 {
    public final Object source;
    public final int kind;

    public ResourceSupplier(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    // kind 0 loads and caches the message icon key map, any other kind looks up the preview image view
    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // The cache is static, so the raw resource is read again only while the shared
                // field is still null.
                Map<String, String> iconKeys = KernelResourceProvider.messageIconKeys;
                if (iconKeys == null) {
                    iconKeys = ((KernelResourceProvider) source).readKeyMap(de.talnolor.common.R.raw.haf_message_icon_keys);
                    KernelResourceProvider.messageIconKeys = iconKeys;
                }
                return iconKeys;
            }
            default:
                // findViewById returns null when the view tree has no view with that id.
                return (ImageView) ((View) source).findViewById(de.talnolor.android.R.id.image_map_overlay_mode_select_preview);
        }
    }
}

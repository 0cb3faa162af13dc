package de.talnolor.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import de.talnolor.common.R;

import haf.JourneyAttribute;
import haf.StringConcat;

import java.util.Properties;

/**
 * Provides resource information for a {@link JourneyAttribute}.
 */
public class AttributeResourceProvider {

    public final Context context;
    public final JourneyAttribute attribute;
    public final String resourceName;
    public static Properties attributeTable;

    /**
     * Constructor using a {@link JourneyAttribute}
     *
     * @param context   the context
     * @param attribute the attribute
     */
    public AttributeResourceProvider(Context context, JourneyAttribute attribute) {
        this.context = context;
        this.attribute = attribute;
        resourceName = resolveResourceName(attribute.getId());
    }

    /**
     * Constructor using an attribute code
     *
     * @param context   the context
     * @param attributeCode the attribute code
     */
    public AttributeResourceProvider(Context context, String attributeCode) {
        this.context = context;
        this.attribute = null;
        this.resourceName = resolveResourceName(attributeCode);
    }

    public final String resolveResourceName(String codeOrId) {
        // The table is loaded once and shared by all instances. The check is not synchronized, so
        // concurrent first use may read it twice.
        if (attributeTable == null) {
            attributeTable = AppUtils.readResourceTable(context, "haf_attrib");
        }

        // The lookup key is trimmed, but when nothing is found the untrimmed code goes into the
        // name. For example, code "AB" with no mapping gives "haf_attr_AB".
        String attribute = attributeTable.getProperty(codeOrId.trim());
        return StringConcat.concat("haf_attr_", attribute != null ? attribute : codeOrId);
    }

    /**
     * Gets the {@link Drawable} for this attribute.
     *
     * @return the {@link Drawable}
     */
    public Drawable getDrawable() {
        int resId = GraphicUtils.getIconResIdByName(context, resourceName, R.drawable.haf_attribute_default);
        // Thanks to the default fallback, 0 should only come back if even the default cannot be
        // resolved.
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    /**
     * Gets the text of an attribute.
     *
     * @return the text
     */
    public String getText() {
        // Text is only available for instances built from a JourneyAttribute; the code-based
        // constructor leaves attribute null, so an empty string is returned then.
        return attribute == null ? "" : TalnolorTextUtils.nullToEmpty(attribute.getText());
    }

    /**
     * Checks if an icon exists for that attribute. The default "not found" icon is not taken into account here.
     *
     * @return {@code true}, if an icon exists, otherwise {@code false}
     */
    public boolean hasAttributeIcon() {
        int resId = GraphicUtils.getIconResIdByName(context, resourceName, 0);
        return resId != 0;
    }

}

/*
 * Animatable property that fades all current children of a ViewGroup together, and stores the last
 * alpha as a tag on the group.
 */
package talnolor;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public final class ChildrenAlphaProperty extends Property {
    public static final ChildrenAlphaProperty CHILDREN_ALPHA = new ChildrenAlphaProperty(Float.class, "childrenAlpha");

    @Override // android.util.Property
    public final Object get(Object object) {
        Float tag = (Float) ((ViewGroup) object).getTag(R.id.mtrl_internal_children_alpha_tag);
        // With no tag set yet, the group reports fully opaque, 1.0.
        return tag == null ? Float.valueOf(1.0f) : tag;
    }

    @Override // android.util.Property
    public final void set(Object object, Object obj) {
        ViewGroup viewGroup = (ViewGroup) object;
        Float f = (Float) obj;
        float floatValue = f.floatValue();
        // Only children present now receive the alpha: setting 0.5 on a group of three children
        // sets each of them to 0.5, while a child added later keeps its own alpha.
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, f);
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            viewGroup.getChildAt(i).setAlpha(floatValue);
        }
    }

    public ChildrenAlphaProperty(Class cls, String str) {
        super(cls, str);
    }
}

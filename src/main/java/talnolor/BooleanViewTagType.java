/*
 * Adapts a boolean view flag to the generic tag type: writes and reads go through
 * ViewVisibilityHelper.Impl, and values are compared as plain booleans.
 */
package talnolor;

import android.view.View;

public final class BooleanViewTagType extends ViewVisibilityHelper.TagType {
    public BooleanViewTagType(int tagKey, Class type, int minApi, int changeType) {
        super(tagKey, type, minApi, changeType);
    }

    @Override
    public final void setValue(View view, Object obj) {
        ViewVisibilityHelper.Impl.writeFlag(view, (Boolean) obj);
    }

    @Override
    public final Object getValue(View view) {
        return ViewVisibilityHelper.Impl.readFlag(view);
    }

    @Override
    public final boolean valuesDiffer(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        Boolean bool2 = (Boolean) obj2;
        // A null value counts as false, so null against FALSE does not differ, while null against
        // TRUE does.
        boolean first = bool != null ? bool.booleanValue() : false;
        boolean second = bool2 != null ? bool2.booleanValue() : false;
        return first != second;
    }
}

/*
 * Computes a product-group header's name, icon and accessibility description once, from a group
 * id. Integer.MAX_VALUE marks the fallback group, which uses the default group-name string and the
 * icon for the key "unknown". Any other id is looked up in the haf_prodgroups_stationtable
 * resource array, and the key found there selects the icon through JourneyViewHelper. The results
 * are kept in final fields and returned by plain getters.
 */
package de.talnolor.location.stationtable.entries;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.proguard.KeepViewModel;
import de.talnolor.utils.JourneyViewHelper;
import de.talnolor.utils.ProductGroupResources;

@KeepViewModel
public class GroupHeaderViewModel {
    private final CharSequence groupName;
    private final Drawable groupIcon;
    private final CharSequence contentDesc;
    private final int groupId;

    public GroupHeaderViewModel(Context context, int groupId) {
        this.groupId = groupId;
        if (groupId != Integer.MAX_VALUE) {
            ProductGroupResources names = new ProductGroupResources(context, R.array.haf_prodgroups_stationtable);

            groupName = names.getName(groupId);
            contentDesc = context.getString(R.string.haf_descr_header_suffix, names.getName(groupId));

            JourneyViewHelper viewHelper = new JourneyViewHelper(context, names.getKey(groupId));
            groupIcon = viewHelper.getIcon();
        }
        else {
            groupName = context.getText(R.string.haf_stationtable_group_default_name);
            contentDesc = context.getString(R.string.haf_descr_header_suffix, context.getString(R.string.haf_stationtable_group_default_name));

            JourneyViewHelper viewHelper = new JourneyViewHelper(context, "unknown");
            groupIcon = viewHelper.getIcon();
        }
    }

    public CharSequence getGroupName() {
        return groupName;
    }

    public Drawable getGroupIcon() {
        return groupIcon;
    }

    public CharSequence getContentDescription() {
        return contentDesc;
    }

    public int getGroupID() { return groupId; }
}

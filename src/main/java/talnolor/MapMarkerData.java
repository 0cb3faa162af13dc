/*
 * Holds the display data for one map marker, with equals and hashCode built over the same six
 * values: priority, id, position name, label, title and icon. Equal markers therefore always share
 * a hash.
 */
package talnolor;

import android.graphics.Bitmap;

import java.util.Objects;

public final class MapMarkerData {
    public Bitmap icon;
    public String title;
    public int priority = -1;
    public Location position = null;
    public String id = null;
    public String label = null;
    public int type = -1;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, which keeps the comparison symmetric.
        if (obj == null || MapMarkerData.class != obj.getClass()) {
            return false;
        }
        MapMarkerData that = (MapMarkerData) obj;
        // Type is not compared, and hashCode leaves it out too.
        if (this.priority != that.priority || !Objects.equals(this.id, that.id)) {
            return false;
        }
        Location position = this.position;
        String otherName = null;
        // Positions are reduced to their names, so two markers at different places sharing a name,
        // or both with null positions, match on this point.
        String name = position != null ? position.getName() : null;
        Location otherPosition = that.position;
        if (otherPosition != null) {
            otherName = otherPosition.getName();
        }
        if (!Objects.equals(name, otherName) || !Objects.equals(this.label, that.label) || !Objects.equals(this.title, that.title) || !Objects.equals(this.icon, that.icon)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Location position = this.position;
        int i = 0;
        // This hashes only the position's name, matching how equals compares positions.
        int hashCode = position != null ? Objects.hashCode(position.getName()) : 0;
        String str = this.id;
        int hashCode2 = str != null ? str.hashCode() : 0;
        // Fields are chained with multiplier 31 in the order name, id, label, icon, title,
        // priority. For a new marker, with every reference null and priority -1, each step yields
        // 0 and the result is -1.
        int i2 = ((hashCode * 31) + hashCode2) * 31;
        String str2 = this.label;
        int hashCode3 = str2 != null ? str2.hashCode() : 0;
        int i3 = (i2 + hashCode3) * 31;
        Bitmap bitmap = this.icon;
        int hashCode4 = bitmap != null ? bitmap.hashCode() : 0;
        int i4 = (i3 + hashCode4) * 31;
        String str3 = this.title;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return ((i4 + i) * 31) + this.priority;
    }
}

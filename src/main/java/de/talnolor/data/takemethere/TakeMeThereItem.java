/*
 * Holds one saved destination entry: a name, an optional location wrapped in an ItemLocation, one
 * of three icon forms (icon key, bitmap or initials), a list position and a numeric id. Equality
 * checks the id, the name, the name of the location and all three icon fields.
 */
package de.talnolor.data.takemethere;

import android.graphics.Bitmap;

import de.talnolor.data.Location;

import haf.ItemLocation;

import java.util.Objects;

public class TakeMeThereItem {

    public ItemLocation location;
    public String name;
    public String iconKey;
    public String initials;
    public int position;
    public Bitmap bitmap;
    /**
     * -1 means no id has been assigned yet; the store gives the item a real id when it is saved or
     * read back.
     */
    public int id = -1;

    public TakeMeThereItem() {
        // Leaves location null, so a default-built item reports isEmpty() as true and has position
        // -1.
        this(null, null, null, -1);
    }

    /**
     * Fields are assigned directly, so the copy shares the same location and bitmap objects with
     * the item it was built from.
     */
    public TakeMeThereItem(TakeMeThereItem original) {
        location = original.location;
        name = original.name;
        iconKey = original.iconKey;
        position = original.position;
        bitmap = original.bitmap;
        id = original.id;
        initials = original.initials;
    }

    public TakeMeThereItem(String name, String iconKey, Location location, int position) {
        if (location != null) {
            // A null location leaves the field null and the item empty; otherwise the location is
            // wrapped in a new ItemLocation.
            this.location = new ItemLocation(location);
        }

        this.name = name;
        this.iconKey = iconKey;
        this.position = position;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public int getId() {
        return id;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Mirrors the constructor: null clears the location and makes the item empty, and anything
     * else is wrapped in a new ItemLocation.
     */
    public void setLocation(Location location) {
        if (location != null) {
            this.location = new ItemLocation(location);
        } else {
            this.location = null;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so an instance of a subclass never equals a plain
        // TakeMeThereItem.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TakeMeThereItem that = (TakeMeThereItem) o;
        // Locations are compared only by name, so two items whose locations share a name but lie
        // elsewhere still count as equal if the other fields match; position is ignored.
        return id == that.id &&
                Objects.equals(getName(), that.getName()) &&
                Objects.equals(getLocation() != null ? getLocation().getName() : null, that.getLocation() != null ? that.getLocation().getName() : null) &&
                (Objects.equals(getIconKey(), that.getIconKey()) && Objects.equals(getInitials(), that.getInitials()) && Objects.equals(getBitmap(), that.getBitmap()));
    }

    @Override
    public int hashCode() {
        // Uses only the location name and leaves out the position, matching equals().
        int result = (getLocation() != null && getLocation().getName() != null ? getLocation().getName().hashCode() : 0);
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getIconKey() != null ? getIconKey().hashCode() : 0);
        result = 31 * result + (getBitmap() != null ? getBitmap().hashCode() : 0);
        result = 31 * result + (getInitials() != null ? getInitials().hashCode() : 0);
        result = 31 * result + getId();
        return result;
    }

    /**
     * An item counts as empty exactly when it has no location, as with the no-argument
     * constructor.
     */
    public boolean isEmpty() {
      return location == null;
    }
}

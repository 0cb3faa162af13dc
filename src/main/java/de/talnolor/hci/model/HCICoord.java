package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * A coordinate of a request or result: longitude (x) and latitude (y) in millionths of a degree,
 * with its kind.
 */
public class HCICoord {
    @Expose
    private Integer x;

    @Expose
    private Integer y;

    @Expose
    private HCICoordType type;

    @Nullable
    public Integer getX() {
        return x;
    }

    @Nullable
    public Integer getY() {
        return y;
    }

    @Nullable
    public HCICoordType getType() {
        return type;
    }

    public void setX(Integer x) {
        this.x = x;
    }

    public void setY(Integer y) {
        this.y = y;
    }

    public void setType(HCICoordType type) {
        this.type = type;
    }
}

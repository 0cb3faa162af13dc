/*
 * Describes a grid for Gson mapping: a title, a content type, row and column counts and a list of
 * items, each field marked @Expose. The counts and the type stay null until they are set or read
 * from JSON, while the item list starts empty, so a key missing from the input leaves an empty
 * list rather than null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIGrid
{
    @Expose
    private List<HCIGridItem> itemL = new ArrayList<>();

    @Expose
    private Integer nCols;

    @Expose
    private Integer nRows;

    @Expose
    private String title;

    @Expose
    private HCIGridContentType type;

    public List<HCIGridItem> getItemL()
    {
        return itemL;
    }

    public Integer getNCols()
    {
        return nCols;
    }

    public Integer getNRows()
    {
        return nRows;
    }

    @Nullable
    public String getTitle()
    {
        return title;
    }

    public HCIGridContentType getType()
    {
        return type;
    }

    public void setItemL(@NonNull List<HCIGridItem> itemL)
    {
        this.itemL = itemL;
    }

    /**
     * Nothing in this class checks nCols or nRows against the size of itemL.
     */
    public void setNCols(@NonNull Integer nCols)
    {
        this.nCols = nCols;
    }

    public void setNRows(@NonNull Integer nRows)
    {
        this.nRows = nRows;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setType(@NonNull HCIGridContentType type)
    {
        this.type = type;
    }
}

/*
 * Describes one GUI element for Gson mapping: an id, a type, caption and text, an icon number, a
 * state, a list of options and a list of Integer sub-element values. Only optL, subElmL and state
 * start with values; every other field is null until it is set or read from JSON.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIGuiElement
{
    @Expose
    private String caption;

    /**
     * An Integer held as is; nothing in this class ties it to a position in optL.
     */
    @Expose
    private Integer defOptX;

    @Expose
    private Integer icoX;

    @Expose
    private String id;

    @Expose
    private List<HCIGuiElementOption> optL = new ArrayList<>();

    @Expose
    @DefaultValue("A")
    private HCIGuiElementState state = HCIGuiElementState.A;

    /**
     * Holds plain Integers rather than nested elements, starting as an empty list.
     */
    @Expose
    private List<Integer> subElmL = new ArrayList<>();

    @Expose
    private String text;

    @Expose
    private HCIGuiElementType type;

    @Nullable
    public String getCaption()
    {
        return caption;
    }

    @Nullable
    public Integer getDefOptX()
    {
        return defOptX;
    }

    @Nullable
    public Integer getIcoX()
    {
        return icoX;
    }

    @Nullable
    public String getId()
    {
        return id;
    }

    public List<HCIGuiElementOption> getOptL()
    {
        return optL;
    }

    public HCIGuiElementState getState()
    {
        return state;
    }

    public List<Integer> getSubElmL()
    {
        return subElmL;
    }

    @Nullable
    public String getText()
    {
        return text;
    }

    public HCIGuiElementType getType()
    {
        return type;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public void setDefOptX(Integer defOptX)
    {
        this.defOptX = defOptX;
    }

    public void setIcoX(Integer icoX)
    {
        this.icoX = icoX;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public void setOptL(List<HCIGuiElementOption> optL)
    {
        this.optL = optL;
    }

    public void setState(HCIGuiElementState state)
    {
        this.state = state;
    }

    public void setSubElmL(List<Integer> subElmL)
    {
        this.subElmL = subElmL;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setType(@NonNull HCIGuiElementType type)
    {
        this.type = type;
    }
}

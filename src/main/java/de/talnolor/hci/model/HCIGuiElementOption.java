/*
 * Describes one choice inside a GUI element for Gson mapping: a value, a text, an icon number and
 * a list of actions. The action list starts empty, and the other fields stay null until they are
 * set.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIGuiElementOption
{
    /**
     * getActL returns this list itself, so adding actions through it changes the option.
     */
    @Expose
    private List<HCIGuiElementAction> actL = new ArrayList<>();

    @Expose
    private Integer icoX;

    @Expose
    private String text;

    @Expose
    private String value;

    public List<HCIGuiElementAction> getActL()
    {
        return actL;
    }

    @Nullable
    public Integer getIcoX()
    {
        return icoX;
    }

    @Nullable
    public String getText()
    {
        return text;
    }

    @Nullable
    public String getValue()
    {
        return value;
    }

    public void setActL(List<HCIGuiElementAction> actL)
    {
        this.actL = actL;
    }

    public void setIcoX(Integer icoX)
    {
        this.icoX = icoX;
    }

    public void setText(String text)
    {
        this.text = text;
    }

    public void setValue(String value)
    {
        this.value = value;
    }
}

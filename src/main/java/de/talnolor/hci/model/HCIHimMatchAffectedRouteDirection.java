/*
 * Holds three strings for Gson mapping, flag, key and txt, each null until it is set or read from
 * JSON.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIHimMatchAffectedRouteDirection
{
    @Expose
    private String flag;

    @Expose
    private String key;

    @Expose
    private String txt;

    @Nullable
    public String getFlag()
    {
        return flag;
    }

    @Nullable
    public String getKey()
    {
        return key;
    }

    @Nullable
    public String getTxt()
    {
        return txt;
    }

    public void setFlag(String flag)
    {
        this.flag = flag;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public void setTxt(String txt)
    {
        this.txt = txt;
    }
}

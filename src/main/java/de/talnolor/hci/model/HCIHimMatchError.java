/*
 * Holds error details for Gson mapping: three Integers, code, idx and puic, and a context string
 * ctx. The Integers start at zero and ctx starts as null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

public class HCIHimMatchError
{
    @Expose
    @DefaultValue("0")
    private Integer code;

    @Expose
    private String ctx;

    @Expose
    @DefaultValue("0")
    private Integer idx;

    @Expose
    @DefaultValue("0")
    private Integer puic;

    public HCIHimMatchError()
    {
        this.code = 0;
        this.idx = 0;
        this.puic = 0;
    }

    public Integer getCode()
    {
        return code;
    }

    @Nullable
    public String getCtx()
    {
        return ctx;
    }

    public Integer getIdx()
    {
        return idx;
    }

    public Integer getPuic()
    {
        return puic;
    }

    public void setCode(Integer code)
    {
        this.code = code;
    }

    public void setCtx(String ctx)
    {
        this.ctx = ctx;
    }

    public void setIdx(Integer idx)
    {
        this.idx = idx;
    }

    public void setPuic(Integer puic)
    {
        this.puic = puic;
    }
}

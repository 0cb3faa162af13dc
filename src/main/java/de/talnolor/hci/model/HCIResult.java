/*
 * Top-level response envelope: a core error code with optional text, a list of per-service result
 * frames, and optional shared parts such as graph, subgraph, view, extension, version and client
 * info. Fields marked Expose are mapped by Gson, and most getters are marked Nullable because the
 * matching keys can be absent.
 */
package de.talnolor.hci.model;

import talnolor.HciVersionInfo;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

import java.util.ArrayList;
import java.util.List;

public class HCIResult
{

    @Expose
    private HciVersionInfo cInfo;
    /**
     * Starts as OK, the value also named in DefaultValue, so a result built through the
     * no-argument constructor reports OK until a decoded or set error replaces it.
     */
    @Expose
    @DefaultValue("OK")
    private HCICoreError err = HCICoreError.OK;
    @Expose
    private String errTxt;
    @Expose
    private HCIExtension ext;
    @Expose
    private String get;
    @Expose
    private HCIGraph graph;
    @Expose
    private String hammError;
    @Expose
    private String id;
    @Expose
    private String lang;
    @Expose
    private HCISubGraph subGraph;
    /**
     * Starts empty rather than null, so callers can loop over it without a null check unless null
     * is stored into it.
     */
    @Expose
    private List<HCIServiceResultFrame> svcResL = new ArrayList<HCIServiceResultFrame>();
    @Expose
    private HCIVersion ver;
    @Expose
    private HCIView view;

    @Nullable
    public HciVersionInfo getCInfo()
    {
        return this.cInfo;
    }

    public HCICoreError getErr()
    {
        return this.err;
    }

    @Nullable
    public String getErrTxt()
    {
        return this.errTxt;
    }

    @Nullable
    public HCIExtension getExt()
    {
        return this.ext;
    }

    @Nullable
    public String getGet()
    {
        return this.get;
    }

    @Nullable
    public HCIGraph getGraph()
    {
        return this.graph;
    }

    @Nullable
    public String getHammError()
    {
        return this.hammError;
    }

    @Nullable
    public String getId()
    {
        return this.id;
    }

    @Nullable
    public String getLang()
    {
        return this.lang;
    }

    @Nullable
    public HCISubGraph getSubGraph()
    {
        return this.subGraph;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this result.
     */
    public List<HCIServiceResultFrame> getSvcResL()
    {
        return this.svcResL;
    }

    /**
     * Not marked Nullable, yet the field has no initializer and stays null until setVer or
     * decoding fills it.
     */
    public HCIVersion getVer()
    {
        return this.ver;
    }

    @Nullable
    public HCIView getView()
    {
        return this.view;
    }

    public void setCInfo(HciVersionInfo value)
    {
        this.cInfo = value;
    }

    public void setErr(HCICoreError value)
    {
        this.err = value;
    }

    public void setErrTxt(String value)
    {
        this.errTxt = value;
    }

    public void setExt(HCIExtension value)
    {
        this.ext = value;
    }

    public void setGet(String value)
    {
        this.get = value;
    }

    public void setGraph(HCIGraph value)
    {
        this.graph = value;
    }

    public void setHammError(String value)
    {
        this.hammError = value;
    }

    public void setId(String value)
    {
        this.id = value;
    }

    public void setLang(String value)
    {
        this.lang = value;
    }

    public void setSubGraph(HCISubGraph value)
    {
        this.subGraph = value;
    }

    /**
     * Keeps the given reference as is, so later changes to the passed list show through
     * getSvcResL.
     */
    public void setSvcResL(List<HCIServiceResultFrame> value)
    {
        this.svcResL = value;
    }

    public void setVer(@NonNull HCIVersion value)
    {
        this.ver = value;
    }

    public void setView(HCIView value)
    {
        this.view = value;
    }

}

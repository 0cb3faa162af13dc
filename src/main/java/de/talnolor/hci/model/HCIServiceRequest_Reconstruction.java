/*
 * Holds the parameters of a reconstruction call as a plain data object with no logic beyond its
 * getters and setters, which store and return values without any checks. Each field carries
 * @Expose, so a Gson instance set to honour that annotation writes it when the request is
 * serialized. The Boolean flags and the two Integer settings start at the same values their
 * @DefaultValue tags state, so a new request already carries those defaults. The two
 * reconstruction lists start empty and are filled by callers. The remaining String and object
 * fields stay null until a setter is called.
 */
package de.talnolor.hci.model;

import talnolor.TrfRequest;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for HCI service Reconstruction.
 */
@SuppressWarnings("unused")
public class HCIServiceRequest_Reconstruction extends HCIServiceRequest
{

    /**
     * Both lists are created here, so getOutReconL and getRetReconL return an empty mutable list,
     * not null, on a new request, and callers can add entries straight to it.
     */
    public HCIServiceRequest_Reconstruction()
    {
        // Outward list, filled through getOutReconL or replaced through setOutReconL.
        outReconL = new ArrayList<>();
        // Return list, with the same rules as the outward list.
        retReconL = new ArrayList<>();
    }

    /**
     * This field has no initializer, so it is null until set. The same label list is repeated on
     * the other three bf fields and on cMZE and cTFS, so a change to one list usually belongs in
     * all six.
     */
    @Expose @Versions({"DB.R15.04.a",
                           "DB.R15.06.a",
                           "DB.R15.12.a",
                           "DB.R15.12.b",
                           "DB.R16.06.a",
                           "DB.R16.08.a",
                           "DB.R16.10.a",
                           "DB.R16.12.a",
                           "DB.R17.08.a",
                           "DB.R17.10.a",
                           "DB.R18.04.a",
                           "DB.R18.04.b",
                           "DB.R18.06.a",
                           "DB.R18.06.b",
                           "DB.R19.04.a",
                           "DB.R19.06.a",
                           "DB.R19.12.a"})
    private String bfAndroidEnd;

    @Nullable
    public String getBfAndroidEnd()
    {
        return bfAndroidEnd;
    }

    /**
     * Stores the value as given; null is accepted and simply clears the field.
     */
    public void setBfAndroidEnd(String value)
    {
        bfAndroidEnd = value;
    }

    /**
     * Same version labels and null start as bfAndroidEnd.
     */
    @Expose @Versions({"DB.R15.04.a",
                           "DB.R15.06.a",
                           "DB.R15.12.a",
                           "DB.R15.12.b",
                           "DB.R16.06.a",
                           "DB.R16.08.a",
                           "DB.R16.10.a",
                           "DB.R16.12.a",
                           "DB.R17.08.a",
                           "DB.R17.10.a",
                           "DB.R18.04.a",
                           "DB.R18.04.b",
                           "DB.R18.06.a",
                           "DB.R18.06.b",
                           "DB.R19.04.a",
                           "DB.R19.06.a",
                           "DB.R19.12.a"})
    private String bfAndroidStart;

    @Nullable
    public String getBfAndroidStart()
    {
        return bfAndroidStart;
    }

    public void setBfAndroidStart(String value)
    {
        bfAndroidStart = value;
    }

    /**
     * Same version labels and null start as the other bf fields.
     */
    @Expose @Versions({"DB.R15.04.a",
                           "DB.R15.06.a",
                           "DB.R15.12.a",
                           "DB.R15.12.b",
                           "DB.R16.06.a",
                           "DB.R16.08.a",
                           "DB.R16.10.a",
                           "DB.R16.12.a",
                           "DB.R17.08.a",
                           "DB.R17.10.a",
                           "DB.R18.04.a",
                           "DB.R18.04.b",
                           "DB.R18.06.a",
                           "DB.R18.06.b",
                           "DB.R19.04.a",
                           "DB.R19.06.a",
                           "DB.R19.12.a"})
    private String bfIOSEnd;

    @Nullable
    public String getBfIOSEnd()
    {
        return bfIOSEnd;
    }

    public void setBfIOSEnd(String value)
    {
        bfIOSEnd = value;
    }

    /**
     * Same version labels and null start as the other bf fields.
     */
    @Expose @Versions({"DB.R15.04.a",
                           "DB.R15.06.a",
                           "DB.R15.12.a",
                           "DB.R15.12.b",
                           "DB.R16.06.a",
                           "DB.R16.08.a",
                           "DB.R16.10.a",
                           "DB.R16.12.a",
                           "DB.R17.08.a",
                           "DB.R17.10.a",
                           "DB.R18.04.a",
                           "DB.R18.04.b",
                           "DB.R18.06.a",
                           "DB.R18.06.b",
                           "DB.R19.04.a",
                           "DB.R19.06.a",
                           "DB.R19.12.a"})
    private String bfIOSStart;

    @Nullable
    public String getBfIOSStart()
    {
        return bfIOSStart;
    }

    public void setBfIOSStart(String value)
    {
        bfIOSStart = value;
    }

    /**
     * Int
     */
    @Expose
    @Versions({"DB.R15.04.a",
               "DB.R15.06.a",
               "DB.R15.12.a",
               "DB.R15.12.b",
               "DB.R16.06.a",
               "DB.R16.08.a",
               "DB.R16.10.a",
               "DB.R16.12.a",
               "DB.R17.08.a",
               "DB.R17.10.a",
               "DB.R18.04.a",
               "DB.R18.04.b",
               "DB.R18.06.a",
               "DB.R18.06.b",
               "DB.R19.04.a",
               "DB.R19.06.a",
               "DB.R19.12.a"})
    @DefaultValue("720")
    private Integer cMZE = 720;

    public Integer getCMZE()
    {
        return cMZE;
    }

    /**
     * Null is not rejected; after setCMZE(null) the getter returns null instead of 720.
     */
    public void setCMZE(Integer value)
    {
        cMZE = value;
    }

    /**
     * Int
     */
    @Expose @Versions({"DB.R15.04.a",
                           "DB.R15.06.a",
                           "DB.R15.12.a",
                           "DB.R15.12.b",
                           "DB.R16.06.a",
                           "DB.R16.08.a",
                           "DB.R16.10.a",
                           "DB.R16.12.a",
                           "DB.R17.08.a",
                           "DB.R17.10.a",
                           "DB.R18.04.a",
                           "DB.R18.04.b",
                           "DB.R18.06.a",
                           "DB.R18.06.b",
                           "DB.R19.04.a",
                           "DB.R19.06.a",
                           "DB.R19.12.a"})
    @DefaultValue("0")
    private Integer cTFS = 0;

    public Integer getCTFS()
    {
        return cTFS;
    }

    /**
     * Like setCMZE, this accepts null and then the getter returns null instead of 0.
     */
    public void setCTFS(Integer value)
    {
        cTFS = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean getAltCoordinates = false;

    /**
     * The doubled prefix in the name comes from the field name itself starting with get. On a new
     * request this returns false.
     */
    public Boolean getGetAltCoordinates()
    {
        return getAltCoordinates;
    }

    /**
     * Accepts null as well as true and false, so callers reading the flag should not unbox it
     * without checking.
     */
    public void setGetAltCoordinates(Boolean value)
    {
        getAltCoordinates = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean getAnnotations = false;

    public Boolean getGetAnnotations()
    {
        return getAnnotations;
    }

    public void setGetAnnotations(Boolean value)
    {
        getAnnotations = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean getEco = false;

    /**
     * False by default.
     */
    public Boolean getGetEco()
    {
        return getEco;
    }

    public void setGetEco(Boolean value)
    {
        getEco = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean getEcoCmp = false;

    /**
     * False by default.
     */
    public Boolean getGetEcoCmp()
    {
        return getEcoCmp;
    }

    public void setGetEcoCmp(Boolean value)
    {
        getEcoCmp = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean getIST = false;

    /**
     * False by default.
     */
    public Boolean getGetIST()
    {
        return getIST;
    }

    public void setGetIST(Boolean value)
    {
        getIST = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean getLastPass = false;

    /**
     * False by default.
     */
    public Boolean getGetLastPass()
    {
        return getLastPass;
    }

    public void setGetLastPass(Boolean value)
    {
        getLastPass = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean getPasslist = false;

    /**
     * False by default.
     */
    public Boolean getGetPasslist()
    {
        return getPasslist;
    }

    public void setGetPasslist(Boolean value)
    {
        getPasslist = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean getPolyline = false;

    /**
     * False by default.
     */
    public Boolean getGetPolyline()
    {
        return getPolyline;
    }

    public void setGetPolyline(Boolean value)
    {
        getPolyline = value;
    }

    /**
     * Bool
     */
    @Expose @Versions("DYNAMO.1")
    @DefaultValue("false")
    private Boolean getRouteXml = false;

    /**
     * Unlike the other flags, this field is tagged with a single version label. It is false by
     * default.
     */
    public Boolean getGetRouteXml()
    {
        return getRouteXml;
    }

    public void setGetRouteXml(Boolean value)
    {
        getRouteXml = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean getSimpleTrainComposition = false;

    /**
     * False by default.
     */
    public Boolean getGetSimpleTrainComposition()
    {
        return getSimpleTrainComposition;
    }

    public void setGetSimpleTrainComposition(Boolean value)
    {
        getSimpleTrainComposition = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("true")
    private Boolean getTariff = true;

    /**
     * One of only two flags that start as true; the other is getTrafficMsg.
     */
    public Boolean getGetTariff()
    {
        return getTariff;
    }

    /**
     * Pass false to turn this flag off; since it defaults to true, leaving it unset keeps it on.
     */
    public void setGetTariff(Boolean value)
    {
        getTariff = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("true")
    private Boolean getTrafficMsg = true;

    public Boolean getGetTrafficMsg()
    {
        return getTrafficMsg;
    }

    public void setGetTrafficMsg(Boolean value)
    {
        getTrafficMsg = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean getTrainComposition = false;

    /**
     * False by default.
     */
    public Boolean getGetTrainComposition()
    {
        return getTrainComposition;
    }

    public void setGetTrainComposition(Boolean value)
    {
        getTrainComposition = value;
    }

    /**
     * Outward reconstructions
     */
    @Expose
    private List<HCIReconstruction> outReconL;

    /**
     * Returns the stored list itself, so entries added through it become part of the request.
     */
    public List<HCIReconstruction> getOutReconL()
    {
        return outReconL;
    }

    /**
     * Replaces the list outright; passing null makes getOutReconL return null afterwards.
     */
    public void setOutReconL(List<HCIReconstruction> value)
    {
        outReconL = value;
    }

    /**
     * Bool
     */
    @Expose
    @DefaultValue("false")
    private Boolean polySplitting = false;

    /**
     * False by default.
     */
    public Boolean getPolySplitting()
    {
        return polySplitting;
    }

    public void setPolySplitting(Boolean value)
    {
        polySplitting = value;
    }

    /**
     * Return reconstructions
     */
    @Expose
    private List<HCIReconstruction> retReconL;

    /**
     * Returns the stored list itself, just like getOutReconL.
     */
    public List<HCIReconstruction> getRetReconL()
    {
        return retReconL;
    }

    /**
     * Replaces the return list; null is stored as given.
     */
    public void setRetReconL(List<HCIReconstruction> value)
    {
        retReconL = value;
    }

    /**
     * String
     */
    @Expose
    private String program;

    /**
     * Null until setProgram is called.
     */
    @Nullable
    public String getProgram()
    {
        return program;
    }

    public void setProgram(String value)
    {
        program = value;
    }

    /**
     * TariffRequest
     */
    @Expose
    private TrfRequest trfReq;

    /**
     * Null until set. It is independent of the getTariff flag, which defaults to true even when
     * this is null.
     */
    @Nullable
    public TrfRequest getTrfReq()
    {
        return trfReq;
    }

    public void setTrfReq(TrfRequest value)
    {
        trfReq = value;
    }

    /**
     * ReconstructionSettings
     */
    @Expose
    private HCIReconstructionSettings reconSettings;

    /**
     * Null until setReconSettings is called.
     */
    @Nullable
    public HCIReconstructionSettings getReconSettings()
    {
        return reconSettings;
    }

    public void setReconSettings(HCIReconstructionSettings value)
    {
        reconSettings = value;
    }

    /**
     * EcoParams
     */
    @Expose
    private HCIEcoParams ecoParams;

    /**
     * Null until set. The getEco and getEcoCmp flags do not create it.
     */
    @Nullable
    public HCIEcoParams getEcoParams()
    {
        return ecoParams;
    }

    public void setEcoParams(HCIEcoParams value)
    {
        ecoParams = value;
    }

    /**
     * String
     */
    @Expose
    private String storageId;

    /**
     * Null until setStorageId is called.
     */
    @Nullable
    public String getStorageId()
    {
        return storageId;
    }

    public void setStorageId(String value)
    {
        storageId = value;
    }

}

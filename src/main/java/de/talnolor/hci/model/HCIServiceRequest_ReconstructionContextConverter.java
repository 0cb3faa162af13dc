/*
 * Carries a list of context strings and a convert mode for a conversion request, both marked
 * @Expose for Gson. The list starts empty and the mode starts null until set.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Request for converting reconstruction contexts.
 */
public class HCIServiceRequest_ReconstructionContextConverter extends HCIServiceRequest
{

    /**
     * Creates the list here, so getCtxL returns an empty mutable list on a new request.
     */
    public HCIServiceRequest_ReconstructionContextConverter()
    {
        ctxL = new ArrayList<>();
    }

    /**
     * Reconstruction contexts
     */
    @Expose
    private List<String> ctxL;

    public List<String> getCtxL()
    {
        return ctxL;
    }

    public void setCtxL(@NonNull List<String> value)
    {
        ctxL = value;
    }

    /**
     * Convert mode
     */
    @Expose
    private HCIReconstructionContextConvertMode mode;

    public HCIReconstructionContextConvertMode getMode()
    {
        return mode;
    }

    /**
     * Nothing sets the mode by default, so getMode returns null until this is called.
     */
    public void setMode(@NonNull HCIReconstructionContextConvertMode value)
    {
        mode = value;
    }

}

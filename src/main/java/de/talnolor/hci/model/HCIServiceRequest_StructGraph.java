/*
 * Carries a single HCIStructGraphInputReference, exposed to Gson and tagged by haf's @Versions
 * with SMARTVMS.1. The @NonNull on setInput is a lint hint only, so null is still stored.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import haf.Versions;

public class HCIServiceRequest_StructGraph extends HCIServiceRequest {
    @Expose
    @Versions( "SMARTVMS.1" )
    private HCIStructGraphInputReference input;

    public HCIStructGraphInputReference getInput() {
        return input;
    }

    public void setInput( @NonNull HCIStructGraphInputReference input ) {
        this.input = input;
    }

}

/*
 * Gson bean for a search request: three lists of Integer references (arrLocRefL, depLocRefL,
 * viaLocRefL) and the request type.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIOneFieldSearchRequest {

    /**
     * The lists start empty, so callers can add to them straight away and Gson writes [] instead
     * of leaving the key out.
     */
    @Expose
    private List<Integer> arrLocRefL = new ArrayList<Integer>();
    @Expose
    private List<Integer> depLocRefL = new ArrayList<Integer>();
    /**
     * Unlike the lists, type has no default. It stays null until setType is called or Gson fills
     * it, and Gson's default settings leave null fields out of the output.
     */
    @Expose
    private HCIOneFieldSearchRequestType type;
    @Expose
    private List<Integer> viaLocRefL = new ArrayList<Integer>();

    public List<Integer> getArrLocRefL() {
        return arrLocRefL;
    }

    public void setArrLocRefL(List<Integer> arrLocRefL) {
        this.arrLocRefL = arrLocRefL;
    }

    public List<Integer> getDepLocRefL() {
        return depLocRefL;
    }

    public void setDepLocRefL(List<Integer> depLocRefL) {
        this.depLocRefL = depLocRefL;
    }

    public HCIOneFieldSearchRequestType getType() {
        return type;
    }

    public void setType(@NonNull HCIOneFieldSearchRequestType type) {
        this.type = type;
    }

    public List<Integer> getViaLocRefL() {
        return viaLocRefL;
    }

    public void setViaLocRefL(List<Integer> viaLocRefL) {
        this.viaLocRefL = viaLocRefL;
    }

}

package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * Line to ignore in the result
 */
public class HCIHimMatchNoLine {

    @Expose
    private List<Integer> dirRefL = new ArrayList<Integer>();
    @Expose
    private List<String> himIdL = new ArrayList<String>();
    @Expose
    private String name;
    /**
     * Direction
     *
     * @gen.type XINT
     * @generated
     */
    public List<Integer> getDirRefL() {
        return dirRefL;
    }

    public List<String> getHimIdL() {
        return himIdL;
    }

    /**
     * Line Name
     *
     * @gen.type XTXT
     * @generated
     */
    @Nullable
    public String getName() {
        return name;
    }

    /**
     * Sets the new value of "dirRefL" property
     *
     * @param value Direction
     * @gen.type XINT
     * @generated
     */
    public void setDirRefL(List<Integer> value) {
        this.dirRefL = value;
    }

    /**
     * Sets the new value of "himIdL" property
     *
     * @param value value to set
     * @generated
     */
    public void setHimIdL(List<String> value) {
        this.himIdL = value;
    }

    /**
     * Sets the new value of "name" property
     *
     * @param value Line Name
     * @gen.type XTXT
     * @generated
     */
    public void setName(String value) {
        this.name = value;
    }

}

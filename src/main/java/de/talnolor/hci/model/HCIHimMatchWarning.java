package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.DefaultValue;

public class HCIHimMatchWarning {

    /**
     * Error code
     *
     * @gen.default 0
     * @generated
     */
    @Expose
    @DefaultValue("0")
    private Integer code = 0;
    /**
     * context of warning
     *
     * @gen.type XTXT
     * @gen.required
     * @generated
     */
    @Expose
    private String ctx;
    /**
     * associated location index
     *
     * @gen.default 0
     * @generated
     */
    @Expose
    @DefaultValue("0")
    private Integer idx = 0;
    /**
     * PUIC of affected stop
     *
     * @gen.default 0
     * @generated
     */
    @Expose
    @DefaultValue("0")
    private Integer puic = 0;

    /**
     * @return Error code
     */
    public Integer getCode() {
        return code;
    }

    /**
     * @return context of warning
     */
    @Nullable
    public String getCtx() {
        return ctx;
    }

    /**
     * @return associated location index
     */
    public Integer getIdx() {
        return idx;
    }

    /**
     * @return PUIC of affected stop
     */
    public Integer getPuic() {
        return puic;
    }

    /**
     * Sets the new value of "code" property
     *
     * @param value Error code
     * @gen.default 0
     * @generated
     */
    public void setCode(Integer value) {
        this.code = value;
    }

    /**
     * Sets the new value of "ctx" property
     *
     * @param value context of warning
     * @gen.type XTXT
     * @gen.required
     * @generated
     */
    public void setCtx(String value) {
        this.ctx = value;
    }

    /**
     * Sets the new value of "idx" property
     *
     * @param value associated location index
     * @gen.default 0
     * @generated
     */
    public void setIdx(Integer value) {
        this.idx = value;
    }

    /**
     * Sets the new value of "puic" property
     *
     * @param value PUIC of affected stop
     * @gen.default 0
     * @generated
     */
    public void setPuic(Integer value) {
        this.puic = value;
    }

}

/*
 * Holds one remark for Gson: a code, three text variants txtL, txtN and txtS, an optional url, jid
 * and icon index, two real-time flags and a type. Only isImp, prio and type start with values,
 * each matching its @DefaultValue text, so just those getters return non-null on a new object
 * while the rest start null.
 */
package de.talnolor.hci.model;

import talnolor.InfoTextType;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

public class HCIRemark {

	@Expose
	private String code;

	@Expose
	private Integer icoX;

	@Expose
	@Versions("SAM.3.0")
	@DefaultValue("false")
	private Boolean isImp = false;

	@Expose
	private String jid;

	@Expose
	@DefaultValue("100")
	private Integer prio = 100;

	@Expose
	private Boolean rtActivated;

	@Expose
	private Boolean rtDeactivated;

	@Expose
	@Versions({ "DB.R15.06.a", "DB.R15.12.a", "DB.R15.12.b", "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a",
			"DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a", "DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b",
			"DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a" })
	private Integer sIdx;

	@Expose
	private String txtL;

	@Expose
	private String txtN;

	@Expose
	private String txtS;

	@Expose
	@DefaultValue("U")
	private InfoTextType type = InfoTextType.U;

	@Expose
	private String url;

    @Nullable
    public String getCode() {
		return code;
	}

    @Nullable
    public Integer getIcoX() {
		return icoX;
	}

	public Boolean getIsImp() {
		return isImp;
	}

    @Nullable
    public String getJid() {
		return jid;
	}

	public Integer getPrio() {
		return prio;
	}

    @Nullable
    public Boolean getRtActivated() {
		return rtActivated;
	}

    @Nullable
    public Boolean getRtDeactivated() {
		return rtDeactivated;
	}

    @Nullable
    public Integer getSIdx() {
		return sIdx;
	}

    @Nullable
    public String getTxtL() {
		return txtL;
	}

    @Nullable
    public String getTxtN() {
		return txtN;
	}

    @Nullable
    public String getTxtS() {
		return txtS;
	}

	public InfoTextType getType() {
		return type;
	}

    @Nullable
    public String getUrl() {
		return url;
	}

	public void setCode(String value) {
		this.code = value;
	}

	public void setIcoX(Integer value) {
		this.icoX = value;
	}

	public void setIsImp(Boolean value) {
		this.isImp = value;
	}

	public void setJid(String value) {
		this.jid = value;
	}

	public void setPrio(Integer value) {
		this.prio = value;
	}

	public void setRtActivated(Boolean value) {
		this.rtActivated = value;
	}

	public void setRtDeactivated(Boolean value) {
		this.rtDeactivated = value;
	}

	public void setSIdx(Integer value) {
		this.sIdx = value;
	}

	public void setTxtL(String value) {
		this.txtL = value;
	}

	public void setTxtN(String value) {
		this.txtN = value;
	}

	public void setTxtS(String value) {
		this.txtS = value;
	}

	public void setType(InfoTextType value) {
		this.type = value;
	}

	public void setUrl(String value) {
		this.url = value;
	}
}

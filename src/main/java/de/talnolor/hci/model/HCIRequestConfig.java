/*
 * Holds request-wide settings as Gson @Expose fields. Numeric, boolean and enum settings start at
 * the value named by their @DefaultValue text, so on a new object annoCtx is 0, baimInfo false,
 * obfusMode and rtMode SERVER_DEFAULT, polyEnc GPA and system H. The list cfgGrpL and the strings
 * cfgHash, cfgString and validDate share one @Versions list, fareAuthorityID has another, and
 * planrtTSMin and statistMode have none; all these strings start null.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

import java.util.ArrayList;
import java.util.List;

public class HCIRequestConfig {

	@Expose
	@DefaultValue("0")
	private Integer annoCtx = 0;

	@Expose
	@DefaultValue("false")
	private Boolean baimInfo = false;

	@Expose
	@Versions({ "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2" })
	private List<HCIRequestConfigGroup> cfgGrpL = new ArrayList<HCIRequestConfigGroup>();

	@Expose
	@Versions({ "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2" })
	private String cfgHash;

	@Expose
	@Versions({ "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2" })
	private String cfgString;

	@Expose
	@Versions({ "DB.R16.06.a", "DB.R16.08.a", "DB.R16.10.a", "DB.R16.12.a", "DB.R17.08.a", "DB.R17.10.a", "DB.R18.04.a",
			"DB.R18.04.b", "DB.R18.06.a", "DB.R18.06.b", "DB.R19.04.a", "DB.R19.06.a", "DB.R19.12.a" })
	private String fareAuthorityID;

	@Expose
	@DefaultValue("SERVER_DEFAULT")
	private HCIObfuscationMode obfusMode = HCIObfuscationMode.SERVER_DEFAULT;

	/**
	 * Kept as a raw String rather than a parsed time, so no format is checked when it is set.
	 */
	@Expose
	private String planrtTSMin;

	@Expose
	@DefaultValue("GPA")
	private HCIPolylineEncoding polyEnc = HCIPolylineEncoding.GPA;

	@Expose
	@DefaultValue("SERVER_DEFAULT")
	private HCIRTMode rtMode = HCIRTMode.SERVER_DEFAULT;

	@Expose
	private String statistMode;

	/**
	 * Stays H when deserialized JSON omits system, because Gson builds the object with the
	 * implicit no-argument constructor, which runs these initializers; an explicit JSON null
	 * replaces it.
	 */
	@Expose
	@DefaultValue("H")
	private HCISystemType system = HCISystemType.H;

	@Expose
	@Versions({ "DBNETZZUGRADAR.1", "DBNETZZUGRADAR.2" })
	private String validDate;

	public Integer getAnnoCtx() {
		return annoCtx;
	}

	public Boolean getBaimInfo() {
		return baimInfo;
	}

	public List<HCIRequestConfigGroup> getCfgGrpL() {
		return cfgGrpL;
	}

	@Nullable
	public String getCfgHash() {
		return cfgHash;
	}

	@Nullable
	public String getCfgString() {
		return cfgString;
	}

    @Nullable
    public String getFareAuthorityID() {
		return fareAuthorityID;
	}

	public HCIObfuscationMode getObfusMode() {
		return obfusMode;
	}

    @Nullable
    public String getPlanrtTSMin() {
		return planrtTSMin;
	}

	public HCIPolylineEncoding getPolyEnc() {
		return polyEnc;
	}

	public HCIRTMode getRtMode() {
		return rtMode;
	}

    @Nullable
    public String getStatistMode() {
		return statistMode;
	}

	public HCISystemType getSystem() {
		return system;
	}

    @Nullable
    public String getValidDate() {
		return validDate;
	}


	public void setAnnoCtx(Integer value) {
		this.annoCtx = value;
	}

	public void setBaimInfo(Boolean value) {
		this.baimInfo = value;
	}

	public void setCfgGrpL(List<HCIRequestConfigGroup> value) {
		this.cfgGrpL = value;
	}

	public void setCfgHash(String value) {
		this.cfgHash = value;
	}

	public void setCfgString(String value) {
		this.cfgString = value;
	}

	public void setFareAuthorityID(String value) {
		this.fareAuthorityID = value;
	}

	public void setObfusMode(HCIObfuscationMode value) {
		this.obfusMode = value;
	}

    public void setPlanrtTSMin(String value) {
		this.planrtTSMin = value;
	}

	public void setPolyEnc(HCIPolylineEncoding value) {
		this.polyEnc = value;
	}

	public void setRtMode(HCIRTMode value) {
		this.rtMode = value;
	}

	public void setStatistMode(String value) {
		this.statistMode = value;
	}

	public void setSystem(HCISystemType value) {
		this.system = value;
	}

	public void setValidDate(String value) {
		this.validDate = value;
	}
}

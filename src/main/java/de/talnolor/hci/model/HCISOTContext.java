/*
 * Holds a search-on-trip context as a Gson-mapped bean with no logic beyond plain getters and
 * setters. Every field is marked @Expose and carries a @Versions list. Each getter reads its field
 * and each setter stores its argument as given. The two mode fields start at UNKNOWN to match
 * their @DefaultValue, while the string and Integer fields start as null, so callers must handle
 * null from any getter marked @Nullable. Nothing here checks fields against each other, so calls
 * can come in any order.
 */
package de.talnolor.hci.model;

import talnolor.HciSotMode;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;
import haf.Versions;

public class HCISOTContext {

	/**
	 * Each Versions list names the interface versions in which the field is exposed;
	 * adding or dropping a version changes where the field is read or written.
	 */
	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a",
			"DB.VD.2",
			"DB.VD.3",
			"DB.VD.4",
			"DB.VD.5",
			"DB.VD.6"
	})
	private String jid;

	/**
	 * Unlike most fields, masterCon lists only the DB.R15 to DB.R19 versions and none of DB.VD.2
	 * to DB.VD.6, so under those versions it is outside the exposed set.
	 */
	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a"
	})
	private String masterCon;

	/**
	 * The calculation date and time are kept as two separate raw strings, and this class neither
	 * parses nor validates them, so their format is whatever was received or set.
	 */
	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a",
			"DB.VD.2",
			"DB.VD.3",
			"DB.VD.4",
			"DB.VD.5",
			"DB.VD.6"
	})
	private String calcDate;

	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a",
			"DB.VD.2",
			"DB.VD.3",
			"DB.VD.4",
			"DB.VD.5",
			"DB.VD.6"
	})
	private String calcTime;

	/**
	 * This position field and the Integer fields after it are boxed rather than int, so an absent
	 * value stays null instead of becoming 0. Unboxing a getter's result without a null check
	 * would throw a NullPointerException.
	 */
	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a",
			"DB.VD.2",
			"DB.VD.3",
			"DB.VD.4",
			"DB.VD.5",
			"DB.VD.6"
	})
	private Integer ctLocX;

	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a",
			"DB.VD.2",
			"DB.VD.3",
			"DB.VD.4",
			"DB.VD.5",
			"DB.VD.6"
	})
	private Integer cnLocX;

	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a",
			"DB.VD.2",
			"DB.VD.3",
			"DB.VD.4",
			"DB.VD.5",
			"DB.VD.6"
	})
	private Integer ctSectX;

	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a",
			"DB.VD.2",
			"DB.VD.3",
			"DB.VD.4",
			"DB.VD.5",
			"DB.VD.6"
	})
	private Integer pLocX;

	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a",
			"DB.VD.2",
			"DB.VD.3",
			"DB.VD.4",
			"DB.VD.5",
			"DB.VD.6"
	})
	private Integer sectX;

	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a",
			"DB.VD.2",
			"DB.VD.3",
			"DB.VD.4",
			"DB.VD.5",
			"DB.VD.6"
	})
	private String tName;

	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a",
			"DB.VD.2",
			"DB.VD.3",
			"DB.VD.4",
			"DB.VD.5",
			"DB.VD.6"
	})
	@DefaultValue("UNKNOWN")
	private HciSotMode locMode = HciSotMode.UNKNOWN;

	@Expose
	@Versions({
			"DB.R15.04.a",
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
			"DB.R19.12.a"
	})
	@DefaultValue("UNKNOWN")
	private HCISOTRequestMode reqMode = HCISOTRequestMode.UNKNOWN;

	@Nullable
	public String getCalcDate() {
		return calcDate;
	}

	@Nullable
	public String getCalcTime() {
		return calcTime;
	}

	@Nullable
	public Integer getCnLocX() {
		return cnLocX;
	}

	@Nullable
	public Integer getCtLocX() {
		return ctLocX;
	}

	@Nullable
	public Integer getCtSectX() {
		return ctSectX;
	}

	@Nullable
	public String getJid() {
		return jid;
	}

	public HciSotMode getLocMode() {
		return locMode;
	}

	@Nullable
	public String getMasterCon() {
		return masterCon;
	}

	@Nullable
	public Integer getPLocX() {
		return pLocX;
	}

	/**
	 * As with getLocMode, this starts at UNKNOWN and returns whatever setReqMode last stored.
	 */
	public HCISOTRequestMode getReqMode() {
		return reqMode;
	}

	@Nullable
	public Integer getSectX() {
		return sectX;
	}

	@Nullable
	public String getTName() {
		return tName;
	}

	public void setCalcDate(String calcDate) {
		this.calcDate = calcDate;
	}

	public void setCalcTime(String calcTime) {
		this.calcTime = calcTime;
	}

	public void setCnLocX(Integer cnLocX) {
		this.cnLocX = cnLocX;
	}

	public void setCtLocX(Integer ctLocX) {
		this.ctLocX = ctLocX;
	}

	public void setCtSectX(Integer ctSectX) {
		this.ctSectX = ctSectX;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	/**
	 * No null or UNKNOWN check is made here, so the value passed replaces the initializer's
	 * UNKNOWN outright.
	 */
	public void setLocMode(HciSotMode locMode) {
		this.locMode = locMode;
	}

	public void setMasterCon(String masterCon) {
		this.masterCon = masterCon;
	}

	public void setPLocX(Integer pLocX) {
		this.pLocX = pLocX;
	}

	public void setReqMode(HCISOTRequestMode reqMode) {
		this.reqMode = reqMode;
	}

	public void setSectX(Integer sectX) {
		this.sectX = sectX;
	}

	public void setTName(String tName) {
		this.tName = tName;
	}
}

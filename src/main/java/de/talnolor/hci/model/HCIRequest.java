/*
 * Holds the top-level request: auth, client, version, language, optional extension, id and user,
 * plus a list of service request frames. The fields graphIdx, subGraphIdx and viewIdx start at 0
 * and formatted at false, matching their @DefaultValue texts. The @NonNull setters mark auth,
 * client, lang, svcReqL and ver as required, yet a new object holds null in auth, client, lang and
 * ver until they are set.
 */
package de.talnolor.hci.model;

import talnolor.HciAuth;
import talnolor.HciClient;
import talnolor.RequestUser;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import haf.DefaultValue;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIRequest {

	@Expose
	private HciAuth auth;

	@Expose
	private HciClient client;

	@Expose
	private HCIExtension ext;

	@Expose
	@DefaultValue("false")
	private Boolean formatted = false;

	@Expose
	@DefaultValue("0")
	private Integer graphIdx = 0;

	@Expose
	private String id;

	@Expose
	private String lang;

	@Expose
	@DefaultValue("0")
	private Integer subGraphIdx = 0;

	/**
	 * Starts empty rather than null, so frames can be added through getSvcReqL without calling the
	 * setter first.
	 */
	@Expose
	private List<HCIServiceRequestFrame> svcReqL = new ArrayList<HCIServiceRequestFrame>();

	@Expose
	private RequestUser usr;

	@Expose
	private HCIVersion ver;

	@Expose
	@DefaultValue("0")
	private Integer viewIdx = 0;

	public HciAuth getAuth() {
		return auth;
	}

	public HciClient getClient() {
		return client;
	}

	@Nullable
	public HCIExtension getExt() {
		return ext;
	}

	public Boolean getFormatted() {
		return formatted;
	}

	public Integer getGraphIdx() {
		return graphIdx;
	}

	@Nullable
	public String getId() {
		return id;
	}

	public String getLang() {
		return lang;
	}

	public Integer getSubGraphIdx() {
		return subGraphIdx;
	}

	/**
	 * Returns the live list, not a copy: additions made by the caller change this request.
	 */
	public List<HCIServiceRequestFrame> getSvcReqL() {
		return svcReqL;
	}

	@Nullable
	public RequestUser getUsr() {
		return usr;
	}

	public HCIVersion getVer() {
		return ver;
	}

	public Integer getViewIdx() {
		return viewIdx;
	}

	public void setAuth(@NonNull HciAuth value) {
		this.auth = value;
	}

	public void setClient(@NonNull HciClient value) {
		this.client = value;
	}

	public void setExt(HCIExtension value) {
		this.ext = value;
	}

	public void setFormatted(Boolean value) {
		this.formatted = value;
	}

	public void setGraphIdx(Integer value) {
		this.graphIdx = value;
	}

	public void setId(String value) {
		this.id = value;
	}

	public void setLang(@NonNull String value) {
		this.lang = value;
	}

	public void setSubGraphIdx(Integer value) {
		this.subGraphIdx = value;
	}

	/**
	 * Replaces the reference without copying, so later changes to the caller's list show up here
	 * too.
	 */
	public void setSvcReqL(@NonNull List<HCIServiceRequestFrame> value) {
		this.svcReqL = value;
	}

	public void setUsr(RequestUser value) {
		this.usr = value;
	}

	public void setVer(@NonNull HCIVersion value) {
		this.ver = value;
	}

	public void setViewIdx(Integer value) {
		this.viewIdx = value;
	}

}

/*
 * Describes one data set of a tariff pool: its file path, supplier, validity bounds, optional
 * version and extra info, all held as strings.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCITariffPoolInfoDataSet {
	/**
	 * validTo and validFrom stay raw strings; no parsing or range check happens here, so callers
	 * compare them on their own.
	 */
	@Expose
	private String validTo;
	@Expose
	private String extraInfo;
	@Expose
	private String validFrom;
	@Expose
	private String filePath;
	@Expose
	private String version;
	@Expose
	private String supplier;

	@Nullable
	public String getExtraInfo() {
		return extraInfo;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getSupplier() {
		return supplier;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public String getValidTo() {
		return validTo;
	}

	@Nullable
	public String getVersion() {
		return version;
	}

	public void setExtraInfo(String value) {
		this.extraInfo = value;
	}

	/**
	 * As on the other NonNull setters, the annotation is checked only by tooling, not at run time.
	 */
	public void setFilePath(@NonNull String value) {
		this.filePath = value;
	}

	public void setSupplier(@NonNull String value) {
		this.supplier = value;
	}

	public void setValidFrom(@NonNull String value) {
		this.validFrom = value;
	}

	public void setValidTo(@NonNull String value) {
		this.validTo = value;
	}

	public void setVersion(String value) {
		this.version = value;
	}

}

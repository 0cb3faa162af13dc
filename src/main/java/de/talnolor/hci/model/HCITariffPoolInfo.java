/*
 * Describes a tariff pool as a version string and a list of HCITariffPoolInfoDataSet entries for
 * Gson mapping.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCITariffPoolInfo {
	@Expose
	private List<HCITariffPoolInfoDataSet> dataSets = new ArrayList<HCITariffPoolInfoDataSet>();
	@Expose
	private String version;

	public List<HCITariffPoolInfoDataSet> getDataSets() {
		return dataSets;
	}

	public String getVersion() {
		return version;
	}

	public void setDataSets(List<HCITariffPoolInfoDataSet> value) {
		this.dataSets = value;
	}

	/**
	 * The NonNull mark is only a lint hint; the setter stores whatever it is given.
	 */
	public void setVersion(@NonNull String value) {
		this.version = value;
	}

}

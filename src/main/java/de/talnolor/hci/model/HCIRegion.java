/*
 * Holds an Integer extId and a name for Gson; both start null, and only the setters carry
 * @NonNull, so the getters may still return null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIRegion {

	@Expose
	private Integer extId;

	@Expose
	private String name;

    public Integer getExtId() {
		return extId;
	}

    public String getName() {
		return name;
	}

    public void setExtId(@NonNull Integer value) {
		this.extId = value;
	}

    public void setName(@NonNull String value) {
		this.name = value;
	}
}

/*
 * Carries a referenced journey in jny, two from/to index pairs named orig and ref, and a type, all
 * as Gson @Expose fields. Every field starts null, so callers check the index getters and the type
 * before use; the setters store values without any range check between the from and to indices.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIReferencedJourney {

	@Expose
	private HCIJourney jny;

	@Expose
	private Integer origFromIdx;

	@Expose
	private Integer origToIdx;

	@Expose
	private Integer refFromIdx;

	@Expose
	private Integer refToIdx;

	@Expose
	private HCIReferencedJourneyType type;

    @Nullable
    public HCIJourney getJny() {
		return jny;
	}

    @Nullable
    public Integer getOrigFromIdx() {
		return origFromIdx;
	}

    @Nullable
    public Integer getOrigToIdx() {
		return origToIdx;
	}

    @Nullable
    public Integer getRefFromIdx() {
		return refFromIdx;
	}

    @Nullable
    public Integer getRefToIdx() {
		return refToIdx;
	}

	public HCIReferencedJourneyType getType() {
		return type;
	}

    public void setJny(HCIJourney value) {
		this.jny = value;
	}

    public void setOrigFromIdx(Integer value) {
		this.origFromIdx = value;
	}

    public void setOrigToIdx(Integer value) {
		this.origToIdx = value;
	}

    public void setRefFromIdx(Integer value) {
		this.refFromIdx = value;
	}

    public void setRefToIdx(Integer value) {
		this.refToIdx = value;
	}

	public void setType(@NonNull HCIReferencedJourneyType value) {
		this.type = value;
	}
}

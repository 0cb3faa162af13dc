/*
 * Gson-mapped bean for service-day data with seven @Expose fields, three strings and four
 * Integers. Its getters return the fields directly and its setters store arguments unchecked. No
 * field has an initializer, so every getter returns null until a value is set or mapped.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceDays {

	/**
	 * The three sDays strings are held exactly as received, and this class does not decode, split
	 * or compare them.
	 */
	@Expose
	private String sDaysB;

	@Expose
	private String sDaysR;

	@Expose
	private String sDaysI;

	/**
	 * fLocX, tLocX, fLocIdx and tLocIdx are boxed Integer, so a missing value reads as null rather
	 * than 0. Nothing here checks their range or how they relate to one another.
	 */
	@Expose
	private Integer fLocX;

	@Expose
	private Integer tLocX;

	@Expose
	private Integer fLocIdx;

	@Expose
	private Integer tLocIdx;

	/**
	 * Callers that need an int must test for null first, since unboxing a null result throws a
	 * NullPointerException.
	 */
	@Nullable
	public Integer getFLocIdx() {
		return fLocIdx;
	}

	@Nullable
	public Integer getFLocX() {
		return fLocX;
	}

	@Nullable
	public String getSDaysB() {
		return sDaysB;
	}

	@Nullable
	public String getSDaysI() {
		return sDaysI;
	}

	@Nullable
	public String getSDaysR() {
		return sDaysR;
	}

	@Nullable
	public Integer getTLocIdx() {
		return tLocIdx;
	}

	@Nullable
	public Integer getTLocX() {
		return tLocX;
	}

	public void setFLocIdx(Integer fLocIdx) {
		this.fLocIdx = fLocIdx;
	}

	public void setFLocX(Integer fLocX) {
		this.fLocX = fLocX;
	}

	public void setSDaysB(String sDaysB) {
		this.sDaysB = sDaysB;
	}

	public void setSDaysI(String sDaysI) {
		this.sDaysI = sDaysI;
	}

	public void setSDaysR(String sDaysR) {
		this.sDaysR = sDaysR;
	}

	public void setTLocIdx(Integer tLocIdx) {
		this.tLocIdx = tLocIdx;
	}

	public void setTLocX(Integer tLocX) {
		this.tLocX = tLocX;
	}

}

/*
 * Data holder for a result made of a shared HCICommon plus lists of HCIRating and HCIUser; every
 * field is Gson-exposed, both lists start empty, and each accessor reads or writes one field
 * without copying.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_RatingSearch extends HCIServiceResult {
	@Expose
	private HCICommon common;

	@Expose
	private List<HCIRating> ratingL = new ArrayList<>();

	@Expose
	private List<HCIUser> userL = new ArrayList<>();

	@Nullable
	public HCICommon getCommon() {
		return common;
	}

	public List<HCIRating> getRatingL() {
		return ratingL;
	}

	public List<HCIUser> getUserL() {
		return userL;
	}

	public void setCommon(HCICommon common) {
		this.common = common;
	}

	public void setRatingL(List<HCIRating> ratingL) {
		this.ratingL = ratingL;
	}

	public void setUserL(List<HCIUser> userL) {
		this.userL = userL;
	}
}

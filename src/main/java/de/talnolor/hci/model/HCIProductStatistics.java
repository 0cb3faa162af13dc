package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIProductStatistics{

	/**
	 * The lists default to empty rather than null. If the JSON carries an explicit null, Gson may
	 * still set them to null.
	 */
	@Expose
	private List<Integer> delGrpL = new ArrayList<Integer>();
	@Expose
	private List<Integer> delCntL = new ArrayList<Integer>();
	@Expose
	private Integer cnt = -1;
	@Expose
	private Integer ont = -1;
	@Expose
	private Integer cncl = -1;
	@Expose
	private Integer him = -1;

	public Integer getCnt() {
		return cnt;
	}

	public void setCnt(Integer count) {
		this.cnt = count;
	}

	public Integer getOnt() {
		return ont;
	}

	public void setOnt(Integer onTimes) {
		this.ont = onTimes;
	}

	/**
	 * Number of cancelled trains of this product.
	 */
	public Integer getCncl() {
		return cncl;
	}

	/**
	 * Number of cancelled trains of this product.
	 */
	public void setCncl(Integer cancelled) {
		this.cncl = cancelled;
	}

	/**
	 * list of start delay per group (Rekursivo), last group has to be cancelled list.
	 */
	public List<Integer> getDelGrpL() {
		return delGrpL;
	}

	/**
	 * list of start delay per group (Rekursivo), last group has to be cancelled list.
	 */
	public void setDelGrpL(List<Integer> delayIntervalList) {
		this.delGrpL = delayIntervalList;
	}

	public List<Integer> getDelCntL() {
		return delCntL;
	}

	public void setDelCntL(List<Integer> delCntL) {
		this.delCntL = delCntL;
	}

	public Integer getHim() {
		return him;
	}

	public void setHim(Integer him) {
		this.him = him;
	}

}

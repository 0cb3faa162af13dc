/*
 * Data holder for a single Gson-exposed list of strings, ctxL, which starts empty and is handed
 * out and replaced by reference.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class HCIServiceResult_ReconstructionContextConverter extends HCIServiceResult {
	@Expose
	private List<String> ctxL = new ArrayList<>();

	public List<String> getCtxL() {
		return ctxL;
	}

	public void setCtxL(List<String> ctxL) {
		this.ctxL = ctxL;
	}
}

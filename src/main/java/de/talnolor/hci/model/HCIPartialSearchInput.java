/*
 * Gson bean with two optional parts, stableSegmentSearch and replacementSearch. Both getters may
 * return null, and nothing here requires one, the other or both to be set, so callers must check
 * each.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIPartialSearchInput {

    @Expose
    private HCIPartialSearchSegment stableSegmentSearch;
    @Expose
    private HCIPartialSearchReplacement replacementSearch;

    @Nullable
    public HCIPartialSearchSegment getStableSegmentSearch() {
        return stableSegmentSearch;
    }

    public void setStableSegmentSearch(HCIPartialSearchSegment stableSegmentSearch) {
        this.stableSegmentSearch = stableSegmentSearch;
    }

    @Nullable
    public HCIPartialSearchReplacement getReplacementSearch() {
        return replacementSearch;
    }

    public void setReplacementSearch(HCIPartialSearchReplacement replacementSearch) {
        this.replacementSearch = replacementSearch;
    }

}

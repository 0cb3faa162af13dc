/*
 * Wraps a single tariff result, which may be null, read and written through one getter and one
 * setter.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_TariffSearch extends HCIServiceResult
{
    @Nullable
    public HCITariffResult getTrfRes() {
        return trfRes;
    }

    public void setTrfRes(HCITariffResult trfRes) {
        this.trfRes = trfRes;
    }

    @Expose
    private HCITariffResult trfRes;
}

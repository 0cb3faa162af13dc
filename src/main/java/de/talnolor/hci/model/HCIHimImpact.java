/*
 * Describes one impact entry for Gson mapping: an impact text, an added impact text, a product
 * code, an Integer products value, a priority and an icon number. Each field is marked @Expose and
 * carries a @Versions list of identifier strings. The three strings have @Nullable getters, and
 * the three Integers have @NonNull setters. No field has a starting value, so all six are null
 * until they are set or read from JSON.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import haf.Versions;

public class HCIHimImpact
{
    /**
     * The same ten strings appear on every field; only the list on products gives them in a
     * different order.
     */
    @Expose
    @Versions({ "DBNETZZUGRADAR.1",
                   "DBNETZZUGRADAR.2",
                   "POSTAUTO.3",
                   "POSTAUTO.4",
                   "POSTAUTO.5",
                   "POSTAUTO.6",
                   "POSTAUTO.7",
                   "POSTAUTO.8",
                   "POSTAUTO.9",
                   "HCSS.1.11" })
    private String addImpact;

    @Expose
    @Versions({ "DBNETZZUGRADAR.1",
                   "DBNETZZUGRADAR.2",
                   "POSTAUTO.3",
                   "POSTAUTO.4",
                   "POSTAUTO.5",
                   "POSTAUTO.6",
                   "POSTAUTO.7",
                   "POSTAUTO.8",
                   "POSTAUTO.9",
                   "HCSS.1.11" })
    private Integer icoX;

    @Expose
    @Versions({ "DBNETZZUGRADAR.1",
                   "DBNETZZUGRADAR.2",
                   "POSTAUTO.3",
                   "POSTAUTO.4",
                   "POSTAUTO.5",
                   "POSTAUTO.6",
                   "POSTAUTO.7",
                   "POSTAUTO.8",
                   "POSTAUTO.9",
                   "HCSS.1.11" })
    private String impact;

    @Expose
    @Versions({ "DBNETZZUGRADAR.1",
                   "DBNETZZUGRADAR.2",
                   "POSTAUTO.3",
                   "POSTAUTO.4",
                   "POSTAUTO.5",
                   "POSTAUTO.6",
                   "POSTAUTO.7",
                   "POSTAUTO.8",
                   "POSTAUTO.9",
                   "HCSS.1.11" })
    private Integer prio;

    @Expose
    @Versions({ "DBNETZZUGRADAR.1",
                   "DBNETZZUGRADAR.2",
                   "POSTAUTO.3",
                   "POSTAUTO.4",
                   "POSTAUTO.5",
                   "POSTAUTO.6",
                   "POSTAUTO.7",
                   "POSTAUTO.8",
                   "POSTAUTO.9",
                   "HCSS.1.11" })
    private String prodCode;

    /**
     * Holds the same ten strings as the other fields, listed in another order.
     */
    @Expose
    @Versions({ "DBNETZZUGRADAR.1",
                   "DBNETZZUGRADAR.2",
                   "HCSS.1.11",
                   "POSTAUTO.3",
                   "POSTAUTO.4",
                   "POSTAUTO.5",
                   "POSTAUTO.6",
                   "POSTAUTO.7",
                   "POSTAUTO.8",
                   "POSTAUTO.9" })
    private Integer products;

    @Nullable
    public String getAddImpact()
    {
        return addImpact;
    }

    public Integer getIcoX()
    {
        return icoX;
    }

    @Nullable
    public String getImpact()
    {
        return impact;
    }

    public Integer getPrio()
    {
        return prio;
    }

    @Nullable
    public String getProdCode()
    {
        return prodCode;
    }

    public Integer getProducts()
    {
        return products;
    }

    public void setAddImpact(String addImpact)
    {
        this.addImpact = addImpact;
    }

    public void setIcoX(@NonNull Integer icoX)
    {
        this.icoX = icoX;
    }

    public void setImpact(String impact)
    {
        this.impact = impact;
    }

    public void setPrio(@NonNull Integer prio)
    {
        this.prio = prio;
    }

    public void setProdCode(String prodCode)
    {
        this.prodCode = prodCode;
    }

    public void setProducts(@NonNull Integer products)
    {
        this.products = products;
    }
}

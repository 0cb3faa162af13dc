package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

/**
 * One reconstructed journey section; the R time fields hold actual times and the S time fields
 * hold scheduled times.
 */
public class HCIReconstructionSectionData {

    /**
     * R-Zeit Ankunft: Ausgabe der Ist-Zeit (= Abfahrt oder Ankunft).
     *
     */
    @Expose
    private String aTimeR;
    /**
     * S-Zeit Ankunft: Ausgabe der Soll-Zeit (= Abfahrt oder Ankunft).
     *
     */
    @Expose
    private String aTimeS;
    /**
     * Halt Ankunft.
     *
     */
    @Expose
    private HCILocation arrLoc;
    /**
     * R-Zeit Abfahrt: Ausgabe der Ist-Zeit (= Abfahrt oder Ankunft).
     *
     */
    @Expose
    private String dTimeR;
    /**
     * S-Zeit Abfahrt: Ausgabe der Soll-Zeit (= Abfahrt oder Ankunft).
     *
     */
    @Expose
    private String dTimeS;
    /**
     * Halt Abfahrt.
     *
     */
    @Expose
    private HCILocation depLoc;
    /**
     * Kategorie.
     *
     */
    @Expose
    private String trainCategory;
    /**
     * Zugname.
     *
     */
    @Expose
    private String trainName;
    /**
     * Zugnummer.
     *
     */
    @Expose
    private String trainNumber;
    /**
     * Abschnittstyp.
     *
     */
    @Expose
    private HCIReconstructionSectionType type;

    /**
     * Liest das aTimeR-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getATimeR() {
        return aTimeR;
    }

    /**
     * Liest das aTimeS-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getATimeS() {
        return aTimeS;
    }

    /**
     * Liest das arrLoc-Attribut aus.
     *
     * @return Mögliches Objekt von {@link HCILocation }
     */
    public HCILocation getArrLoc() {
        return arrLoc;
    }

    /**
     * Liest das dTimeR-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getDTimeR() {
        return dTimeR;
    }

    /**
     * Liest das dTimeS-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getDTimeS() {
        return dTimeS;
    }

    /**
     * Liest das depLoc-Attribut aus.
     *
     * @return Mögliches Objekt von {@link HCILocation }
     */
    public HCILocation getDepLoc() {
        return depLoc;
    }

    /**
     * Liest das trainCategory-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getTrainCategory() {
        return trainCategory;
    }

    /**
     * Liest das trainName-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getTrainName() {
        return trainName;
    }

    /**
     * Liest das trainNumber-Attribut aus.
     *
     * @return Mögliches Objekt von {@link String }
     */
    @Nullable
    public String getTrainNumber() {
        return trainNumber;
    }

    /**
     * Liest das type-Attribut aus.
     *
     * @return Mögliches Objekt von {@link HCIReconstructionSectionType }
     */
    public HCIReconstructionSectionType getType() {
        return type;
    }

    /**
     * Setzt das aTimeR-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setATimeR(String value) {
        this.aTimeR = value;
    }

    /**
     * Setzt das aTimeS-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setATimeS(String value) {
        this.aTimeS = value;
    }

    /**
     * Setzt das arrLoc-Attribut.
     *
     * @param value Objekt von {@link HCILocation }
     */
    public void setArrLoc(@NonNull HCILocation value) {
        this.arrLoc = value;
    }

    /**
     * Setzt das dTimeR-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setDTimeR(String value) {
        this.dTimeR = value;
    }

    /**
     * Setzt das dTimeS-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setDTimeS(String value) {
        this.dTimeS = value;
    }

    /**
     * Setzt das depLoc-Attribut.
     *
     * @param value Objekt von {@link HCILocation }
     */
    public void setDepLoc(@NonNull HCILocation value) {
        this.depLoc = value;
    }

    /**
     * Setzt das trainCategory-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setTrainCategory(String value) {
        this.trainCategory = value;
    }

    /**
     * Setzt das trainName-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setTrainName(String value) {
        this.trainName = value;
    }

    /**
     * Setzt das trainNumber-Attribut.
     *
     * @param value Objekt von {@link String }
     */
    public void setTrainNumber(String value) {
        this.trainNumber = value;
    }

    /**
     * Setzt das type-Attribut.
     *
     * @param value Objekt von {@link HCIReconstructionSectionType }
     */
    public void setType(@NonNull HCIReconstructionSectionType value) {
        this.type = value;
    }

}

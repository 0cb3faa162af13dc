/*
 * Holds a set of eco options exchanged as JSON, each field being an enum or a boxed value marked
 * @Expose. The no-argument constructor, together with the airFleet initializer, gives each field
 * the value named by its @DefaultValue. Gson builds instances through that constructor, so a field
 * missing from the JSON keeps its default. The getters and setters read and replace fields with no
 * checks.
 */
package de.talnolor.hci.model;

import com.google.gson.annotations.Expose;
import haf.Versions;
import haf.DefaultValue;

public class HCIEcoParams {

    @Expose
    @Versions("NSB.1")
    @DefaultValue("avg")
    private HCIEcoAircraftFleet airFleet = HCIEcoAircraftFleet.AVG;
    /**
     * Boxed, so it holds null after setCar(null), and a caller unboxing it would then get a
     * NullPointerException.
     */
    @Expose
    @DefaultValue("true")
    private Boolean car;
    @Expose
    @Versions("NSB.1")
    @DefaultValue("std")
    private HCIEcoElectricitySource elSrc;
    @Expose
    @Versions({
        "SBB.10",
        "SBB.11",
        "SBB.12",
        "SBB.13",
        "SBB.14",
        "SBB.15",
        "SBB.16",
        "SBB.17",
        "SBB.18",
        "SBB.19",
        "SBB.20",
        "SBB.21"
    })
    @DefaultValue("avg")
    private HCIEcoEuroNorm euroNorm;
    @Expose
    @DefaultValue("true")
    private Boolean flt;
    @Expose
    @DefaultValue("both")
    private HCIEcoFlightFeeder fltFeed;
    @Expose
    @DefaultValue("avg")
    private HCIEcoFltLoad fltLoad;
    @Expose
    @Versions({
        "SBB.10",
        "SBB.11",
        "SBB.12",
        "SBB.13",
        "SBB.14",
        "SBB.15",
        "SBB.16",
        "SBB.17",
        "SBB.18",
        "SBB.19",
        "SBB.20",
        "SBB.21"
    })
    @DefaultValue("avg")
    private HCIEcoFuelType fuelType;
    @Expose
    @Versions({
        "SBB.10",
        "SBB.11",
        "SBB.12",
        "SBB.13",
        "SBB.14",
        "SBB.15",
        "SBB.16",
        "SBB.17",
        "SBB.18",
        "SBB.19",
        "SBB.20",
        "SBB.21"
    })
    @DefaultValue("avg")
    private HCIEcoLoad load;
    /**
     * The only Boolean that defaults to false; car and flt default to true.
     */
    @Expose
    @DefaultValue("false")
    private Boolean optCarST;
    @Expose
    @DefaultValue("avg")
    private HCIEcoPTLoad ptLoad;
    @Expose
    @Versions({
        "SBB.10",
        "SBB.11",
        "SBB.12",
        "SBB.13",
        "SBB.14",
        "SBB.15",
        "SBB.16",
        "SBB.17",
        "SBB.18",
        "SBB.19",
        "SBB.20",
        "SBB.21"
    })
    @DefaultValue("100")
    private Integer relConsumption;
    @Expose
    @Versions({
        "SBB.10",
        "SBB.11",
        "SBB.12",
        "SBB.13",
        "SBB.14",
        "SBB.15",
        "SBB.16",
        "SBB.17",
        "SBB.18",
        "SBB.19",
        "SBB.20",
        "SBB.21"
    })
    @DefaultValue("100")
    private Integer relVhclWeight;
    @Expose
    @DefaultValue("medium")
    private HCIEcoVehicleClass vhclCls;
    @Expose
    @DefaultValue("gas_conv")
    private HCIEcoVehicleEngine vhclEng;
    @Expose
    @DefaultValue("avg")
    private HCIEcoVehicleLoad vhclLoad;

    public HCIEcoParams() {
        this.car = true;
        this.elSrc = HCIEcoElectricitySource.STD;
        this.euroNorm = HCIEcoEuroNorm.AVG;
        this.flt = true;
        this.fltFeed = HCIEcoFlightFeeder.BOTH;
        this.fltLoad = HCIEcoFltLoad.AVG;
        this.fuelType = HCIEcoFuelType.AVG;
        this.load = HCIEcoLoad.AVG;
        this.optCarST = false;
        this.ptLoad = HCIEcoPTLoad.AVG;
        this.relConsumption = 100;
        this.relVhclWeight = 100;
        this.vhclCls = HCIEcoVehicleClass.MEDIUM;
        this.vhclEng = HCIEcoVehicleEngine.GAS_CONV;
        this.vhclLoad = HCIEcoVehicleLoad.AVG;
    }

    /**
     * Getters return the stored reference as it is, which is null if a setter stored null.
     */
    public HCIEcoAircraftFleet getAirFleet() {
        return airFleet;
    }

    public Boolean getCar() {
        return car;
    }

    public HCIEcoElectricitySource getElSrc() {
        return elSrc;
    }

    public HCIEcoEuroNorm getEuroNorm() {
        return euroNorm;
    }

    public Boolean getFlt() {
        return flt;
    }

    public HCIEcoFlightFeeder getFltFeed() {
        return fltFeed;
    }

    public HCIEcoFltLoad getFltLoad() {
        return fltLoad;
    }

    public HCIEcoFuelType getFuelType() {
        return fuelType;
    }

    public HCIEcoLoad getLoad() {
        return load;
    }

    public Boolean getOptCarST() {
        return optCarST;
    }

    public HCIEcoPTLoad getPtLoad() {
        return ptLoad;
    }

    public Integer getRelConsumption() {
        return relConsumption;
    }

    public Integer getRelVhclWeight() {
        return relVhclWeight;
    }

    public HCIEcoVehicleClass getVhclCls() {
        return vhclCls;
    }

    public HCIEcoVehicleEngine getVhclEng() {
        return vhclEng;
    }

    public HCIEcoVehicleLoad getVhclLoad() {
        return vhclLoad;
    }

    /**
     * Setters store their argument without validation, so null replaces the default.
     */
    public void setAirFleet(HCIEcoAircraftFleet airFleet) {
        this.airFleet = airFleet;
    }

    public void setCar(Boolean car) {
        this.car = car;
    }

    public void setElSrc(HCIEcoElectricitySource elSrc) {
        this.elSrc = elSrc;
    }

    public void setEuroNorm(HCIEcoEuroNorm euroNorm) {
        this.euroNorm = euroNorm;
    }

    public void setFlt(Boolean flt) {
        this.flt = flt;
    }

    public void setFltFeed(HCIEcoFlightFeeder fltFeed) {
        this.fltFeed = fltFeed;
    }

    public void setFltLoad(HCIEcoFltLoad fltLoad) {
        this.fltLoad = fltLoad;
    }

    public void setFuelType(HCIEcoFuelType fuelType) {
        this.fuelType = fuelType;
    }

    public void setLoad(HCIEcoLoad load) {
        this.load = load;
    }

    public void setOptCarST(Boolean optCarST) {
        this.optCarST = optCarST;
    }

    public void setPtLoad(HCIEcoPTLoad ptLoad) {
        this.ptLoad = ptLoad;
    }

    public void setRelConsumption(Integer relConsumption) {
        this.relConsumption = relConsumption;
    }

    public void setRelVhclWeight(Integer relVhclWeight) {
        this.relVhclWeight = relVhclWeight;
    }

    public void setVhclCls(HCIEcoVehicleClass vhclCls) {
        this.vhclCls = vhclCls;
    }

    public void setVhclEng(HCIEcoVehicleEngine vhclEng) {
        this.vhclEng = vhclEng;
    }

    public void setVhclLoad(HCIEcoVehicleLoad vhclLoad) {
        this.vhclLoad = vhclLoad;
    }

}

/*
 * Describes one section of a subscribed connection, as held in the connectionInfo list of
 * HCISubscrCon: departure and arrival with time, platform, station and station name, the product
 * used, and a route hash. Every value is optional, as the Nullable getters state. Each is kept as
 * the string or Boolean received, with no parsing and no checks between fields.
 */
package de.talnolor.hci.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCISubscrConSecInfo {

    @Expose
    private String arrivalPlatform;
    /**
     * arrivalStation and arrivalStationName are separate fields that can be set independently, so
     * one may be present without the other.
     */
    @Expose
    private String arrivalStation;
    @Expose
    private String arrivalStationName;
    /**
     * Times are plain strings; nothing here checks their format or that departureTime comes before
     * arrivalTime.
     */
    @Expose
    private String arrivalTime;
    /**
     * Boxed, so it holds three states: true, false, or null when the value was never set or was
     * absent from the input. Callers should test for null before unboxing.
     */
    @Expose
    private Boolean changePossible;
    @Expose
    private String departurePlatform;
    @Expose
    private String departureStation;
    @Expose
    private String departureStationName;
    @Expose
    private String departureTime;
    @Expose
    private String productCategory;
    @Expose
    private String productName;
    @Expose
    private String productNumber;
    /**
     * Stored and returned unchanged; this class never computes the hash or checks it against the
     * other fields.
     */
    @Expose
    private String routeHash;

    @Nullable
    public String getArrivalPlatform() {
        return this.arrivalPlatform;
    }

    @Nullable
    public String getArrivalStation() {
        return this.arrivalStation;
    }

    @Nullable
    public String getArrivalStationName() {
        return this.arrivalStationName;
    }

    @Nullable
    public String getArrivalTime() {
        return this.arrivalTime;
    }

    @Nullable
    public Boolean getChangePossible() {
        return this.changePossible;
    }

    @Nullable
    public String getDeparturePlatform() {
        return this.departurePlatform;
    }

    @Nullable
    public String getDepartureStation() {
        return this.departureStation;
    }

    @Nullable
    public String getDepartureStationName() {
        return this.departureStationName;
    }

    @Nullable
    public String getDepartureTime() {
        return this.departureTime;
    }

    @Nullable
    public String getProductCategory() {
        return this.productCategory;
    }

    @Nullable
    public String getProductName() {
        return this.productName;
    }

    @Nullable
    public String getProductNumber() {
        return this.productNumber;
    }

    @Nullable
    public String getRouteHash() {
        return this.routeHash;
    }

    public void setArrivalPlatform(String value) {
        this.arrivalPlatform = value;
    }

    public void setArrivalStation(String value) {
        this.arrivalStation = value;
    }

    public void setArrivalStationName(String value) {
        this.arrivalStationName = value;
    }

    public void setArrivalTime(String value) {
        this.arrivalTime = value;
    }

    public void setChangePossible(Boolean value) {
        this.changePossible = value;
    }

    public void setDeparturePlatform(String value) {
        this.departurePlatform = value;
    }

    public void setDepartureStation(String value) {
        this.departureStation = value;
    }

    public void setDepartureStationName(String value) {
        this.departureStationName = value;
    }

    public void setDepartureTime(String value) {
        this.departureTime = value;
    }

    public void setProductCategory(String value) {
        this.productCategory = value;
    }

    public void setProductName(String value) {
        this.productName = value;
    }

    public void setProductNumber(String value) {
        this.productNumber = value;
    }

    public void setRouteHash(String value) {
        this.routeHash = value;
    }

}

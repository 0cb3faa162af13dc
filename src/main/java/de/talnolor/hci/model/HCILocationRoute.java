/*
 * Plain data holder for a route as exchanged in JSON: four exposed fields with getters and setters
 * and no logic of its own. The annotations mark the routeNum and locX setters as taking non-null
 * values, while the start and end station getters may return null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCILocationRoute {

    @Expose
    private String endStation;

    /**
     * Boxed Integer: it stays null until set or read from JSON, so unboxing it to an int before
     * then throws NullPointerException.
     */
    @Expose
    private Integer locX;

    @Expose
    private String routeNum;

    @Expose
    private String startStation;

    /**
     * 
     * @return
     *     The endStation
     */
    @Nullable
    public String getEndStation() {
        return endStation;
    }

    /**
     * 
     * @return
     *     The locX
     */
    public Integer getLocX() {
        return locX;
    }

    /**
     * 
     * @return
     *     The routeNum
     */
    public String getRouteNum() {
        return routeNum;
    }

    /**
     * 
     * @return
     *     The startStation
     */
    @Nullable
    public String getStartStation() {
        return startStation;
    }

    /**
     * 
     * @param endStation
     *     The endStation
     */
    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    /**
     * 
     * @param locX
     *     The locX
     */
    public void setLocX(@NonNull Integer locX) {
        this.locX = locX;
    }

    /**
     * 
     * @param routeNum
     *     The routeNum
     */
    public void setRouteNum(@NonNull String routeNum) {
        this.routeNum = routeNum;
    }

    /**
     * 
     * @param startStation
     *     The startStation
     */
    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

}

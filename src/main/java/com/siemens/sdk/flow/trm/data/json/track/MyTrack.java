/*
 * Builds one location update to send: it has setters only, so this class writes it but never reads
 * it back.
 */
package com.siemens.sdk.flow.trm.data.json.track;

import java.util.Date;

/**
 * One tracked location update sent to the server.
 */
public class MyTrack {
    private String deviceName;
    private String driver;
    /**
     * Position as one string; its format is set by the caller.
     */
    private String loc;
    /**
     * Primitive int and boolean fields default to 0 and false if their setter is never called.
     */
    private int locationType;
    private String simpleStatus;
    private String status;
    private boolean statusChange;
    private Date timestamp;
    private String transData;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    public void setSimpleStatus(String simpleStatus) {
        this.simpleStatus = simpleStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusChange(boolean statusChange) {
        this.statusChange = statusChange;
    }

    /**
     * Stores the given Date object itself, so changing it later changes this record.
     */
    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setTransData(String transData) {
        this.transData = transData;
    }
}

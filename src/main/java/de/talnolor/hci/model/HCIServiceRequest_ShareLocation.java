/*
 * Holds the parameters of a location-share request: the action, the location, the share mode,
 * optional mail or SMS content, an optional captcha token, date and time strings and a forward
 * flag. Each field has a getter and a setter. The @Expose annotation marks it for Gson
 * serialization when Gson is built to require that annotation. No field has an initial value, so
 * anything left unset stays null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_ShareLocation extends HCIServiceRequest {
    @Expose
    private HCIShareLocationAction act;

    public HCIShareLocationAction getAct() {
        return act;
    }

    @Expose
    private @Nullable String captchaToken;

    public @Nullable String getCaptchaToken() {
        return captchaToken;
    }

    @Expose
    private @Nullable String date;

    public @Nullable String getDate() {
        return date;
    }

    @Expose
    private Boolean frwd;

    public Boolean getFrwd() {
        return frwd;
    }

    @Expose
    private HCILocation loc;

    public HCILocation getLoc() {
        return loc;
    }

    @Expose
    private @Nullable HCIShareMail mail;

    public @Nullable HCIShareMail getMail() {
        return mail;
    }

    @Expose
    private HCIShareMode mode;

    public HCIShareMode getMode() {
        return mode;
    }

    @Expose
    private @Nullable HCIShareSMS sms;

    public @Nullable HCIShareSMS getSms() {
        return sms;
    }

    @Expose
    private @Nullable String time;

    public @Nullable String getTime() {
        return time;
    }

    public void setAct(@NonNull HCIShareLocationAction act) {
        this.act = act;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFrwd(@NonNull Boolean frwd) {
        this.frwd = frwd;
    }

    public void setLoc(@NonNull HCILocation loc) {
        this.loc = loc;
    }

    public void setMail(HCIShareMail mail) {
        this.mail = mail;
    }

    public void setMode(@NonNull HCIShareMode mode) {
        this.mode = mode;
    }

    public void setSms(HCIShareSMS sms) {
        this.sms = sms;
    }

    public void setTime(String time) {
        this.time = time;
    }

}

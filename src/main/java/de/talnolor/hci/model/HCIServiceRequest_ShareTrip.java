/*
 * Carries the parameters of a trip-share request: a ctxRecon string, a share mode, optional mail
 * or SMS content and an optional captcha token. Fields are plain @Expose getter and setter pairs
 * with no initial values, so any unset field stays null.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_ShareTrip extends HCIServiceRequest {
    @Expose
    private @Nullable String captchaToken;

    public @Nullable String getCaptchaToken() {
        return captchaToken;
    }

    @Expose
    private String ctxRecon;

    public String getCtxRecon() {
        return ctxRecon;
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

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    public void setCtxRecon(@NonNull String ctxRecon) {
        this.ctxRecon = ctxRecon;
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

}

/*
 * Carries a feedback mail: an optional captcha token, the mail text, the sender address and an
 * optional sender name. Each Expose-marked field is a plain value with a getter and setter and no
 * validation.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceRequest_FeedbackMail extends HCIServiceRequest {

    @Expose
    private String captchaToken;

    @Nullable
    public String getCaptchaToken() {
        return captchaToken;
    }

    public void setCaptchaToken(String captchaToken) {
        this.captchaToken = captchaToken;
    }

    @Expose
    private String mailText;

    @Nullable
    public String getMailText() {
        return mailText;
    }

    public void setMailText(String mailText) {
        this.mailText = mailText;
    }

    /**
     * Of these fields, only sendAddr has a NonNull setter, yet it starts null and getSendAddr
     * returns null until that setter runs.
     */
    @Expose
    private String sendAddr;

    public String getSendAddr() {
        return sendAddr;
    }

    public void setSendAddr(@NonNull String sendAddr) {
        this.sendAddr = sendAddr;
    }

    @Expose
    private String sendName;

    @Nullable
    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }
}

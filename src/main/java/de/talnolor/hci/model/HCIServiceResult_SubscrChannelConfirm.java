/*
 * Reports the outcome of confirming a subscription channel as three Gson-mapped values: the
 * channel id, a result status and the user id.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_SubscrChannelConfirm extends HCIServiceResult
{
    public String getChannelId() {
        return channelId;
    }

    public HCISubscrResultStatus getResult() {
        return result;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * NonNull states a contract for callers and tools; the setter itself stores whatever it
     * receives without checking it.
     */
    public void setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
    }

    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    /**
     * No field has an initializer, so each getter returns null until a setter or deserialization
     * fills it, even though the getters carry no Nullable mark.
     */
    @Expose
    private String channelId;

    @Expose
    private HCISubscrResultStatus result;

    @Expose
    private String userId;
}

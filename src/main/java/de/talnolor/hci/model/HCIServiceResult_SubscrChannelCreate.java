/*
 * Holds the reply to creating a subscription channel: the channel, which may be absent, and a
 * result status.
 */
package de.talnolor.hci.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;

public class HCIServiceResult_SubscrChannelCreate extends HCIServiceResult
{
    @Nullable
    public HCISubscrChannel getChannel() {
        return channel;
    }

    public HCISubscrResultStatus getResult() {
        return result;
    }

    public void setChannel(HCISubscrChannel channel) {
        this.channel = channel;
    }

    /**
     * Only the status setter is marked NonNull; the channel may be left null, which matches its
     * Nullable getter.
     */
    public void setResult(@NonNull HCISubscrResultStatus result) {
        this.result = result;
    }

    /**
     * Both fields start as null and are filled only by the setters or by Gson through their Expose
     * marks.
     */
    @Expose
    private HCISubscrChannel channel;

    @Expose
    private HCISubscrResultStatus result;
}

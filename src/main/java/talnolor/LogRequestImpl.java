/*
 * Value object for one log request: two timestamps, optional client info, a log source number and
 * name, and the list of events, with the quality-of-service tier fixed to DEFAULT. equals and
 * hashCode cover all seven fields, and a null field matches only null. Comparison reads the other
 * side through LogRequest getters, so an instance can equal another implementation of LogRequest.
 */
package talnolor;

import java.util.ArrayList;
import java.util.List;

public final class LogRequestImpl extends LogRequest {
    public final ClientInfoImpl clientInfo;
    public final ArrayList logEvents;
    public final Integer logSource;
    public final String logSourceName;
    public final QosTier qosTier;
    public final long requestTimeMs;
    public final long requestUptimeMs;

    /**
     * j becomes requestTimeMs and j2 becomes requestUptimeMs. The event list is stored as given,
     * not copied, so later changes to it show through getLogEvents, equals and hashCode.
     */
    public LogRequestImpl(long j, long j2, ClientInfoImpl clientInfo, Integer num, String str, ArrayList list) {
        this.requestTimeMs = j;
        this.requestUptimeMs = j2;
        this.clientInfo = clientInfo;
        this.logSource = num;
        this.logSourceName = str;
        this.logEvents = list;
        // No parameter sets the tier, so every instance reports DEFAULT.
        this.qosTier = QosTier.DEFAULT;
    }

    @Override
    public final ClientInfo getClientInfo() {
        return this.clientInfo;
    }

    @Override
    public final List<LogEvent> getLogEvents() {
        return this.logEvents;
    }

    @Override
    public final Integer getLogSource() {
        return this.logSource;
    }

    @Override
    public final String getLogSourceName() {
        return this.logSourceName;
    }

    @Override
    public final QosTier getQosTier() {
        return this.qosTier;
    }

    @Override
    public final long getRequestTimeMs() {
        return this.requestTimeMs;
    }

    @Override
    public final long getRequestUptimeMs() {
        return this.requestUptimeMs;
    }

    @Override
    public final String toString() {
        // Fields appear in the same order that equals compares them, under the name LogRequest
        // rather than this class's name.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("LogRequest{requestTimeMs=");
        stringBuilder.append(this.requestTimeMs);
        stringBuilder.append(", requestUptimeMs=");
        stringBuilder.append(this.requestUptimeMs);
        stringBuilder.append(", clientInfo=");
        stringBuilder.append(this.clientInfo);
        stringBuilder.append(", logSource=");
        stringBuilder.append(this.logSource);
        stringBuilder.append(", logSourceName=");
        stringBuilder.append(this.logSourceName);
        stringBuilder.append(", logEvents=");
        stringBuilder.append(this.logEvents);
        stringBuilder.append(", qosTier=");
        stringBuilder.append(this.qosTier);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Fields are compared in the order times, client info, source, source name, events and
        // tier, stopping at the first mismatch. Nulls are handled on this side, so a null field
        // equals only a null getter result.
        if (obj instanceof LogRequest) {
            LogRequest logRequest = (LogRequest) obj;
            if (this.requestTimeMs == logRequest.getRequestTimeMs() && this.requestUptimeMs == logRequest.getRequestUptimeMs()) {
                ClientInfoImpl clientInfo = this.clientInfo;
                if (clientInfo != null ? clientInfo.equals(logRequest.getClientInfo()) : logRequest.getClientInfo() == null) {
                    Integer num = this.logSource;
                    if (num != null ? num.equals(logRequest.getLogSource()) : logRequest.getLogSource() == null) {
                        String str = this.logSourceName;
                        if (str != null ? str.equals(logRequest.getLogSourceName()) : logRequest.getLogSourceName() == null) {
                            ArrayList list = this.logEvents;
                            if (list != null ? list.equals(logRequest.getLogEvents()) : logRequest.getLogEvents() == null) {
                                QosTier qosTier = this.qosTier;
                                if (qosTier != null ? qosTier.equals(logRequest.getQosTier()) : logRequest.getQosTier() == null) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.requestTimeMs;
        long j2 = this.requestUptimeMs;
        ClientInfoImpl clientInfo = this.clientInfo;
        // Each step computes h = (h ^ fieldHash) * 1000003, starting from h = 1000003. Longs are
        // folded as high 32 bits XOR low 32 bits, nulls count as 0, and the tier is XORed in last
        // without a multiply. E.g. requestTimeMs 1 folds to 1, and 1 ^ 1000003 = 1000002 before
        // the first multiply.
        int i = ((((int) (j ^ j >>> 32) ^ 1000003) * 1000003 ^ (int) (j2 >>> 32 ^ j2)) * 1000003
                ^ (clientInfo == null ? 0 : clientInfo.hashCode())) * 1000003;
        Integer num = this.logSource;
        int i2 = (i ^ (num == null ? 0 : num.hashCode())) * 1000003;
        String str = this.logSourceName;
        int i3 = (i2 ^ (str == null ? 0 : str.hashCode())) * 1000003;
        ArrayList list = this.logEvents;
        int i4 = (i3 ^ (list == null ? 0 : list.hashCode())) * 1000003;
        QosTier qosTier = this.qosTier;
        return i4 ^ (qosTier != null ? qosTier.hashCode() : 0);
    }
}

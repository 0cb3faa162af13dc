/*
 * Value object for one logged event: wall-clock and uptime timestamps in milliseconds, an optional
 * event code, an extension payload as bytes or JSON text, a timezone offset in seconds and
 * optional network info. The getters expose the fields through LogEventBase. equals accepts any
 * LogEventBase and compares field by field through its getters, with null-tolerant checks and
 * content comparison for the byte array. hashCode folds the same seven fields in the same order,
 * so equal events hash alike. The nested Builder only carries boxed, nullable slots for these
 * fields.
 */
package talnolor;

import java.util.Arrays;

public final class LogEvent extends LogEventBase {
    public final Integer eventCode;
    public final long eventTimeMs;
    public final long eventUptimeMs;
    public final NetworkConnectionInfo networkConnectionInfo;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;

    @Override
    public final Integer getEventCode() {
        return this.eventCode;
    }

    @Override
    public final long getEventTimeMs() {
        return this.eventTimeMs;
    }

    @Override
    public final long getEventUptimeMs() {
        return this.eventUptimeMs;
    }

    @Override
    public final NetworkInfo getNetworkConnectionInfo() {
        return this.networkConnectionInfo;
    }

    /**
     * Returns the stored array itself, so changing its contents changes this event's equality and
     * hash.
     */
    @Override
    public final byte[] getSourceExtension() {
        return this.sourceExtension;
    }

    @Override
    public final String getSourceExtensionJsonProto3() {
        return this.sourceExtensionJsonProto3;
    }

    @Override
    public final long getTimezoneOffsetSeconds() {
        return this.timezoneOffsetSeconds;
    }

    /**
     * Parameters arrive in a different order from the field declarations: time, code, uptime,
     * extension bytes, extension JSON, timezone offset, network info. Nothing is validated, and
     * eventCode, both extension values and network info may be null.
     */
    public LogEvent(long j, Integer num, long j2, byte[] bArr, String str, long j3, NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = j;
        this.eventCode = num;
        this.eventUptimeMs = j2;
        this.sourceExtension = bArr;
        this.sourceExtensionJsonProto3 = str;
        this.timezoneOffsetSeconds = j3;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LogEventBase can compare equal, not only LogEvent, so equality is defined over the
        // base getters.
        if (!(obj instanceof LogEventBase)) {
            return false;
        }
        LogEventBase logEventBase = (LogEventBase) obj;
        if (this.eventTimeMs == logEventBase.getEventTimeMs()) {
            Integer num = this.eventCode;
            if (num != null ? num.equals(logEventBase.getEventCode()) : logEventBase.getEventCode() == null) {
                if (this.eventUptimeMs == logEventBase.getEventUptimeMs()) {
                    // For another LogEvent the array field is read directly, otherwise through the
                    // getter. Arrays.equals compares contents, and two null arrays count as equal.
                    if (Arrays.equals(this.sourceExtension, logEventBase instanceof LogEvent ? ((LogEvent) logEventBase).sourceExtension : logEventBase.getSourceExtension())) {
                        String str = this.sourceExtensionJsonProto3;
                        if (str != null ? str.equals(logEventBase.getSourceExtensionJsonProto3()) : logEventBase.getSourceExtensionJsonProto3() == null) {
                            if (this.timezoneOffsetSeconds == logEventBase.getTimezoneOffsetSeconds()) {
                                NetworkConnectionInfo networkConnectionInfo = this.networkConnectionInfo;
                                // Null network info matches only null network info.
                                if (networkConnectionInfo == null) {
                                    if (logEventBase.getNetworkConnectionInfo() == null) {
                                        return true;
                                    }
                                } else if (networkConnectionInfo.equals(logEventBase.getNetworkConnectionInfo())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.eventTimeMs;
        // Starting from 1000003, each step XORs the running value with one field's hash and
        // multiplies by 1000003. A long folds to int by XORing its high and low halves, so an
        // eventTimeMs of 1L<<32 contributes 1. A null Integer, String or network info contributes
        // 0.
        int i = (((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ (this.eventCode == null ? 0 : this.eventCode.hashCode())) * 1000003;
        long j2 = this.eventUptimeMs;
        int hashCode = (((((i ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003) ^ Arrays.hashCode(this.sourceExtension)) * 1000003) ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode())) * 1000003;
        long j3 = this.timezoneOffsetSeconds;
        // The last field is XORed in without a trailing multiply.
        int i2 = ((hashCode ^ ((int) (j3 ^ (j3 >>> 32)))) * 1000003) ^ (this.networkConnectionInfo != null ? this.networkConnectionInfo.hashCode() : 0);
        return i2;
    }

    @Override
    public final String toString() {
        // Extension bytes print element by element through Arrays.toString, for example [1, 2],
        // and null fields print as null.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }

    /**
     * Boxed slots let an unset value stay null, distinct from zero.
     */
    public static final class Builder extends LogEventBase.Builder {
        public Long eventTimeMs;
        public Integer eventCode;
        public Long eventUptimeMs;
        public byte[] sourceExtension;
        public String sourceExtensionJsonProto3;
        public Long timezoneOffsetSeconds;
        public NetworkConnectionInfo networkConnectionInfo;
    }
}

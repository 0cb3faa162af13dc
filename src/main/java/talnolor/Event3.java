/*
 * Immutable transport event that carries a payload and optional product data, always at DEFAULT
 * priority and with no code. equals, hashCode and toString follow the usual value rules over those
 * fields.
 */
package talnolor;

public final class Event3<T> extends TransportEvent<T> {
    public final StateHolder3 payload;
    public final EventPriority priority;
    public final EventProductDataValue productData;

    public Event3(StateHolder3 payload, EventProductDataValue productData) {
        EventPriority singleEmitter = EventPriority.DEFAULT;
        this.payload = payload;
        this.priority = singleEmitter;
        this.productData = productData;
    }

    @Override // talnolor.TransportEvent
    public final Integer getCode() {
        // Always null, so equals rejects any event whose code is set.
        return null;
    }

    @Override // talnolor.TransportEvent
    public final T getPayload() {
        return (T) this.payload;
    }

    @Override // talnolor.TransportEvent
    public final EventPriority getPriority() {
        return this.priority;
    }

    @Override // talnolor.TransportEvent
    public final EventProductData getProductData() {
        return this.productData;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransportEvent)) {
            return false;
        }
        TransportEvent other = (TransportEvent) obj;
        // Fails when the other event has a non-null code, or a different payload or priority.
        if (other.getCode() != null || !this.payload.equals(other.getPayload()) || !this.priority.equals(other.getPriority())) {
            return false;
        }
        EventProductDataValue value = this.productData;
        // Null product data matches only null product data.
        if (value == null) {
            if (other.getProductData() != null) {
                return false;
            }
        } else if (!value.equals(other.getProductData())) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each field is folded in by multiplying by 1000003 and then XOR, with int overflow
        // wrapping. Null product data adds 0, so in that case the result equals hashCode.
        int hashCode = ((1000003 * 1000003 ^ this.payload.hashCode()) * 1000003 ^ this.priority.hashCode()) * 1000003;
        EventProductDataValue value = this.productData;
        return (value == null ? 0 : value.hashCode()) ^ hashCode;
    }

    public final String toString() {
        return "Event{code=null, payload=" + String.valueOf(this.payload) + ", priority=" + String.valueOf(this.priority) + ", productData=" + String.valueOf(this.productData) + "}";
    }
}

/*
 * Single-argument mapper with two behaviours chosen by kind. Kind 0 maps a HistoryItem to its
 * SmartLocation. Any other kind maps OrderInfo to a localized booking-center address line.
 */
package talnolor;

import de.talnolor.data.history.HistoryItem;
import de.talnolor.data.history.SmartLocation;

public final class HistoryOrAddressMapper implements Func1 {
    public final int kind;
    public final Object owner;

    public HistoryOrAddressMapper(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                HistoryItem historyItem = (HistoryItem) obj;
                // A null item, or one without SmartLocation data, falls back to a new
                // SmartLocation that wraps the owner's current location.
                if (historyItem != null) {
                    SmartLocation data = (SmartLocation) historyItem.getData();
                    if (data != null) {
                        return data;
                    }
                }
                SmartLocation smartLocation = new SmartLocation(((LocationDisplayBase) this.owner).getLocation(), null, null, null, null, null, null, 126, null);
                return smartLocation;
            }
            default: {
                OrderInfo orderInfo = (OrderInfo) obj;
                String text = null;
                if (orderInfo != null) {
                    ConnectionLabelHelper connectionLabelHelper = (ConnectionLabelHelper) this.owner;
                    connectionLabelHelper.getClass();
                    BookingCenterInfo center = ConnectionLabelHelper.findCenter(orderInfo);
                    // Text is built only when a center is found and it has a name, which fills the
                    // placeholder in the string resource.
                    if (center != null) {
                        String centerName = center.centerName;
                        if (centerName != null) {
                            text = connectionLabelHelper.context.getString(de.talnolor.spf.R.string.haf_xbook_booking_hq_address, new Object[]{centerName});
                        }
                    }
                }
                // A gap at any step ends in an empty string, so callers never receive null.
                return text == null ? "" : text;
            }
        }
    }
}

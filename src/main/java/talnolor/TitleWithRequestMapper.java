/*
 * Pairs a title with the result data, where the title is the provider of the first request
 * wrapper's offer; it is null when orderInfo is null, there is no wrapper, or the wrapper has no
 * offer.
 */
package talnolor;

import kotlin.Pair;

public final class TitleWithRequestMapper implements Function2 {
    @Override
    public final Object invoke(Object orderInfoObj, Object resultDataObj) {
        OrderInfo2 orderInfo = (OrderInfo2) orderInfoObj;
        ResultData resultData = (ResultData) resultDataObj;
        String title = null;
        if (orderInfo != null) {
            RequestWrapper wrapper = CollectionsKt2.firstOrNull(orderInfo.orderResponseDto.requestWrappers);
            OrderItemOffer offer = wrapper != null ? wrapper.getOffer() : null;
            if (offer != null) {
                title = offer.provider;
            }
        }
        return new Pair<>(title, resultData);
    }
}

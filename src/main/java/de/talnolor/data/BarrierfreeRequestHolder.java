package de.talnolor.data;

import talnolor.ConnectionRequest2;
import talnolor.ItemDistance;
import talnolor.MapUtil;

public interface BarrierfreeRequestHolder {
    ConnectionRequest2 getReqParams();

    void setReqParams(ConnectionRequest2 reqParams);

    String getBaimCtxRecon();

    void setBaimEnabled(boolean enable);

    final class BarrierfreeHelper {
        public static void applyBarrierfree(BarrierfreeRequestHolder instance, boolean barrierfree) {
            String baimValue = barrierfree ? "completeBarrierfree" : "notBarrierfree";
            // Adds the "baim" query pair to the current request parameters and stores the result
            // back through setReqParams.
            instance.setReqParams(instance.getReqParams().withParams(MapUtil.plusPair(instance.getReqParams().queryParams, new ItemDistance<>("baim", baimValue))));
        }
    }
}

package com.siemens.sdk.flow.loyalty.domain;

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;

import java.util.List;
import java.util.Map;

/**
 * Told by LoyaltyRedeemAdapter whenever a row is checked or unchecked.
 */
public interface OnLoyaltyRedeemChangedListener {
    void onItemChanged(List<LoyaltyCampaignInfo> list, Map<Integer, Boolean> selectedPositions, double price);
}

package com.siemens.sdk.flow.loyalty.domain;

import android.content.Context;

import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The balances the user can redeem: the loyalty accounts of the campaigns last loaded, for the
 * accounts kept in a given unit (e.g. "€").
 */
public class LoyaltyRedeemHelper {

    private final Context ctx;

    public LoyaltyRedeemHelper(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * One balance per campaign whose account counts in unit, or with sum a single balance over all
     * of them (campaign id -1).
     */
    public List<LoyaltyBalance> getUnitBalance(String unit, boolean sum) {
        List<LoyaltyBalance> balances = new ArrayList<>();
        double total = 0;
        for (LoyaltyCampaignInfo info : Utils.getInstance().getLoyaltyCampaignInfos()) {
            if (!unit.equals(info.getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel()))
                continue;
            double account = info.getLoyaltyAccount().getAccountValue();
            total += account;
            if (!sum)
                balances.add(new LoyaltyBalance(info.getLoyaltyCampaignRef().getId(), account));
        }
        if (sum)
            balances.add(new LoyaltyBalance(-1, total));
        return balances;
    }

    public static class LoyaltyBalance {
        private final int campaignId;
        private final double account;

        public LoyaltyBalance(int campaignId, double account) {
            this.campaignId = campaignId;
            this.account = account;
        }

        public int getCampaignId() {
            return campaignId;
        }

        public double getAccount() {
            return account;
        }
    }
}

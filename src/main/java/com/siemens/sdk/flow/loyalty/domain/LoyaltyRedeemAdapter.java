/*
 * Shows loyalty campaign entries as checkbox rows, each with the benefit it would give on a
 * purchase of the given price, and reports every checkbox change. onBindViewHolder chooses the
 * displayed value in one of three ways: a tier percentage for campaign type 3, a sum over the
 * entry's vouchers when it has any, or else the account balance with its unit label. Checked rows
 * are tracked by adapter position in selectedPositions. Each change passes the list, that map and
 * the price to the listener.
 */
package com.siemens.sdk.flow.loyalty.domain;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.siemens.sdk.flow.R;
import com.siemens.sdk.flow.loyalty.data.LoyaltyCampaignInfo;
import com.siemens.sdk.flow.loyalty.data.LoyaltyTierType;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucher;
import com.siemens.sdk.flow.loyalty.data.LoyaltyVoucherType;
import com.siemens.sdk.flow.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoyaltyRedeemAdapter extends RecyclerView.Adapter<LoyaltyRedeemAdapter.ViewHolder> {

    private static final String TAG = "LoyaltyRedeemAdapter";
    /**
     * Static and shared by every adapter instance; each constructor reloads it and overwrites it,
     * and ViewHolders read it when they are created.
     */
    private static Typeface font;
    private final OnLoyaltyRedeemChangedListener listener;
    private final List<LoyaltyCampaignInfo> list;
    private final Context ctx;
    private final double price;
    /**
     * Keys are adapter positions of checked rows; unchecked rows are removed rather than stored as
     * false. For example, checking rows 0 and 2 gives {0=true, 2=true}, and unchecking 0 then
     * leaves {2=true}.
     */
    private final Map<Integer, Boolean> selectedPositions = new HashMap<>();
    private final Utils utils;

    public LoyaltyRedeemAdapter(Context c, List<LoyaltyCampaignInfo> list, OnLoyaltyRedeemChangedListener listener, double price) {
        this.ctx = c;
        this.list = list;
        this.price = price;
        this.listener = listener;
        font = Typeface.createFromAsset(c.getAssets(), "OpenSans-CondLight.ttf");
        utils = Utils.getInstance();
    }

    public static Typeface getFont() {
        return font;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LoyaltyCampaignInfo info = list.get(position);
        holder.namecb.setText(info.getLoyaltyCampaignRef().getName());
        // The listener reads the position from this tag, which is rewritten on every bind, so a
        // recycled row reports the position it currently shows.
        holder.namecb.setTag(position);
        // For example, with tierId 5 and a tier of id 5 whose benefit value is 10, the row shows
        // "10 %".
        if (info.getLoyaltyCampaignRef().getCampaignType() == 3) {
            List<LoyaltyTierType> group = info.getLoyaltyCampaignRef().getLoyaltyRewardType().getLoyaltyTierGroup().getLoyaltyTierTypes();
            int tierId = info.getLoyaltyTierId();
            // If no tier matches tierId, value is left empty. If
            // several match, the last one wins.
            holder.value.setText("");
            for (LoyaltyTierType t : group) {
                if (t.getId() == tierId) {
                    holder.value.setText(t.getBenefitValue() + " %");
                }
            }

        } else {
            // Worked example with price 50: a use case 2 voucher worth 5 plus a use case 3 voucher
            // worth 10 gives 5 + 10*50/100 = 10, shown as "10.00" followed by the currency sign.
            // Vouchers whose type is not found are skipped, and any other use case adds nothing.
            if (info.getLoyaltyVouchers() != null && info.getLoyaltyVouchers().size() > 0) {
                double v = 0;
                for ( LoyaltyVoucher  val : info.getLoyaltyVouchers() ) {
                    LoyaltyVoucherType type = utils.getLoyaltyVoucherTypesById(val.getVoucherTypeRef());
                    if (type == null) {
                        continue;
                    }
                    // use case 2: fixed amount, use case 3: percentage of the price
                    if (type.getVoucherTypeO().getUseCase() == 2) {
                        v = v + type.getVoucherValue().doubleValue();
                    } else if (type.getVoucherTypeO().getUseCase() == 3) {
                        v = v + (type.getVoucherValue().doubleValue() * price)/100.0;
                    }
                }
                // String.format uses the default locale, so the decimal separator may be a comma.
                holder.value.setText(String.format("%.2f %s", v, ctx.getResources().getString(R.string.trans_loy_primary_monetary_sign)));
            } else {
                // With no vouchers, the row shows the account balance followed by the unit label
                // that utils.getLabel resolves for the account type.
                holder.value.setText(String.format("%.2f %s", info.getLoyaltyAccount().getAccountValue(), utils.getLabel(info.getLoyaltyCampaignRef().getLoyaltyAccountType().getUnitsLabel())));
            }
        }
        // This is set after setText. The checked state is restored from selectedPositions while no
        // listener is attached. Replacing the listener before any state change keeps a recycled
        // row from reporting for the wrong position.
        holder.namecb.setOnCheckedChangeListener(null);
        holder.namecb.setChecked(selectedPositions.containsKey(position));
        holder.namecb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Integer position1 = (Integer) buttonView.getTag();
            Log.i(TAG, "onCheckedChanged position: "+ position1 +", " + isChecked);
            if (isChecked) {
                selectedPositions.put(position1, isChecked);
            } else {
                selectedPositions.remove(position1);
            }
            // Passes the adapter's own map rather than a copy, so the listener sees any later
            // check changes as well.
            listener.onItemChanged(list, selectedPositions, price);

        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires loyalty_redeem_item to have a RelativeLayout root; any other root type
        // throws ClassCastException here.
        RelativeLayout v = (RelativeLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.loyalty_redeem_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Looks up the checkbox and value views once per inflated row and applies the shared font at
     * creation, so the adapter constructor must have loaded it first.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView value;
        CheckBox namecb;

        public ViewHolder(RelativeLayout itemView) {
            super(itemView);
            namecb = itemView.findViewById(R.id.loy_red_item_name_cb);
            value = itemView.findViewById(R.id.loy_red_item_value_tv);
            namecb.setTypeface(LoyaltyRedeemAdapter.getFont());
            value.setTypeface(LoyaltyRedeemAdapter.getFont());
        }
    }
}

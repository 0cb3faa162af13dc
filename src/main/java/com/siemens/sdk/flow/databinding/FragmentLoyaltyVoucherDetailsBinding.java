/*
 * Binds the views of the fragment_loyalty_voucher_details layout to typed final fields, so callers
 * can reach each widget without repeating id lookups. The inflate overloads inflate that layout
 * and pass its root to bind. bind looks up every required child by resource id in a fixed order
 * and only then calls the private constructor. The first child that cannot be found stops binding
 * with a NullPointerException that names its id, so a returned instance has all 27 public view
 * fields non-null. The root is kept as a RelativeLayout and is returned by getRoot.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and set once in the private constructor,
 * so the only way to get one is through inflate or bind.
 */
public final class FragmentLoyaltyVoucherDetailsBinding implements HasRootView {
    /**
     * Kept private and exposed through getRoot; it is the view handed to bind, cast to
     * RelativeLayout, not a child found by id.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each public view was found under the root by the id with the same name in snake case, e.g.
     * bannerPlaceholderBottom from R.id.banner_placeholder_bottom.
     */
    @NonNull
    public final RelativeLayout bannerPlaceholderBottom;

    @NonNull
    public final RelativeLayout bannerPlaceholderTop;

    @NonNull
    public final TextView loyDetailDescriptionLabelTv;

    @NonNull
    public final LinearLayout loyDetailDescriptionLl;

    @NonNull
    public final TextView loyDetailDescriptionTv;

    @NonNull
    public final TextView loyDetailPreconditionsLabelTv;

    @NonNull
    public final LinearLayout loyDetailPreconditionsLl;

    @NonNull
    public final TextView loyDetailPreconditionsTv;

    @NonNull
    public final TextView loyDetailValidityTv;

    @NonNull
    public final TextView loyVoucherStatus;

    /**
     * Comes from its own id, loy_voucher_status2, so it is a different view from loyVoucherStatus,
     * and both must exist in the layout.
     */
    @NonNull
    public final TextView loyVoucherStatus2;

    @NonNull
    public final ConstraintLayout loyaltyCampaignContent;

    @NonNull
    public final Button loyaltyFeedbackButton;

    @NonNull
    public final Button loyaltyRedeemButton;

    @NonNull
    public final ConstraintLayout loyaltySponsor;

    @NonNull
    public final ImageView loyaltySponsorDetailsButtonIv;

    @NonNull
    public final LinearLayout loyaltySponsorHeader;

    @NonNull
    public final ImageView loyaltySponsorLogoImage;

    @NonNull
    public final TextView loyaltySponsorName;

    @NonNull
    public final TextView loyaltySponsorSubtitle;

    @NonNull
    public final LinearLayout loyaltyVoucherCard1Ll;

    /**
     * Resolved from loyalty_voucher_card1_ll2, separately from loyaltyVoucherCard1Ll, so the
     * layout needs both ids.
     */
    @NonNull
    public final LinearLayout loyaltyVoucherCard1Ll2;

    @NonNull
    public final ImageView loyaltyVoucherImage;

    @NonNull
    public final LinearLayout loyaltyVoucherLl;

    @NonNull
    public final CardView loyaltyVoucherSponsorCard;

    @NonNull
    public final ScrollView loyaltyVoucherSv;

    @NonNull
    public final TextView loyaltyVoucherTitleTv;

    /**
     * Private so that instances are built only by bind, after every lookup has passed; each
     * argument is stored unchanged in the field of the same name.
     */
    private FragmentLoyaltyVoucherDetailsBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bannerPlaceholderBottom,
            @NonNull RelativeLayout bannerPlaceholderTop,
            @NonNull TextView loyDetailDescriptionLabelTv,
            @NonNull LinearLayout loyDetailDescriptionLl,
            @NonNull TextView loyDetailDescriptionTv,
            @NonNull TextView loyDetailPreconditionsLabelTv,
            @NonNull LinearLayout loyDetailPreconditionsLl,
            @NonNull TextView loyDetailPreconditionsTv,
            @NonNull TextView loyDetailValidityTv,
            @NonNull TextView loyVoucherStatus,
            @NonNull TextView loyVoucherStatus2,
            @NonNull ConstraintLayout loyaltyCampaignContent,
            @NonNull Button loyaltyFeedbackButton,
            @NonNull Button loyaltyRedeemButton,
            @NonNull ConstraintLayout loyaltySponsor,
            @NonNull ImageView loyaltySponsorDetailsButtonIv,
            @NonNull LinearLayout loyaltySponsorHeader,
            @NonNull ImageView loyaltySponsorLogoImage,
            @NonNull TextView loyaltySponsorName,
            @NonNull TextView loyaltySponsorSubtitle,
            @NonNull LinearLayout loyaltyVoucherCard1Ll,
            @NonNull LinearLayout loyaltyVoucherCard1Ll2,
            @NonNull ImageView loyaltyVoucherImage,
            @NonNull LinearLayout loyaltyVoucherLl,
            @NonNull CardView loyaltyVoucherSponsorCard,
            @NonNull ScrollView loyaltyVoucherSv,
            @NonNull TextView loyaltyVoucherTitleTv) {
        this.rootView = rootView;
        this.bannerPlaceholderBottom = bannerPlaceholderBottom;
        this.bannerPlaceholderTop = bannerPlaceholderTop;
        this.loyDetailDescriptionLabelTv = loyDetailDescriptionLabelTv;
        this.loyDetailDescriptionLl = loyDetailDescriptionLl;
        this.loyDetailDescriptionTv = loyDetailDescriptionTv;
        this.loyDetailPreconditionsLabelTv = loyDetailPreconditionsLabelTv;
        this.loyDetailPreconditionsLl = loyDetailPreconditionsLl;
        this.loyDetailPreconditionsTv = loyDetailPreconditionsTv;
        this.loyDetailValidityTv = loyDetailValidityTv;
        this.loyVoucherStatus = loyVoucherStatus;
        this.loyVoucherStatus2 = loyVoucherStatus2;
        this.loyaltyCampaignContent = loyaltyCampaignContent;
        this.loyaltyFeedbackButton = loyaltyFeedbackButton;
        this.loyaltyRedeemButton = loyaltyRedeemButton;
        this.loyaltySponsor = loyaltySponsor;
        this.loyaltySponsorDetailsButtonIv = loyaltySponsorDetailsButtonIv;
        this.loyaltySponsorHeader = loyaltySponsorHeader;
        this.loyaltySponsorLogoImage = loyaltySponsorLogoImage;
        this.loyaltySponsorName = loyaltySponsorName;
        this.loyaltySponsorSubtitle = loyaltySponsorSubtitle;
        this.loyaltyVoucherCard1Ll = loyaltyVoucherCard1Ll;
        this.loyaltyVoucherCard1Ll2 = loyaltyVoucherCard1Ll2;
        this.loyaltyVoucherImage = loyaltyVoucherImage;
        this.loyaltyVoucherLl = loyaltyVoucherLl;
        this.loyaltyVoucherSponsorCard = loyaltyVoucherSponsorCard;
        this.loyaltyVoucherSv = loyaltyVoucherSv;
        this.loyaltyVoucherTitleTv = loyaltyVoucherTitleTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the view that was passed to bind; through inflate, that is the root of
        // fragment_loyalty_voucher_details, the same instance on every call.
        return rootView;
    }

    @NonNull
    public static FragmentLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent; the caller
        // must attach getRoot itself.
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because it is used directly for
     * addView.
     */
    @NonNull
    public static FragmentLoyaltyVoucherDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToRoot as false even when attaching, because with true the inflater would
        // return the parent and bind would search the wrong view; the parent still supplies the
        // root's layout params.
        View root = inflater.inflate(R.layout.fragment_loyalty_voucher_details, parent, false);
        if (attachToParent) {
            // The root is added as the last child of parent before bind runs, so if bind then
            // throws, the root stays attached.
            parent.addView(root);
        }
        // Any missing child throws from here, after inflation has already happened.
        return bind(root);
    }

    /**
     * Accepts any view whose subtree holds every required id; the root itself must be a
     * RelativeLayout, or the cast at the end throws ClassCastException after all lookups have
     * passed.
     */
    @NonNull
    public static FragmentLoyaltyVoucherDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the first missing view can be reported.
        int id;
        // The labeled block stands in for 27 nested ifs: a failed lookup breaks out to the shared
        // error path below it, and full success returns from inside the block, so the code after
        // the block runs only when a view is missing.
        missingId: {
            // Lookups run in this fixed order, so when several views are missing only the first in
            // the sequence is reported; with both banner placeholders absent, only
            // banner_placeholder_bottom is named.
            id = R.id.banner_placeholder_bottom;
            // findChildViewById searches the children of rootView and returns null rather than
            // throwing when the id is absent; the result type is taken from the local variable, so
            // a view with the right id but the wrong class fails with ClassCastException, not with
            // the missing-id error.
            RelativeLayout bannerPlaceholderBottom = ViewBindings.findChildViewById(rootView, id);
            if (bannerPlaceholderBottom == null) {
                break missingId;
            }

            id = R.id.banner_placeholder_top;
            RelativeLayout bannerPlaceholderTop = ViewBindings.findChildViewById(rootView, id);
            if (bannerPlaceholderTop == null) {
                break missingId;
            }

            id = R.id.loy_detail_description_label_tv;
            TextView loyDetailDescriptionLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (loyDetailDescriptionLabelTv == null) {
                break missingId;
            }

            id = R.id.loy_detail_description_ll;
            LinearLayout loyDetailDescriptionLl = ViewBindings.findChildViewById(rootView, id);
            if (loyDetailDescriptionLl == null) {
                break missingId;
            }

            id = R.id.loy_detail_description_tv;
            TextView loyDetailDescriptionTv = ViewBindings.findChildViewById(rootView, id);
            if (loyDetailDescriptionTv == null) {
                break missingId;
            }

            id = R.id.loy_detail_preconditions_label_tv;
            TextView loyDetailPreconditionsLabelTv = ViewBindings.findChildViewById(rootView, id);
            if (loyDetailPreconditionsLabelTv == null) {
                break missingId;
            }

            id = R.id.loy_detail_preconditions_ll;
            LinearLayout loyDetailPreconditionsLl = ViewBindings.findChildViewById(rootView, id);
            if (loyDetailPreconditionsLl == null) {
                break missingId;
            }

            id = R.id.loy_detail_preconditions_tv;
            TextView loyDetailPreconditionsTv = ViewBindings.findChildViewById(rootView, id);
            if (loyDetailPreconditionsTv == null) {
                break missingId;
            }

            id = R.id.loy_detail_validity_tv;
            TextView loyDetailValidityTv = ViewBindings.findChildViewById(rootView, id);
            if (loyDetailValidityTv == null) {
                break missingId;
            }

            // loy_voucher_status and loy_voucher_status2 are checked one after the other, and a
            // missing first one hides whether the second exists.
            id = R.id.loy_voucher_status;
            TextView loyVoucherStatus = ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherStatus == null) {
                break missingId;
            }

            id = R.id.loy_voucher_status2;
            TextView loyVoucherStatus2 = ViewBindings.findChildViewById(rootView, id);
            if (loyVoucherStatus2 == null) {
                break missingId;
            }

            id = R.id.loyalty_campaign_content;
            ConstraintLayout loyaltyCampaignContent = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyCampaignContent == null) {
                break missingId;
            }

            id = R.id.loyalty_feedback_button;
            Button loyaltyFeedbackButton = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyFeedbackButton == null) {
                break missingId;
            }

            id = R.id.loyalty_redeem_button;
            Button loyaltyRedeemButton = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyRedeemButton == null) {
                break missingId;
            }

            id = R.id.loyalty_sponsor;
            ConstraintLayout loyaltySponsor = ViewBindings.findChildViewById(rootView, id);
            if (loyaltySponsor == null) {
                break missingId;
            }

            id = R.id.loyalty_sponsor_details_button_iv;
            ImageView loyaltySponsorDetailsButtonIv = ViewBindings.findChildViewById(rootView, id);
            if (loyaltySponsorDetailsButtonIv == null) {
                break missingId;
            }

            id = R.id.loyalty_sponsor_header;
            LinearLayout loyaltySponsorHeader = ViewBindings.findChildViewById(rootView, id);
            if (loyaltySponsorHeader == null) {
                break missingId;
            }

            id = R.id.loyalty_sponsor_logo_image;
            ImageView loyaltySponsorLogoImage = ViewBindings.findChildViewById(rootView, id);
            if (loyaltySponsorLogoImage == null) {
                break missingId;
            }

            id = R.id.loyalty_sponsor_name;
            TextView loyaltySponsorName = ViewBindings.findChildViewById(rootView, id);
            if (loyaltySponsorName == null) {
                break missingId;
            }

            id = R.id.loyalty_sponsor_subtitle;
            TextView loyaltySponsorSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (loyaltySponsorSubtitle == null) {
                break missingId;
            }

            // The two card1 layouts are separate ids; if loyalty_voucher_card1_ll is missing,
            // card1_ll2 is never checked.
            id = R.id.loyalty_voucher_card1_ll;
            LinearLayout loyaltyVoucherCard1Ll = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyVoucherCard1Ll == null) {
                break missingId;
            }

            id = R.id.loyalty_voucher_card1_ll2;
            LinearLayout loyaltyVoucherCard1Ll2 = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyVoucherCard1Ll2 == null) {
                break missingId;
            }

            id = R.id.loyalty_voucher_image;
            ImageView loyaltyVoucherImage = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyVoucherImage == null) {
                break missingId;
            }

            id = R.id.loyalty_voucher_ll;
            LinearLayout loyaltyVoucherLl = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyVoucherLl == null) {
                break missingId;
            }

            id = R.id.loyalty_voucher_sponsor_card;
            CardView loyaltyVoucherSponsorCard = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyVoucherSponsorCard == null) {
                break missingId;
            }

            id = R.id.loyalty_voucher_sv;
            ScrollView loyaltyVoucherSv = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyVoucherSv == null) {
                break missingId;
            }

            // This is the last required lookup, so passing it means all 27 children were found.
            id = R.id.loyalty_voucher_title_tv;
            TextView loyaltyVoucherTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (loyaltyVoucherTitleTv == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly: many parameters
            // share a type such as TextView or LinearLayout, so a swap would still compile and
            // bind the wrong views.
            return new FragmentLoyaltyVoucherDetailsBinding((RelativeLayout) rootView,
                    bannerPlaceholderBottom, bannerPlaceholderTop, loyDetailDescriptionLabelTv,
                    loyDetailDescriptionLl, loyDetailDescriptionTv, loyDetailPreconditionsLabelTv,
                    loyDetailPreconditionsLl, loyDetailPreconditionsTv, loyDetailValidityTv,
                    loyVoucherStatus, loyVoucherStatus2, loyaltyCampaignContent,
                    loyaltyFeedbackButton, loyaltyRedeemButton, loyaltySponsor,
                    loyaltySponsorDetailsButtonIv, loyaltySponsorHeader, loyaltySponsorLogoImage,
                    loyaltySponsorName, loyaltySponsorSubtitle, loyaltyVoucherCard1Ll,
                    loyaltyVoucherCard1Ll2, loyaltyVoucherImage, loyaltyVoucherLl,
                    loyaltyVoucherSponsorCard, loyaltyVoucherSv, loyaltyVoucherTitleTv);
        }
        // Turns the id kept from the failed step into its full resource name, e.g.
        // <package>:id/loyalty_redeem_button when the redeem button is missing; this local can
        // share the name missingId with the label because Java keeps labels in a separate
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, which keeps the @NonNull contract of bind and of both
        // inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Looks up the views of the campaign details layout once and keeps them in final fields, so a
 * screen can reach each one without further searches. Either inflate overload creates the layout
 * and hands its root to bind. bind finds every required view by id and fails with an exception
 * naming the first id not found. Each field is non-null once construction succeeds, because the
 * constructor is private and bind is its only caller.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the fragment_loyalty_campaign_details layout.
 */
public final class FragmentLoyaltyCampaignDetailsBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loyaltyCampaignImage;

  @NonNull
  public final TextView loyaltyCampaignTitleTv;

  @NonNull
  public final TextView loyaltyCampaignStartDateTv;

  @NonNull
  public final TextView loyaltyCampaignEndDateTv;

  @NonNull
  public final TextView loyDetailDescriptionTv;

  @NonNull
  public final TextView loyDetailPreconditionsTv;

  @NonNull
  public final TextView loyaltySubscribedTv;

  @NonNull
  public final Button loyaltySubscribeButton;

  private FragmentLoyaltyCampaignDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView loyaltyCampaignImage, @NonNull TextView loyaltyCampaignTitleTv, @NonNull TextView loyaltyCampaignStartDateTv, @NonNull TextView loyaltyCampaignEndDateTv, @NonNull TextView loyDetailDescriptionTv, @NonNull TextView loyDetailPreconditionsTv, @NonNull TextView loyaltySubscribedTv, @NonNull Button loyaltySubscribeButton) {
    this.rootView = rootView;
    this.loyaltyCampaignImage = loyaltyCampaignImage;
    this.loyaltyCampaignTitleTv = loyaltyCampaignTitleTv;
    this.loyaltyCampaignStartDateTv = loyaltyCampaignStartDateTv;
    this.loyaltyCampaignEndDateTv = loyaltyCampaignEndDateTv;
    this.loyDetailDescriptionTv = loyDetailDescriptionTv;
    this.loyDetailPreconditionsTv = loyDetailPreconditionsTv;
    this.loyaltySubscribedTv = loyaltySubscribedTv;
    this.loyaltySubscribeButton = loyaltySubscribeButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent, so layout parameters from a container are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCampaignDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added below only when requested;
    // calling with attachToParent true and a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_loyalty_campaign_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyCampaignDetailsBinding bind(@NonNull View rootView) {
    // Each step stores its id before the lookup, so after a break this variable holds the id of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.loyalty_campaign_image;
      // Lookups run in field order and the first null ends the block; for example, if the image
      // and title exist but the start date view does not, the break leaves id set to
      // loyalty_campaign_start_date_tv and the later views are not searched.
      ImageView loyaltyCampaignImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignImage == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_title_tv;
      TextView loyaltyCampaignTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignTitleTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_start_date_tv;
      TextView loyaltyCampaignStartDateTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignStartDateTv == null) {
        break missingId;
      }

      id = R.id.loyalty_campaign_end_date_tv;
      TextView loyaltyCampaignEndDateTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCampaignEndDateTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_description_tv;
      TextView loyDetailDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailDescriptionTv == null) {
        break missingId;
      }

      id = R.id.loy_detail_preconditions_tv;
      TextView loyDetailPreconditionsTv = ViewBindings.findChildViewById(rootView, id);
      if (loyDetailPreconditionsTv == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribed_tv;
      TextView loyaltySubscribedTv = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribedTv == null) {
        break missingId;
      }

      id = R.id.loyalty_subscribe_button;
      Button loyaltySubscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySubscribeButton == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws a
      // ClassCastException here.
      return new FragmentLoyaltyCampaignDetailsBinding((RelativeLayout) rootView, loyaltyCampaignImage, loyaltyCampaignTitleTv, loyaltyCampaignStartDateTv, loyaltyCampaignEndDateTv, loyDetailDescriptionTv, loyDetailPreconditionsTv, loyaltySubscribedTv, loyaltySubscribeButton);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable name
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

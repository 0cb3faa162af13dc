/*
 * Keeps the views of the feedback layout: a card, a sponsor image, a container for question rows,
 * a send button, a circular progress indicator and a success panel. The inflate methods build the
 * layout and pass its root to bind, which finds the six child views in turn and throws if one is
 * absent. A binding object exists only after every lookup succeeds, so its public fields can be
 * used without null checks.
 */
package com.siemens.sdk.flow.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import com.siemens.sdk.flow.R;

import talnolor.HasRootView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the fragment_loyalty_feedback layout.
 */
public final class FragmentLoyaltyFeedbackBinding implements HasRootView {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView loyaltyFeedbackCard;

  @NonNull
  public final ImageView loyaltySponsorImage;

  @NonNull
  public final LinearLayout loyaltyFeedbackQuestionsLl;

  @NonNull
  public final Button loyaltyFeedbackSendButton;

  @NonNull
  public final CircularProgressIndicator loyaltyFeedbackCp;

  @NonNull
  public final ConstraintLayout loyaltyFeedbackSuccessCl;

  private FragmentLoyaltyFeedbackBinding(@NonNull RelativeLayout rootView, @NonNull CardView loyaltyFeedbackCard, @NonNull ImageView loyaltySponsorImage, @NonNull LinearLayout loyaltyFeedbackQuestionsLl, @NonNull Button loyaltyFeedbackSendButton, @NonNull CircularProgressIndicator loyaltyFeedbackCp, @NonNull ConstraintLayout loyaltyFeedbackSuccessCl) {
    this.rootView = rootView;
    this.loyaltyFeedbackCard = loyaltyFeedbackCard;
    this.loyaltySponsorImage = loyaltySponsorImage;
    this.loyaltyFeedbackQuestionsLl = loyaltyFeedbackQuestionsLl;
    this.loyaltyFeedbackSendButton = loyaltyFeedbackSendButton;
    this.loyaltyFeedbackCp = loyaltyFeedbackCp;
    this.loyaltyFeedbackSuccessCl = loyaltyFeedbackSuccessCl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back unattached, and the caller adds it to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loyalty_feedback, parent, false);
    // Attachment happens here rather than inside inflate, since inflate would then return the
    // parent instead of the layout's root and bind would search the wrong view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyFeedbackBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always names the view being searched when a break happens.
    int id;
    missingId: {
      id = R.id.loyalty_feedback_card;
      CardView loyaltyFeedbackCard = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackCard == null) {
        break missingId;
      }

      id = R.id.loyalty_sponsor_image;
      ImageView loyaltySponsorImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltySponsorImage == null) {
        break missingId;
      }

      id = R.id.loyalty_feedback_questions_ll;
      LinearLayout loyaltyFeedbackQuestionsLl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackQuestionsLl == null) {
        break missingId;
      }

      id = R.id.loyalty_feedback_send_button;
      Button loyaltyFeedbackSendButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackSendButton == null) {
        break missingId;
      }

      id = R.id.loyalty_feedback_cp;
      // The progress indicator and success panel are required like every other view, so a layout
      // without them fails in bind rather than later when they are shown.
      CircularProgressIndicator loyaltyFeedbackCp = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackCp == null) {
        break missingId;
      }

      id = R.id.loyalty_feedback_success_cl;
      ConstraintLayout loyaltyFeedbackSuccessCl = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyFeedbackSuccessCl == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with a ClassCastException if the layout's root is another
      // type.
      return new FragmentLoyaltyFeedbackBinding((RelativeLayout) rootView, loyaltyFeedbackCard, loyaltySponsorImage, loyaltyFeedbackQuestionsLl, loyaltyFeedbackSendButton, loyaltyFeedbackCp, loyaltyFeedbackSuccessCl);
    }
    // For example, if the layout lacks the send button, id holds loyalty_feedback_send_button
    // here, and the progress indicator and success panel were never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

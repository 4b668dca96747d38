/*
 * Gives typed access to the purchase screen's views, its app bar, toolbar, feature texts, price
 * rows, legal links and free-trial button, as one object. inflate builds the layout, attaches it
 * to a parent if asked, and passes the root to bind. bind finds all nineteen required children by
 * id in a fixed order before the private constructor runs, so each public field is non-null.
 * Unlike most screens here, the root is a LinearLayout, and getRoot returns it with that type.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public final class ActivityPurchaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * endGuideline and startGuideline are ConstraintLayout helper views, but bind still requires
   * them to exist under the root with these ids.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView feature1Tv;

  @NonNull
  public final TextView feature2Tv;

  @NonNull
  public final TextView feature3Tv;

  /**
   * Declared as a plain View rather than a Guideline, so bind accepts any view class here as long
   * as the id is found.
   */
  @NonNull
  public final View freeTrialGuideline;

  @NonNull
  public final TextView purchaseAutomaticBillTv;

  @NonNull
  public final MaterialButton purchaseFreeTrialButton;

  @NonNull
  public final TextView purchaseHeaderTv;

  @NonNull
  public final TextView purchaseInfoTv;

  @NonNull
  public final TextView purchaseMonthPrice;

  /**
   * The month and year subscription rows are LinearLayout containers, each paired with a price
   * TextView held in its own field.
   */
  @NonNull
  public final LinearLayout purchaseMonthSubscription;

  @NonNull
  public final TextView purchasePrivacyPolicyTv;

  @NonNull
  public final TextView purchaseSubtitleTv;

  @NonNull
  public final TextView purchaseTermsOfUseTv;

  @NonNull
  public final TextView purchaseYearPrice;

  @NonNull
  public final LinearLayout purchaseYearSubscription;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind after all nineteen views have been found, so none of these arguments can
   * be null.
   */
  private ActivityPurchaseBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull Guideline endGuideline, @NonNull TextView feature1Tv, @NonNull TextView feature2Tv,
      @NonNull TextView feature3Tv, @NonNull View freeTrialGuideline,
      @NonNull TextView purchaseAutomaticBillTv,
      @NonNull MaterialButton purchaseFreeTrialButton, @NonNull TextView purchaseHeaderTv,
      @NonNull TextView purchaseInfoTv, @NonNull TextView purchaseMonthPrice,
      @NonNull LinearLayout purchaseMonthSubscription, @NonNull TextView purchasePrivacyPolicyTv,
      @NonNull TextView purchaseSubtitleTv, @NonNull TextView purchaseTermsOfUseTv,
      @NonNull TextView purchaseYearPrice, @NonNull LinearLayout purchaseYearSubscription,
      @NonNull Guideline startGuideline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.endGuideline = endGuideline;
    this.feature1Tv = feature1Tv;
    this.feature2Tv = feature2Tv;
    this.feature3Tv = feature3Tv;
    this.freeTrialGuideline = freeTrialGuideline;
    this.purchaseAutomaticBillTv = purchaseAutomaticBillTv;
    this.purchaseFreeTrialButton = purchaseFreeTrialButton;
    this.purchaseHeaderTv = purchaseHeaderTv;
    this.purchaseInfoTv = purchaseInfoTv;
    this.purchaseMonthPrice = purchaseMonthPrice;
    this.purchaseMonthSubscription = purchaseMonthSubscription;
    this.purchasePrivacyPolicyTv = purchasePrivacyPolicyTv;
    this.purchaseSubtitleTv = purchaseSubtitleTv;
    this.purchaseTermsOfUseTv = purchaseTermsOfUseTv;
    this.purchaseYearPrice = purchaseYearPrice;
    this.purchaseYearSubscription = purchaseYearSubscription;
    this.startGuideline = startGuideline;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so its layout params come only from
    // the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root but does not receive it here; it is added
    // below only if attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so when a break leaves the block, id names the
    // first missing view. With purchaseMonthPrice absent, ten lookups pass, and the message
    // reports that id, not toolbar or any later one.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      // The generic findChildViewById returns the type of the variable it is assigned to, so a
      // view whose class does not match would fail on assignment, not at the null check.
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.feature1Tv;
      TextView feature1Tv = ViewBindings.findChildViewById(rootView, id);
      if (feature1Tv == null) {
        break missingId;
      }

      id = R.id.feature2Tv;
      TextView feature2Tv = ViewBindings.findChildViewById(rootView, id);
      if (feature2Tv == null) {
        break missingId;
      }

      id = R.id.feature3Tv;
      TextView feature3Tv = ViewBindings.findChildViewById(rootView, id);
      if (feature3Tv == null) {
        break missingId;
      }

      id = R.id.freeTrialGuideline;
      View freeTrialGuideline = ViewBindings.findChildViewById(rootView, id);
      if (freeTrialGuideline == null) {
        break missingId;
      }

      id = R.id.purchaseAutomaticBillTv;
      TextView purchaseAutomaticBillTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAutomaticBillTv == null) {
        break missingId;
      }

      id = R.id.purchaseFreeTrialButton;
      MaterialButton purchaseFreeTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFreeTrialButton == null) {
        break missingId;
      }

      id = R.id.purchaseHeaderTv;
      TextView purchaseHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseHeaderTv == null) {
        break missingId;
      }

      id = R.id.purchaseInfoTv;
      TextView purchaseInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseInfoTv == null) {
        break missingId;
      }

      id = R.id.purchaseMonthPrice;
      TextView purchaseMonthPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMonthPrice == null) {
        break missingId;
      }

      id = R.id.purchaseMonthSubscription;
      LinearLayout purchaseMonthSubscription = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMonthSubscription == null) {
        break missingId;
      }

      id = R.id.purchasePrivacyPolicyTv;
      TextView purchasePrivacyPolicyTv = ViewBindings.findChildViewById(rootView, id);
      if (purchasePrivacyPolicyTv == null) {
        break missingId;
      }

      id = R.id.purchaseSubtitleTv;
      TextView purchaseSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSubtitleTv == null) {
        break missingId;
      }

      id = R.id.purchaseTermsOfUseTv;
      TextView purchaseTermsOfUseTv = ViewBindings.findChildViewById(rootView, id);
      if (purchaseTermsOfUseTv == null) {
        break missingId;
      }

      id = R.id.purchaseYearPrice;
      TextView purchaseYearPrice = ViewBindings.findChildViewById(rootView, id);
      if (purchaseYearPrice == null) {
        break missingId;
      }

      id = R.id.purchaseYearSubscription;
      LinearLayout purchaseYearSubscription = ViewBindings.findChildViewById(rootView, id);
      if (purchaseYearSubscription == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, after every child lookup has passed, so a layout with a
      // different root class throws ClassCastException only once all ids have been found.
      return new ActivityPurchaseBinding((LinearLayout) rootView, appBar, endGuideline, feature1Tv,
          feature2Tv, feature3Tv, freeTrialGuideline, purchaseAutomaticBillTv,
          purchaseFreeTrialButton, purchaseHeaderTv, purchaseInfoTv, purchaseMonthPrice,
          purchaseMonthSubscription, purchasePrivacyPolicyTv, purchaseSubtitleTv,
          purchaseTermsOfUseTv, purchaseYearPrice, purchaseYearSubscription, startGuideline,
          toolbar);
    }
    // The numeric id is turned into its resource name, which makes the NullPointerException say
    // which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_review layout, whose root is a ConstraintLayout.
 * The inflate overloads create the tree and delegate to bind. bind resolves ten descendant views
 * by id in a fixed order, throws at the first one missing, and otherwise passes them all to the
 * private constructor. Four of the fields are Guidelines, so these ConstraintLayout positioning
 * helpers are required just like the visible views.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final Guideline bottom;

  @NonNull
  public final Guideline center;

  @NonNull
  public final MaterialButton done;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Guideline left;

  @NonNull
  public final Guideline right;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  /**
   * Private; bind calls it only after every one of the ten lookups has returned a non-null view.
   */
  private FragmentReviewBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull Guideline bottom, @NonNull Guideline center, @NonNull MaterialButton done,
      @NonNull ImageView image, @NonNull Guideline left, @NonNull Guideline right,
      @NonNull TextView title, @NonNull TextView title2, @NonNull TextView title3) {
    this.rootView = rootView;
    this.border = border;
    this.bottom = bottom;
    this.center = center;
    this.done = done;
    this.image = image;
    this.left = left;
    this.right = right;
    this.title = title;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is passed only so the root gets layout params from it. addView below
    // attaches the root when attachToParent is true, and parent has to be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A full pass returns inside this block. The lines after it run only after a break, when id
    // still holds the id of the view that was not found.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.bottom;
      Guideline bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.center;
      Guideline center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.done;
      // done is declared as a MaterialButton, so a view with this id that is not a MaterialButton
      // throws ClassCastException here instead of breaking out.
      MaterialButton done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.left;
      Guideline left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      Guideline right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // For example, if title2 is missing, title is the last lookup to succeed, id becomes
      // R.id.title2, and the message names title2 while title3 goes unchecked.
      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout's root is not a ConstraintLayout, even with all
      // ten views found.
      return new FragmentReviewBinding((ConstraintLayout) rootView, border, bottom, center, done,
          image, left, right, title, title2, title3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

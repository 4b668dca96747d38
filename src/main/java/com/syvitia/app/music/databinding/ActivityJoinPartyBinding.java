/*
 * Wraps the views of the activity_join_party layout in one object, with a non-null field for each
 * required child, including the EditText code and the Button joinToParty. inflate creates the tree
 * and hands its root to bind. bind finds fourteen children by id in a fixed order and throws at
 * the first one absent. getRoot returns that root typed as ConstraintLayout, and the fields are
 * fixed once bind returns.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

/**
 * Binds activity_join_party.
 */
public final class ActivityJoinPartyBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; filled by casting the view that bind receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView c1;

  @NonNull
  public final TextView c2;

  @NonNull
  public final TextView c3;

  @NonNull
  public final TextView c4;

  @NonNull
  public final TextView c5;

  @NonNull
  public final EditText code;

  @NonNull
  public final Button joinToParty;

  @NonNull
  public final View l1;

  @NonNull
  public final View l2;

  @NonNull
  public final View l3;

  @NonNull
  public final View l4;

  @NonNull
  public final View l5;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, and only once all views are in hand.
   */
  private ActivityJoinPartyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView c1, @NonNull TextView c2, @NonNull TextView c3, @NonNull TextView c4, @NonNull TextView c5, @NonNull EditText code, @NonNull Button joinToParty, @NonNull View l1, @NonNull View l2, @NonNull View l3, @NonNull View l4, @NonNull View l5, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.c1 = c1;
    this.c2 = c2;
    this.c3 = c3;
    this.c4 = c4;
    this.c5 = c5;
    this.code = code;
    this.joinToParty = joinToParty;
    this.l1 = l1;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.l5 = l5;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not resolved against one, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends its layout params here. The view is added below when attachToParent is
    // true, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_join_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinPartyBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path below knows which id failed.
    int id;
    // Any lookup that yields null leaves this block by break; falling through to its end returns
    // the binding.
    missingId: {
      id = R.id.c1;
      TextView c1 = ViewBindings.findChildViewById(rootView, id);
      if (c1 == null) {
        break missingId;
      }

      id = R.id.c2;
      TextView c2 = ViewBindings.findChildViewById(rootView, id);
      if (c2 == null) {
        break missingId;
      }

      id = R.id.c3;
      TextView c3 = ViewBindings.findChildViewById(rootView, id);
      if (c3 == null) {
        break missingId;
      }

      id = R.id.c4;
      TextView c4 = ViewBindings.findChildViewById(rootView, id);
      if (c4 == null) {
        break missingId;
      }

      id = R.id.c5;
      TextView c5 = ViewBindings.findChildViewById(rootView, id);
      if (c5 == null) {
        break missingId;
      }

      id = R.id.code;
      // The generic lookup is cast to EditText on assignment, so a view of another type with this
      // id throws ClassCastException rather than counting as missing.
      EditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.joinToParty;
      Button joinToParty = ViewBindings.findChildViewById(rootView, id);
      if (joinToParty == null) {
        break missingId;
      }

      id = R.id.l1;
      View l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      View l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      View l3 = ViewBindings.findChildViewById(rootView, id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.l4;
      View l4 = ViewBindings.findChildViewById(rootView, id);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.l5;
      View l5 = ViewBindings.findChildViewById(rootView, id);
      if (l5 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id is named toolbar_title, while the field is toolbarTitle.
      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casting rootView can throw ClassCastException, but only after every id was found.
      return new ActivityJoinPartyBinding((ConstraintLayout) rootView, c1, c2, c3, c4, c5, code, joinToParty, l1, l2, l3, l4, l5, toolbar, toolbarTitle);
    }
    // Only a break reaches this. With several views absent, the first in lookup order is named, in
    // the package:id/name form that getResourceName returns, and the error is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

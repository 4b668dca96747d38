/*
 * Wraps an inflated activity_subscriptions view tree, holding direct references to its
 * ConstraintLayout root, an unsubscribe TextView and a Toolbar. Both inflate overloads create the
 * tree and then pass it to bind. bind looks up each child by id, stops at the first missing one,
 * and otherwise builds the immutable holder.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

/**
 * Binds activity_subscriptions.
 */
public final class ActivitySubscriptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subscriptionsUnsubscribeTv;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, after every child has been found.
   */
  private ActivitySubscriptionsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subscriptionsUnsubscribeTv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.subscriptionsUnsubscribeTv = subscriptionsUnsubscribeTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so the parent only supplies
    // layout parameters; attaching is done by hand below, and when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.activity_subscriptions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscriptionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.subscriptionsUnsubscribeTv;
      TextView subscriptionsUnsubscribeTv = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionsUnsubscribeTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivitySubscriptionsBinding((ConstraintLayout) rootView, subscriptionsUnsubscribeTv, toolbar);
    }
    // id still holds the last lookup attempted, so the message names the failing view; for
    // example, a missing toolbar gives the fixed prefix plus the resource name of R.id.toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds the nav_header_home view tree and keeps typed references to its close button, its
 * MaterialButton and its subtitle text. Both inflate overloads pass the new root to bind. bind
 * resolves each child by id and throws if one is absent, so a returned binding has every field
 * set.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;
import com.google.android.material.button.MaterialButton;

public final class NavHeaderHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final MaterialButton headerProBtn;

  @NonNull
  public final TextView headerProSubtitleTv;

  private NavHeaderHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageButton close,
      @NonNull MaterialButton headerProBtn, @NonNull TextView headerProSubtitleTv) {
    this.rootView = rootView;
    this.close = close;
    this.headerProBtn = headerProBtn;
    this.headerProSubtitleTv = headerProSubtitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done below, because passing true
    // would make inflate return the parent rather than this layout's root.
    View root = inflater.inflate(R.layout.nav_header_home, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first missing child.
    // The children are checked in the order close, headerProBtn, headerProSubtitleTv.
    missingId: {
      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.headerProBtn;
      MaterialButton headerProBtn = ViewBindings.findChildViewById(rootView, id);
      if (headerProBtn == null) {
        break missingId;
      }

      id = R.id.headerProSubtitleTv;
      TextView headerProSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (headerProSubtitleTv == null) {
        break missingId;
      }

      return new NavHeaderHomeBinding((LinearLayout) rootView, close, headerProBtn,
          headerProSubtitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

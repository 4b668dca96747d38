/*
 * Wraps the v_light_grey_oval layout's root view, which the binding exposes only through getRoot,
 * since no child views are looked up.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitia.app.music.R;

public final class VLightGreyOvalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private VLightGreyOvalBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VLightGreyOvalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VLightGreyOvalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. A true attachToParent then adds the root with
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.v_light_grey_oval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VLightGreyOvalBinding bind(@NonNull View rootView) {
    // With no children to resolve, a null root is the only failure bind reports.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VLightGreyOvalBinding(rootView);
  }
}

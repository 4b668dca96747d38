/*
 * Wraps the root of v_search_anim_layout as a FrameLayout and resolves no child views. inflate
 * creates the layout, and bind only wraps the given root.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitia.app.music.R;

public final class VSearchAnimLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private VSearchAnimLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSearchAnimLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VSearchAnimLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so inflate returns the layout's own root.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.v_search_anim_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSearchAnimLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException at this cast.
    return new VSearchAnimLayoutBinding((FrameLayout) rootView);
  }
}

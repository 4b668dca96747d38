/*
 * Holds the root of v_white_ring as a plain View. The layout has no child references, so the
 * binding is only a typed handle from which getRoot returns the inflated view.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syvitia.app.music.R;

public final class VWhiteRingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private VWhiteRingBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VWhiteRingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VWhiteRingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here, but attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.v_white_ring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VWhiteRingBinding bind(@NonNull View rootView) {
    // No cast is made, so any non-null view is accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new VWhiteRingBinding(rootView);
  }
}

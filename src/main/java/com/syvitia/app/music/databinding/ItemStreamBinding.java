/*
 * Gives typed access to an item_stream row: a ConstraintLayout root, background and pro-indicator
 * ImageViews, and TextViews for the pro label, stream details, stream name and user count. Both
 * inflate overloads build the tree and pass it to bind. bind resolves all six children by id in
 * field order and creates the binding only if each is present; otherwise it throws with the
 * missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

/**
 * Binds item_stream.
 */
public final class ItemStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgImage;

  /**
   * isPro is a TextView while isProIv is an ImageView; they are separate views, and bind requires
   * both.
   */
  @NonNull
  public final TextView isPro;

  @NonNull
  public final ImageView isProIv;

  @NonNull
  public final TextView streamDetails;

  @NonNull
  public final TextView streamName;

  @NonNull
  public final TextView userCount;

  private ItemStreamBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgImage, @NonNull TextView isPro, @NonNull ImageView isProIv, @NonNull TextView streamDetails, @NonNull TextView streamName, @NonNull TextView userCount) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.isPro = isPro;
    this.isProIv = isProIv;
    this.streamDetails = streamDetails;
    this.streamName = streamName;
    this.userCount = userCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, so the root is added to parent only on request, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_stream, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its lookup so the code after this block can name the failure;
    // with bgImage and isPro present but isProIv absent, the message uses R.id.isProIv.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.isPro;
      TextView isPro = ViewBindings.findChildViewById(rootView, id);
      if (isPro == null) {
        break missingId;
      }

      id = R.id.isProIv;
      ImageView isProIv = ViewBindings.findChildViewById(rootView, id);
      if (isProIv == null) {
        break missingId;
      }

      id = R.id.streamDetails;
      TextView streamDetails = ViewBindings.findChildViewById(rootView, id);
      if (streamDetails == null) {
        break missingId;
      }

      id = R.id.streamName;
      TextView streamName = ViewBindings.findChildViewById(rootView, id);
      if (streamName == null) {
        break missingId;
      }

      id = R.id.userCount;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      // All six lookups succeeded; the cast to ConstraintLayout needs the layout root to be of
      // that type.
      return new ItemStreamBinding((ConstraintLayout) rootView, bgImage, isPro, isProIv, streamDetails, streamName, userCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

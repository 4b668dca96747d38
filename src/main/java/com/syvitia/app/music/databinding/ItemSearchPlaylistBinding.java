/*
 * Holds typed references for the item_search_playlist layout: a ConstraintLayout root, artist name
 * and song duration TextViews, and an image ImageView. inflate creates the view tree and then
 * calls bind, which resolves the three children by id and throws, naming the first one that is
 * missing.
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
 * Binds item_search_playlist.
 */
public final class ItemSearchPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView songDuration;

  /**
   * Private constructor; bind is the only path that creates instances, after checking every
   * reference.
   */
  private ItemSearchPlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull TextView artistName, @NonNull ImageView image, @NonNull TextView songDuration) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.image = image;
    this.songDuration = songDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the root is attached afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as artistName, image, songDuration; id holds whichever was last tried, so a
    // missing image yields a message built from R.id.image.
    missingId: {
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.songDuration;
      TextView songDuration = ViewBindings.findChildViewById(rootView, id);
      if (songDuration == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout.
      return new ItemSearchPlaylistBinding((ConstraintLayout) rootView, artistName, image, songDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

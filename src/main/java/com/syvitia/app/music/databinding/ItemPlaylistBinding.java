/*
 * Binds the item_playlist layout, exposing a ConstraintLayout root, song and artist TextViews, a
 * CardView, and ImageViews for image, equalizer icon, more and remove. Callers inflate through
 * either overload, which ends in bind. bind looks up the seven children in field order and
 * constructs the holder only when every one is present; otherwise it throws with the name of the
 * first missing id.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

/**
 * Binds item_playlist.
 */
public final class ItemPlaylistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final ImageView equalizerIcon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView imageLayout;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView songName;

  private ItemPlaylistBinding(@NonNull ConstraintLayout rootView, @NonNull TextView artistName, @NonNull ImageView equalizerIcon, @NonNull ImageView image, @NonNull CardView imageLayout, @NonNull ImageView more, @NonNull ImageView remove, @NonNull TextView songName) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.equalizerIcon = equalizerIcon;
    this.image = image;
    this.imageLayout = imageLayout;
    this.more = more;
    this.remove = remove;
    this.songName = songName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand afterwards, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaylistBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so that, on break, it names the view that was not found; a
    // layout lacking both more and remove reports more.
    missingId: {
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      // The lookup uses equalizer_icon while the field is named equalizerIcon, so renaming either
      // side must keep this line consistent.
      id = R.id.equalizer_icon;
      ImageView equalizerIcon = ViewBindings.findChildViewById(rootView, id);
      if (equalizerIcon == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      CardView imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.more;
      ImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.songName;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      // The root cast requires the item_playlist layout to have a ConstraintLayout at its root.
      return new ItemPlaylistBinding((ConstraintLayout) rootView, artistName, equalizerIcon, image, imageLayout, more, remove, songName);
    }
    // The exception text is the fixed prefix followed by the resource name that getResourceName
    // returns for the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

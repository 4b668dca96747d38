/*
 * Inflates v_progress_sound and holds typed references to the artist and song text views, the
 * current and full time text views and a SeekBar. Both inflate overloads end in bind, which looks
 * each child up by id under the root. bind throws on the first child that is absent, so no field
 * of a returned binding is null.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

public final class VProgressSoundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView fullTime;

  @NonNull
  public final TextView songName;

  @NonNull
  public final SeekBar songProgress;

  private VProgressSoundBinding(@NonNull ConstraintLayout rootView, @NonNull TextView artistName,
      @NonNull TextView currentTime, @NonNull TextView fullTime, @NonNull TextView songName,
      @NonNull SeekBar songProgress) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.currentTime = currentTime;
    this.fullTime = fullTime;
    this.songName = songName;
    this.songProgress = songProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VProgressSoundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VProgressSoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the returned view as this layout's root
    // even when a parent is given. The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.v_progress_sound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VProgressSoundBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup so the error path after the block knows which view was
    // missing. The order is artistName, currentTime, fullTime, songName, songProgress.
    missingId: {
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.fullTime;
      TextView fullTime = ViewBindings.findChildViewById(rootView, id);
      if (fullTime == null) {
        break missingId;
      }

      id = R.id.songName;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.songProgress;
      SeekBar songProgress = ViewBindings.findChildViewById(rootView, id);
      if (songProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new VProgressSoundBinding((ConstraintLayout) rootView, artistName, currentTime,
          fullTime, songName, songProgress);
    }
    // getResourceName gives the full resource name of the missing id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

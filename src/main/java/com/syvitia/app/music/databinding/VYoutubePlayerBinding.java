/*
 * Inflates v_youtube_player and gathers the artist and song text views, a current-time text view,
 * a SeekBar, a total-time text view and a YouTubePlayerView into one object. Inflating goes
 * through bind, which resolves the six children by id in declaration order. bind throws naming the
 * first missing child, so callers get either a complete binding or an exception.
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
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VYoutubePlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView artistName;

  @NonNull
  public final TextView songName;

  @NonNull
  public final TextView youtubePlayerCurrentTime;

  @NonNull
  public final SeekBar youtubePlayerProgress;

  @NonNull
  public final TextView youtubePlayerTotalTime;

  /**
   * Typed as the player library's YouTubePlayerView, so the view under this id must be of that
   * class. Otherwise the assignment from the lookup fails with ClassCastException.
   */
  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  private VYoutubePlayerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView artistName,
      @NonNull TextView songName, @NonNull TextView youtubePlayerCurrentTime,
      @NonNull SeekBar youtubePlayerProgress, @NonNull TextView youtubePlayerTotalTime,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.artistName = artistName;
    this.songName = songName;
    this.youtubePlayerCurrentTime = youtubePlayerCurrentTime;
    this.youtubePlayerProgress = youtubePlayerProgress;
    this.youtubePlayerTotalTime = youtubePlayerTotalTime;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout params declared on the root in the layout are not applied and the
    // root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VYoutubePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns this layout's root. The optional addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.v_youtube_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VYoutubePlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first. If the lookup comes back null, the break jumps past the
    // constructor to the code that names that id in the exception.
    missingId: {
      id = R.id.artistName;
      TextView artistName = ViewBindings.findChildViewById(rootView, id);
      if (artistName == null) {
        break missingId;
      }

      id = R.id.songName;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.youtubePlayerCurrentTime;
      TextView youtubePlayerCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerCurrentTime == null) {
        break missingId;
      }

      id = R.id.youtubePlayerProgress;
      SeekBar youtubePlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerProgress == null) {
        break missingId;
      }

      id = R.id.youtubePlayerTotalTime;
      TextView youtubePlayerTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerTotalTime == null) {
        break missingId;
      }

      id = R.id.youtubePlayerView;
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      return new VYoutubePlayerBinding((ConstraintLayout) rootView, artistName, songName,
          youtubePlayerCurrentTime, youtubePlayerProgress, youtubePlayerTotalTime,
          youtubePlayerView);
    }
    // Only breaks reach here; the message carries the resource name of the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

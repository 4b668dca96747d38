/*
 * Holds typed references into the activity_you_tube layout: a ConstraintLayout root, three
 * buttons, an ImageView, a TextView, two plain Views and two nested bindings for included
 * sub-layouts. inflate builds the tree and hands it to bind. bind resolves the nine children in a
 * fixed order, converts the two included roots into VChatLayoutBinding and VYoutubePlayerBinding,
 * and stops at the first id it cannot find. The fields are final, so they keep the references set
 * at construction.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

/**
 * Binds activity_you_tube.
 */
public final class ActivityYouTubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built in bind from the child with id chatLayout, so it holds a binding for that included
   * subtree rather than the raw view.
   */
  @NonNull
  public final VChatLayoutBinding chatLayout;

  @NonNull
  public final View chatTouchAreaExternal;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button flash;

  @NonNull
  public final Button playList;

  @NonNull
  public final Button strobe;

  @NonNull
  public final View strobeBackground;

  @NonNull
  public final TextView streamName;

  @NonNull
  public final VYoutubePlayerBinding youtubePlayer;

  private ActivityYouTubeBinding(@NonNull ConstraintLayout rootView, @NonNull VChatLayoutBinding chatLayout, @NonNull View chatTouchAreaExternal, @NonNull ImageView close, @NonNull Button flash, @NonNull Button playList, @NonNull Button strobe, @NonNull View strobeBackground, @NonNull TextView streamName, @NonNull VYoutubePlayerBinding youtubePlayer) {
    this.rootView = rootView;
    this.chatLayout = chatLayout;
    this.chatTouchAreaExternal = chatTouchAreaExternal;
    this.close = close;
    this.flash = flash;
    this.playList = playList;
    this.strobe = strobe;
    this.strobeBackground = strobeBackground;
    this.streamName = streamName;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYouTubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYouTubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; with attachToParent true the root is added to parent
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_you_tube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYouTubeBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so breaking out of this block leaves id set to the
    // view that was not found; the checks run in field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.chatLayout;
      View chatLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (chatLayoutView == null) {
        break missingId;
      }
      // The included layout's root is turned into its own binding right after it is found, before
      // the remaining children are checked.
      VChatLayoutBinding chatLayout = VChatLayoutBinding.bind(chatLayoutView);

      id = R.id.chatTouchAreaExternal;
      View chatTouchAreaExternal = ViewBindings.findChildViewById(rootView, id);
      if (chatTouchAreaExternal == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.flash;
      Button flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.playList;
      Button playList = ViewBindings.findChildViewById(rootView, id);
      if (playList == null) {
        break missingId;
      }

      id = R.id.strobe;
      Button strobe = ViewBindings.findChildViewById(rootView, id);
      if (strobe == null) {
        break missingId;
      }

      id = R.id.strobeBackground;
      View strobeBackground = ViewBindings.findChildViewById(rootView, id);
      if (strobeBackground == null) {
        break missingId;
      }

      id = R.id.streamName;
      TextView streamName = ViewBindings.findChildViewById(rootView, id);
      if (streamName == null) {
        break missingId;
      }

      id = R.id.youtubePlayer;
      View youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }
      VYoutubePlayerBinding youtubePlayer = VYoutubePlayerBinding.bind(youtubePlayerView);

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException rather than the missing-id error.
      return new ActivityYouTubeBinding((ConstraintLayout) rootView, chatLayout, chatTouchAreaExternal, close, flash, playList, strobe, strobeBackground, streamName, youtubePlayer);
    }
    // getResourceName gives the full resource name, such as one ending in id/streamName when that
    // TextView is absent, and it is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

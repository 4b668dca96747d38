/*
 * Gives typed access to the views of the fragment_play_list layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and passes its root to bind. bind finds eight
 * descendant views by id in declaration order and stops at the first one that is absent. Only a
 * complete set reaches the private constructor, so each public field of an instance holds a
 * non-null view.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentPlayListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton addTrack;

  @NonNull
  public final MaterialButton addTrackText;

  /**
   * divider is typed as plain View, so the caller gets only View methods without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton down;

  /**
   * endLine is a ConstraintLayout Guideline. It is still a View with an id and is required like
   * the others, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline endLine;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView stubLabel;

  @NonNull
  public final RecyclerView trackList;

  private FragmentPlayListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton addTrack, @NonNull MaterialButton addTrackText, @NonNull View divider,
      @NonNull ImageButton down, @NonNull Guideline endLine, @NonNull TextView label,
      @NonNull TextView stubLabel, @NonNull RecyclerView trackList) {
    this.rootView = rootView;
    this.addTrack = addTrack;
    this.addTrackText = addTrackText;
    this.divider = divider;
    this.down = down;
    this.endLine = endLine;
    this.label = label;
    this.stubLabel = stubLabel;
    this.trackList = trackList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without parent layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the inflated view. Attaching, when asked
    // for, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_play_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayListBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each lookup writes id before searching, so after a break id names the missing view. When all
    // eight are found the block returns and the throw below is skipped.
    missingId: {
      id = R.id.addTrack;
      ImageButton addTrack = ViewBindings.findChildViewById(rootView, id);
      if (addTrack == null) {
        break missingId;
      }

      id = R.id.addTrackText;
      MaterialButton addTrackText = ViewBindings.findChildViewById(rootView, id);
      if (addTrackText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.down;
      ImageButton down = ViewBindings.findChildViewById(rootView, id);
      if (down == null) {
        break missingId;
      }

      id = R.id.endLine;
      Guideline endLine = ViewBindings.findChildViewById(rootView, id);
      if (endLine == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // For example, if stubLabel is absent, the six lookups before it pass, id is R.id.stubLabel
      // here, and trackList is never looked up.
      id = R.id.stubLabel;
      TextView stubLabel = ViewBindings.findChildViewById(rootView, id);
      if (stubLabel == null) {
        break missingId;
      }

      id = R.id.trackList;
      RecyclerView trackList = ViewBindings.findChildViewById(rootView, id);
      if (trackList == null) {
        break missingId;
      }

      return new FragmentPlayListBinding((ConstraintLayout) rootView, addTrack, addTrackText,
          divider, down, endLine, label, stubLabel, trackList);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

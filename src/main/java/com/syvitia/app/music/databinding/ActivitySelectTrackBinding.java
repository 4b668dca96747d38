/*
 * Holds the views of the activity_select_track layout, with a non-null field for each of its eight
 * required children, including two RecyclerViews and an EditText. inflate creates the tree and
 * calls bind, which finds each child by id in a fixed order and throws on the first one absent.
 * getRoot returns the root as a ConstraintLayout.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

/**
 * Binds activity_select_track.
 */
public final class ActivitySelectTrackBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView noFiles;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final EditText search;

  @NonNull
  public final RecyclerView suggestList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView trackList;

  private ActivitySelectTrackBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearSearch, @NonNull View divider, @NonNull TextView noFiles, @NonNull FrameLayout progressLayout, @NonNull EditText search, @NonNull RecyclerView suggestList, @NonNull Toolbar toolbar, @NonNull RecyclerView trackList) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.divider = divider;
    this.noFiles = noFiles;
    this.progressLayout = progressLayout;
    this.search = search;
    this.suggestList = suggestList;
    this.toolbar = toolbar;
    this.trackList = trackList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout_ attributes are not
    // applied against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching happens below, and
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTrackBinding bind(@NonNull View rootView) {
    // Still holds the failing id after a break, for the message below.
    int id;
    // A null lookup breaks out of this block; passing all eight lookups returns the binding.
    missingId: {
      id = R.id.clearSearch;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.noFiles;
      TextView noFiles = ViewBindings.findChildViewById(rootView, id);
      if (noFiles == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.search;
      EditText search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.suggestList;
      // Assigning the generic result casts it to RecyclerView, so a view of another type with this
      // id throws ClassCastException instead of breaking out.
      RecyclerView suggestList = ViewBindings.findChildViewById(rootView, id);
      if (suggestList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trackList;
      RecyclerView trackList = ViewBindings.findChildViewById(rootView, id);
      if (trackList == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout happens only after all eight lookups succeed.
      return new ActivitySelectTrackBinding((ConstraintLayout) rootView, clearSearch, divider, noFiles, progressLayout, search, suggestList, toolbar, trackList);
    }
    // The first id not found in lookup order is named in package:id/name form and thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

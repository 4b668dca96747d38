/*
 * Holds the views of one item_leaderboard_user row: a flag ImageView, name, place and score
 * TextViews, and a plain View called oval, all under a ConstraintLayout root. inflate produces the
 * tree and bind resolves every child by id in turn, throwing on the first absent one. A returned
 * binding therefore always has all five references set.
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
 * Binds item_leaderboard_user.
 */
public final class ItemLeaderboardUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView flag;

  @NonNull
  public final TextView name;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View oval;

  @NonNull
  public final TextView place;

  @NonNull
  public final TextView score;

  private ItemLeaderboardUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView flag, @NonNull TextView name, @NonNull View oval, @NonNull TextView place, @NonNull TextView score) {
    this.rootView = rootView;
    this.flag = flag;
    this.name = name;
    this.oval = oval;
    this.place = place;
    this.score = score;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLeaderboardUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters; the root is added to it
    // separately, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_leaderboard_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLeaderboardUserBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, after a break it identifies the view that failed;
    // for example, it is R.id.place if flag, name and oval were found but place was not.
    missingId: {
      id = R.id.flag;
      ImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oval;
      View oval = ViewBindings.findChildViewById(rootView, id);
      if (oval == null) {
        break missingId;
      }

      id = R.id.place;
      TextView place = ViewBindings.findChildViewById(rootView, id);
      if (place == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      return new ItemLeaderboardUserBinding((ConstraintLayout) rootView, flag, name, oval, place, score);
    }
    // getResourceName turns the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_leaderboard layout, whose root is a
 * ConstraintLayout. The inflate overloads inflate that layout and hand its root to bind. bind
 * looks up twenty descendant views by id and builds an instance through the private constructor
 * only when none is missing. Among them are three parallel groups, place1 to place3, each made of
 * a container view plus flag, name, score and text views, and the public fields follow that layout
 * one to one.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton createParty;

  @NonNull
  public final RecyclerView leaderboardList;

  /**
   * line, place1, place2 and place3 are declared as plain View, so anything beyond View methods
   * needs a cast by the caller.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View place1;

  @NonNull
  public final ImageView place1Flag;

  @NonNull
  public final TextView place1Name;

  @NonNull
  public final TextView place1Score;

  @NonNull
  public final TextView place1Text;

  @NonNull
  public final View place2;

  @NonNull
  public final ImageView place2Flag;

  @NonNull
  public final TextView place2Name;

  @NonNull
  public final TextView place2Score;

  @NonNull
  public final TextView place2Text;

  @NonNull
  public final View place3;

  @NonNull
  public final ImageView place3Flag;

  @NonNull
  public final TextView place3Name;

  @NonNull
  public final TextView place3Score;

  @NonNull
  public final TextView place3Text;

  @NonNull
  public final TextView subtitle;

  /**
   * Private, so an instance comes only from bind, after all twenty views have been checked for
   * null; the fields are final and set once here.
   */
  private FragmentLeaderboardBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton createParty, @NonNull RecyclerView leaderboardList,
      @NonNull View line, @NonNull View place1, @NonNull ImageView place1Flag,
      @NonNull TextView place1Name, @NonNull TextView place1Score, @NonNull TextView place1Text,
      @NonNull View place2, @NonNull ImageView place2Flag, @NonNull TextView place2Name,
      @NonNull TextView place2Score, @NonNull TextView place2Text, @NonNull View place3,
      @NonNull ImageView place3Flag, @NonNull TextView place3Name, @NonNull TextView place3Score,
      @NonNull TextView place3Text, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.createParty = createParty;
    this.leaderboardList = leaderboardList;
    this.line = line;
    this.place1 = place1;
    this.place1Flag = place1Flag;
    this.place1Name = place1Name;
    this.place1Score = place1Score;
    this.place1Text = place1Text;
    this.place2 = place2;
    this.place2Flag = place2Flag;
    this.place2Name = place2Name;
    this.place2Score = place2Score;
    this.place2Text = place2Text;
    this.place3 = place3;
    this.place3Flag = place3Flag;
    this.place3Name = place3Name;
    this.place3Score = place3Score;
    this.place3Text = place3Text;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params at this point. The root is added to it
    // separately below so that root keeps pointing at the inflated view rather than at the parent.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    // parent has to be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Every lookup sets id first, so a break leaves id naming the view that failed. A full pass
    // returns from inside the block and never reaches the lines after it.
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the views below rootView. A view found under this id but of
      // another class throws ClassCastException at the assignment rather than breaking out.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The resource ids use underscores, such as create_party, while the fields use camel case,
      // so a field name and its id differ in spelling.
      id = R.id.create_party;
      MaterialButton createParty = ViewBindings.findChildViewById(rootView, id);
      if (createParty == null) {
        break missingId;
      }

      id = R.id.leaderboard_list;
      RecyclerView leaderboardList = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardList == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The place groups are looked up in order, container then flag, name, score and text, first
      // for place1, then place2, then place3.
      id = R.id.place1;
      View place1 = ViewBindings.findChildViewById(rootView, id);
      if (place1 == null) {
        break missingId;
      }

      id = R.id.place1_flag;
      ImageView place1Flag = ViewBindings.findChildViewById(rootView, id);
      if (place1Flag == null) {
        break missingId;
      }

      id = R.id.place1_name;
      TextView place1Name = ViewBindings.findChildViewById(rootView, id);
      if (place1Name == null) {
        break missingId;
      }

      id = R.id.place1_score;
      TextView place1Score = ViewBindings.findChildViewById(rootView, id);
      if (place1Score == null) {
        break missingId;
      }

      id = R.id.place1_text;
      TextView place1Text = ViewBindings.findChildViewById(rootView, id);
      if (place1Text == null) {
        break missingId;
      }

      id = R.id.place2;
      View place2 = ViewBindings.findChildViewById(rootView, id);
      if (place2 == null) {
        break missingId;
      }

      id = R.id.place2_flag;
      ImageView place2Flag = ViewBindings.findChildViewById(rootView, id);
      if (place2Flag == null) {
        break missingId;
      }

      id = R.id.place2_name;
      TextView place2Name = ViewBindings.findChildViewById(rootView, id);
      if (place2Name == null) {
        break missingId;
      }

      id = R.id.place2_score;
      TextView place2Score = ViewBindings.findChildViewById(rootView, id);
      if (place2Score == null) {
        break missingId;
      }

      id = R.id.place2_text;
      TextView place2Text = ViewBindings.findChildViewById(rootView, id);
      if (place2Text == null) {
        break missingId;
      }

      id = R.id.place3;
      View place3 = ViewBindings.findChildViewById(rootView, id);
      if (place3 == null) {
        break missingId;
      }

      id = R.id.place3_flag;
      ImageView place3Flag = ViewBindings.findChildViewById(rootView, id);
      if (place3Flag == null) {
        break missingId;
      }

      id = R.id.place3_name;
      TextView place3Name = ViewBindings.findChildViewById(rootView, id);
      if (place3Name == null) {
        break missingId;
      }

      id = R.id.place3_score;
      TextView place3Score = ViewBindings.findChildViewById(rootView, id);
      if (place3Score == null) {
        break missingId;
      }

      id = R.id.place3_text;
      TextView place3Text = ViewBindings.findChildViewById(rootView, id);
      if (place3Text == null) {
        break missingId;
      }

      // subtitle is the last of twenty lookups, so a missing subtitle is reported only when the
      // nineteen views before it were all found. If several views are absent, only the first in
      // this order is named.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; a different root class throws
      // ClassCastException after all lookups have passed.
      return new FragmentLeaderboardBinding((ConstraintLayout) rootView, barrier, createParty,
          leaderboardList, line, place1, place1Flag, place1Name, place1Score, place1Text, place2,
          place2Flag, place2Name, place2Score, place2Text, place3, place3Flag, place3Name,
          place3Score, place3Text, subtitle);
    }
    // getResourceName maps the integer id back to a package:type/entry name, so a missing
    // place2_score gives one of the form package:id/place2_score. It throws
    // Resources.NotFoundException for an id these resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

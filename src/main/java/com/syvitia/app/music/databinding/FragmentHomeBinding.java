/*
 * Gives typed access to the views of the fragment_home layout, whose root is a NestedScrollView.
 * An inflate overload inflates the layout and passes the new root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind looks up eleven descendant views by id in a fixed
 * order and reaches the private constructor only when all of them are found, so every public field
 * of an instance is non-null.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and reached through getRoot, which returns it typed as NestedScrollView rather than
   * plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout allLayout;

  @NonNull
  public final ConstraintLayout createParty;

  @NonNull
  public final TextView createPartyHeader;

  @NonNull
  public final LinearLayout createPartyLayout;

  @NonNull
  public final RecyclerView partyList;

  @NonNull
  public final ImageView plus;

  @NonNull
  public final TextView streamsHeader;

  @NonNull
  public final LinearLayout streamsLayout;

  @NonNull
  public final RecyclerView streamsList;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  private FragmentHomeBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout allLayout, @NonNull ConstraintLayout createParty,
      @NonNull TextView createPartyHeader, @NonNull LinearLayout createPartyLayout,
      @NonNull RecyclerView partyList, @NonNull ImageView plus, @NonNull TextView streamsHeader,
      @NonNull LinearLayout streamsLayout, @NonNull RecyclerView streamsList,
      @NonNull TextView title1, @NonNull TextView title2) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.createParty = createParty;
    this.createPartyHeader = createPartyHeader;
    this.createPartyLayout = createPartyLayout;
    this.partyList = partyList;
    this.plus = plus;
    this.streamsHeader = streamsHeader;
    this.streamsLayout = streamsLayout;
    this.streamsList = streamsList;
    this.title1 = title1;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is left
    // detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the root gets layout params
    // made by that parent, and attaching is done below so that root stays the inflated view
    // itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent has to be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A successful pass returns from inside this block, so the lines after it run only after a
    // break, with id still set to the view that was not found.
    missingId: {
      id = R.id.allLayout;
      ConstraintLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.createParty;
      ConstraintLayout createParty = ViewBindings.findChildViewById(rootView, id);
      if (createParty == null) {
        break missingId;
      }

      id = R.id.createPartyHeader;
      TextView createPartyHeader = ViewBindings.findChildViewById(rootView, id);
      if (createPartyHeader == null) {
        break missingId;
      }

      id = R.id.createPartyLayout;
      LinearLayout createPartyLayout = ViewBindings.findChildViewById(rootView, id);
      if (createPartyLayout == null) {
        break missingId;
      }

      id = R.id.partyList;
      RecyclerView partyList = ViewBindings.findChildViewById(rootView, id);
      if (partyList == null) {
        break missingId;
      }

      id = R.id.plus;
      ImageView plus = ViewBindings.findChildViewById(rootView, id);
      // For example, with no plus view in the layout, the five earlier lookups succeed, id is
      // R.id.plus at this break, and the message ends with a name of the form package:id/plus.
      if (plus == null) {
        break missingId;
      }

      id = R.id.streamsHeader;
      TextView streamsHeader = ViewBindings.findChildViewById(rootView, id);
      if (streamsHeader == null) {
        break missingId;
      }

      id = R.id.streamsLayout;
      LinearLayout streamsLayout = ViewBindings.findChildViewById(rootView, id);
      if (streamsLayout == null) {
        break missingId;
      }

      id = R.id.streamsList;
      RecyclerView streamsList = ViewBindings.findChildViewById(rootView, id);
      if (streamsList == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a NestedScrollView; any other root type throws
      // ClassCastException even if every child was found.
      return new FragmentHomeBinding((NestedScrollView) rootView, allLayout, createParty,
          createPartyHeader, createPartyLayout, partyList, plus, streamsHeader, streamsLayout,
          streamsList, title1, title2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

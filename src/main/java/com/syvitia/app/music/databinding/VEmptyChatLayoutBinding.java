/*
 * Binds the v_empty_chat_layout views, which are inflated straight into a caller-supplied parent
 * rather than under a root of their own. The parent therefore becomes the binding's root, typed as
 * a plain View with no cast. bind searches it for the guideline, the group, three image views and
 * two text views. Only one inflate form exists, and it needs the parent.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

public final class VEmptyChatLayoutBinding implements ViewBinding {
  /**
   * This is whatever view was passed to bind. After inflate it is the parent itself, which can
   * hold other children besides this layout's views.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline axis;

  @NonNull
  public final Group emptyChatGroup;

  @NonNull
  public final TextView emptyChatMessage;

  @NonNull
  public final ImageView i1;

  @NonNull
  public final ImageView i2;

  @NonNull
  public final ImageView i3;

  @NonNull
  public final TextView inviteFriendsLabel;

  private VEmptyChatLayoutBinding(@NonNull View rootView, @NonNull Guideline axis,
      @NonNull Group emptyChatGroup, @NonNull TextView emptyChatMessage, @NonNull ImageView i1,
      @NonNull ImageView i2, @NonNull ImageView i3, @NonNull TextView inviteFriendsLabel) {
    this.rootView = rootView;
    this.axis = axis;
    this.emptyChatGroup = emptyChatGroup;
    this.emptyChatMessage = emptyChatMessage;
    this.i1 = i1;
    this.i2 = i2;
    this.i3 = i3;
    this.inviteFriendsLabel = inviteFriendsLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VEmptyChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check makes a null parent fail at once with the message parent, even though the
    // parameter is marked NonNull.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent and returns parent, so bind
    // is given parent, not a separate layout root.
    inflater.inflate(R.layout.v_empty_chat_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static VEmptyChatLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run axis, emptyChatGroup, emptyChatMessage, i1, i2, i3, inviteFriendsLabel. id keeps
    // the last one tried, so the error names the first that was missing.
    missingId: {
      id = R.id.axis;
      Guideline axis = ViewBindings.findChildViewById(rootView, id);
      if (axis == null) {
        break missingId;
      }

      id = R.id.emptyChatGroup;
      Group emptyChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatGroup == null) {
        break missingId;
      }

      id = R.id.emptyChatMessage;
      TextView emptyChatMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyChatMessage == null) {
        break missingId;
      }

      id = R.id.i1;
      ImageView i1 = ViewBindings.findChildViewById(rootView, id);
      if (i1 == null) {
        break missingId;
      }

      id = R.id.i2;
      ImageView i2 = ViewBindings.findChildViewById(rootView, id);
      if (i2 == null) {
        break missingId;
      }

      id = R.id.i3;
      ImageView i3 = ViewBindings.findChildViewById(rootView, id);
      if (i3 == null) {
        break missingId;
      }

      id = R.id.inviteFriendsLabel;
      TextView inviteFriendsLabel = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsLabel == null) {
        break missingId;
      }

      return new VEmptyChatLayoutBinding(rootView, axis, emptyChatGroup, emptyChatMessage, i1, i2,
          i3, inviteFriendsLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

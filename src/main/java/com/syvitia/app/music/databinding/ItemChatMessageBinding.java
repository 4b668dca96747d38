/*
 * Gives typed access to the item_chat_message layout: a Giphy GPHMediaView, an icon ImageView and
 * three TextViews for initials, member name and message text, under a ConstraintLayout root.
 * Either inflate overload creates the view tree and delegates to bind. bind finds each child by id
 * and builds the holder only when all five exist.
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

import com.giphy.sdk.ui.views.GPHMediaView;

import com.syvitia.app.music.R;

/**
 * Binds item_chat_message.
 */
public final class ItemChatMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GPHMediaView giphy;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView initials;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView message;

  /**
   * Only bind calls this, so every field is non-null once an instance exists.
   */
  private ItemChatMessageBinding(@NonNull ConstraintLayout rootView, @NonNull GPHMediaView giphy, @NonNull ImageView icon, @NonNull TextView initials, @NonNull TextView memberName, @NonNull TextView message) {
    this.rootView = rootView;
    this.giphy = giphy;
    this.icon = icon;
    this.initials = initials;
    this.memberName = memberName;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the parent provide layout parameters
    // without adding the row; attaching, when requested, happens on the next line and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left early on the first null lookup; giphy is checked first, so a row
    // missing both giphy and message reports giphy.
    missingId: {
      id = R.id.giphy;
      GPHMediaView giphy = ViewBindings.findChildViewById(rootView, id);
      if (giphy == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.memberName;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout for the
      // cast to hold.
      return new ItemChatMessageBinding((ConstraintLayout) rootView, giphy, icon, initials, memberName, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

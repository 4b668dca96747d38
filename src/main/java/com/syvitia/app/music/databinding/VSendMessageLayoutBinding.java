/*
 * Inflates v_send_message_layout and keeps typed references to its divider, the initials text and
 * its FrameLayout, the invite button, the message EditText and the mode ImageButton.
 * VChatLayoutBinding also calls this same bind on a container found inside the chat layout. In
 * that case the root is a view nested in a larger tree rather than one this class inflated. Every
 * lookup must succeed before an instance is created.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

public final class VSendMessageLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView initials;

  @NonNull
  public final FrameLayout initialsLayout;

  @NonNull
  public final Button inviteFriends;

  @NonNull
  public final EditText messageEditText;

  @NonNull
  public final ImageButton modeButton;

  private VSendMessageLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView initials, @NonNull FrameLayout initialsLayout,
      @NonNull Button inviteFriends, @NonNull EditText messageEditText,
      @NonNull ImageButton modeButton) {
    this.rootView = rootView;
    this.divider = divider;
    this.initials = initials;
    this.initialsLayout = initialsLayout;
    this.inviteFriends = inviteFriends;
    this.messageEditText = messageEditText;
    this.modeButton = modeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VSendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VSendMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from attaching, so root is this layout's top view. parent is used only
    // for layout params until addView runs below.
    View root = inflater.inflate(R.layout.v_send_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VSendMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in the order divider, initials, initialsLayout, inviteFriends,
    // messageEditText, modeButton. A break after any of them skips the constructor with id still
    // set to the view that was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.initials;
      TextView initials = ViewBindings.findChildViewById(rootView, id);
      if (initials == null) {
        break missingId;
      }

      id = R.id.initialsLayout;
      FrameLayout initialsLayout = ViewBindings.findChildViewById(rootView, id);
      if (initialsLayout == null) {
        break missingId;
      }

      id = R.id.inviteFriends;
      Button inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.modeButton;
      ImageButton modeButton = ViewBindings.findChildViewById(rootView, id);
      if (modeButton == null) {
        break missingId;
      }

      // The cast needs the bound root to be a ConstraintLayout, including when bind is called from
      // VChatLayoutBinding.
      return new VSendMessageLayoutBinding((ConstraintLayout) rootView, divider, initials,
          initialsLayout, inviteFriends, messageEditText, modeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

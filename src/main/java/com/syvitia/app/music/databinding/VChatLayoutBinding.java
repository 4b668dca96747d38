/*
 * Inflates v_chat_layout and exposes its message list, touch area, two text views and the
 * send-message panel as typed fields. The panel is not kept as a bare view: bind finds its
 * container and wraps it in a VSendMessageLayoutBinding, so callers reach the input controls
 * through sendMessageLayout. Lookups run in a fixed order and stop at the first missing id, which
 * is reported by resource name.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

public final class VChatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView chatMessagesList;

  @NonNull
  public final View chatTouchArea;

  @NonNull
  public final TextView label;

  /**
   * Holds the nested binding, not the container view; its getRoot() returns the container found
   * under R.id.sendMessageLayout.
   */
  @NonNull
  public final VSendMessageLayoutBinding sendMessageLayout;

  @NonNull
  public final TextView userCount;

  private VChatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView chatMessagesList, @NonNull View chatTouchArea, @NonNull TextView label,
      @NonNull VSendMessageLayoutBinding sendMessageLayout, @NonNull TextView userCount) {
    this.rootView = rootView;
    this.chatMessagesList = chatMessagesList;
    this.chatTouchArea = chatTouchArea;
    this.label = label;
    this.sendMessageLayout = sendMessageLayout;
    this.userCount = userCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument form calls this with a null parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static VChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VChatLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chatMessagesList;
      RecyclerView chatMessagesList = ViewBindings.findChildViewById(rootView, id);
      if (chatMessagesList == null) {
        break missingId;
      }

      id = R.id.chatTouchArea;
      View chatTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (chatTouchArea == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.sendMessageLayout;
      View sendMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageLayout == null) {
        break missingId;
      }
      // The nested bind does its own lookups before userCount is checked. If one of the panel's
      // children is missing, it throws its own exception naming that child's id.
      VSendMessageLayoutBinding binding_sendMessageLayout = VSendMessageLayoutBinding.bind(sendMessageLayout);

      id = R.id.userCount;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new VChatLayoutBinding((ConstraintLayout) rootView, chatMessagesList, chatTouchArea,
          label, binding_sendMessageLayout, userCount);
    }
    // Reached only by a break; getResourceName turns the stored id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

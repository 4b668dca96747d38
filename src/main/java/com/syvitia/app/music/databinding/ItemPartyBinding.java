/*
 * Wraps an inflated item_party view, keeping the ConstraintLayout root and three TextViews for
 * party name, party status and user count. The inflate overloads create the tree and always end in
 * bind. bind checks each id in order and either builds the binding or throws, naming the first
 * missing view.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

/**
 * Binds item_party.
 */
public final class ItemPartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView partyName;

  @NonNull
  public final TextView partyStatus;

  @NonNull
  public final TextView userCount;

  private ItemPartyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView partyName, @NonNull TextView partyStatus, @NonNull TextView userCount) {
    this.rootView = rootView;
    this.partyName = partyName;
    this.partyStatus = partyStatus;
    this.userCount = userCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only shapes layout parameters; adding to the
    // parent happens below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPartyBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the label skips the constructor and leaves id at the failed lookup, such as
    // R.id.userCount when only that view is absent.
    missingId: {
      id = R.id.partyName;
      TextView partyName = ViewBindings.findChildViewById(rootView, id);
      if (partyName == null) {
        break missingId;
      }

      id = R.id.partyStatus;
      TextView partyStatus = ViewBindings.findChildViewById(rootView, id);
      if (partyStatus == null) {
        break missingId;
      }

      id = R.id.userCount;
      TextView userCount = ViewBindings.findChildViewById(rootView, id);
      if (userCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new ItemPartyBinding((ConstraintLayout) rootView, partyName, partyStatus, userCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

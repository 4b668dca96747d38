/*
 * Gives typed access to the rename-party screen's views: close and done icons, a title, and the
 * text field for the new name. inflate builds the layout and passes its root to bind. bind checks
 * that all four children exist before building the object, and if one is missing it throws, naming
 * that id.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

public final class ActivityRenamePartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeImageView;

  @NonNull
  public final ImageView doneImageView;

  @NonNull
  public final AppCompatEditText partyNameEditText;

  @NonNull
  public final TextView partyNameTitleTextView;

  /**
   * Only bind reaches this, after each of the four views has been checked for null.
   */
  private ActivityRenamePartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeImageView, @NonNull ImageView doneImageView,
      @NonNull AppCompatEditText partyNameEditText, @NonNull TextView partyNameTitleTextView) {
    this.rootView = rootView;
    this.closeImageView = closeImageView;
    this.doneImageView = doneImageView;
    this.partyNameEditText = partyNameEditText;
    this.partyNameTitleTextView = partyNameTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRenamePartyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so placing getRoot is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRenamePartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added to it below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_rename_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRenamePartyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so a break from the block leaves it set to the missing
    // view's id. If doneImageView is absent, the message names doneImageView, since closeImageView
    // was found first.
    missingId: {
      id = R.id.closeImageView;
      ImageView closeImageView = ViewBindings.findChildViewById(rootView, id);
      if (closeImageView == null) {
        break missingId;
      }

      id = R.id.doneImageView;
      ImageView doneImageView = ViewBindings.findChildViewById(rootView, id);
      if (doneImageView == null) {
        break missingId;
      }

      id = R.id.partyNameEditText;
      AppCompatEditText partyNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (partyNameEditText == null) {
        break missingId;
      }

      id = R.id.partyNameTitleTextView;
      TextView partyNameTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (partyNameTitleTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four lookups succeed, so a layout with
      // another root class throws ClassCastException here.
      return new ActivityRenamePartyBinding((ConstraintLayout) rootView, closeImageView,
          doneImageView, partyNameEditText, partyNameTitleTextView);
    }
    // getResourceName maps the numeric id to a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

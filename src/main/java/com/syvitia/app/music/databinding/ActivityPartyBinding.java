/*
 * Gives typed access to the party screen's views, two of which are nested bindings for included
 * sub-layouts. inflate builds the layout, attaches it to a parent if asked, and passes the root to
 * bind. bind looks up the twenty-one required children by id in a fixed order, wraps the chat and
 * player views in their own bindings, and then builds the instance. Callers show getRoot and reach
 * the playback, strobe, chat and party-info controls through the public fields, whose references
 * never change after construction.
 */
package com.syvitia.app.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvitia.app.music.R;

public final class ActivityPartyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addNewTrackTextView;

  /**
   * Holds a VChatLayoutBinding built from the view with id chatLayout, not the raw view, so the
   * chat sub-layout's children are reached through this object.
   */
  @NonNull
  public final VChatLayoutBinding chatLayout;

  @NonNull
  public final View chatTouchAreaExternal;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button colorStrobe;

  @NonNull
  public final View divider1;

  @NonNull
  public final Button flash;

  @NonNull
  public final AppCompatImageButton forward;

  @NonNull
  public final Button members;

  @NonNull
  public final TextView partyCode;

  @NonNull
  public final TextView partyName;

  @NonNull
  public final TextView partyStatus;

  @NonNull
  public final AppCompatImageButton play;

  @NonNull
  public final Button playList;

  @NonNull
  public final ImageView rename;

  @NonNull
  public final AppCompatImageButton rewind;

  @NonNull
  public final Button strobe;

  @NonNull
  public final View strobeBackground;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final FrameLayout viewContainer;

  /**
   * Like chatLayout, this holds a nested VYoutubePlayerBinding wrapped around the view with id
   * youtubePlayer.
   */
  @NonNull
  public final VYoutubePlayerBinding youtubePlayer;

  /**
   * Reached only through bind, which passes the two nested bindings in place of the raw included
   * views and checks every view for null first.
   */
  private ActivityPartyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addNewTrackTextView, @NonNull VChatLayoutBinding chatLayout,
      @NonNull View chatTouchAreaExternal, @NonNull ImageView close, @NonNull Button colorStrobe,
      @NonNull View divider1, @NonNull Button flash, @NonNull AppCompatImageButton forward,
      @NonNull Button members, @NonNull TextView partyCode, @NonNull TextView partyName,
      @NonNull TextView partyStatus, @NonNull AppCompatImageButton play, @NonNull Button playList,
      @NonNull ImageView rename, @NonNull AppCompatImageButton rewind, @NonNull Button strobe,
      @NonNull View strobeBackground, @NonNull TextView timerText,
      @NonNull FrameLayout viewContainer, @NonNull VYoutubePlayerBinding youtubePlayer) {
    this.rootView = rootView;
    this.addNewTrackTextView = addNewTrackTextView;
    this.chatLayout = chatLayout;
    this.chatTouchAreaExternal = chatTouchAreaExternal;
    this.close = close;
    this.colorStrobe = colorStrobe;
    this.divider1 = divider1;
    this.flash = flash;
    this.forward = forward;
    this.members = members;
    this.partyCode = partyCode;
    this.partyName = partyName;
    this.partyStatus = partyStatus;
    this.play = play;
    this.playList = playList;
    this.rename = rename;
    this.rewind = rewind;
    this.strobe = strobe;
    this.strobeBackground = strobeBackground;
    this.timerText = timerText;
    this.viewContainer = viewContainer;
    this.youtubePlayer = youtubePlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot itself, for example as
    // an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is done by the explicit
    // addView below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id it is about to look up, so a break from any step leaves id pointing
    // at the missing view. If partyName is absent, ten lookups succeed before it, and the message
    // reports partyName's resource name, not any later one.
    missingId: {
      id = R.id.addNewTrackTextView;
      TextView addNewTrackTextView = ViewBindings.findChildViewById(rootView, id);
      if (addNewTrackTextView == null) {
        break missingId;
      }

      id = R.id.chatLayout;
      // The included sub-layout is fetched as a plain View, because only its presence is checked
      // before it is handed to the nested binding.
      View chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }
      // Runs as soon as the chat view is found, before the lookups that follow, so any work in
      // VChatLayoutBinding.bind happens even if a later view turns out to be missing.
      VChatLayoutBinding binding_chatLayout = VChatLayoutBinding.bind(chatLayout);

      id = R.id.chatTouchAreaExternal;
      View chatTouchAreaExternal = ViewBindings.findChildViewById(rootView, id);
      if (chatTouchAreaExternal == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.colorStrobe;
      Button colorStrobe = ViewBindings.findChildViewById(rootView, id);
      if (colorStrobe == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.flash;
      Button flash = ViewBindings.findChildViewById(rootView, id);
      if (flash == null) {
        break missingId;
      }

      id = R.id.forward;
      AppCompatImageButton forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.members;
      Button members = ViewBindings.findChildViewById(rootView, id);
      if (members == null) {
        break missingId;
      }

      id = R.id.partyCode;
      TextView partyCode = ViewBindings.findChildViewById(rootView, id);
      if (partyCode == null) {
        break missingId;
      }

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

      id = R.id.play;
      AppCompatImageButton play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playList;
      Button playList = ViewBindings.findChildViewById(rootView, id);
      if (playList == null) {
        break missingId;
      }

      id = R.id.rename;
      ImageView rename = ViewBindings.findChildViewById(rootView, id);
      if (rename == null) {
        break missingId;
      }

      id = R.id.rewind;
      AppCompatImageButton rewind = ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      id = R.id.strobe;
      Button strobe = ViewBindings.findChildViewById(rootView, id);
      if (strobe == null) {
        break missingId;
      }

      id = R.id.strobeBackground;
      View strobeBackground = ViewBindings.findChildViewById(rootView, id);
      if (strobeBackground == null) {
        break missingId;
      }

      id = R.id.timerText;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      id = R.id.viewContainer;
      FrameLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      id = R.id.youtubePlayer;
      View youtubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayer == null) {
        break missingId;
      }
      // Wraps the player view in its nested binding only after its null check, for the same reason
      // as the chat layout above.
      VYoutubePlayerBinding binding_youtubePlayer = VYoutubePlayerBinding.bind(youtubePlayer);

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another class, and this happens only after all twenty-one views have been found.
      return new ActivityPartyBinding((ConstraintLayout) rootView, addNewTrackTextView,
          binding_chatLayout, chatTouchAreaExternal, close, colorStrobe, divider1, flash, forward,
          members, partyCode, partyName, partyStatus, play, playList, rename, rewind, strobe,
          strobeBackground, timerText, viewContainer, binding_youtubePlayer);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry, so
    // the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

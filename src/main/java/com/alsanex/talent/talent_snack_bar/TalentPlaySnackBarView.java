/*
 * Content view of the play bar. The constructor inflates view_talent_play into this view and keeps
 * references to the title, subtitle, progress ring, play button and frame, close icon and card.
 * Tapping the play frame flips the playing flag. sendPlayStateBroadcast then updates the
 * play/pause icon, posts a sticky PlayEvent on the default EventBus and sends the
 * new-media-play-state broadcast with the value 2. The in and out animation callbacks do nothing.
 */
package com.alsanex.talent.talent_snack_bar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.alsanex.R;
import com.alsanex.audioplayer.events.PlayEvent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class TalentPlaySnackBarView
    extends CoordinatorLayout
    implements BaseTransientBottomBar.ContentViewCallback {

   /**
    * Sets the ring to the percentage of total that current has reached; for example, 30000 of
    * 120000 gives 25. Because the division is in float, a total of 0 gives infinity or NaN rather
    * than throwing.
    */
   public final void updateProgress(long current, long total) {
      this.progressBar.setProgress((float)current / (float)total * (float)100);
   }

   /**
    * The arguments land crosswise: desc is written to titleTextView and title to subTitleTextView.
    */
   public final void updateText(String title, String desc) {
      Intrinsics.checkParameterIsNotNull(title, "title");
      Intrinsics.checkParameterIsNotNull(desc, "desc");
      this.titleTextView.setText((CharSequence)desc);
      this.subTitleTextView.setText((CharSequence)title);
   }

   public final boolean isPlaying() {
      return this.playing;
   }

   public final CardView getCard_view() {
      return this.cardView;
   }

   public final ImageView getIbPlay() {
      return this.ibPlay;
   }

   public final ImageView getIc_close() {
      return this.icClose;
   }

   public final FrameLayout getPlayFrame() {
      return this.playFrame;
   }

   public final CircularProgressBar getProgressBar() {
      return this.progressBar;
   }

   public final TextView getSubTitleTextView() {
      return this.subTitleTextView;
   }

   public final TextView getTitleTextView() {
      return this.titleTextView;
   }

   /**
    * Left empty, so the content runs no animation of its own when the bar enters or leaves.
    */
   @Override
   public void animateContentIn(int delay, int duration) {
   }

   @Override
   public void animateContentOut(int delay, int duration) {
   }

   public final void setCard_view(CardView cardView) {
      Intrinsics.checkParameterIsNotNull(cardView, "<set-?>");
      this.cardView = cardView;
   }

   public final void setIbPlay(ImageView ibPlay) {
      Intrinsics.checkParameterIsNotNull(ibPlay, "<set-?>");
      this.ibPlay = ibPlay;
   }

   public final void setIc_close(ImageView icClose) {
      Intrinsics.checkParameterIsNotNull(icClose, "<set-?>");
      this.icClose = icClose;
   }

   public final void setPlayFrame(FrameLayout playFrame) {
      Intrinsics.checkParameterIsNotNull(playFrame, "<set-?>");
      this.playFrame = playFrame;
   }

   /**
    * Changes only the image: the pause icon while playing, the play icon otherwise. The playing
    * flag is left untouched.
    */
   public final void setPlayPause(boolean playing) {
      ImageView button = this.ibPlay;
      int iconRes;
      if (playing) {
         iconRes = R.drawable.ic_pause_flat_blue;
      } else {
         iconRes = R.drawable.ic_play_flat_blue;
      }

      button.setImageResource(iconRes);
   }

   /**
    * Stores the flag only; the icon follows when setPlayPause or sendPlayStateBroadcast runs.
    */
   public final void setPlaying(boolean playing) {
      this.playing = playing;
   }

   public final void setProgressBar(CircularProgressBar progressBar) {
      Intrinsics.checkParameterIsNotNull(progressBar, "<set-?>");
      this.progressBar = progressBar;
   }

   public final void setSubTitleTextView(TextView subTitleTextView) {
      Intrinsics.checkParameterIsNotNull(subTitleTextView, "<set-?>");
      this.subTitleTextView = subTitleTextView;
   }

   public final void setTitleTextView(TextView titleTextView) {
      Intrinsics.checkParameterIsNotNull(titleTextView, "<set-?>");
      this.titleTextView = titleTextView;
   }

   /**
    * The flag must already hold the new state, because it drives both the icon and the event. The
    * event carries no media id. Because it is sticky, it stays on the bus for subscribers that
    * register later. The broadcast uses one string as both action and extra key, with 2 where the
    * close icon sends 1.
    */
   private final void sendPlayStateBroadcast() {
      PlayEvent event = new PlayEvent();
      event.setMediaId(null);
      this.setPlayPause(this.playing);
      event.setPlaying(this.playing);
      EventBus.getDefault().postSticky(event);
      Intent intent = new Intent();
      intent.setAction(this.getContext().getString(R.string.broadcast_new_media_play_state));
      intent.putExtra(this.getContext().getString(R.string.broadcast_new_media_play_state), 2);
      this.getContext().sendBroadcast(intent);
   }

   public TalentPlaySnackBarView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      // Inflating with this as the root attaches the layout to this view, so the lookups below
      // search the inflated children.
      View root = inflate(context, R.layout.view_talent_play, (ViewGroup)this);
      View found = root.findViewById(R.id.txt_name);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.txt_name)");
      this.titleTextView = (TextView)found;
      found = root.findViewById(R.id.txt_desc);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.txt_desc)");
      this.subTitleTextView = (TextView)found;
      found = root.findViewById(R.id.circular_progress_bar);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.circular_progress_bar)");
      this.progressBar = (CircularProgressBar)found;
      found = root.findViewById(R.id.ib_play);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.ib_play)");
      this.ibPlay = (ImageView)found;
      found = root.findViewById(R.id.play_frame);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.play_frame)");
      this.playFrame = (FrameLayout)found;
      found = root.findViewById(R.id.ic_close);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.ic_close)");
      this.icClose = (ImageView)found;
      found = root.findViewById(R.id.card_view);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.card_view)");
      this.cardView = (CardView)found;
      // Each tap toggles the flag before broadcasting, so the first tap after construction reports
      // paused.
      this.playFrame.setOnClickListener((OnClickListener)(new OnClickListener() {
         @Override
         public final void onClick(View it) {
            TalentPlaySnackBarView.this.setPlaying(TalentPlaySnackBarView.this.isPlaying() ^ true);
            TalentPlaySnackBarView.this.sendPlayStateBroadcast();
         }
      }));
      // The view starts in the playing state. The icon stays as the layout sets it until
      // setPlayPause runs.
      this.playing = true;
   }

   // Bit 2 of the mask drops the attributes, bit 4 resets the style attribute to 0.
   public TalentPlaySnackBarView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * True while the bar treats the media as playing; each tap on the play frame inverts it.
    */
   private boolean playing;
   private FrameLayout playFrame;
   private ImageView ibPlay;
   private CardView cardView;
   private TextView subTitleTextView;
   private ImageView icClose;
   private TextView titleTextView;
   private CircularProgressBar progressBar;
}

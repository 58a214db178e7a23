/*
 * Keeps a single process-wide play bar in two static fields, contentView and instance, which
 * Companion.show fills. show finds a parent through SnackBarParentFinder, builds a fresh
 * TalentPlaySnackBarView from a MediaDescriptionCompat, wraps it in a new bar and wires its close
 * icon to CloseClickListener. update rewrites the texts of the stored view, and dismiss hides the
 * stored bar; both do nothing until show has run. Each show replaces both fields, and the earlier
 * bar is not dismissed here. The static accessors on the outer class only forward to Companion.
 */
package com.alsanex.talent.talent_snack_bar;

import android.support.v4.media.MediaDescriptionCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.ContentViewCallback;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TalentPlaySnackBar extends BaseTransientBottomBar<Snackbar> {
   /**
    * The content view from the most recent show; update writes into it.
    */
   private static TalentPlaySnackBarView contentView;
   /**
    * The bar from the most recent show; CloseClickListener and Companion.dismiss act on it.
    */
   private static TalentPlaySnackBar instance;
   public static final Companion Companion = new Companion(null);

   public static final void setContentView(com.alsanex.talent.talent_snack_bar.TalentPlaySnackBarView view) {
      Companion.setContentView(view);
   }

   public static final void setInstance(com.alsanex.talent.talent_snack_bar.TalentPlaySnackBar snackBar) {
      Companion.setInstance(snackBar);
   }

   public static final com.alsanex.talent.talent_snack_bar.TalentPlaySnackBarView getContentView() {
      return Companion.getContentView();
   }

   public static final com.alsanex.talent.talent_snack_bar.TalentPlaySnackBar getInstance() {
      return Companion.getInstance();
   }

   /**
    * content is passed both as the bar's view and as its ContentViewCallback, so
    * TalentPlaySnackBarView's animation hooks are the ones called. The base layout gets a
    * transparent background and no padding, so nothing of it is drawn around the content. The
    * indefinite duration keeps the bar up until it is dismissed.
    */
   public TalentPlaySnackBar(ViewGroup parent, com.alsanex.talent.talent_snack_bar.TalentPlaySnackBarView content) {
      super(parent, (View)content, (ContentViewCallback)content);
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      Intrinsics.checkParameterIsNotNull(content, "content");
      View snackView = this.getView();
      BaseTransientBottomBar.SnackbarBaseLayout baseLayout = this.view;
      Intrinsics.checkExpressionValueIsNotNull(baseLayout, "view");
      snackView.setBackgroundColor(ContextCompat.getColor(baseLayout.getContext(), android.R.color.transparent));
      this.getView().setPadding(0, 0, 0, 0);
      this.setDuration(BaseTransientBottomBar.LENGTH_INDEFINITE);
   }

   public static final class Companion {
      private Companion() {
      }

      public final TalentPlaySnackBarView getContentView() {
         return TalentPlaySnackBar.contentView;
      }

      public final void setContentView(TalentPlaySnackBarView v) {
         TalentPlaySnackBar.contentView = v;
      }

      public final TalentPlaySnackBar getInstance() {
         return TalentPlaySnackBar.instance;
      }

      public final void setInstance(TalentPlaySnackBar snackBar) {
         TalentPlaySnackBar.instance = snackBar;
      }

      public final TalentPlaySnackBar show(View view, MediaDescriptionCompat desc) {
         Intrinsics.checkParameterIsNotNull(view, "view");
         Intrinsics.checkParameterIsNotNull(desc, "desc");

         ViewGroup parent = SnackBarParentFinder.findSnackBarParent(view);
         if ((parent == null)) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
         }

         // The arguments (null, 0, 6, null) go to the mask constructor. Mask 6 has bits 2 and 4
         // set, so attrs becomes null and defStyleAttr becomes 0.
         this.setContentView(new TalentPlaySnackBarView(parent.getContext(), null, 0, 6, null));
         TalentPlaySnackBarView snackContent = this.getContentView();
         if ((snackContent != null)) {
            // String.valueOf turns a missing title or subtitle into the text "null".
            snackContent.updateText(String.valueOf(desc.getTitle()), String.valueOf(desc.getSubtitle()));
         }

         if (this.getContentView() == null) {
            Intrinsics.throwNpe();
         }

         // The bar is built after the text is set. The close listener receives the same parent so
         // it can use that parent's context for its broadcast.
         this.setInstance(new TalentPlaySnackBar(parent, this.getContentView()));
         if ((this.getContentView() != null)) {
            snackContent = this.getContentView();
            if ((snackContent != null)) {
               ImageView closeButton = snackContent.getIc_close();
               if ((closeButton != null)) {
                  closeButton.setOnClickListener((View.OnClickListener)(new CloseClickListener(parent)));
               }
            }
         }

         if (this.getInstance() == null) {
            Intrinsics.throwNpe();
         }

         // The bar is returned without being shown; the caller must call show on it for it to
         // appear.
         return this.getInstance();
      }

      /**
       * Changes only the texts of the stored view and leaves the bar and its play state alone.
       */
      public final void update(MediaDescriptionCompat desc) {
         Intrinsics.checkParameterIsNotNull(desc, "desc");
         if ((this.getContentView() != null)) {
            TalentPlaySnackBarView snackContent = this.getContentView();
            if ((snackContent != null)) {
               snackContent.updateText(String.valueOf(desc.getTitle()), String.valueOf(desc.getSubtitle()));
            }
         }

      }

      /**
       * Hides the stored bar but keeps both static fields, so a later update still writes into the
       * dismissed view.
       */
      public final void dismiss() {
         if ((this.getInstance() != null)) {
            TalentPlaySnackBar snackBar = this.getInstance();
            if ((snackBar != null)) {
               snackBar.dismiss();
            }
         }

      }

      /**
       * The extra marker argument lets the static Companion field be created from outside the
       * private constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}

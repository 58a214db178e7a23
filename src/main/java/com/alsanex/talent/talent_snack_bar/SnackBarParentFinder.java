/*
 * Picks the view group a bottom bar attaches to by climbing from a given view through its
 * ancestors. TalentPlaySnackBar's show calls it and throws when the result is null.
 */
package com.alsanex.talent.talent_snack_bar;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class SnackBarParentFinder {
   // Walks up the hierarchy: a CoordinatorLayout or the content frame wins, otherwise the outermost FrameLayout seen.
   public static final ViewGroup findSnackBarParent(View view) {
      ViewGroup fallback = null;

      do {
         if (view instanceof CoordinatorLayout) {
            return (ViewGroup)view;
         }

         if (view instanceof FrameLayout) {
            if (((FrameLayout)view).getId() == android.R.id.content) {
               return (ViewGroup)view;
            }

            // This is overwritten at each FrameLayout met on the way up, so the one kept is the
            // FrameLayout nearest the root.
            fallback = (ViewGroup)view;
         }

         if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof View) {
               view = (View)parent;
            } else {
               // A parent that is not a View ends the climb, as does having no parent. A null
               // start view skips every check and returns null.
               view = null;
            }
         }
      } while(view != null);

      return fallback;
   }
}

/*
 * Screen for redeeming talking points. onCreate sets up the toolbar and collapsing title, shows
 * the stored TALKING_POINTS balance and a progress bar, then calls loadTalkingPointVouchers. That
 * method fetches the voucher list and hands it to a TalkingPointsAdapter in the recycler view.
 * After a redemption, the adapter's listener rereads the balance from preferences and shows it
 * again. Views are looked up through findViewCached, which memoizes findViewById by id.
 */
package com.alsanex.talkingpoints;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.activities.BaseActivity;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.retrofit.APICommon;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiInterface;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.talkingpoints.vouchers.Voucher;
import com.alsanex.talkingpoints.vouchers.VoucherList;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TalkingPointRedeemActivity extends BaseActivity {
   /**
    * Map from id to view, created on the first findViewCached call.
    */
   private HashMap viewCache;

   /**
    * Checks the cache first and calls findViewById only on a miss, storing the result. A null
    * result is stored too, but get then returns null again, so that id is looked up afresh on the
    * next call.
    */
   public View findViewCached(int id) {
      if (viewCache == null) {
         viewCache = new HashMap<>();
      }

      View cached;
      if ((cached = (View)viewCache.get(id)) == null) {
         cached = findViewById(id);
         viewCache.put(id, cached);
      }

      return cached;
   }

   /**
    * Balance read after the last redemption; it stays null until the adapter's listener first
    * fires.
    */
   private Integer points;

   public final Integer getPoints() {
      return this.points;
   }

   public final void setPoints(Integer points) {
      this.points = points;
   }

   /**
    * RESULT_OK is set before the default back handling finishes the activity, so the caller
    * receives it whether back or the toolbar arrow was used.
    */
   public void onBackPressed() {
      this.setResult(RESULT_OK);
      super.onBackPressed();
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_talking_point_redeem);
      this.setSupportActionBar((Toolbar)this.findViewCached(R.id.toolbar));
      ProgressBar progressBar = (ProgressBar)this.findViewCached(R.id.progress_bar);
      Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress_bar");
      progressBar.setVisibility(View.VISIBLE);
      ((Toolbar)this.findViewCached(R.id.toolbar)).setNavigationIcon(R.drawable.ic_back);
      ((Toolbar)this.findViewCached(R.id.toolbar)).setNavigationOnClickListener((View.OnClickListener)(new View.OnClickListener() {
         public final void onClick(View it) {
            TalkingPointRedeemActivity.this.onBackPressed();
         }
      }));
      ((TextView)this.findViewCached(R.id.txt_talking_point)).setText((CharSequence)String.valueOf(AppPreferences.getInt(AlsaNex.getAppContext(), "TALKING_POINTS", 0)));
      ((AppBarLayout)this.findViewCached(R.id.appbar)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener)(new AppBarLayout.OnOffsetChangedListener() {
         // Whether the title is currently shown. Starting at true means the first offset that is
         // not fully collapsed blanks the title.
         private boolean collapsed = true;
         // The value -1 means the range has not been read yet. It is read once, on the first
         // callback, and then kept.
         private int scrollRange = -1;

         @Override
         public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            Intrinsics.checkParameterIsNotNull(appBarLayout, "appBarLayout");
            if (this.scrollRange == -1) {
               this.scrollRange = appBarLayout.getTotalScrollRange();
            }

            // The sum is 0 only when the bar is fully collapsed, for example a range of 300 with
            // an offset of -300; then the title is set. Any other offset blanks the title with a
            // single space, only once per expansion, guarded by collapsed.
            if ((this.scrollRange + verticalOffset) == 0) {
               ((CollapsingToolbarLayout)TalkingPointRedeemActivity.this.findViewCached(R.id.collapsing_toolbar)).setTitle((CharSequence)"Redeem Talking Points");
               this.collapsed = true;
            } else if (this.collapsed) {
               ((CollapsingToolbarLayout)TalkingPointRedeemActivity.this.findViewCached(R.id.collapsing_toolbar)).setTitle((CharSequence)" ");
               this.collapsed = false;
            }

         }
      }));
      RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.recycler_view);
      Intrinsics.checkExpressionValueIsNotNull(recyclerView, "recycler_view");
      // Takes the list out of nested scrolling with the collapsing app bar.
      recyclerView.setNestedScrollingEnabled(false);
      this.loadTalkingPointVouchers();
   }

   /**
    * Works asynchronously: the request is enqueued and the outcome arrives in the ApiCallback,
    * whose onStart and onFinish hooks are empty.
    */
   public final void loadTalkingPointVouchers() {
      // Without a network nothing is requested; the progress bar made visible in onCreate is
      // hidden and a message is shown.
      if (!AppUtils.isNetworkAvailable()) {
         ((ProgressBar)this.findViewCached(R.id.progress_bar)).setVisibility(View.GONE);
         Toast.makeText(this, "No network connection", Toast.LENGTH_SHORT).show();
         return;
      }
      ApiInterface apiInterface = APICommon.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(apiInterface, "APICommon.getInstance()");
      Call<ResponseMain<VoucherList>> call = apiInterface.getTalkingPointVouchers();
      call.enqueue((Callback) new ApiCallback<ResponseMain<VoucherList>>(this.getApplicationContext()) {
         public void onStart() {
         }

         public void onFinish() {
         }

         public void onSuccess(Response<ResponseMain<VoucherList>> response) {
            Intrinsics.checkParameterIsNotNull(response, "response");

            ProgressBar progress_bar = (ProgressBar) findViewCached(R.id.progress_bar);
            progress_bar.setVisibility(View.GONE);
            ResponseMain<VoucherList> responseMain = response.body();
            VoucherList data;
            // A missing body or missing data leaves vouchers null, and the adapter is then given
            // null.
            List<Voucher> vouchers = responseMain != null && (data = responseMain.getData()) != null ? data.getVouchers() : null;

            FragmentActivity activity = (FragmentActivity) TalkingPointRedeemActivity.this;

            final TalkingPointsAdapter talkingPointsAdapter = new TalkingPointsAdapter(vouchers, activity);

            final RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.recycler_view);
            recyclerView.setAdapter(talkingPointsAdapter);

            talkingPointsAdapter.setListener((Function1) new Function1() {
               // Bridge method for the untyped Function1: it unboxes the number to an int and
               // returns Unit.
               public Object invoke(Object value) {
                  this.invoke(((Number)value).intValue());
                  return Unit.INSTANCE;
               }

               // The adapter has already stored the balance less the redeemed amount.
               public final void invoke(int vouchers) {
                  // The int argument is ignored. The balance is read from TALKING_POINTS,
                  // defaulting to 0.
                  TalkingPointRedeemActivity.this.setPoints(AppPreferences.getInt(AlsaNex.getAppContext(), "TALKING_POINTS", 0));
                  TextView txt_talking_point = (TextView)TalkingPointRedeemActivity.this.findViewCached(R.id.txt_talking_point);
                  txt_talking_point.setText((CharSequence)String.valueOf(TalkingPointRedeemActivity.this.getPoints()));
               }
            });
         }

         // On failure the progress bar is hidden and a message is shown.
         public void onFailure(int statusCode, FailureMessage apiError) {
            // statusCode is not used, so every failure shows the same message.
            Intrinsics.checkParameterIsNotNull(apiError, "apiError");
            ((ProgressBar) findViewCached(R.id.progress_bar)).setVisibility(View.GONE);
            Toast.makeText(TalkingPointRedeemActivity.this, "Could not load vouchers", Toast.LENGTH_SHORT).show();

         }
      });
   }
}

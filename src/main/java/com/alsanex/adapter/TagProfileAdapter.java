/*
 * Lists profile tags, and deletes a tag when its row is tapped. bindTag sets each row's text and a
 * click listener. The listener sends a delete request through requestTagDeletion, then removes the
 * tag from the local list and redraws. requestTagDeletion first checks the network, then builds a
 * RequestDelete and a JSON signature, and sends the request asynchronously through the API client.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.gson.GsonBuilder;
import com.alsanex.R;
import com.alsanex.gson_models.Data;
import com.alsanex.gson_models.RequestMain;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.request_talk.RequestDelete;
import com.alsanex.gson_models.tags.Tag;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;
import com.alsanex.textstyle.RegularTextView;
import com.alsanex.util.AppPreferences;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TagProfileAdapter extends RecyclerView.Adapter {

  private Activity activity;
  /**
   * Starts empty and is only read or shrunk within this class. Rows come and go only through
   * changes to this list.
   */
  private List<Tag> tags = new ArrayList<>();

  /**
   * Declared to throw Exception, so callers must catch it. bindTag's listener does this and logs
   * the exception to Crashlytics.
   */
  private void requestTagDeletion(Tag tag) throws Exception {
    // Without a network, a dialog is shown and no request is built or sent.
    if (!AppUtils.isNetworkAvailable()) {
      AppUtils.showOkDialog(activity.getString(R.string.error_internet), activity);
      return;
    }

    RequestDelete requestDelete = new RequestDelete();
    // An empty string is sent if no "user_id" is stored in the preferences.
    requestDelete.setUserId(AppPreferences.getString(activity, "user_id", ""));
    requestDelete.setTagId(tag.getTagId());
    // Timestamp in milliseconds since the epoch, taken when the request is built.
    requestDelete.setTimestamp(System.currentTimeMillis());

    // With HTML escaping disabled, Gson writes characters such as < and & literally instead of as
    // unicode escapes, so the signed text is the plain JSON.
    String json = new GsonBuilder().disableHtmlEscaping().create().toJson(requestDelete);
    String signature = AppUtils.hmacSha256Base64("YOUR_SIGNING_KEY", json).toString();

    RequestMain request = new RequestMain();
    request.setData(requestDelete);

    // Sent asynchronously: enqueue returns at once, and the callbacks below run once the call
    // finishes.
    Call<ResponseMain<Data>> data = ApiClient.createApi().deleteUserTag(request);
    data.enqueue(new ApiCallback<ResponseMain<Data>>(activity) {
      @Override
      public void onStart() {

      }

      @Override
      public void onSuccess(Response<ResponseMain<Data>> response) {

      }

      @Override
      public void onFailure(int errorCode, FailureMessage failureMessage) {

      }

      @Override
      public void onFinish() {
        // Runs after the call finishes, whether it succeeded or failed, and dismisses any progress
        // dialog that DialogUtils is showing.
        DialogUtils.dismissProgress();
      }
    });
  }

  /**
   * Creates new Holder every time
   *
   * @param parent   viewGroup to be inflated
   * @param viewType adapter to decide which layout for vh
   * @return vh
   */
  public ViewHolder createTagViewHolder(ViewGroup parent, int viewType) {
    View myView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_profile_tag, parent, false);
    return new ViewHolder(myView);
  }

  /**
   * Binds data to the view holder i.e. view
   *
   * @param viewHolder viewHolder to be binded with data
   * @param position   of vh
   */
  public void bindTag(final ViewHolder viewHolder, final int position) {
    // Reads the tag at bind time, while the click handler below uses the position captured here.
    final Tag tag = tags.get(position);
    viewHolder.tvTag.setText(tag.getTag());

    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          // The row is removed right after the request is enqueued, without waiting for the
          // server's reply. It is also removed when requestTagDeletion returns early because there
          // is no network.
          requestTagDeletion(tags.get(position));
          tags.remove(position);
          // A full refresh rebinds every remaining row, so each listener gets its shifted
          // position. Example: after removing index 1, the old index 2 is rebound as index 1.
          notifyDataSetChanged();
        } catch (Exception e) {
          Crashlytics.logException(e);
          e.printStackTrace();
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    // tags is never null here, since the field starts as an empty list.
    return tags.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // Every row uses the one holder type, so the cast always matches what onCreateViewHolder
    // returns.
    bindTag((ViewHolder) viewHolder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                    int viewType) {
    // viewType is passed along but not used for layout choice; every row inflates
    // item_profile_tag.
    return createTagViewHolder(viewGroup, viewType);
  }

  /**
   * {@link RecyclerView.ViewHolder} for a profile tag.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_tag)
    RegularTextView tvTag;
    @BindView(R.id.tv_count)
    RegularTextView tvCount;
    @BindView(R.id.ll_tag)
    LinearLayout llTag;
    @BindView(R.id.ib_close)
    ImageButton ibClose;

    /**
     * Constructor
     *
     * @param itemView of viewHolder
     */
    public ViewHolder(View itemView) {
      super(itemView);
      // Fills the four annotated fields, so item_profile_tag must contain each id with a matching
      // view class.
      ButterKnife.bind(this, itemView);
    }
  }
}

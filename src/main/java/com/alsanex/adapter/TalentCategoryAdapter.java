/*
 * Lists talent categories, and opens AddAudioActivity for the tapped one. Each row shows the
 * category name. Its click listener builds an Intent that carries the category, a fixed upload
 * type, and the "LANGUAGE" extra copied from the host activity's own intent.
 */
package com.alsanex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alsanex.R;
import com.alsanex.activities.AddAudioActivity;
import com.alsanex.gson_models.talent.Category;

import java.util.List;

public class TalentCategoryAdapter extends RecyclerView.Adapter {


  private Activity activity;
  /**
   * Used as given, not copied, and must not be null, because getItemCount calls size on it.
   */
  private List<Category> categories;

  public TalentCategoryAdapter(Activity activity, List<Category> categories) {
    this.activity = activity;
    this.categories = categories;
  }

  public ViewHolder createCategoryViewHolder(ViewGroup parent, int viewType) {
    View myView =
        LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_talent_category, parent, false);
    return new ViewHolder(myView);
  }

  /**
   * Binds data to the view holder i.e. view
   *
   * @param viewHolder viewHolder to be binded with data
   * @param position   of vh
   */

  public void bindCategory(final ViewHolder viewHolder, final int position) {

    // final, so the click listener captures this Category object itself rather than looking it up
    // by position later.
    final Category category = categories.get(position);
    viewHolder.txtCategory.setText(category.getName());

    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(activity, AddAudioActivity.class);
        // The upload type is fixed at 3 for every category row.
        intent.putExtra("EXTRA_UPLOAD_AUDIO_TYPE", 3);
        // Passing the Category as an extra requires it to be Serializable or Parcelable.
        intent.putExtra("CATEGORY_TALENT", category);
        // Forwards the host's "LANGUAGE" extra unchanged. If the host intent lacks it, null is
        // put.
        intent.putExtra("LANGUAGE",
            activity.getIntent().getSerializableExtra("LANGUAGE"));
        activity.startActivity(intent);
      }
    });
  }

  @Override
  public int getItemCount() {
    // One row for each category.
    return categories.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                               int position) {
    bindCategory((ViewHolder) viewHolder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                    int viewType) {
    // viewType is ignored, and every row inflates item_talent_category.
    return createCategoryViewHolder(viewGroup, viewType);
  }

  /**
   * {@link RecyclerView.ViewHolder} for a talent category.
   */
  class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_category)
    TextView txtCategory;

    /**
     * Constructor
     *
     * @param itemView of viewHolder
     */
    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}

package com.alsanex.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alsanex.R;
import com.alsanex.gson_models.ResponseMain;
import com.alsanex.gson_models.category.Category;
import com.alsanex.gson_models.category.CategoryList;
import com.alsanex.retrofit.ApiCallback;
import com.alsanex.retrofit.ApiClient;
import com.alsanex.retrofit.FailureMessage;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Lists the circle categories; a tap hands the category to the host's OnCategoryClickListener.
 */
public class CategoryFragment extends BaseFragment {

    public interface OnCategoryClickListener {
        void openCategory(String category, String category_id);
    }

    private ListView mCategoryListView;
    private final List<Category> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        mCategoryListView = view.findViewById(R.id.lv_categories);
        mCategoryListView.setOnItemClickListener((parent, v, position, id) -> {
            if (getActivity() instanceof OnCategoryClickListener) {
                Category category = categories.get(position);
                ((OnCategoryClickListener) getActivity()).openCategory(category.getCategoryName(), category.getCategoryId());
            }
        });
        fetchCategories();
        return view;
    }

    private void fetchCategories() {
        ApiClient.createApi().getCategoryList().enqueue(new ApiCallback<ResponseMain<CategoryList>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseMain<CategoryList>> response) {
                if (!isAdded() || response.body().getData().getCategoryList() == null) return;
                categories.clear();
                categories.addAll(response.body().getData().getCategoryList());
                List<String> names = new ArrayList<>();
                for (Category category : categories) names.add(category.getCategoryName());
                mCategoryListView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, FailureMessage failureMessage) {
            }
        });
    }
}

/*
 * Shows a list of relationship statuses, lets the user pick one, saves it through the view model
 * and hands the choice back to the calling screen. onCreate reads the preselected id from the
 * launching intent and gives it to the view model. It then observes the status list and builds a
 * fresh adapter for each emission. The save button works from that adapter's current selection, so
 * it can only proceed after the list has arrived. A true save result puts the chosen name and id
 * into a result intent and finishes the activity.
 */
package com.alsanex.about_me.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.alsanex.AlsaNex;
import com.alsanex.R;
import com.alsanex.about_me.adapters.RelationshipStatusAdapter;
import com.alsanex.about_me.model.RelationshipStatus;
import com.alsanex.about_me.viewmodel.RelationshipStatusViewModel;
import com.alsanex.activities.BaseActivity;
import com.alsanex.databinding.RecyclerAppBarBinding;
import com.alsanex.util.AppUtils;
import com.alsanex.util.DialogUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public final class RelationshipStatusActivity extends BaseActivity {
    /**
     * Created on the first lookup. A null lookup result is stored too, but since get then yields
     * null, the view is searched for again on the next call.
     */
    private HashMap _$_findViewCache;
    /**
     * Null until the first status list is delivered and replaced on every later emission, so the
     * selection read on save lives only in the newest adapter.
     */
    private RelationshipStatusAdapter adapter;
    /**
     * Log tag for the save response, read through getTag inside the save observer.
     */
    private String tag = "RelationshipStatusActivity";
    public RelationshipStatusViewModel viewModel;

    // Looks up a view by id once and caches it for later calls.
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this._$_findViewCache.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final String getTag() {
        return this.tag;
    }

    public final RelationshipStatusViewModel getViewModel() {
        return this.viewModel;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Activity activity = this;
        // The cast on the next line relies on this layout producing a RecyclerAppBarBinding.
        ViewDataBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_relationship_status);
        RecyclerAppBarBinding recyclerAppBarBinding = (RecyclerAppBarBinding) binding;
        // The provider returns the same view model for this activity across configuration changes,
        // so a rotation keeps the loaded state and does not start a new instance.
        ViewModel providedViewModel = ViewModelProviders.of(this).get(RelationshipStatusViewModel.class);
        this.viewModel = (RelationshipStatusViewModel) providedViewModel;
        Intent intent = getIntent();
        // The caller must pass extras, because getExtras is dereferenced directly. Bundle.getInt
        // yields 0 when the key is absent.
        this.viewModel.setSelectedStatusId(Integer.valueOf(intent.getExtras().getInt("RELATIONSHIP_STATUS_ID")));
        setSupportActionBar(recyclerAppBarBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow goes through onBackPressed, which finishes without setResult, so the caller
        // gets a cancelled result.
        recyclerAppBarBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RelationshipStatusActivity.this.onBackPressed();
            }
        });
        // The dialog is raised before the list is requested, so the wait is visible to the user.
        DialogUtils.showProgressWithMessage(activity, "Loading Relationship Status...");
        // The observer is tied to the activity lifecycle, so no list updates arrive after the
        // activity is destroyed.
        this.viewModel.getRelationshipStatuses().observe(this, new Observer<List<RelationshipStatus>>() {
            @Override
            public void onChanged(List<RelationshipStatus> list) {
                RelationshipStatusActivity.this.adapter = new RelationshipStatusAdapter(list);
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.rv_relationshipstatus);
                recyclerView.setAdapter(RelationshipStatusActivity.this.adapter);
            }
        });
        ((TextView) _$_findCachedViewById(R.id.txt_save)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Blocks saving until the list has loaded and a row is selected.
                if (RelationshipStatusActivity.this.adapter == null || RelationshipStatusActivity.this.adapter.getSelectedStatus() == null) {
                    AppUtils.showToastLong(AlsaNex.getAppContext(), "Select relationship status");
                    return;
                }
                DialogUtils.showProgressWithMessage((Activity) RelationshipStatusActivity.this, "Saving status...");
                if (RelationshipStatusActivity.this.adapter != null) {
                    // Each tap observes a new LiveData returned by saveRelationshipStatus.
                    RelationshipStatusActivity.this.getViewModel().saveRelationshipStatus(RelationshipStatusActivity.this.adapter.getSelectedStatus()).observe(RelationshipStatusActivity.this, new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean saved) {
                            Log.d(RelationshipStatusActivity.this.getTag(), ": onSaveClick response " + saved);
                            // A false result leaves the screen open, and nothing else is done
                            // here.
                            if (saved.booleanValue()) {
                                Intent intent = new Intent();
                                RelationshipStatus selectedStatus = RelationshipStatusActivity.this.adapter.getSelectedStatus();
                                // The keys match the one read in onCreate, so the caller reads the
                                // id back under the same name. The boxed id is passed as a
                                // Serializable.
                                intent.putExtra("RELATIONSHIP_STATUS_NAME", selectedStatus != null ? selectedStatus.getName() : null);
                                RelationshipStatus selectedStatus2 = RelationshipStatusActivity.this.adapter.getSelectedStatus();
                                intent.putExtra("RELATIONSHIP_STATUS_ID", (Serializable) (selectedStatus2 != null ? selectedStatus2.getRelationshipStatusId() : null));
                                // The result must be set before finish for the caller to receive
                                // it.
                                RelationshipStatusActivity.this.setResult(RESULT_OK, intent);
                                RelationshipStatusActivity.this.finish();
                            }
                        }
                    });
                }
            }
        });
    }
}

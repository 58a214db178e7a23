/*
 * Connects AddEducationFragment's annotated fields to views under a given root and sends clicks on
 * its three clickable views to the fragment's onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type, keeping the clickable ones in its own
 * fields. unbind nulls the fragment's view fields, detaches those listeners, and may run only
 * once.
 */
package com.alsanex.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class AddEducationFragment_ViewBinding implements Unbinder
{
	/**
	 * Non-null from construction until unbind, which uses null to detect a second call.
	 */
	private AddEducationFragment target;

	/**
	 * Kept so unbind can remove the click listeners it attached.
	 */
	private View viewCardAddInstitute;
	private View viewTxtAddInstitute;
	private View viewCardNext;

	@UiThread
	public AddEducationFragment_ViewBinding(final AddEducationFragment target,
		View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from the layout; the description string
		// names the field and method in that error.
		view = Utils.findRequiredView(source, R.id.card_add_institute, "field 'cardAddInstitute' and method 'onViewClicked'");
		target.cardAddInstitute = Utils.castView(view, R.id.card_add_institute, "field 'cardAddInstitute'", CardView.class);
		viewCardAddInstitute = view;
		// ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
		// doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.llProvideEducation = Utils.findRequiredViewAsType(source, R.id.ll_provide_education, "field 'llProvideEducation'", LinearLayout.class);
		target.llReviewEducation = Utils.findRequiredViewAsType(source, R.id.ll_review_education, "field 'llReviewEducation'", LinearLayout.class);
		target.rvInstitute = Utils.findRequiredViewAsType(source, R.id.rv_institute, "field 'rvInstitute'", RecyclerView.class);
		target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
		view = Utils.findRequiredView(source, R.id.txt_add_institute, "field 'txtAddInstitute' and method 'onViewClicked'");
		target.txtAddInstitute = Utils.castView(view, R.id.txt_add_institute, "field 'txtAddInstitute'", TextView.class);
		viewTxtAddInstitute = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.card_next, "field 'cardNext' and method 'onViewClicked'");
		target.cardNext = Utils.castView(view, R.id.card_next, "field 'cardNext'", CardView.class);
		viewCardNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind ()
	{
		AddEducationFragment target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the field work, so any later call fails the check above.
		this.target = null;

		target.cardAddInstitute = null;
		target.llProvideEducation = null;
		target.llReviewEducation = null;
		target.rvInstitute = null;
		target.txtNext = null;
		target.txtAddInstitute = null;
		target.cardNext = null;

		// Removing the listeners stops the views holding the fragment through the anonymous
		// classes.
		viewCardAddInstitute.setOnClickListener(null);
		viewCardAddInstitute = null;
		viewTxtAddInstitute.setOnClickListener(null);
		viewTxtAddInstitute = null;
		viewCardNext.setOnClickListener(null);
		viewCardNext = null;
	}
}

/*
 * Connects AddLanguageProficiencyFragment's annotated fields to views under a given root and sends
 * clicks on its three clickable views to the fragment's onViewClicked. The constructor looks up
 * each required view by id and casts it, keeping the clickable ones so unbind can detach their
 * listeners. unbind nulls the fragment's view fields and listeners, and may run only once.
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

public class AddLanguageProficiencyFragment_ViewBinding implements Unbinder
{
	/**
	 * Non-null from construction until unbind, which uses null to detect a repeat call.
	 */
	private AddLanguageProficiencyFragment target;

	/**
	 * Kept so unbind can remove the click listeners attached below.
	 */
	private View viewTxtAddLanguageProficiency;
	private View viewCardNext;
	private View viewCardAddLanguage;

	@UiThread
	public AddLanguageProficiencyFragment_ViewBinding(final AddLanguageProficiencyFragment target,
		View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent; the description string names the field and
		// method in that error.
		view = Utils.findRequiredView(source, R.id.txt_add_language_proficiency, "field 'txtAddLanguageProficiency' and method 'onViewClicked'");
		target.txtAddLanguageProficiency = Utils.castView(view, R.id.txt_add_language_proficiency, "field 'txtAddLanguageProficiency'", TextView.class);
		viewTxtAddLanguageProficiency = view;
		// ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling
		// doClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.rvLanguageProficiency = Utils.findRequiredViewAsType(source, R.id.rv_language_proficiency, "field 'rvLanguageProficiency'", RecyclerView.class);
		target.txtNext = Utils.findRequiredViewAsType(source, R.id.txt_next, "field 'txtNext'", TextView.class);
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
		// This view and the text above land in the same case of onViewClicked, so both open the
		// language picker.
		view = Utils.findRequiredView(source, R.id.card_add_language, "field 'cardAddLanguage' and method 'onViewClicked'");
		target.cardAddLanguage = Utils.castView(view, R.id.card_add_language, "field 'cardAddLanguage'", CardView.class);
		viewCardAddLanguage = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v)
			{
				target.onViewClicked(v);
			}
		});
		target.llSelectedLanguages = Utils.findRequiredViewAsType(source, R.id.ll_selected_languages, "field 'llSelectedLanguages'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind ()
	{
		AddLanguageProficiencyFragment target = this.target;
		// A second unbind throws, because the first one cleared target.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared before the field work, so any later call fails the check above.
		this.target = null;

		target.txtAddLanguageProficiency = null;
		target.rvLanguageProficiency = null;
		target.txtNext = null;
		target.cardNext = null;
		target.cardAddLanguage = null;
		target.llSelectedLanguages = null;

		// Removing the listeners stops the views holding the fragment through the anonymous
		// classes.
		viewTxtAddLanguageProficiency.setOnClickListener(null);
		viewTxtAddLanguageProficiency = null;
		viewCardNext.setOnClickListener(null);
		viewCardNext = null;
		viewCardAddLanguage.setOnClickListener(null);
		viewCardAddLanguage = null;
	}
}

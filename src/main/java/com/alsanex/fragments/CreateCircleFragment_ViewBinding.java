/*
 * Connects CreateCircleFragment to its layout. The constructor finds five text views and the logo
 * image by id and assigns them to the fragment's fields. It routes clicks on the logo to
 * uploadImage and clicks on the camera icon to uploadImageCamera. unbind reverses all of this and
 * may run only once.
 */
package com.alsanex.fragments;

import com.google.android.material.textfield.TextInputEditText;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alsanex.R;

public class CreateCircleFragment_ViewBinding implements Unbinder {
    private CreateCircleFragment target;

    private View circleLogoView;
    private View cameraView;
    /**
     * Each lookup throws, naming the field, when the id is missing from the layout or has another
     * view type, so a layout mismatch shows up at bind time.
     */
    public CreateCircleFragment_ViewBinding(final CreateCircleFragment target, View source) {
        this.target = target;

        target.mCircleNameEditText = Utils.findRequiredViewAsType(source, R.id.et_circle_name, "field 'mCircleNameEditText'", TextInputEditText.class);
        target.mCategoryEditText = Utils.findRequiredViewAsType(source, R.id.et_category, "field 'mCategoryEditText'", TextInputEditText.class);
        target.mDescriptionEditText = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'mDescriptionEditText'", TextInputEditText.class);
        target.mCircleNameCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_circle_char_cout, "field 'mCircleNameCountTextView'", TextView.class);
        target.mDescriptionCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_desc_char_cout, "field 'mDescriptionCountTextView'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.iv_circle_logo, "field 'mCircleLogoImageView' and method 'uploadImage'");
        target.mCircleLogoImageView = Utils.castView(view, R.id.iv_circle_logo, "field 'mCircleLogoImageView'", ImageView.class);
        circleLogoView = view;
        // DebouncingOnClickListener ignores a click that closely follows an accepted one, so a
        // quick double tap starts the cropper once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadImage();
            }
        });

        // The camera icon has no field; only its click is bound, and cameraView keeps the view so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.iv_camera, "method 'uploadImageCamera'");
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.uploadImageCamera();
            }
        });
    }

    @Override
    public void unbind() {
        CreateCircleFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mCircleNameEditText = null;
        target.mCategoryEditText = null;
        target.mDescriptionEditText = null;
        target.mCircleNameCountTextView = null;
        target.mDescriptionCountTextView = null;
        target.mCircleLogoImageView = null;

        // Detaching the listeners drops the anonymous listeners that capture the fragment.
        circleLogoView.setOnClickListener(null);
        circleLogoView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;


    }
}

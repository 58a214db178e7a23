/*
 * Connects the four view fields of a TagProfileAdapter.ViewHolder to the views of an inflated tag
 * row, and clears them again. The constructor looks up each id under the row's root and assigns it
 * to the holder. unbind nulls the same fields and throws if it is called a second time.
 */
package com.alsanex.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alsanex.R;
import com.alsanex.textstyle.RegularTextView;

public class TagProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind runs; null afterwards means the bindings are already cleared.
     */
    private TagProfileAdapter.ViewHolder target;

    public TagProfileAdapter$ViewHolder_ViewBinding(TagProfileAdapter.ViewHolder target, View source) {
        this.target = target;
        // Throws, naming the field, if R.id.tv_tag is missing or the view is not a
        // RegularTextView. The other three lookups follow the same rule.
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", RegularTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", RegularTextView.class);
        target.llTag = Utils.findRequiredViewAsType(source, R.id.ll_tag, "field 'llTag'", LinearLayout.class);
        target.ibClose = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    }

    @Override
    public void unbind() {
        TagProfileAdapter.ViewHolder target = this.target;
        // Rejects a repeated unbind, because target was already set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTag = null;
        target.tvCount = null;
        target.llTag = null;
        target.ibClose = null;
    }
}

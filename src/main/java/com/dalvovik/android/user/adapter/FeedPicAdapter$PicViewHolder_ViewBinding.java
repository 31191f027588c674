/*
 * Attaches the views of one FeedPicAdapter.PicViewHolder row and detaches them again. The
 * constructor finds each id in source, stores the view on target with the required type, and keeps
 * target so that unbind can clear the same three fields.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class FeedPicAdapter$PicViewHolder_ViewBinding implements Unbinder {
    private FeedPicAdapter.PicViewHolder target;

    public FeedPicAdapter$PicViewHolder_ViewBinding(FeedPicAdapter.PicViewHolder target, View source) {
        this.target = target;

        // Each description string names the field in the error thrown when the id is missing from
        // the row or is not of the given class.
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_feed_pic, "field 'iv_pic'", ImageView.class);
        target.ib_delete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ib_delete'", ImageButton.class);
    }

    @Override
    public void unbind() {
        FeedPicAdapter.PicViewHolder target = this.target;
        // Once unbind has run, target is null, so a second call throws instead of clearing fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_item = null;
        target.iv_pic = null;
        target.ib_delete = null;
    }
}

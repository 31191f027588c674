/*
 * Shows a RecyclerView grid of local picture files, one tile per FeedbackPic path, with an add
 * tile after them while the list holds fewer than three pictures. getItemCount sets how many
 * positions exist, and onBindViewHolder decides for each position whether it is a picture tile or
 * the add tile, so both must follow the same size rule. Every row uses the view_feed_pic layout
 * and a PicViewHolder. Clicks go to separate listener objects created during binding. Each gets
 * this adapter, and delete and picture clicks also get the holder.
 */
package com.dalvovik.android.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.user.model.FeedbackPic;
import com.dalvovik.android.util.AvatarUtil;

import java.util.List;

/**
 * 图片处理
 */

public class FeedPicAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The caller's list is held by reference, so changes to it show on the next bind. A null list
     * is handled as having no pictures, leaving only the add tile.
     */
    private List<FeedbackPic> pics;//数据

    /**
     * Stays null until setListener is called.
     */
    FeedPicListener listener;

    public FeedPicAdapter(Context context, List<FeedbackPic> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void setListener(FeedPicListener listener) {
        this.listener = listener;
    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, because RecyclerView attaches
        // the row itself.
        return new PicViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_feed_pic, parent, false));
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (pics != null) {
            // Positions below pics.size() map one to one to pictures. The only other position
            // getItemCount allows is the add tile at index pics.size().
            if (position < pics.size()) {//图片位置
                final String path = pics.get(position).getPath();
                PicViewHolder pictureHolder = (PicViewHolder) holder;
                // Holders are reused between picture tiles and the add tile, so each branch must
                // reset delete visibility, scale type and (on the add tile) the image itself.
                pictureHolder.ib_delete.setVisibility(View.VISIBLE);
                pictureHolder.iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
                AvatarUtil.loadLocalImageRotate1(context, "file://" + path, pictureHolder.iv_pic);
                //删除
                pictureHolder.ib_delete.setOnClickListener(new FeedPicAdapterDeleteClickListener(this, holder));
                //点击
                pictureHolder.iv_pic.setOnClickListener(new FeedPicAdapterPicClickListener(this, holder));
            } else {//添加图片的按钮的位置
                PicViewHolder pictureHolder = (PicViewHolder) holder;
                pictureHolder.ib_delete.setVisibility(View.INVISIBLE);
                pictureHolder.iv_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The placeholder replaces any picture a reused holder still shows. FIT_CENTER
                // keeps the whole icon visible instead of cropping it.
                pictureHolder.iv_pic.setImageResource(R.mipmap.ic_user_avatar);
                pictureHolder.iv_pic.setOnClickListener(new FeedPicAdapterAddClickListener(this));
            }
        } else { //添加图片的按钮的位置
            PicViewHolder pictureHolder = (PicViewHolder) holder;
            pictureHolder.ib_delete.setVisibility(View.INVISIBLE);
            pictureHolder.iv_pic.setScaleType(ImageView.ScaleType.FIT_CENTER);
            pictureHolder.iv_pic.setImageResource(R.mipmap.ic_user_avatar);
            pictureHolder.iv_pic.setOnClickListener(new FeedPicAdapterEmptyAddClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        if (pics == null) {
            return 1;
        }
        // Caps the grid at three picture slots. Two pictures give 3 rows: pictures at 0 and 1 and
        // the add tile at 2. Three or more pictures give exactly size rows and no add tile.
        if (pics.size() >= 3) {
            return pics.size();
        } else {
            return pics.size() + 1;
        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.iv_feed_pic)
        ImageView iv_pic;
        @BindView(R.id.ib_delete)
        ImageButton ib_delete;

        public PicViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface FeedPicListener{
        void onAdd();
        void onItemClick(int position);
        void onItemDelete(int position);
    }
}

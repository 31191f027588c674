/*
 * Shows a fixed list of six watch-face themes, each with a picture and a numbered title, and
 * highlights the row at selectIndex. Rows are bound to DeviceHolder, whose views ButterKnife
 * fills. Each bind attaches an ItemClickListener that carries the row position and calls back
 * through the listener field. Callers pick the highlighted row with setSelectIndex and receive
 * taps through setListener.
 */
package com.dalvovik.android.device.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Starts at 0, so the first theme is highlighted until it is set. Changing it does not redraw
     * rows, so the highlight moves only on the next bind.
     */
    private int selectIndex;

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public ThemeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeAdapter.DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_theme_item, parent, false));
    }

    /**
     * Package-private so that ItemClickListener can read it at click time; it may be null.
     */
    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(position==selectIndex){
            ((ThemeAdapter.DeviceHolder) holder).rl_theme.setBackground(context.getResources().getDrawable(R.drawable.sp_select));
        }else{
            ((ThemeAdapter.DeviceHolder) holder).rl_theme.setBackground(context.getResources().getDrawable(R.drawable.sp_un_select));
        }
        // Pictures are not in position order: position 0 shows img_theme2 and position 5 shows
        // img_theme1. A position outside 0 to 5 keeps whatever picture the recycled view had.
        switch (position) {
            case 0:
                ((ThemeAdapter.DeviceHolder) holder).iv_theme.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_theme2));
                break;
            case 1:
                ((ThemeAdapter.DeviceHolder) holder).iv_theme.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_theme3));
                break;
            case 2:
                ((ThemeAdapter.DeviceHolder) holder).iv_theme.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_theme5));
                break;
            case 3:
                ((ThemeAdapter.DeviceHolder) holder).iv_theme.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_theme6));
                break;
            case 4:
                ((ThemeAdapter.DeviceHolder) holder).iv_theme.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_theme4));
                break;
            case 5:
                ((ThemeAdapter.DeviceHolder) holder).iv_theme.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.img_theme1));
                break;

        }
        ((DeviceHolder) holder).tv_title.setText(context.getString(R.string.app_watch_face) + (position + 1));
        ((DeviceHolder) holder).rl_item.setOnClickListener(new ItemClickListener(this,position));
    }


    @Override
    public int getItemCount() {
        // Six rows, matching the switch cases 0 to 5 in onBindViewHolder.
        return 6;
    }

    public class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_theme)
        RelativeLayout rl_theme;
        @BindView(R.id.iv_theme)
        ImageView iv_theme;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        public DeviceHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ThemeAdapter$DeviceHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}

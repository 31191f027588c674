/*
 * Lists medal records in a RecyclerView, where each MedalInfo row shows an icon and a title chosen
 * by its type, plus a time formatted from its time value. onCreateViewHolder inflates
 * view_medal_data_item into a DeviceHolder whose views ButterKnife binds. onBindViewHolder fills
 * those views and sets a MedalAdapterRowClickListener built from this adapter and the row
 * position. The context given to the constructor is used both for inflation and for decoding
 * bitmaps.
 */
package com.dalvovik.android.user.adapter;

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
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.util.DateUtil;

import java.util.List;

public class MedalAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, read by position; a null list is treated as empty by getItemCount.
     */
    List<MedalInfo> sportInfos;
    OnItemClickListener listener;
    Context context;

    public MedalAdapter(Context context, List<MedalInfo> sportInfos) {
        this.context = context;
        this.sportInfos = sportInfos;
    }

    /**
     * Only stores the callback; onBindViewHolder does not read it directly.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's, with attachToRoot
        // false so RecyclerView attaches the row itself.
        return new DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_medal_data_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // After the switch, getTime is multiplied by 1000L and passed to DateUtil.formatHm. The
        // long literal makes the product long, so a value of 3,000,000 becomes 3,000,000,000
        // instead of overflowing int. The click listener then receives the position captured at
        // this bind.
        MedalInfo sportInfo = sportInfos.get(position);


        // Titles follow the type number from 1 to 16, but icons do not for types 12 to 16. A type
        // outside 1 to 16 matches no case, so the image and name keep whatever this recycled
        // holder showed before.
        switch (sportInfo.getType()) {
            // Each case decodes a new bitmap from resources on every bind instead of reusing one.
            case 1:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal1));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_1);
                break;
            case 2:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal2));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_2);
                break;
            case 3:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal3));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_3);
                break;
            case 4:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal4));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_4);
                break;
            case 5:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal5));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_5);
                break;
            case 6:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal6));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_6);
                break;
            case 7:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal7));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_7);
                break;
            case 8:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal8));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_8);
                break;
            case 9:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal9));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_9);
                break;
            case 10:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal10));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_10);
                break;
            case 11:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal11));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_11);
                break;
            // Here the icon number departs from the type: type 12 shows ic_medal15 and type 13
            // shows ic_medal16.
            case 12:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal15));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_12);
                break;
            case 13:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal16));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_13);
                break;

            // Types 14, 15 and 16 use ic_medal12, ic_medal13 and ic_medal14, so their icon numbers
            // are two lower than the type.
            case 14:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal12));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_14);
                break;
            case 15:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal13));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_15);
                break;
            case 16:
                ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal14));
                ((DeviceHolder) holder).tv_name.setText(R.string.app_medal_16);
                break;
        }


        ((DeviceHolder) holder).tv_time.setText(DateUtil.formatHm(sportInfo.getTime() * 1000L));

        ((DeviceHolder) holder).rl_item.setOnClickListener(new MedalAdapterRowClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return sportInfos == null ? 0 : sportInfos.size();
    }


    /**
     * The fields are package-private rather than private, so the binding class in this package can
     * assign them and null them in unbind.
     */
    public class DeviceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.iv_sport)
        ImageView iv_sport;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public DeviceHolder(View view) {
            super(view);

            // Fills the four @BindView fields from view; each id must exist in the inflated layout
            // with the declared type, or binding throws.
            ButterKnife.bind(this, view);

        }
    }


    /**
     * Callback type stored by setListener; its single method takes the position of a row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

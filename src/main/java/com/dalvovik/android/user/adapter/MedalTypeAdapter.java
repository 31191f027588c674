/*
 * Shows a list of MedalType entries in a RecyclerView, one row each. onCreateViewHolder inflates
 * the row layout into a DeviceHolder, whose constructor binds the four views through ButterKnife.
 * onBindViewHolder writes the name, picks a medal image from type and count, sets the count badge,
 * and attaches an ItemClickHandler holding the row position. A tap goes through that handler back
 * to whatever listener setListener stored. The list passed in is stored as given, not copied, so
 * later changes to it need the usual adapter notify calls to reach the screen.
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
import com.dalvovik.android.user.model.MedalType;

import java.util.List;

/**
 * Declared with the raw adapter type, so holders arrive as RecyclerView.ViewHolder and must be
 * cast to DeviceHolder.
 */
public class MedalTypeAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Package-private so ItemClickHandler can read it at click time; null until setListener is
     * called.
     */
    OnItemClickListener listener;
    /**
     * May be null; getItemCount then reports no rows, so onBindViewHolder is never reached.
     */
    List<MedalType> medalTypes;

    public MedalTypeAdapter(Context context,
                            List<MedalType> medalTypes) {
        this.context = context;
        this.medalTypes = medalTypes;
    }

    /**
     * No need to rebind rows: existing handlers read this field when clicked, so replacing or
     * clearing the listener takes effect at once.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        // Inflating with no parent drops the row root's own layout width and height, and
        // RecyclerView then gives the row default layout params.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.view_medal_item, null);
        return new DeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 final int position) {
        // position comes from RecyclerView and stays below getItemCount, so it is within the list.
        MedalType medalType = medalTypes.get(position);
        // Holds because onCreateViewHolder creates only DeviceHolder instances.
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        deviceHolder.tv_name.setText(medalType.getMedalContent());
        // type picks which medal image to show and num picks its variant: num above 0 takes the
        // plain resource, 0 or below takes the _2 one.
        int type = medalType.getType();
        int num = medalType.getNumber();
        // Types outside 1 to 16 match no case, so the image view keeps whatever bitmap a recycled
        // holder last showed.
        switch (type){
            // Example: type 1 with num 3 shows ic_medal1; type 1 with num 0 shows ic_medal1_2.
            case 1:
                if (num > 0) {
                    // decodeResource decodes a fresh bitmap on every bind, even when the row
                    // already shows the same image.
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal1));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal1_2));
                }
                break;
            case 2:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal2));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal2_2));
                }
                break;
            case 3:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal3));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal3_2));
                }
                break;
            case 4:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal4));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal4_2));
                }
                break;
            case 5:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal5));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal5_2));
                }
                break;
            case 6:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal6));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal6_2));
                }
                break;
            case 7:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal7));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal7_2));
                }
                break;
            case 8:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal8));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal8_2));
                }
                break;
            case 9:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal9));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal9_2));
                }
                break;
            case 10:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal10));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal10_2));
                }
                break;
            case 11:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal11));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal11_2));
                }
                break;
            // From here the numbering parts: types 12 and 13 use ic_medal15 and ic_medal16, and
            // types 14 to 16 use ic_medal12 to ic_medal14.
            case 12:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal15));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal15_2));
                }
                break;
            case 13:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal16));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal16_2));
                }
                break;
            case 14:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal12));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal12_2));
                }
                break;
            case 15:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal13));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal13_2));
                }
                break;
            case 16:
                if (num > 0) {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal14));
                } else {
                    deviceHolder.iv_medal.setImageBitmap(BitmapFactory
                            .decodeResource(context.getResources(),
                                    R.mipmap.ic_medal14_2));
                }
                break;
        }
        // The badge shows only for a positive count, so negative and zero counts hide it alike.
        if (num > 0){
            deviceHolder.tv_num.setVisibility(View.VISIBLE);
            // Counts above 99 show "..", so 150 gives "..", while 42 gives "42" and 99 gives "99".
            if (num > 99) {
                deviceHolder.tv_num.setText("..");
            } else {
                deviceHolder.tv_num.setText(num + "");
            }
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows with and without a count
            // lay out the same.
            deviceHolder.tv_num.setVisibility(View.INVISIBLE);
        }
        // A new handler on each bind replaces the one a recycled row carried, so a click always
        // reports the position of its latest bind.
        deviceHolder.rl_item.setOnClickListener(new ItemClickHandler(this,
                position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return medalTypes == null ? 0 : medalTypes.size();
    }

    /**
     * An inner class, so each holder keeps a reference to this adapter.
     */
    public class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item) RelativeLayout rl_item;
        @BindView(R.id.iv_medal) ImageView iv_medal;
        @BindView(R.id.tv_num) TextView tv_num;
        @BindView(R.id.tv_name) TextView tv_name;

        public DeviceHolder(View itemView) {
            super(itemView);
            // Fills the four fields through MedalTypeAdapter$DeviceHolder_ViewBinding, which
            // throws if any view is missing, so a broken layout fails here rather than later in
            // onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position stored by the ItemClickHandler attached at bind time.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}

/*
 * Shows a list of SportInfo records as rows in a RecyclerView. onCreateViewHolder inflates
 * view_sport_item into a DeviceHolder, and onBindViewHolder fills that holder's icon, name, time,
 * value and unit from the record at the given position. The list is stored by reference and not
 * copied, so a caller that changes it must tell the adapter. Row clicks go to a
 * SportAdapterRowClickListener, which is built with this adapter and the row position.
 */
package com.dalvovik.android.main.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.util.FloatUtil;

import java.util.List;

public class SportAdapter extends RecyclerView.Adapter {

    Context context;
    List<SportInfo> sportInfos;

    public SportAdapter(Context context, List<SportInfo> sportInfos) {
        this.context = context;
        this.sportInfos = sportInfos;
    }

    OnItemClickListener listener;

    /**
     * The listener is not handed to the rows; each row's click handler gets the adapter itself, so
     * a listener set after binding can still be read through it.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_sport_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so get stays in range as
        // long as the list is not changed without notifying the adapter.
        SportInfo sportInfo = sportInfos.get(position);

        boolean isShowDistance = false;
        // Type codes pick the icon and the label: 0 run, 11 walk, 3 cycle, 13 yoga, 10 plank. Run
        // and walk show distance, and cycle, yoga and plank show calories.
        if (sportInfo.getType() == 0) {
            ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_run));
            ((DeviceHolder) holder).tv_name.setText(R.string.app_run);
            isShowDistance = true;
        } else if (sportInfo.getType() == 11) {
            ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_walk));
            ((DeviceHolder) holder).tv_name.setText(R.string.app_walk);
            isShowDistance = true;
        } else if (sportInfo.getType() == 3) {
            ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_cycle));
            ((DeviceHolder) holder).tv_name.setText(R.string.app_cycle);
        } else if (sportInfo.getType() == 13) {
            ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_yoga));
            ((DeviceHolder) holder).tv_name.setText(R.string.app_yoga);
        } else if (sportInfo.getType() == 10) {
            ((DeviceHolder) holder).iv_sport.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_plank));
            ((DeviceHolder) holder).tv_name.setText(R.string.app_plank);
        } else {
            // A type outside these five sets neither icon nor name, but its value is still shown
            // as a distance.
            isShowDistance = true;
        }

        ((DeviceHolder) holder).tv_time.setText(DateUtil.formatHm(sportInfo.getTime() * 1000L));

        // Both values are divided by 1000f before formatting: a distance of 2500 becomes 2.5
        // before FloatUtil.parser1, and a caloric value of 12000 becomes 12.0 before
        // FloatUtil.parseInt.
        if (isShowDistance) {
            ((DeviceHolder) holder).tv_value.setText(FloatUtil.parser1(sportInfo.getDistance() / 1000f) + "");
            ((DeviceHolder) holder).tv_unit.setText(R.string.app_distance_unit);
        } else {
            ((DeviceHolder) holder).tv_value.setText(FloatUtil.parseInt(sportInfo.getCaloric() / 1000f) + "");
            ((DeviceHolder) holder).tv_unit.setText(R.string.app_calc_unit);
        }


        ((DeviceHolder) holder).rl_item.setOnClickListener(new SportAdapterRowClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never calls onBindViewHolder and the null
        // list is never read.
        return sportInfos == null ? 0 : sportInfos.size();
    }

    /**
     * The fields are package-private so the binding class in this package can assign them, and
     * ButterKnife.bind fills them in the constructor, before any onBindViewHolder runs.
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
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.tv_unit)
        TextView tv_unit;

        public DeviceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }
}

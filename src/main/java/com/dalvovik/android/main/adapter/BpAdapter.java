/*
 * Shows a list of BpInfo readings in a RecyclerView, one row per reading, using the view_step_item
 * layout. onCreateViewHolder inflates a row and wraps it in a DeviceHolder, whose constructor
 * fills its view fields through ButterKnife. onBindViewHolder then writes the time, a
 * systolic/diastolic pair and the unit into those fields and attaches a BpAdapterRowClickListener
 * built from this adapter and the row position. setListener only stores the OnItemClickListener
 * callback in the package-visible listener field.
 */
package com.dalvovik.android.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.main.model.BpInfo;
import com.dalvovik.android.util.DateUtil;

import java.util.List;

public class BpAdapter extends RecyclerView.Adapter {

    Context context;
    List<BpInfo> stepInfos;

    public BpAdapter(Context context, List<BpInfo> stepInfos) {
        this.context = context;
        this.stepInfos = stepInfos;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    OnItemClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_step_item, parent, false);
        return new DeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BpInfo stepInfo = stepInfos.get(position);
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        // The stored time is multiplied by 1000 to give milliseconds for DateUtil.formatHm; the
        // long literal keeps the product in long, since 1,700,000,000 seconds times 1000 would
        // overflow an int.
        deviceHolder.tv_time.setText(DateUtil.formatHm(stepInfo.getTime() * 1000L));
        // A reading with systolic 120 and diastolic 80 is shown as "120/80".
        deviceHolder.tv_value.setText(stepInfo.getSystolicBP() + "/" + stepInfo.getDiastolicBP());
        deviceHolder.tv_unit.setText(R.string.app_bp_unit);
        // A fresh click listener is made on every bind, so a recycled row carries the position it
        // was most recently bound to.
        deviceHolder.rl_item.setOnClickListener(new BpAdapterRowClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never calls get on it.
        return stepInfos == null ? 0 : stepInfos.size();
    }

    public class DeviceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.tv_unit)
        TextView tv_unit;

        public DeviceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the row position, not the BpInfo, so the receiver must index the list itself.
     */
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }
}

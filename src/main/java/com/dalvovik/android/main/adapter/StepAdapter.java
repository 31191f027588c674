/*
 * Lists StepInfo records in a RecyclerView, one row per record, showing its time, its step count
 * and a fixed step unit. Holders are inflated from view_step_item, and binding reads the record at
 * the row's position. Clicks go to a StepAdapterRowClickListener built with this adapter and that
 * position. The list is stored by reference, so changes to it need a notify call on the adapter.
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
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.util.DateUtil;

import java.util.List;

public class StepAdapter extends RecyclerView.Adapter {

    Context context;
    List<StepInfo> stepInfos;

    public StepAdapter(Context context, List<StepInfo> stepInfos) {
        this.context = context;
        this.stepInfos = stepInfos;
    }

    OnItemClickListener listener;

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_step_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The time is multiplied by 1000L, which keeps the product in long arithmetic, so a value
        // such as 1700000000 becomes 1700000000000 instead of overflowing int before
        // DateUtil.formatHm formats it.
        StepInfo stepInfo = stepInfos.get(position);

        ((DeviceHolder) holder).tv_time.setText(DateUtil.formatHm(stepInfo.getTime() * 1000L));
        ((DeviceHolder) holder).tv_value.setText(stepInfo.getStep() + "");
        ((DeviceHolder) holder).tv_unit.setText(R.string.app_step_unit);

        ((DeviceHolder) holder).rl_item.setOnClickListener(new StepAdapterRowClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called to read it.
        return stepInfos == null ? 0 : stepInfos.size();
    }

    /**
     * ButterKnife.bind in the constructor fills these package-private fields, so every holder has
     * its views set before it is bound.
     */
    public class DeviceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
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

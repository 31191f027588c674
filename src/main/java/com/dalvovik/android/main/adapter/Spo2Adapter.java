/*
 * Shows a list of Spo2Info readings in a RecyclerView, one row per entry. Each row shows the time
 * as hours and minutes, the value, and the SpO2 unit string. Row clicks go to a
 * Spo2AdapterRowClickListener built from this adapter and the row's position. An
 * OnItemClickListener given through setListener is kept in the listener field.
 */
package com.dalvovik.android.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.main.model.Spo2Info;
import com.dalvovik.android.util.DateUtil;

import java.util.List;

public class Spo2Adapter extends RecyclerView.Adapter {
    /**
     * The list is stored by reference, so a caller that changes it must notify the adapter.
     */
    List<Spo2Info> stepInfos;
    Context context;
    
    OnItemClickListener listener;
    
    public Spo2Adapter(Context context, List<Spo2Info> stepInfos) {
        this.context = context;
        this.stepInfos = stepInfos;
    }
    
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_step_item, parent, false));
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int p) {
        Spo2Info stepInfo = stepInfos.get(p);
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        // The time is multiplied by 1000 before formatting. The long literal keeps the product
        // from overflowing: 3,000,000 becomes 3,000,000,000, which is past the int limit.
        deviceHolder.tv_time.setText(DateUtil.formatHm(stepInfo.getTime() * 1000L));
        // Appending an empty string makes the argument a String, so setText shows the number
        // instead of treating an int as a resource id.
        deviceHolder.tv_value.setText(stepInfo.getValue() + "");
        deviceHolder.tv_unit.setText(R.string.app_spo2_unit);
        // A new listener is made on each bind and keeps position p from bind time. An insert or
        // removal that does not rebind this row leaves the old position in that listener.
        deviceHolder.rl_item.setOnClickListener(new Spo2AdapterRowClickListener(this, p));
    }
    
    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never called with it.
        return stepInfos == null ? 0 : stepInfos.size();
    }
    
    public interface OnItemClickListener {
        void onItemClick(int p);
    }
    
    public class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.tv_unit)
        TextView tv_unit;
        
        public DeviceHolder(View view) {
            super(view);
            // ButterKnife.bind finds the binding class named after this holder's class and fills
            // the four annotated fields; a missing id throws here.
            ButterKnife.bind(this, view);
        }
    }
}

/*
 * Shows a list of ContractInfo entries in a RecyclerView, one row per entry with its name and
 * number. Each row inflates view_contract_item and has its views bound through ButterKnife inside
 * DeviceHolder. On every bind the row gets a new click listener built from this adapter and the
 * row position. The listener given to setListener is stored for those click objects, and the list
 * passed in is kept as given, not copied.
 */
package com.dalvovik.android.device.adapter;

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
import com.dalvovik.android.user.model.ContractInfo;

import java.util.List;

public class ContractAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked for an
     * entry.
     */
    List<ContractInfo> contractInfos;
    Context context;
    OnItemClickListener listener;

    public ContractAdapter(Context context, List<ContractInfo> contractInfos) {
        this.context = context;
        this.contractInfos = contractInfos;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the row's layout parameters are resolved against it.
        DeviceHolder deviceHolder = new DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_contract_item, parent, false));
        return deviceHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ContractInfo contractInfo = contractInfos.get(position);
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        deviceHolder.tv_name.setText(contractInfo.getName());
        deviceHolder.tv_number.setText(contractInfo.getNumber());
        // The position is fixed when the row is bound, so it stays as it was until this row is
        // bound again.
        deviceHolder.rl_item.setOnClickListener(new ContractAdapterRowClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return contractInfos == null ? 0 : contractInfos.size();
    }

    public class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_number)
        TextView tv_number;
        public DeviceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of a tapped row.
     */
    public interface OnItemClickListener {
        public void onItemClick(int position);

    }
}

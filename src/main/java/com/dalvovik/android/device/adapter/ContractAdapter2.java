/*
 * Lists Contract entries with a name, a phone number and a checked or unchecked icon chosen from
 * each entry's isChecked flag. Rows inflate view_contract_item3 and are bound through ButterKnife
 * in DeviceHolder. Each bind attaches a new ContractAdapter2RowClickListener that holds this
 * adapter and the row position. The icon is read from the model only on bind, so a changed flag
 * shows only after that row is rebound, for instance through notifyDataSetChanged.
 */
package com.dalvovik.android.device.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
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
import com.dalvovik.android.device.model.Contract;

import java.util.List;

public class ContractAdapter2 extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then returns 0, so no row is bound.
     */
    List<Contract> results;
    Context context;
    OnItemClickListener listener;

    public ContractAdapter2(Context context, List<Contract> results) {
        this.context = context;
        this.results = results;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DeviceHolder deviceHolder = new DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_contract_item3, parent, false));
        return deviceHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Logs the whole list size once for every row bound, not the row's own data.
        Log.i("device size = ", "size = " + results.size());
        final Contract result = results.get(position);
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        deviceHolder.tv_name.setText(result.getName());
        deviceHolder.tv_phone.setText(result.getPhone());
        // The bitmap is decoded from resources on each bind. For example, a checked entry gets
        // ic_rb_checked, and the same holder reused for an unchecked entry is reset to
        // ic_rb_normal, so no stale icon carries over.
        if (result.isChecked()) {
            deviceHolder.iv_choose.setImageBitmap(BitmapFactory.decodeResource(
                    context.getResources(), R.mipmap.ic_rb_checked));
        } else {
            deviceHolder.iv_choose.setImageBitmap(BitmapFactory.decodeResource(
                    context.getResources(), R.mipmap.ic_rb_normal));
        }
        // The position is captured now and stays fixed until this row is rebound.
        deviceHolder.rl_item.setOnClickListener(new ContractAdapter2RowClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return results == null ? 0 : results.size();
    }

    public class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.iv_choose)
        ImageView iv_choose;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_phone)
        TextView tv_phone;

        public DeviceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }
}

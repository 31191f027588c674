/*
 * A RecyclerView adapter for found bands. onCreateViewHolder inflates a row and DeviceHolder finds
 * its four views once. onBindViewHolder fills those views from the device at the given position
 * and attaches a click handler. The handler reads the row's position and the listener field only
 * when the row is tapped, so it works with whatever listener is set at that moment.
 */
package com.dalvovik.android.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.android.R;
import com.dalvovik.android.deviceopt.model.BleDevice;

import java.util.List;

/**
 * Lists the bands a scan found: name, MAC address and signal strength. A tap reports the row's position.
 */
public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Kept by reference; the scan screen edits it and then notifies the adapter.
     */
    private final List<BleDevice> devices;
    /**
     * Read at tap time, so setListener still takes effect after rows are bound. When it is null,
     * taps do nothing.
     */
    private onItemClickListener listener;

    public DeviceAdapter(Context context, List<BleDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setListener(onItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot means the parent only supplies layout parameters, because
        // RecyclerView attaches the row itself.
        return new DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_scan_device_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BleDevice device = devices.get(position);
        // The cast holds because onCreateViewHolder only ever creates DeviceHolder instances.
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        deviceHolder.tv_name.setText(device.getName());
        deviceHolder.tv_mac.setText(device.getMac());
        // A signal of -67 shows as "-67 dBm".
        deviceHolder.tv_rssi.setText(device.getRssi() + " dBm");
        // Holders are recycled, so each bind sets a fresh listener that replaces the one from the
        // row's earlier use.
        deviceHolder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's current position, which a re-sort since binding may have changed.
                int pos = deviceHolder.getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an item, such as a row just
                // removed. Such a tap is dropped.
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound.
        return devices == null ? 0 : devices.size();
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Holds the view lookups so they happen once per holder rather than on every bind.
     */
    private static class DeviceHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rl_item;
        private final TextView tv_name;
        private final TextView tv_mac;
        private final TextView tv_rssi;

        DeviceHolder(View itemView) {
            super(itemView);
            rl_item = itemView.findViewById(R.id.rl_item);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_mac = itemView.findViewById(R.id.tv_mac);
            tv_rssi = itemView.findViewById(R.id.tv_rssi);
        }
    }
}

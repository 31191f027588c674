/*
 * Shows one row per DaySport, with a date line and a nested RecyclerView listing that day's
 * SportInfo entries through SportAdapter. Each bind builds a new SportAdapter for the day's list
 * and connects its position-based click to this adapter's listener. The click handler turns the
 * position into the SportInfo it points to, so callers get the clicked record rather than an
 * index.
 */
package com.dalvovik.android.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.main.model.DaySport;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.util.DateUtil;

import java.util.List;

public class DaySportAdapter extends RecyclerView.Adapter {

    Context context;
    List<DaySport> sportInfos;

    public DaySportAdapter(Context context, List<DaySport> sportInfos) {
        this.context = context;
        this.sportInfos = sportInfos;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    OnItemClickListener listener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_day_sport, parent, false);
        return new DeviceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DaySport daySport = sportInfos.get(position);
        DeviceHolder deviceHolder = (DeviceHolder) holder;
        // The day's date is taken as seconds and converted to milliseconds for DateUtil.toDate.
        deviceHolder.tv_date.setText(DateUtil.toDate(daySport.getDate() * 1000L));
        // This local list shadows the field of days; the click handler below indexes this list of
        // one day's entries.
        List<SportInfo> sportInfos = daySport.getSportInfos();
        SportAdapter adapter = new SportAdapter(context, sportInfos);
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; while it is null, clicks are ignored.
        adapter.setListener(new SportAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                if (listener != null) {
                    SportInfo info = sportInfos.get(postion);
                    listener.onItemClick(info);
                }
            }
        });
        // Setting a new layout manager and adapter on each bind replaces whatever a recycled row
        // showed before.
        deviceHolder.rcy_sport.setLayoutManager(new LinearLayoutManager(context));
        deviceHolder.rcy_sport.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null list of days gives zero rows.
        return sportInfos == null ? 0 : sportInfos.size();
    }

    public class DeviceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_date)
        TextView tv_date;
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.rcy_sport)
        RecyclerView rcy_sport;

        public DeviceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the clicked sport entry itself, already looked up from its day's list.
         */
        void onItemClick(SportInfo sportInfo);
    }
}

/*
 * Shows a list of days, where each row has a formatted date and a nested vertical list of that
 * day's medals. Every bind builds a fresh MedalAdapter for the row's inner RecyclerView. A tap on
 * an inner item arrives as an inner position, is turned back into its MedalInfo, and is then
 * handed to the outer OnItemClickListener.
 */
package com.dalvovik.android.user.adapter;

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
import com.dalvovik.android.user.model.DayMedal;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.util.DateUtil;

import java.util.List;

public class DayMedalAdapter extends RecyclerView.Adapter {
    Context context;
    List<DayMedal> sportInfos;
    /**
     * This field is read when an inner item is clicked, not when the row is bound, so a listener
     * set after binding still receives clicks; while it is null, clicks are ignored.
     */
    OnItemClickListener listener;
    public interface OnItemClickListener{
        void onItemClick(MedalInfo medalInfo);
    }

    public DayMedalAdapter(Context context, List<DayMedal> sportInfos) {
        this.context = context;
        this.sportInfos = sportInfos;
    }
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        DayMedalAdapter.DeviceHolder holder = new DayMedalAdapter.DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_day_sport, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        DayMedal measure = sportInfos.get(i);
        DayMedalAdapter.DeviceHolder holder = (DayMedalAdapter.DeviceHolder) viewHolder;
        // The date is multiplied by 1000 as a long, so 86400 becomes 86400000 before formatting.
        // The long literal also keeps the product from wrapping if getDate returns an int.
        holder.tv_date.setText(DateUtil.toDate(measure.getDate() * 1000L));
        // This local shadows the field, so the click callback below indexes into the day's medal
        // list, not into the list of days.
        List<MedalInfo> sportInfos = measure.getMedalInfos();
        MedalAdapter adapter = new MedalAdapter(context, sportInfos);
        adapter.setListener(new MedalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener == null) return;
                MedalInfo info = sportInfos.get(position);
                listener.onItemClick(info);
            }
        });
        holder.rcy_sport.setLayoutManager(new LinearLayoutManager(context));
        holder.rcy_sport.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return sportInfos == null ? 0 : sportInfos.size();
    }

    public class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.rcy_sport)
        RecyclerView rcy_sport;
        public DeviceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

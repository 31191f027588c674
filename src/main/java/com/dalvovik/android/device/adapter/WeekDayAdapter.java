/*
 * Lists week days as rows with a name, a check mark shown when the day is selected, and a divider
 * below every row except the last. Each bind attaches a DayClickListener that flips the day's flag
 * and rebinds the row, so the WeekDay objects in the caller's list hold the selection. getSelect
 * turns those flags into a string of 0 and 1 characters.
 */
package com.dalvovik.android.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.android.R;
import com.dalvovik.android.device.model.WeekDay;

import java.util.List;

public class WeekDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as passed in, so selection changes made through the rows are visible in the caller's
     * list.
     */
    private final List<WeekDay> days;

    public WeekDayAdapter(Context context, List<WeekDay> days) {
        this.days = days;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepeatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_repeat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        WeekDay day = days.get(position);
        ((RepeatViewHolder) holder).tv_name.setText(day.getName());
        ((RepeatViewHolder) holder).rl_repeat.setOnClickListener(new DayClickListener(this,day,holder));


        if (day.isSelected()) {
            ((RepeatViewHolder) holder).iv_selected.setVisibility(View.VISIBLE);
        } else {
            ((RepeatViewHolder) holder).iv_selected.setVisibility(View.INVISIBLE);
        }
        // With seven days, rows 0 to 5 show the divider and row 6 hides it.
        if (position < days.size() - 1) {
            ((RepeatViewHolder) holder).view.setVisibility(View.VISIBLE);
        } else {
            ((RepeatViewHolder) holder).view.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    // One flag per day, from the last day to the first
    public String getSelect(){
        if(days==null){
            // A null list still yields seven flags, all off.
            return "0000000";
        }
        StringBuilder stringBuilder=new StringBuilder();
        // With seven days where only index 0 is selected, the result is 0000001; an empty list
        // gives an empty string.
        for(int i=days.size()-1;i>=0;i--){
            if(days.get(i).isSelected()){
                stringBuilder.append("1");
            }else{
                stringBuilder.append("0");
            }
        }
        return stringBuilder.toString();
    }


    private class RepeatViewHolder extends RecyclerView.ViewHolder {

        private final RelativeLayout rl_repeat;
        private final TextView tv_name;
        private final ImageView iv_selected;
        private final View view;

        public RepeatViewHolder(View view) {
            super(view);
            rl_repeat = view.findViewById(R.id.rl_repeat);
            tv_name = view.findViewById(R.id.tv_name);
            iv_selected = view.findViewById(R.id.iv_selected);
            this.view = view.findViewById(R.id.view);
        }
    }

}

/*
 * Shows a single-choice list whose labels are string resource ids. The row at selectIndex shows
 * its marker icon, and every other row hides it. Each bind attaches a
 * RepeatAdapterRowClickListener holding this adapter and the row's holder. The selection lives
 * only in selectIndex, which callers read and write through the getter and setter.
 */
package com.dalvovik.android.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.android.R;

import java.util.List;

public class RepeatAdapter extends RecyclerView.Adapter {
    /**
     * Each Integer is passed to TextView.setText(int), so it is treated as a string resource id,
     * not as text to display.
     */
    private final List<Integer> strings;
    RepeatSelectedListener listener;
    /**
     * Starts at 0, so the first row shows as chosen until changed; a value outside 0 to size-1
     * marks no row.
     */
    int selectIndex = 0;

    public RepeatAdapter(Context context, List<Integer> strings) {
        this.strings = strings;
    }

    public void setListener(RepeatSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Only stores the index; rows already on screen keep their old marker until they are bound
     * again.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RepeatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_repeat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        RepeatViewHolder repeatViewHolder = (RepeatViewHolder) holder;
        repeatViewHolder.tv_name.setText(strings.get(position));
        // Passes the holder rather than a fixed position.
        repeatViewHolder.rl_repeat.setOnClickListener(new RepeatAdapterRowClickListener(this, holder));

        // With selectIndex 2, row 2 shows its icon and rows 0, 1 and 3 hide theirs. INVISIBLE
        // keeps the icon's space, so labels do not shift when the selection moves.
        if (selectIndex == position) {
            repeatViewHolder.iv_selected.setVisibility(View.VISIBLE);
        } else {
            repeatViewHolder.iv_selected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return strings == null ? 0 : strings.size();
    }

    private class RepeatViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rl_repeat;
        private final TextView tv_name;
        private final ImageView iv_selected;

        public RepeatViewHolder(View itemView) {
            super(itemView);
            rl_repeat = itemView.findViewById(R.id.rl_repeat);
            tv_name = itemView.findViewById(R.id.tv_name);
            iv_selected = itemView.findViewById(R.id.iv_selected);
        }
    }

    public interface RepeatSelectedListener {
        public void onSelect(int pos);
    }
}

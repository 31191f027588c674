/*
 * Shows a list of LanguageBean rows in a RecyclerView, each with two text labels and a check image
 * that is visible only on the row whose position equals selectIndex. onCreateViewHolder inflates
 * view_language_item into a RepeatViewHolder. onBindViewHolder fills the texts, sets the check
 * state and attaches a LanguageAdapterRowClickListener built from this adapter and the holder.
 * selectIndex starts at 0, so the first row shows as selected until setSelectIndex changes it.
 */
package com.dalvovik.android.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.android.R;
import com.dalvovik.android.user.model.LanguageBean;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter {
    private final List<LanguageBean> languages;
    RepeatSelectedListener listener;
    int selectIndex = 0;


    public LanguageAdapter (Context context, List<LanguageBean> languages) {
        this.languages = languages;
    }

    public void setListener(RepeatSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * Only stores the index; rows already on screen keep their old check state until they are
     * bound again, for example after a notify call on the adapter.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RepeatViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_language_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LanguageBean languageBean = languages.get(position);
        RepeatViewHolder repeatViewHolder = (RepeatViewHolder) holder;
        repeatViewHolder.tv_name.setText(languageBean.getName());
        repeatViewHolder.tv_name2.setText(languageBean.getName2());
        // The listener gets the holder rather than a fixed position, so it is given the row object
        // that RecyclerView may later rebind to another position.
        repeatViewHolder.rl_repeat.setOnClickListener(new LanguageAdapterRowClickListener(this, holder));

        if (selectIndex == position) {
            repeatViewHolder.iv_selected.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the row layout does not shift
            // when the selection moves between rows.
            repeatViewHolder.iv_selected.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and languages.get is never reached.
        return languages == null ? 0 : languages.size();
    }



    private class RepeatViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rl_repeat;
        private final TextView tv_name;
        private final TextView tv_name2;
        private final ImageView iv_selected;

        /**
         * Looks up the four child views once per holder; RecyclerView reuses the holder for other
         * positions, so binding only has to set values.
         */
        public RepeatViewHolder(View view) {
            super(view);

            rl_repeat = view.findViewById(R.id.rl_repeat);
            tv_name = view.findViewById(R.id.tv_name);
            tv_name2 = view.findViewById(R.id.tv_name2);
            iv_selected = view.findViewById(R.id.iv_selected);

        }
    }


    public interface RepeatSelectedListener {
        public void onSelect(int position);
    }

}

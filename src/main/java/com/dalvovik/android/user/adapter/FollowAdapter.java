/*
 * Lists FamilyInfo entries in a RecyclerView, one view_follow_item row each, showing an avatar, a
 * display name and a mobile number. getItemCount gives the list size, or 0 for a null list, and
 * onBindViewHolder fills the holder for that index. When binding, a non-empty remark is shown in
 * place of the nickname. Each row's delete button gets a FollowAdapterDeleteClickListener built
 * with this adapter and the position being bound at that moment.
 */
package com.dalvovik.android.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.network.FamilyInfo;
import com.dalvovik.android.util.AvatarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FollowAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference. onBindViewHolder reads it without a null check, which relies on
     * getItemCount returning 0 for null so that no row is bound.
     */
    private List<FamilyInfo> familyInfos;
    Context context;

    /**
     * Stays null until setListener is called.
     */
    OnItemClickListener listener;

    public FollowAdapter(Context context, List<FamilyInfo> familyInfos) {
        this.context = context;
        this.familyInfos = familyInfos;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's, with attachToRoot
        // false so RecyclerView adds the row.
        return new DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_follow_item, parent, false));
    }

    // 绑定数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FamilyInfo familyInfo = familyInfos.get(position);
        AvatarUtil.loadAvatar(context, familyInfo.getAvatar(), ((DeviceHolder)holder).iv_avatar);
        String remark = familyInfo.getRemark();
        String name = familyInfo.getNickname();
        // A non-empty remark takes precedence over the nickname. If both are null or empty,
        // tv_name is cleared.
        if (remark != null && !remark.isEmpty()) {
            ((DeviceHolder)holder).tv_name.setText(remark);
        } else if (name != null && !name.isEmpty()) {
            ((DeviceHolder)holder).tv_name.setText(name);
        } else {
            ((DeviceHolder)holder).tv_name.setText("");
        }
        ((DeviceHolder)holder).tv_mobile.setText(familyInfo.getMobile());

        // 删除
        ((DeviceHolder)holder).btn_delete.setOnClickListener(new FollowAdapterDeleteClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return familyInfos == null ? 0 : familyInfos.size();
    }

    public class DeviceHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_item)
        RelativeLayout rl_item;
        @BindView(R.id.btn_delete)
        Button btn_delete;
        @BindView(R.id.iv_avatar)
        CircleImageView iv_avatar;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_mobile)
        TextView tv_mobile;

        public DeviceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}

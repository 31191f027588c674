/*
 * Lists family members as rows that show an avatar, a display name and a mobile number. Rows are
 * bound from familyInfos by position. Each row's click goes to a FamilyItemClickListener that
 * holds this adapter and that position, and which later calls OnItemClickListener.
 */
package com.dalvovik.android.user.adapter;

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
import com.dalvovik.android.network.FamilyInfo;
import com.dalvovik.android.util.AvatarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FamilyAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * The list is kept by reference, so later changes to the caller's list show here once the
     * RecyclerView is notified; a null list yields zero rows.
     */
    private List<FamilyInfo> familyInfos;

    public FamilyAdapter(Context context, List<FamilyInfo> familyInfos) {
        this.context = context;
        this.familyInfos = familyInfos;
    }
    /**
     * This field is package-visible so that FamilyItemClickListener can read it at click time;
     * while it is null, row clicks do nothing.
     */
    OnItemClickListener listener;
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FamilyAdapter.DeviceHolder holder = new FamilyAdapter.DeviceHolder(LayoutInflater.from(context).inflate(R.layout.view_family_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // The position is the one at bind time and is captured in the click listener below, so a
        // row that moves without being rebound still reports its old index.
        FamilyInfo familyInfo = familyInfos.get(position);
        AvatarUtil.loadAvatar(context, familyInfo.getAvatar(), ((DeviceHolder) viewHolder).iv_avatar);

        // The shown name takes the remark first and the nickname second: for example, an empty
        // remark with the nickname "Ann" shows Ann.
        String name = familyInfo.getRemark();
        String nickName = familyInfo.getNickname();
        // Remark wins over nickname; if both are null or empty, tv_name is cleared.
        if (name != null && !name.isEmpty()) {
            ((DeviceHolder) viewHolder).tv_name.setText(name);
        } else if (nickName != null && !nickName.isEmpty()){
            ((DeviceHolder) viewHolder).tv_name.setText(nickName);
        } else {
            ((DeviceHolder) viewHolder).tv_name.setText("");
        }

        ((DeviceHolder) viewHolder).tv_mobile.setText(familyInfo.getMobile());
        ((DeviceHolder) viewHolder).rl_item.setOnClickListener(new FamilyItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return familyInfos == null ? 0 : familyInfos.size();
    }

    public class DeviceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_item)
        RelativeLayout rl_item;

        @BindView(R.id.iv_avatar)
        CircleImageView iv_avatar;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_mobile)
        TextView tv_mobile;

        public DeviceHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped row's bound position rather than the FamilyInfo itself, so the caller
     * looks up the entry in its own list.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }
}

/*
 * Shows the current user's avatar on its own screen. onCreate inflates the layout, binds the
 * toolbar and image view with ButterKnife, and then initData wires the back navigation and loads
 * the image.
 */
package com.dalvovik.android.user.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.AvatarUtil;

public class AvatarActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avatar);
        // Must follow setContentView, because binding looks up the views in the inflated layout
        // and throws if they are absent.
        ButterKnife.bind(this);

        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Navigation closes the screen with no result set.
                finish();
            }
        });

        UserInfo info = DataManager.getInstance().getUserInfo();
        // With no stored user or no avatar URL, nothing is loaded and the image view keeps
        // whatever the layout gives it.
        if (info != null) {
            String url = info.getAvatar();
            if (url != null) {
                AvatarUtil.loadAvatar(this, url, iv_avatar);
            }
        }
    }
}

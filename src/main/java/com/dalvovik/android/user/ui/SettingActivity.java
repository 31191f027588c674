package com.dalvovik.android.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.common.FitApplication;
import com.dalvovik.android.device.model.EventMessage;
import com.dalvovik.android.user.adapter.LanguageAdapter;
import com.dalvovik.android.user.model.LanguageBean;
import com.dalvovik.android.util.SpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置. Opened from UserFragment's setting button, logged in or not. It holds the app language
 * (LanguageAdapter), the feedback, permission and about screens, and logout.
 * The chosen language is stored by its row index with SpUtil.setLanguage (0, the first row, is the
 * phone's language) and an EventMessage of type 100 makes every open BaseActivity apply it and
 * redraw.
 */
public class SettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcy_language)
    RecyclerView rcy_language;
    @BindView(R.id.btn_logout)
    Button btn_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Row order is the stored language number, and LanguageUtil reads it the same way.
        List<LanguageBean> languages = new ArrayList<>();
        languages.add(new LanguageBean(R.string.app_language_system, R.string.app_language_system2));
        languages.add(new LanguageBean(R.string.app_language_en, R.string.app_language_en2));
        languages.add(new LanguageBean(R.string.app_language_zh, R.string.app_language_zh2));
        languages.add(new LanguageBean(R.string.app_language_tw, R.string.app_language_tw2));
        languages.add(new LanguageBean(R.string.app_language_es, R.string.app_language_es2));
        languages.add(new LanguageBean(R.string.app_language_fr, R.string.app_language_fr2));
        languages.add(new LanguageBean(R.string.app_language_de, R.string.app_language_de2));
        languages.add(new LanguageBean(R.string.app_language_it, R.string.app_language_it2));
        languages.add(new LanguageBean(R.string.app_language_ja, R.string.app_language_ja2));
        LanguageAdapter adapter = new LanguageAdapter(this, languages);
        adapter.setSelectIndex(SpUtil.getLanguage(this));
        adapter.setListener(new LanguageAdapter.RepeatSelectedListener() {
            @Override
            public void onSelect(int position) {
                // The adapter still holds the old choice here; picking it again changes nothing.
                if (position != SpUtil.getLanguage(getApplicationContext())) {
                    SpUtil.setLanguage(getApplicationContext(), position);
                    EventBus.getDefault().post(new EventMessage(100, ""));
                }
            }
        });
        rcy_language.setLayoutManager(new LinearLayoutManager(this));
        rcy_language.setAdapter(adapter);
    }

    /**
     * Logout is offered only while a user is logged in.
     */
    @Override
    protected void onResume() {
        super.onResume();
        btn_logout.setVisibility(DataManager.getInstance().getUserInfo() != null ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.rl_feedback, R.id.rl_permission, R.id.rl_about, R.id.btn_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_feedback:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.rl_permission:
                startActivity(new Intent(this, PermissionActivity.class));
                break;
            case R.id.rl_about:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_logout:
                // FitApplication unbinds the band and clears the user and every local record.
                ((FitApplication) getApplication()).exitLogin();
                showToast(R.string.app_logout_success);
                finish();
                break;
            default:
                break;
        }
    }
}

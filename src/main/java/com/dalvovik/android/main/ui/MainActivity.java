package com.dalvovik.android.main.ui;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.device.ui.DeviceFragment;
import com.dalvovik.android.user.ui.UserFragment;

/**
 * The home screen: three tabs (home, device, user), each a fragment shown in fl_content. A fragment is
 * made the first time its tab is checked and only hidden when another tab is checked.
 */
public class MainActivity extends BaseActivity {

    private Fragment mainFragment;
    private Fragment deviceFragment;
    private Fragment userFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ((RadioButton) findViewById(R.id.rb_home)).setChecked(true);
    }

    public void OnCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        int id = buttonView.getId();
        if (id == R.id.rb_device) {
            if (deviceFragment == null) {
                deviceFragment = new DeviceFragment();
            }
            showFragment(deviceFragment);
        } else if (id == R.id.rb_user) {
            if (userFragment == null) {
                userFragment = new UserFragment();
            }
            showFragment(userFragment);
        } else {
            if (mainFragment == null) {
                mainFragment = new MainFragment();
            }
            showFragment(mainFragment);
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment other : new Fragment[]{mainFragment, deviceFragment, userFragment}) {
            if (other != null && other != fragment && other.isAdded()) {
                transaction.hide(other);
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment);
        }
        transaction.commitAllowingStateLoss();
    }
}

/*
 * Hosts the app's three top-level fragments in one container and switches between them with hide
 * and show, so each keeps its state while another is visible. The radio buttons call
 * OnCheckedChangeListener. Only the checked button's fragment is shown, and unchecking events are
 * ignored.
 */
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
 * The home screen: three tabs (home, device, user), each a fragment in fl_content. All three are added
 * at the start, so the device tab connects the bound band while the home tab shows; checking a tab
 * shows its fragment and hides the others.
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
        // After recreation the fragment manager has already restored the three fragments, so they
        // are looked up by tag; adding new ones would stack duplicates.
        if (savedInstanceState == null) {
            mainFragment = new MainFragment();
            deviceFragment = new DeviceFragment();
            userFragment = new UserFragment();
            // commitNow adds the fragments at once, so they exist before rb_home is checked below.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_content, mainFragment, "main")
                    .add(R.id.fl_content, deviceFragment, "device")
                    .add(R.id.fl_content, userFragment, "user")
                    .hide(deviceFragment)
                    .hide(userFragment)
                    .commitNow();
        } else {
            mainFragment = getSupportFragmentManager().findFragmentByTag("main");
            deviceFragment = getSupportFragmentManager().findFragmentByTag("device");
            userFragment = getSupportFragmentManager().findFragmentByTag("user");
        }
        ((RadioButton) findViewById(R.id.rb_home)).setChecked(true);
    }

    /**
     * A tab switch fires twice, once for the unchecked button and once for the checked one; only
     * the checked call runs a transaction.
     */
    public void OnCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            return;
        }
        int id = buttonView.getId();
        // Any other button id, including rb_home, selects mainFragment.
        Fragment shown = id == R.id.rb_device ? deviceFragment : id == R.id.rb_user ? userFragment : mainFragment;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : new Fragment[]{mainFragment, deviceFragment, userFragment}) {
            if (fragment == shown) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
        }
        // Allows the switch even after the activity has saved its state, at the cost of that
        // visibility change not being saved.
        transaction.commitAllowingStateLoss();
    }
}

/*
 * Screen that sends a find-device request through DeviceOptManager. It sends one request on
 * creation and another on each tap of ib_find_device. The outcome of each send is reported as a
 * success or failure toast. The toolbar's navigation action finishes the screen.
 */
package com.dalvovik.android.device.ui;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.FindDeviceListener;

public class FindDeviceActivity extends BaseActivity {
  @BindView(R.id.toolbar)
  Toolbar toolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_find_device);
    // Must follow setContentView, because binding looks up views in the window. toolbar stays null
    // until this line runs.
    ButterKnife.bind(this);
    initData();
  }

  private void initData() {
    // Navigation click is woven through the aspect and finishes the activity.
    toolbar.setNavigationOnClickListener(new FindDeviceActivityBackListener(this));
    // Sends the first request at once, so opening the screen triggers it without a tap.
    findDevice();
  }

  @OnClick({R.id.ib_find_device})
  void onClick(View v) {
    switch (v.getId()) {
      case R.id.ib_find_device:
        findDevice();
        break;
      default:
        break;
    }
  }

  /**
   * Each call registers a new listener and keeps no state, so repeated taps send repeated
   * requests. onSendSuccess shows app_set_success and onSendFail shows app_set_fail.
   */
  void findDevice() {
    DeviceOptManager.getInstance(this).findDevice(new FindDeviceListener() {
      @Override
      public void onSendSuccess() {
        showToast(R.string.app_set_success);
      }

      @Override
      public void onSendFail() {
        showToast(R.string.app_set_fail);
      }
    });
  }
}

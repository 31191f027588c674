/*
 * Splash screen. If the launch intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity
 * finishes at once. Otherwise it binds its image view and starts a two-second animation on it. The
 * animation's end callback opens MainActivity and closes this screen.
 */
package com.dalvovik.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.main.ui.MainActivity;

public class LauncherActivity extends BaseActivity implements Animation.AnimationListener {

    @BindView(R.id.iv_launcher)ImageView iv_launcher;
    AlphaAnimation aa;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*
         * 已有任务被带到前台时直接结束，不再重复启动
         * */
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_launcher);
        ButterKnife.bind(this);

        initData();
    }

    private void initData(){
        // Both alpha values are 1.0, so the image stays fully opaque. The animation only works as
        // a 2000 ms timer, and its end callback drives navigation.
        aa = new AlphaAnimation(1.0f,1.0f);
        aa.setDuration(2000);
        aa.setAnimationListener(this);
        iv_launcher.startAnimation(aa);
    }

    @Override
    public void onAnimationEnd(Animation animation){
        // Runs once, after the 2000 ms set in initData, because the animation has no repeat count.
        toMain();
    }

    void toMain() {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Finishing here takes the splash screen off the back stack, so Back from MainActivity
            // does not return to it.
            finish();
    }

    @Override
    public void onAnimationStart(Animation animation){

    }

    @Override
    public void onAnimationRepeat(Animation animation){

    }
}

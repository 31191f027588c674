/*
 * Shows the details of one medal. The activity reads a MedalInfo parcel from its launch intent,
 * then chooses a picture and a title by the medal's type and formats the medal's time. onCreate
 * must inflate the layout and bind the views before getData fills medalInfo, and getData must run
 * before initData reads it. The toolbar's navigation button closes the screen through
 * MedalInfoBackClickListener.
 */
package com.dalvovik.android.user.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.util.DateUtil;

public class MedalInfoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_medal)
    ImageView iv_medal;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Null until getData finds a "medalInfo" parcelable in the intent extras. It stays null when
     * the intent or its extras are missing, and initData then only wires the toolbar.
     */
    MedalInfo medalInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_info);
        // Binding must come after setContentView so the views exist, and before initData, which
        // writes into them.
        ButterKnife.bind(this);
        // getData runs first because initData fills the views only when medalInfo is set.
        getData();
        initData();
    }

    /**
     * Reads the parcel under the key "medalInfo". A missing intent or bundle leaves the field as
     * it was.
     */
    void getData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                medalInfo = bundle.getParcelable("medalInfo");
            }
        }
    }

    private void initData() {
        // Wired before the null check, so the back arrow still closes the screen when no medal
        // data arrived.
        toolbar.setNavigationOnClickListener(new MedalInfoBackClickListener(this));
        if (medalInfo != null) {
            int type = medalInfo.getType();
            // Types 1 to 16 each pick a mipmap and an app_medal string, and the two numbers do not
            // always match: type 3 gives ic_medal3 with app_medal_3, while type 14 gives
            // ic_medal12 with app_medal_14. Any other type leaves the image and title as the
            // layout set them.
            switch (type) {
                case 1:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal1));
                    tv_title.setText(R.string.app_medal_1);
                    break;
                case 2:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal2));
                    tv_title.setText(R.string.app_medal_2);
                    break;
                case 3:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal3));
                    tv_title.setText(R.string.app_medal_3);
                    break;
                case 4:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal4));
                    tv_title.setText(R.string.app_medal_4);
                    break;
                case 5:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal5));
                    tv_title.setText(R.string.app_medal_5);
                    break;
                case 6:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal6));
                    tv_title.setText(R.string.app_medal_6);
                    break;
                case 7:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal7));
                    tv_title.setText(R.string.app_medal_7);
                    break;
                case 8:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal8));
                    tv_title.setText(R.string.app_medal_8);
                    break;
                case 9:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal9));
                    tv_title.setText(R.string.app_medal_9);
                    break;
                case 10:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal10));
                    tv_title.setText(R.string.app_medal_10);
                    break;
                case 11:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal11));
                    tv_title.setText(R.string.app_medal_11);
                    break;
                case 12:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal15));
                    tv_title.setText(R.string.app_medal_12);
                    break;
                case 13:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal6));
                    tv_title.setText(R.string.app_medal_13);
                    break;
                case 14:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal12));
                    tv_title.setText(R.string.app_medal_14);
                    break;
                case 15:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal13));
                    tv_title.setText(R.string.app_medal_15);
                    break;
                case 16:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_medal14));
                    tv_title.setText(R.string.app_medal_16);
                    break;
            }

            // Runs for every type, including unmatched ones. The value is multiplied by 1000, as
            // from seconds to milliseconds. The long literal makes the product long, so
            // 1,600,000,000 becomes 1,600,000,000,000 without int overflow.
            tv_time.setText(DateUtil.toTime(medalInfo.getTime() * 1000L));
        }

    }
}

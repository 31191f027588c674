/*
 * Shows a full-screen dialog describing one medal. The constructor inflates the layout, keeps its
 * image, title and time views, wires the back button and makes the dialog cancelable. setData then
 * fills those views from a MedalInfo, choosing image and title by the medal's type and formatting
 * its time, and can be called again to show another medal.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvovik.android.R;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.util.DateUtil;

public class MedalDialog extends FullDialog {

	/**
	 * Kept for the resource lookups in setData.
	 */
	private Context context;
	private final ImageButton ib_back;
	private final ImageView iv_medal;
	private final TextView tv_title;
	private final TextView tv_time;

	public MedalDialog(Context context) {
		super(context);
		this.context = context;
		// Inflated without a parent, so layout attributes on the XML root element are not applied.
		View view = LayoutInflater.from(context).inflate(R.layout.view_medal_info, null);
		ib_back = view.findViewById(R.id.ib_back);
		iv_medal = view.findViewById(R.id.iv_medal);
		tv_title = view.findViewById(R.id.tv_title);
		tv_time = view.findViewById(R.id.tv_time);

		// The listener is handed this dialog instance.
		ib_back.setOnClickListener(new MedalDialogBackListener(this));

		setContentView(view);
		setCancelable(true);
	}
	
	public void setData(MedalInfo info) {
	    // A null info leaves every view as it was.
	    if (info != null) {
            // Types 1 to 11 use the image and title of the same number. Types 12 to 16 use titles
            // of the same number but images 15, 16, 12, 13 and 14 in that order. Any other type
            // keeps the previous image and title, while the time below still updates.
            switch (info.getType()) {
                case 1:
                    // Each call decodes a new bitmap from resources, scaled for the screen
                    // density.
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal1));
                    tv_title.setText(R.string.app_medal_1);
                    break;
                case 2:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal2));
                    tv_title.setText(R.string.app_medal_2);
                    break;
                case 3:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal3));
                    tv_title.setText(R.string.app_medal_3);
                    break;
                case 4:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal4));
                    tv_title.setText(R.string.app_medal_4);
                    break;
                case 5:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal5));
                    tv_title.setText(R.string.app_medal_5);
                    break;
                case 6:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal6));
                    tv_title.setText(R.string.app_medal_6);
                    break;
                case 7:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal7));
                    tv_title.setText(R.string.app_medal_7);
                    break;
                case 8:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal8));
                    tv_title.setText(R.string.app_medal_8);
                    break;
                case 9:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal9));
                    tv_title.setText(R.string.app_medal_9);
                    break;
                case 10:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal10));
                    tv_title.setText(R.string.app_medal_10);
                    break;
                case 11:
                    iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal11));
                    tv_title.setText(R.string.app_medal_11);
                    break;
				case 12:
					iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal15));
					tv_title.setText(R.string.app_medal_12);
					break;
				case 13:
					iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal16));
					tv_title.setText(R.string.app_medal_13);
					break;
				case 14:
					iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal12));
					tv_title.setText(R.string.app_medal_14);
					break;
				case 15:
					iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal13));
					tv_title.setText(R.string.app_medal_15);
					break;
				case 16:
					iv_medal.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_medal14));
					tv_title.setText(R.string.app_medal_16);
					break;
            }
            
            // The 1000L literal makes the multiplication long, so the product can't overflow even
            // if getTime returns an int.
            tv_time.setText(DateUtil.toTime(info.getTime() * 1000L));
        }
	}
}

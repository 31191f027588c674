package com.dalvovik.android.user.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;

/**
 * Edits the nickname for UserInfoActivity, which opens it with the current name under "name"
 * (request code 1). Save returns the new name under "content" with result code 2, the code
 * UserInfoActivity.onActivityResult reads; back returns nothing.
 */
public class NameEditActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_name)
    EditText et_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_edit);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            et_name.setText(name);
        }
    }

    void onClick(View view) {
        String name = et_name.getText().toString().trim();
        if (name.isEmpty()) {
            showInfoToast(getString(R.string.app_input_name));
            return;
        }
        Intent data = new Intent();
        data.putExtra("content", name);
        setResult(2, data);
        finish();
    }
}

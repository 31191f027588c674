/*
 * onCreate builds a WebView, fills rl_web with it and then loads the url extra. The toolbar arrow
 * finishes the screen, and onDestroy tears down the same WebView it created.
 */
package com.dalvovik.android.user.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;

/**
 * Shows the page named by the "url" extra in a WebView placed in rl_web; links open inside it.
 */
public class BrowserActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_web)
    RelativeLayout rl_web;

    /**
     * Held so onDestroy can remove and destroy the instance made in onCreate.
     */
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        rl_web.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra("url");
        // Without the extra, loadUrl is skipped and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Detached before destroy() and before super.onDestroy, so the WebView is not destroyed
        // while it is still in the view hierarchy.
        rl_web.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }
}

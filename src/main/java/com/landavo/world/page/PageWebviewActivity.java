/*
 * Shows a web page whose title and address come from the launching intent: first from a Bundle
 * under "data", otherwise from the intent's own extras. onCreate sets the title, wires the back
 * button, enables JavaScript and installs a client that cancels any load that hits an SSL error,
 * then refreshUI loads the address.
 */
package com.landavo.world.page;

import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landavo.world.base.BaseActivity;
import com.landavo.world.databinding.PageWebviewBinding;

/**
 * 通用的 webview
 */
public class PageWebviewActivity extends BaseActivity<PageWebviewBinding> {

    /**
     * Both start as empty strings, but either can become null when the chosen bundle lacks the
     * key.
     */
    String mTitle="";
    String mUrl="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fitStatusBar();

        Bundle bundle = getIntent().getBundleExtra("data");
        if( bundle != null ){
            mTitle = bundle.getString("title");
            mUrl = bundle.getString("url");
        }

        // 没有 "data" 时从普通 extras 中读取
        if ( TextUtils.isEmpty(mUrl) ) {
            // The fallback replaces the title as well, so a title from "data" is dropped whenever
            // that bundle has no url.
            Bundle bundle1 = getIntent().getExtras();
            if (bundle1 != null) {
                mTitle = bundle1.getString("title");
                mUrl = bundle1.getString("url");
            }
        }


        Log.i(TAG, "onCreate: " + mUrl + "/" + mTitle);


        binding.pageTopview.pageTitle.setText(mTitle);
        binding.pageTopview.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        binding.webview.getSettings().setJavaScriptEnabled(true);

        binding.webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page instead of loading it despite the certificate error.
                handler.cancel();
            }
        });

        refreshUI();
    }

    @Override
    protected PageWebviewBinding getViewBinding() {
        return PageWebviewBinding.inflate(getLayoutInflater());
    }

    void refreshUI(){
        // Called once, from onCreate; a null or empty mUrl is passed to loadUrl unchanged.
        binding.webview.loadUrl( mUrl);
    }
}

/*
 * Base for view-binding activities. onCreate inflates the subclass's binding, sets it as the
 * content view, registers the activity with ActivityManager, passes it to
 * BccApplication.setActivity, and builds a spinner dialog. onDestroy takes the activity out of
 * ActivityManager again. Subclasses supply getViewBinding and can call fitStatusBar and
 * delayViewClick.
 */
package com.landavo.world.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.core.view.WindowCompat;
import androidx.viewbinding.ViewBinding;

import com.landavo.world.BccApplication;

public abstract class BaseActivity<T extends ViewBinding> extends ComponentActivity {
    protected String TAG = getClass().getSimpleName();
    protected T binding;
    protected Activity mActivity;
    protected Context mContext;
    // 小菊花加载框
    protected Dialog mMiniLoadingDialog;

    /**
     * Called once in onCreate, after super.onCreate; its root becomes the content view, so it must
     * not return null.
     */
    protected abstract T getViewBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        binding = getViewBinding();
        setContentView(binding.getRoot());
        ActivityManager.ins().add(this);
        BccApplication.setActivity(this);

        // The dialog is only built here, never shown; subclasses show and dismiss it. The
        // transparent window leaves only the ProgressBar visible, and setCancelable(false) stops
        // the back key from closing it.
        mMiniLoadingDialog = new Dialog(this);
        mMiniLoadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mMiniLoadingDialog.setContentView(new ProgressBar(this));
        mMiniLoadingDialog.setCancelable(false);
        mMiniLoadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.ins().remove(this);
    }

    // 内容延伸到状态栏下，状态栏透明
    protected void fitStatusBar() {
        Window window = getWindow();
        // With decor fitting turned off, content draws under the status bar, so a subclass must
        // add its own top padding where needed.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    // 防止重复点击：禁用 ms 毫秒
    protected void delayViewClick(View v, long ms) {
        v.setEnabled(false);
        // The view is re-enabled through its own message queue after ms milliseconds; for example,
        // 500 blocks repeat taps for half a second.
        v.postDelayed(() -> v.setEnabled(true), ms);
    }
}

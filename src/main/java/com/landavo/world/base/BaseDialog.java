/*
 * Base for view-binding dialogs. onCreate inflates the subclass's binding, and two overridable
 * flags decide whether an outside touch and the back key close the dialog. The listener fields are
 * only stored here for subclasses to use; this class never calls them.
 */
package com.landavo.world.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.landavo.world.inter.BackDataListener;
import com.landavo.world.inter.DialogListener;

public abstract class BaseDialog<T extends ViewBinding> extends Dialog {
    protected String TAG = getClass().getSimpleName();
    protected T binding;
    protected Context mContext;
    protected DialogListener mDialogListener;
    protected BackDataListener mBackDataListener;
    /**
     * Set only by the three-argument constructor and stays null otherwise.
     */
    protected DialogInterface.OnCancelListener mCanceListener;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        mCanceListener = cancelListener;
    }

    /**
     * Called from onCreate, which Dialog runs on the first show() or create(), so binding is null
     * before then.
     */
    protected abstract T getViewBinding();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = getViewBinding();
        setContentView(binding.getRoot());
        // 点外部是否关闭；返回键由 onBackPressed 单独处理
        setCanceledOnTouchOutside(isBackClose());
    }

    // 返回键是否关闭
    @Override
    public void onBackPressed() {
        // When isPhysicalBack returns false, the back key is swallowed. super.onBackPressed
        // cancels the dialog only if it is cancelable.
        if (isPhysicalBack()) {
            super.onBackPressed();
        }
    }

    public void setOnDialogListener(DialogListener listener) {
        mDialogListener = listener;
    }

    public void setBackDataListener(BackDataListener listener) {
        mBackDataListener = listener;
    }

    // 点击外部关闭
    protected boolean isBackClose() {
        // Read once in onCreate, so a different answer later does not change outside-touch
        // behaviour.
        return true;
    }

    // 物理返回键关闭
    protected boolean isPhysicalBack() {
        // Read on every back press, so a subclass can change its answer while the dialog is open.
        return true;
    }

    protected void delayViewClick(View v, long ms) {
        v.setEnabled(false);
        // Same pattern as BaseActivity.delayViewClick: the view is disabled for ms milliseconds.
        v.postDelayed(() -> v.setEnabled(true), ms);
    }
}

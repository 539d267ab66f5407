/*
 * Shows a message dialog with one content line and two buttons whose labels default to 确定 and 取消.
 * The labels can be changed with chained setters before the dialog is shown. The setters only
 * store strings in fields, and onCreate copies them into the bound views, so setter calls made
 * after creation do not change what is displayed. Either button first dismisses the dialog and
 * then, if a DialogListener was set, calls onSure or onCncel.
 */
package com.landavo.world.page;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.landavo.world.base.BaseDialog;
import com.landavo.world.databinding.DialogCommonMsgBinding;
import com.landavo.world.inter.DialogListener;

public class DialogCommonMsg extends BaseDialog<DialogCommonMsgBinding> {
    String TAG = "DialogCommonMsg";
    String mContent = "";
    String mConfirmText = "确定";
    String mCancelText = "取消";
    TextView tvContent;
    DialogListener mListener;
    Context mContext;
    DialogInterface.OnCancelListener mCanceListener;

    public DialogCommonMsg(Context context) {
        super(context);
        this.mContext = context;
    }

    public DialogCommonMsg(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public DialogCommonMsg(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.mCanceListener = cancelListener;
    }

    @Override
    protected DialogCommonMsgBinding getViewBinding() {
        return DialogCommonMsgBinding.inflate(getLayoutInflater());
    }

    /**
     * Replaces any earlier listener; with null, both buttons only dismiss the dialog.
     */
    @Override
    public void setOnDialogListener(DialogListener _tool) {
        this.mListener = _tool;
    }

    //设置弹框内容
    public DialogCommonMsg setContent(String _content) {
        this.mContent = _content;
        return this;
    }

    /**
     * Each setter returns this so calls can chain, e.g. new
     * DialogCommonMsg(ctx).setContent(msg).setConfirmBtnText(t).show().
     */
    public DialogCommonMsg setConfirmBtnText(String _confirm) {
        this.mConfirmText = _confirm;
        return this;
    }

    public DialogCommonMsg setCancelBtnText(String _cancel) {
        this.mCancelText = _cancel;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.diagCommonMsgContent.setText(mContent);
        binding.diagCommonMsgBtncancel.setText(mCancelText);
        binding.diagCommonMsgBtnsure.setText(mConfirmText);

        binding.diagCommonMsgBtncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener always sees it
                // already closed.
                dismiss();
                if (mListener != null) {
                    mListener.onCncel();
                }
            }
        });
        binding.diagCommonMsgBtnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onSure();
                }
            }
        });

    }
}

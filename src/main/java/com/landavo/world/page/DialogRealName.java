/*
 * Collects a name and an ID card number, rejects either one with a toast when it is empty, and
 * sends them to HttpUtils for real-name verification. On a 200 response the back listener receives
 * 1, the verified name, card and flag are written to the UserInfo singleton and saved, and the
 * dialog dismisses. Any other code keeps it open with the server message. showRealName attaches
 * the dialog to an owner activity and forwards the reported value to the caller unchanged.
 */
package com.landavo.world.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.landavo.world.R;
import com.landavo.world.base.BaseDialog;
import com.landavo.world.data.ResponseResult;
import com.landavo.world.data.UserInfo;
import com.landavo.world.databinding.DialogRealnameBinding;
import com.landavo.world.inter.BackDataListener;
import com.landavo.world.inter.DialogListener;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.GsonUtil;
import com.landavo.world.utils.HttpUtils;
import com.landavo.world.utils.ToastUtil;

public class DialogRealName extends BaseDialog<DialogRealnameBinding> {
    DialogListener mListener;
    /**
     * Kept by every constructor. The three-argument one also stores the cancel listener in the
     * inherited mCanceListener.
     */
    Context mContext;

    /**
     * Unlike the login dialog's helper, this wrapper passes the reported value through as is.
     */
    public static void showRealName(Activity activity, BackDataListener listener) {
        DialogRealName dialog = new DialogRealName(activity, R.style.CenterScaleDialogStyle);
        dialog.setOwnerActivity(activity);
        dialog.setBackDataListener(new BackDataListener<Integer>() {
            @Override
            public void back(Integer data) {
                listener.back(data);
            }
        });
        dialog.show();
    }

    public DialogRealName(Context context) {
        super(context);
        mContext = context;
    }

    public DialogRealName(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public DialogRealName(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        mContext = context;
        mCanceListener = listener;
    }

    @Override
    protected DialogRealnameBinding getViewBinding() {
        return DialogRealnameBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean isBackClose() {
        return false;
    }

    @Override
    protected boolean isPhysicalBack() {
        return false;
    }

    @Override
    public void setOnDialogListener(DialogListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                realNameAuthentication();
            }
        });
    }

    void realNameAuthentication() {
        String name = binding.etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.s("请输入姓名");
            return;
        }
        String card = binding.etCard.getText().toString();
        if (TextUtils.isEmpty(card)) {
            ToastUtil.s("请输入身份证号");
            return;
        }
        // name and card are read once at click time and captured by the callback, so later edits
        // to the fields do not change what is saved on success.
        HttpUtils.ins().realNameAuthentication(name, card, new HttpRequestListener() {
            @Override
            public void onSucess(String result) {
                ResponseResult bean = GsonUtil.toObject(result, ResponseResult.class);
                // A null parse result returns silently and leaves the dialog open.
                if (bean == null) return;
                if (bean.code == 200) {
                    // The back listener fires before UserInfo is updated and saved, so a listener
                    // reading UserInfo inside back() still sees the previous values.
                    if (mBackDataListener != null) {
                        mBackDataListener.back(1);
                    }
                    UserInfo.ins().realNameFlag = true;
                    UserInfo.ins().realName = name;
                    UserInfo.ins().idCard = card;
                    // saveInfo is called only after all three fields are set, so it sees them
                    // together.
                    UserInfo.ins().saveInfo();
                    dismiss();
                } else {
                    ToastUtil.s(TextUtils.isEmpty(bean.resMsg) ? "请重试" : bean.resMsg);
                }
            }

            @Override
            public void onFail(int errorCode, String errormsg) {
                ToastUtil.s(errormsg);
            }

            @Override
            public boolean isBackUIThread() {
                return true;
            }
        });
    }
}

/*
 * Runs a phone-and-password login. The fields are prefilled from local storage, the login button's
 * selected state and the clear icon follow the input through refreshUI, and userLogin posts the
 * credentials through HttpUtils. On a 200 response the user data goes into the UserInfo singleton,
 * the credentials are stored for the next prefill, the dialog dismisses, the back listener
 * receives 1 and MainActivity starts. Register, forgot password and the post-login navigation all
 * go through getOwnerActivity, which showLogin sets. The back button's visibility is read from
 * mCanBackClose in onCreate, so setCanBackClose must be called before show().
 */
package com.landavo.world.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavo.world.MainActivity;
import com.landavo.world.R;
import com.landavo.world.base.BaseDialog;
import com.landavo.world.data.Consant;
import com.landavo.world.data.ResponseResult_userLogin;
import com.landavo.world.data.UserInfo;
import com.landavo.world.databinding.DialogPhoneLoginBinding;
import com.landavo.world.inter.BackDataListener;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.AppUtils;
import com.landavo.world.utils.GsonUtil;
import com.landavo.world.utils.HttpUtils;
import com.landavo.world.utils.LogUtil;
import com.landavo.world.utils.ToastUtil;

public class DialogPhoneLogin extends BaseDialog<DialogPhoneLoginBinding> {
    /**
     * Credentials saved by the last successful login, read once in onCreate to prefill the fields.
     */
    String mLocalPhone;
    String mLocalPswd;

    /**
     * The wrapping listener always passes 1 to the caller's listener, whatever value the dialog
     * reports.
     */
    public static void showLogin(@NonNull Activity activity, boolean canBackClose, BackDataListener listener) {
        if (activity == null) {
            return;
        }
        DialogPhoneLogin dialog = new DialogPhoneLogin(activity, R.style.CenterScaleDialogStyle);
        dialog.setOwnerActivity(activity);
        dialog.setCanBackClose(canBackClose);
        dialog.setBackDataListener(new BackDataListener<Integer>() {
            @Override
            public void back(Integer data) {
                listener.back(1);
            }
        });
        dialog.show();
    }

    boolean mCanBackClose;

    public void setCanBackClose(boolean canBackClose) {
        mCanBackClose = canBackClose;
    }

    @Override
    protected boolean isBackClose() {
        return mCanBackClose;
    }

    @Override
    protected boolean isPhysicalBack() {
        return mCanBackClose;
    }

    public DialogPhoneLogin(@NonNull Context context) {
        super(context);
    }

    public DialogPhoneLogin(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogPhoneLogin(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalPhone = AppUtils.getLocalStorage("user_phone_key");
        mLocalPswd = AppUtils.getLocalStorage("user_pswd_key");
        // The saved phone is only restored when it has exactly 11 characters, the same length rule
        // that refreshUI and userLogin apply. A 10-character value leaves the field empty.
        if (!TextUtils.isEmpty(mLocalPhone) && mLocalPhone.length() == 11) {
            binding.pageLoginEdphone.setText(mLocalPhone);
        }
        if (!TextUtils.isEmpty(mLocalPswd)) {
            binding.pageLoginEdpswd.setText(mLocalPswd);
        }
        // INVISIBLE rather than GONE keeps the button's space in the layout when back-closing is
        // off.
        binding.imgbtnBack.setVisibility(mCanBackClose ? View.VISIBLE : View.INVISIBLE);
        binding.imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.cbEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked shows the password as plain text, and unchecked switches back to a
                // password field. The cursor is put back at the end after each type change.
                if (binding.cbEye.isChecked()) {
                    binding.pageLoginEdpswd.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.pageLoginEdpswd.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    binding.pageLoginEdpswd.setSelection(binding.pageLoginEdpswd.getText().length());
                } else {
                    binding.pageLoginEdpswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.pageLoginEdpswd.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.pageLoginEdpswd.setSelection(binding.pageLoginEdpswd.getText().length());
                }
            }
        });
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLogin();
            }
        });
        // Html underline markup gives both text links an underline. This fromHtml overload needs
        // API 24 or later.
        binding.tvRegister.setText(Html.fromHtml("<u>立即注册</u>", Html.FROM_HTML_MODE_LEGACY));
        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogRegister.showRegister(getOwnerActivity());
            }

        });
        binding.tvForgetPswd.setText(Html.fromHtml("<u>忘记密码</u>", Html.FROM_HTML_MODE_LEGACY));
        binding.tvForgetPswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toModifyPswdActivity();
            }
        });
        // Both fields re-run refreshUI after every edit, so the button state and clear icon track
        // the input.
        binding.pageLoginEdpswd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshUI();
            }
        });
        binding.pageLoginEdphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshUI();
            }
        });
        binding.imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.pageLoginEdphone.setText("");
            }
        });
        init();
        // The prefill above happens before the watchers are attached, so this explicit call is
        // what sets the initial button and clear-icon state.
        refreshUI();
    }

    public void toModifyPswdActivity() {
        DialogModifyPswd.show(getOwnerActivity());
    }

    @Override
    protected DialogPhoneLoginBinding getViewBinding() {
        return DialogPhoneLoginBinding.inflate(getLayoutInflater());
    }

    void init() {

    }

    /**
     * The button is marked selected only when the phone has 11 characters and the password is
     * non-empty. For example, 11 digits with an empty password gives false. Selection is visual
     * only, so userLogin checks again.
     */
    void refreshUI() {
        String phoneNum = binding.pageLoginEdphone.getText().toString();
        String pswd = binding.pageLoginEdpswd.getText().toString();
        if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(pswd) || (phoneNum.length() != 11)) {
            binding.btnLogin.setSelected(false);
        } else {
            binding.btnLogin.setSelected(true);
        }

        // The clear icon shows whenever the phone field has any text, regardless of its length.
        if (!TextUtils.isEmpty(phoneNum)) {
            binding.imgX.setVisibility(View.VISIBLE);
        } else {
            binding.imgX.setVisibility(View.GONE);
        }
    }


    void userLogin() {
        String phone = binding.pageLoginEdphone.getText().toString();
        if (TextUtils.isEmpty(phone) || (phone.length() != 11)) {
            ToastUtil.s("请输入正确的手机号");
            return;
        }
        String pswd = binding.pageLoginEdpswd.getText().toString();
        if (TextUtils.isEmpty(pswd)) {
            ToastUtil.s("请输入正确的密码");
            return;
        }
        // isBackUIThread answers true. The success branch dismisses the dialog and starts an
        // activity, which Android requires on the main thread.
        HttpUtils.ins().userLogin(phone, pswd, new HttpRequestListener() {
            @Override
            public void onSucess(String result) {
                ResponseResult_userLogin bean = GsonUtil.toObject(result, ResponseResult_userLogin.class);
                // A null parse result ends here silently, leaving the dialog open.
                if (bean == null) return;
                if (bean.code == 200) {
                    UserInfo.ins().parseUserBean(bean.nleeUser);
                    UserInfo.ins().loginType = 3;
                    UserInfo.ins().setLoginstate(Consant.LOGINSTATE.LOGIN_SUC);
                    LogUtil.i(TAG, "doTouristLogin info =" + UserInfo.ins().toString());
                    // Saving the phone and password here is what the next onCreate reads back for
                    // the prefill.
                    AppUtils.setLocalStorage("user_phone_key", phone);
                    AppUtils.setLocalStorage("user_pswd_key", pswd);
                    // Order matters: the dialog is dismissed, the listener is told, and only then
                    // MainActivity is started from the owner activity. That activity must be set
                    // (showLogin does this), or getOwnerActivity returns null.
                    dismiss();
                    if (mBackDataListener != null) {
                        mBackDataListener.back(1);
                    }
                    Intent i = new Intent(getOwnerActivity(), MainActivity.class);
                    getOwnerActivity().startActivity(i);
                } else {
                    // A non-200 code keeps the dialog open and shows the server's message, or a
                    // generic retry prompt when that message is empty.
                    ToastUtil.s(TextUtils.isEmpty(bean.resMsg) ? "请重试" : bean.resMsg);
                }
            }

            @Override
            public void onFail(int errorCode, String errormsg) {
                // Failures show errormsg as a toast and leave the dialog open with the fields as
                // typed.
                ToastUtil.s(errormsg);
            }

            @Override
            public boolean isBackUIThread() {
                return true;
            }
        });
    }

}

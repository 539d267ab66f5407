/*
 * Shows a phone-number registration dialog that, after a successful sign-up, logs in with the same
 * credentials and opens MainActivity. onCreate builds a 60-second countdown for the SMS-code
 * button and wires the clicks. It also attaches text watchers so every edit re-runs refreshUI,
 * which marks the register button selected only when the fields look complete. The SMS button goes
 * through getSmsCode, which disables the button and starts the countdown only on a 200 response.
 * The register button goes through doRegister and then registerSucToLogin. The timer is created in
 * onCreate and cancelled and nulled in onDetachedFromWindow.
 */
package com.landavo.world.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavo.world.MainActivity;
import com.landavo.world.R;
import com.landavo.world.base.BaseDialog;
import com.landavo.world.data.Consant;
import com.landavo.world.data.ResponseResult;
import com.landavo.world.data.ResponseResult_userLogin;
import com.landavo.world.data.UserInfo;
import com.landavo.world.databinding.DialogRegisterBinding;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.AppUtils;
import com.landavo.world.utils.HttpUtils;
import com.landavo.world.utils.LogUtil;
import com.landavo.world.utils.ToastUtil;
import com.google.gson.Gson;

public class DialogRegister extends BaseDialog<DialogRegisterBinding> implements View.OnClickListener {

    /**
     * Cooldown timer for the SMS-code button; null before onCreate and after the dialog detaches,
     * which is why getSmsCode checks it before starting it.
     */
    CountDownTimer countDownTimer;


    /**
     * The owner activity is set here because registerSucToLogin later starts MainActivity from
     * getOwnerActivity().
     */
    public static void showRegister(Activity activity) {
        DialogRegister dialog = new DialogRegister(activity, R.style.CenterScaleDialogStyle);
        dialog.setOwnerActivity(activity);
        dialog.show();
    }


    public DialogRegister(@NonNull Context context) {
        super(context);
    }

    public DialogRegister(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogRegister(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs 60 000 ms with 1 000 ms ticks, and the label rounds the remaining seconds up: 59
        // 400 ms left shows "60s" and 400 ms shows "1s", so a positive remainder never shows "0s".
        // onFinish restores the label and re-enables the button.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.i(TAG, "millisUntilFinished >>" + Math.ceil((millisUntilFinished / 1000.0)));
                binding.btnMsgcode.setText((int) Math.ceil(millisUntilFinished / 1000.0) + "s");
            }

            @Override
            public void onFinish() {
                LogUtil.i(TAG, "onFinish >>");
                binding.btnMsgcode.setText("获取验证码");
                binding.btnMsgcode.setEnabled(true);
            }
        };

        // These five views share one listener, and onClick dispatches on the view id; the
        // clear-phone icon gets its own listener below.
        binding.imgbtnBack.setOnClickListener(this);
        binding.btnRegister.setOnClickListener(this);
        binding.btnMsgcode.setOnClickListener(this);
        binding.cbEye.setOnClickListener(this);
        binding.cbEye2.setOnClickListener(this);
        // Each watcher calls refreshUI after every edit, so the register button's look and the
        // clear icon follow the inputs; the invite code field is not watched because neither
        // depends on it.
        addTextWatch(binding.edPhone);
        addTextWatch(binding.edMsgcode);
        addTextWatch(binding.edPswd);
        addTextWatch(binding.edPswd2);
        binding.imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.edPhone.setText("");
            }
        });
        // Sets the initial state before any typing, e.g. hides the clear icon while the phone
        // field is empty.
        refreshUI();
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by TextWatcher and
     * left empty.
     */
    void addTextWatch(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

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
    }

    @Override
    protected DialogRegisterBinding getViewBinding() {
        return DialogRegisterBinding.inflate(getLayoutInflater());
    }

    /**
     * Only changes appearance: the selected state of the register button and the visibility of the
     * clear icon. It does not disable the button, so doRegister repeats the checks and adds a
     * minimum password length of 4 that is not tested here. Example: an 11-character phone, code
     * "1", and passwords "ab" and "ab" make the button selected, but doRegister still rejects the
     * short password.
     */
    void refreshUI() {
        String phone = binding.edPhone.getText().toString();
        String msgcode = binding.edMsgcode.getText().toString();
        String pswd = binding.edPswd.getText().toString();
        String pswd2 = binding.edPswd2.getText().toString();
        // Requires exactly 11 characters for the phone, a non-empty code, and two equal non-empty
        // passwords; without the empty checks, two blank password fields would count as equal.
        if (!TextUtils.isEmpty(phone) && phone.length() == 11 && !TextUtils.isEmpty(msgcode) &&
                !TextUtils.isEmpty(pswd) && !TextUtils.isEmpty(pswd2) && TextUtils.equals(pswd, pswd2)) {
            binding.btnRegister.setSelected(true);
        } else {
            binding.btnRegister.setSelected(false);
        }
        if (!TextUtils.isEmpty(phone)) {
            binding.imgX.setVisibility(View.VISIBLE);
        } else {
            binding.imgX.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                dismiss();
                break;
            case R.id.btn_register:
                delayViewClick(binding.btnRegister, 3000);
                doRegister();
                break;
            case R.id.btn_msgcode:
                getSmsCode();
                break;
            // Switches between plain text and password input; both setInputType and
            // setRawInputType are set, and the selection is moved to the end so the caret stays
            // after the last character.
            case R.id.cb_eye:
                if (binding.cbEye.isChecked()) {
                    binding.edPswd.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd.setSelection(binding.edPswd.getText().length());
                } else {
                    binding.edPswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.edPswd.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.edPswd.setSelection(binding.edPswd.getText().length());
                }
                break;
            case R.id.cb_eye2:
                if (binding.cbEye2.isChecked()) {
                    binding.edPswd2.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd2.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd2.setSelection(binding.edPswd2.getText().length());
                } else {
                    binding.edPswd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.edPswd2.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.edPswd2.setSelection(binding.edPswd2.getText().length());
                }
                break;
        }
    }

    /**
     * Validates in order: phone, code, password, then confirmation. It shows one toast and returns
     * at the first failure, so each tap shows at most one message. Both password failures share
     * the same message. The invite code is optional and is sent as typed, even when empty.
     */
    void doRegister() {
        String phone = binding.edPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.s("请输入正确的手机号");
            return;
        }
        String msgcode = binding.edMsgcode.getText().toString();

        if (TextUtils.isEmpty(msgcode)) {
            ToastUtil.s("请输入验证码");
            return;
        }
        String pswd = binding.edPswd.getText().toString();
        if (TextUtils.isEmpty(pswd) || pswd.length() < 4) {
            ToastUtil.s("请输入符合要求的密码");
            return;
        }
        String pswd2 = binding.edPswd2.getText().toString();
        if (!pswd.equals(pswd2)) {
            ToastUtil.s("请输入符合要求的密码");
            return;
        }
        String invitecode = binding.edInvitecode.getText().toString();

        // On a 200 code the automatic login is started before the success toast is shown. Any
        // other code shows the server's resMsg, or a retry message when resMsg is empty. A
        // transport failure always shows the retry message.
        HttpUtils.ins().registerbyphone(phone, pswd, invitecode, msgcode, new HttpRequestListener() {
            @Override
            public boolean isBackUIThread() {
                // Returns false here while the SMS request returns true; this callback itself only
                // shows toasts and starts the follow-up login.
                return false;
            }

            @Override
            public void onSucess(String result) {
                ResponseResult rr = new Gson().fromJson(result, ResponseResult.class);
                if (rr.code == 200) {
                    //注册成功自动登录
                    registerSucToLogin(phone, pswd);
                    ToastUtil.s("注册成功");

                } else {
                    ToastUtil.s(TextUtils.isEmpty(rr.resMsg) ? "请重试" : rr.resMsg);
                }
            }

            @Override
            public void onFail(int code, String err) {
                ToastUtil.s("请重试");
            }
        });
    }


    /**
     * Validates the phone the same way as doRegister, then disables the button before the request
     * so it cannot be tapped again while waiting. The button is re-enabled on any error; on
     * success it stays disabled until the countdown's onFinish.
     */
    public void getSmsCode() {

        String phone = binding.edPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.s("请输入正确的手机号");
            return;
        }
        binding.btnMsgcode.setEnabled(false);
        HttpUtils.ins().sendsms(phone, 1, new HttpRequestListener() {
            @Override
            public boolean isBackUIThread() {
                return true;
            }

            @Override
            public void onSucess(String result) {
                ResponseResult rr = new Gson().fromJson(result, ResponseResult.class);
                if (rr.code == 200) {
                    // The null check covers a response that arrives after onDetachedFromWindow has
                    // cleared the timer.
                    if (countDownTimer != null) countDownTimer.start();
                    ToastUtil.s("发送成功");
                } else {
                    ToastUtil.s(TextUtils.isEmpty(rr.resMsg) ? "请重试" : rr.resMsg);
                    binding.btnMsgcode.setEnabled(true);
                }
            }

            @Override
            public void onFail(int code, String err) {
                binding.btnMsgcode.setEnabled(true);
                ToastUtil.s("请重试");
            }
        });


    }

    /**
     * Cancels the timer so its ticks stop writing to the button once the dialog leaves the window,
     * and nulls it so late SMS responses skip starting it.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Logs in with the just-registered phone and password. On a 200 code it fills UserInfo from
     * the returned user object, sets the login type to 3 and the state to logged in, and saves
     * phone and password under two local storage keys. It then closes the dialog and starts
     * MainActivity from the owner activity. Other codes are ignored without a message; transport
     * failures show the error text.
     */
    void registerSucToLogin(String phone, String pswd) {
        HttpUtils.ins().userLogin(phone, pswd, new HttpRequestListener() {

            @Override
            public boolean isBackUIThread() {
                return false;
            }

            @Override
            public void onSucess(String result) {
                ResponseResult_userLogin rr = new Gson().fromJson(result, ResponseResult_userLogin.class);
                if (rr.code == 200) {
                    UserInfo.ins().parseUserBean(rr.nleeUser);
                    UserInfo.ins().loginType = 3;
                    UserInfo.ins().setLoginstate(Consant.LOGINSTATE.LOGIN_SUC);
                    LogUtil.i(TAG, "userLogin info =" + UserInfo.ins().toString());
                    AppUtils.setLocalStorage("user_phone_key", phone);
                    AppUtils.setLocalStorage("user_pswd_key", pswd);

                    dismiss(); //关闭窗口

                    Intent intent = new Intent(getOwnerActivity(), MainActivity.class);
                    getOwnerActivity().startActivity(intent);
                }
            }

            @Override
            public void onFail(int code, String err) {
                ToastUtil.s(err);
            }
        });
    }

}

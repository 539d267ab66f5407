/*
 * Lets a user change a password by phone: request an SMS code, enter it with the new password
 * twice, and submit. getSmsCode disables the code button while its request runs. On a 200 reply it
 * starts a 60-second countdown that shows the seconds left on that button and re-enables it at the
 * end; any failure re-enables it at once. doChangePswd checks the fields in order, stops at the
 * first problem with a toast, and only then calls updatepassword. The timer is created in onCreate
 * and cancelled and cleared in onDetachedFromWindow, so ticks stop once the dialog leaves the
 * window.
 */
package com.landavo.world.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.landavo.world.R;
import com.landavo.world.base.BaseDialog;
import com.landavo.world.data.ResponseResult;
import com.landavo.world.databinding.DialogModifyPswdBinding;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.HttpUtils;
import com.landavo.world.utils.LogUtil;
import com.landavo.world.utils.ToastUtil;
import com.google.gson.Gson;

public class DialogModifyPswd extends BaseDialog<DialogModifyPswdBinding> implements View.OnClickListener {
    /**
     * Null until onCreate and again after detaching; every use checks for null first.
     */
    CountDownTimer countDownTimer;

    /**
     * Shows the dialog with the centered scale style and the activity as its owner.
     */
    public static void show(Activity _activity) {
        DialogModifyPswd dlg = new DialogModifyPswd(_activity, R.style.CenterScaleDialogStyle);
        dlg.setOwnerActivity(_activity);
        dlg.show();
    }

    public DialogModifyPswd(Context context) {
        super(context);
    }

    public DialogModifyPswd(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogModifyPswd(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Counts down 60,000 ms with a tick every 1,000 ms; only a successful SMS reply in
        // getSmsCode starts it.
        this.countDownTimer = new CountDownTimer(60000L, 1000L) {
            //最关键的方法，在这里对ui进行倒计时修改
            public void onTick(long millisUntilFinished) {
                // Whole seconds rounded up: 59,400 ms gives 60, so the label counts 60s down to 1s.
                LogUtil.i(TAG, "millisUntilFinished >>" + Math.ceil(millisUntilFinished / 1000.0));
                binding.btnMsgcode.setText((int) Math.ceil(millisUntilFinished / 1000.0) + "s");
            }

            //倒计时完成后会调用此方法
            public void onFinish() {
                LogUtil.i(TAG, "onFinish >>");

                // Restores the label and enables the button, undoing the disable done in
                // getSmsCode.
                binding.btnMsgcode.setText("获取验证码");
                binding.btnMsgcode.setEnabled(true);
            }
        };
        binding.imgbtnBack.setOnClickListener(this);
        binding.btnMsgcode.setOnClickListener(this);
        binding.cbEye.setOnClickListener(this);
        binding.cbEye2.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);
        // Every edit of the phone field calls refreshUI, so the clear icon tracks whether the
        // field is empty.
        binding.edPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshUI();
            }
        });
        binding.imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which hides this icon again through
                // refreshUI.
                binding.edPhone.setText("");
            }
        });

    }

    @Override
    protected DialogModifyPswdBinding getViewBinding() {
        return DialogModifyPswdBinding.inflate(getLayoutInflater());
    }

    void refreshUI() {
        if (TextUtils.isEmpty(binding.edPhone.getText().toString())) {
            binding.imgX.setVisibility(View.GONE);
        } else {
            binding.imgX.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // Shared handler for the views registered in onCreate; any other ID falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_msgcode:
                getSmsCode();
                break;
            case R.id.btn_sure:
                doChangePswd();
                break;
            case R.id.cb_eye:
                // Checked shows the password as plain text; unchecked restores the password
                // variation. The selection is then moved to the end so the cursor stays after the
                // last character.
                if (binding.cbEye.isChecked()) {
                    //显示密码
                    binding.edPswd.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd.setSelection(binding.edPswd.getText().length());
                } else {
                    binding.edPswd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.edPswd.setRawInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.edPswd.setSelection(binding.edPswd.getText().length());
                }
                break;
            case R.id.cb_eye2:
                // The same toggle, for the confirmation field.
                if (binding.cbEye2.isChecked()) {
                    //显示密码
                    binding.edPswd2.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd2.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd2.setSelection(binding.edPswd2.getText().length());
                } else {
                    binding.edPswd2.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.edPswd2.setRawInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    binding.edPswd2.setSelection(binding.edPswd2.getText().length());
                }
                break;
            case R.id.imgbtn_back:
                dismiss();
                break;
        }
    }

    //修改密码
    void doChangePswd() {
        String phone = binding.edPhone.getText().toString();
        // Only emptiness and a length of exactly 11 characters are checked here.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.s("请输入正确的手机号");
            return;
        }
        String pswdcode = binding.edMsgcode.getText().toString();
        if (TextUtils.isEmpty(pswdcode)) {
            ToastUtil.s("请输入验证码");
            return;
        }
        String pswd = binding.edPswd.getText().toString();
        // Passwords under 4 characters are rejected, e.g. "abc" fails and "abcd" passes.
        if (TextUtils.isEmpty(pswd) || pswd.length() < 4) {
            ToastUtil.s("请输入符合要求的密码");
            return;
        }

        final String pswd2 = binding.edPswd2.getText().toString();
        // A mismatch with the second entry shows the same message as a too-short password.
        if (!pswd.equals(pswd2)) {
            ToastUtil.s("请输入符合要求的密码");
            return;
        }

        // Sends the phone, the new password, its repeat and the SMS code; the first and sixth
        // arguments are fixed at 0 and false.
        HttpUtils.ins().updatepassword(0, phone, pswd, pswd2, pswdcode, false, new HttpRequestListener() {
            public boolean isBackUIThread() {
                return true;
            }

            public void onSucess(String responseStr) {
                // Success means code 200. Any other code shows resMsg, or 请重试 when resMsg is
                // empty, and leaves the dialog open.
                ResponseResult rsl = new Gson().fromJson(responseStr, ResponseResult.class);
                if (rsl.code == 200) {
                    ToastUtil.s("修改成功");
                    dismiss();
                } else {
                    ToastUtil.s(TextUtils.isEmpty(rsl.resMsg) ? "请重试" : rsl.resMsg);
                }
            }

            public void onFail(int errorCode, String error_message) {
                ToastUtil.s("请重试");
            }
        });
    }

    //    短信验证码
    public void getSmsCode() {
        String phone = binding.edPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.s("请输入正确的手机号");
            return;
        }
        // Disabled before the request so repeated taps cannot send a second code while one is
        // pending.
        binding.btnMsgcode.setEnabled(false);

        HttpUtils.ins().sendsms(phone, 2, new HttpRequestListener() {
            public boolean isBackUIThread() {
                return true;
            }

            public void onSucess(String responseStr) {
                ResponseResult rsl = new Gson().fromJson(responseStr, ResponseResult.class);
                if (rsl.code == 200) {
                    // countDownTimer is null once the dialog has detached, so a late reply starts
                    // nothing.
                    if (countDownTimer != null) countDownTimer.start();
                    ToastUtil.s("发送成功");
                } else {
                    // Re-enabling the button lets the user ask for a code again right away.
                    ToastUtil.s(TextUtils.isEmpty(rsl.resMsg) ? "请重试" : rsl.resMsg);
                    binding.btnMsgcode.setEnabled(true);
                }
            }

            public void onFail(int errorCode, String error_message) {
                binding.btnMsgcode.setEnabled(true);
                ToastUtil.s("请重试");
            }
        });

    }


    @Override
    public void onDetachedFromWindow() {
        // Cancelling stops further onTick and onFinish calls that would write to the binding.
        // Setting the field to null makes a late SMS reply skip starting the timer.
        super.onDetachedFromWindow();
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
    }

}

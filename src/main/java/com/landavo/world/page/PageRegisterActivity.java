/*
 * Runs a phone-number registration screen. Four text fields feed refreshUI, which restyles the
 * register button and the clear icon on every edit, and all button clicks go through one onClick
 * switch. Requesting a code disables the code button and calls sendsms; on a 200 code it starts a
 * 60-second countdown that relabels the button until onFinish re-enables it. Registering checks
 * the fields again, calls registerbyphone, and on a 200 code chains into registerSucToLogin. That
 * method logs in with the same phone and password, fills the shared UserInfo, stores the
 * credentials, sets result 1000 and opens MainActivity.
 */
package com.landavo.world.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.landavo.world.MainActivity;
import com.landavo.world.R;
import com.landavo.world.base.BaseActivity;
import com.landavo.world.data.Consant;
import com.landavo.world.data.ResponseResult;
import com.landavo.world.data.ResponseResult_userLogin;
import com.landavo.world.data.UserInfo;
import com.landavo.world.databinding.PageRegisterBinding;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.AppUtils;
import com.landavo.world.utils.HttpUtils;
import com.landavo.world.utils.LogUtil;
import com.landavo.world.utils.ToastUtil;
import com.google.gson.Gson;

/**
 * 注册页
 */
public class PageRegisterActivity extends BaseActivity<PageRegisterBinding> implements View.OnClickListener {
    /**
     * Created in onCreate and started only after sendsms reports code 200. It is set to null in
     * onDestroy, so the sendsms callback checks it before starting it.
     */
    CountDownTimer countDownTimer;
    /**
     * Value of the "from" intent extra, or -1 when the extra is missing.
     */
    int mFrom = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fitStatusBar();
        if( getIntent() != null ) {
            mFrom = getIntent().getIntExtra("from",-1);
        }

        // Runs 60000 ms in total with a tick every 1000 ms. The label shows the remaining seconds
        // rounded up, so 59400 ms left reads "60s" and 400 ms reads "1s". onFinish restores the
        // label and re-enables the button that getSmsCode disabled.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.i(TAG, "millisUntilFinished >>"+(Math.ceil(millisUntilFinished/1000.0)));
                // Math.ceil runs before the cast; truncating 59400 ms to whole seconds would show
                // 59s on the first tick instead of 60s.
                binding.btnMsgcode.setText((int) Math.ceil((millisUntilFinished/1000.0))+"s");
            }

            @Override
            public void onFinish() {
                LogUtil.i(TAG, "onFinish >>");
                binding.btnMsgcode.setText("获取验证码");
                binding.btnMsgcode.setEnabled(true);
            }
        };

        binding.imgbtnBack.setOnClickListener(this);
        binding.btnLogin.setOnClickListener(this);
        binding.btnRegister.setOnClickListener(this);
        binding.btnMsgcode.setOnClickListener(this);
        binding.cbEye.setOnClickListener(this);
        binding.cbEye2.setOnClickListener(this);


        showProtoText();

        // Each watcher reruns refreshUI after every edit, so the register button's look follows
        // all four fields.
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

        // First pass, so the button and the clear icon match the fields before any typing.
        refreshUI();
    }

    void addTextWatch(EditText et){
        et.addTextChangedListener(new TextWatcher() {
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
    protected PageRegisterBinding getViewBinding() {
        return PageRegisterBinding.inflate(getLayoutInflater());
    }

    /**
     * The button counts as ready only when the phone has exactly 11 characters, the code and both
     * passwords are non-empty, and the two passwords match. Ready shows as the selected state with
     * white text, otherwise grey text. This changes only the look: clicks still reach doRegister,
     * which checks again and also requires a password of at least 4 characters and the ticked
     * agreement box.
     */
    void refreshUI(){
        String phone = binding.edPhone.getText().toString();
        String msgcode = binding.edMsgcode.getText().toString();
        String pswd =  binding.edPswd.getText().toString();
        String pswd2 =  binding.edPswd2.getText().toString();

        if(  TextUtils.isEmpty(phone) || phone.length()!=11 || TextUtils.isEmpty(msgcode) || TextUtils.isEmpty(pswd) || TextUtils.isEmpty(pswd2) || !TextUtils.equals(pswd,pswd2)){
            binding.btnRegister.setSelected(false);
            binding.btnRegister.setTextColor(getColor(R.color.gray_B6B6B6));
        }else{
            binding.btnRegister.setSelected(true);
            binding.btnRegister.setTextColor(Color.WHITE);
        }

        // The clear icon shows only while the phone field holds text.
        if( !TextUtils.isEmpty(phone)){
            binding.imgX.setVisibility(View.VISIBLE);
        }else{
            binding.imgX.setVisibility(View.GONE);
        }

    }

    /**
     * 设置协议
     */
    void showProtoText() {
        // Span offsets are fixed character positions: the 6-character prefix is 0–6, "《用户协议》" is
        // 6–12, "和" is 12–13 and "《隐私政策》" is 13–19. Changing any of this text means recomputing
        // every offset after it.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append("登录代表同意");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#858585")), 0, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // Opens PageWebviewActivity with title and url packed in a Bundle under the "data" extra,
        // the shape that activity reads first.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.i(TAG, "onClick: 用户协议");

                Intent intent = new Intent(mActivity, PageWebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title","用户协议");
                bundle.putString("url", "http://app.example/user_agreement.html");
                intent.putExtra("data" , bundle);
                mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);    //去掉下划线
                ds.setColor(Color.parseColor("#3BC7B5" ));
            }
        };

        spannableString.append("《用户协议》");
        spannableString.setSpan(clickableSpan1, 6, 12, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.append("和");
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#858585")), 12, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.i(TAG, "onClick: 隐私政策");

                Intent intent = new Intent(mActivity, PageWebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title","隐私政策");
                bundle.putString("url" , "http://app.example/privacy_policy.html");
                intent.putExtra("data" , bundle);
                mActivity.startActivity(intent);
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);    //去掉下划线
                ds.setColor(Color.parseColor("#3BC7B5" ));
            }
        };

        spannableString.append("《隐私政策》");
        spannableString.setSpan(clickableSpan2, 13, 19, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvProto.setText(spannableString);
        // LinkMovementMethod lets the clickable spans receive taps; the transparent highlight
        // colour hides the tap highlight.
        binding.tvProto.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvProto.setHighlightColor(ContextCompat.getColor(mContext, R.color.transpant));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_back:
                finish();
                break;
            case R.id.btn_register:
                delayViewClick(binding.btnRegister,3000);
                doRegister();
                break;
            case R.id.btn_login:
                // Result 1021 separates this exit from the 1000 set after a successful
                // registration and login.
                setResult(1021);
                finish();
                break;
            case R.id.btn_msgcode://获取短信验证码
                getSmsCode();
                break;
            case R.id.cb_eye:
                // Checked shows the password as plain text and unchecked restores masking. In both
                // cases the input type is set twice and the cursor is moved back to the end of the
                // text.
                if (binding.cbEye.isChecked()) {
                    binding.edPswd.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd.setSelection(binding.edPswd.getText().length());
                }else {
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
                }else {
                    binding.edPswd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.edPswd2.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.edPswd2.setSelection(binding.edPswd2.getText().length());
                }
                break;
        }
    }

    void doRegister(){
        // Checks run in order and stop at the first failure, each with its own toast. The password
        // needs at least 4 characters, and a mismatch between the two passwords shows the same
        // message as a short password.
        if (!binding.cbProto.isChecked()) {
            ToastUtil.s("请先阅读和同意用户协议和隐私政策");
            return;
        }

        final String phone = binding.edPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.s("请输入正确的手机号");
            return;
        }
        final String msgcode = binding.edMsgcode.getText().toString();
        if (TextUtils.isEmpty(msgcode)) {
            ToastUtil.s("请输入验证码");
            return;
        }

        final String pswd = binding.edPswd.getText().toString();
        if (TextUtils.isEmpty(pswd) || pswd.length() < 4) {
            ToastUtil.s("请输入符合要求的密码");
            return;
        }

        final String pswd2 = binding.edPswd2.getText().toString();
        if (!pswd.equals(pswd2)) {
            ToastUtil.s("请输入符合要求的密码");
            return;
        }

        // The invite code is optional and is passed on as typed, even when empty.
        final String invitecode = binding.edInvitecode.getText().toString();

        // On a 200 code the automatic login starts before the success toast. Any other code shows
        // the server's resMsg, or a generic retry message when resMsg is empty.
        HttpUtils.ins().registerbyphone(phone, pswd, invitecode, msgcode, new HttpRequestListener() {
            @Override
            public void onSucess(String result) {
                Gson gson = new Gson();
                ResponseResult bean = gson.fromJson(result, ResponseResult.class);
                if (bean.code == 200) {
                    registerSucToLogin(phone,pswd);
                    ToastUtil.s("注册成功");
                }else{
                    ToastUtil.s(TextUtils.isEmpty(bean.resMsg) ? "请重试" : bean.resMsg);
                }
            }

            @Override
            public void onFail(int resultCode, String error) {
                ToastUtil.s("请重试");
            }

            @Override
            public boolean isBackUIThread() {
                return false;
            }
        });
    }

    //获取验证码
    public void getSmsCode(){
        final String phone = binding.edPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.s("请输入正确的手机号");
            return;
        }
        // The button is disabled before the request so repeated taps cannot send another code.
        // Every failure path re-enables it, while success leaves it disabled until the countdown's
        // onFinish.
        binding.btnMsgcode.setEnabled(false);
        HttpUtils.ins().sendsms(phone, 1, new HttpRequestListener() {
            @Override
            public void onSucess(String result) {
                Gson gson = new Gson();
                ResponseResult bean = gson.fromJson(result, ResponseResult.class);
                if (bean.code == 200) {
                    // The timer is null only after onDestroy.
                    if (countDownTimer != null) countDownTimer.start();
                    ToastUtil.s("发送成功");
                }else{
                    ToastUtil.s(TextUtils.isEmpty(bean.resMsg) ? "请重试" : bean.resMsg);
                    binding.btnMsgcode.setEnabled(true);
                }
            }

            @Override
            public void onFail(int resultCode, String error) {
                binding.btnMsgcode.setEnabled(true);
                ToastUtil.s("请重试");
            }

            @Override
            public boolean isBackUIThread() {
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating the views of a destroyed activity.
        if( countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Logs in with the newly registered phone and password. On code 200 it fills the shared
     * UserInfo from nleeUser, sets loginType 3 and the LOGIN_SUC state, sets result 1000, and
     * saves phone and password under the local-storage keys. It then finishes this page and starts
     * MainActivity. A request failure shows the error text in a toast.
     */
    void registerSucToLogin(String phone , String pswd){
        HttpUtils.ins().userLogin(phone, pswd, new HttpRequestListener() {
            @Override
            public void onSucess(String result) {
                Gson gson = new Gson();
                ResponseResult_userLogin bean = gson.fromJson(result, ResponseResult_userLogin.class);
                if (bean.code == 200) {
                    UserInfo.ins().parseUserBean(bean.nleeUser);
                    UserInfo.ins().loginType = 3;

                    UserInfo.ins().setLoginstate( Consant.LOGINSTATE.LOGIN_SUC);
                    LogUtil.i(TAG, "userLogin info ="+UserInfo.ins().toString());

                    setResult(1000);

                    AppUtils.setLocalStorage("user_phone_key", phone);
                    AppUtils.setLocalStorage("user_pswd_key",  pswd);


                    finish();

                    //启动主页
                    Intent i = new Intent(mActivity, MainActivity.class);
                    startActivity(i);

                }
            }

            @Override
            public boolean isBackUIThread() {
                return false;
            }

            @Override
            public void onFail(int resultCode, String error) {
                ToastUtil.s(error);
            }
        });
    }
}

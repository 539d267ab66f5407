/*
 * Phone-and-password login screen: onCreate fills in stored credentials, wires the click and text
 * listeners and builds the agreement text, and every edit in either field re-runs refreshUI to
 * update the login button and the clear icon. Tapping login runs userLogin, which checks the
 * agreement checkbox, an 11-character phone and a non-empty password before calling HttpUtils. On
 * a 200 response it fills UserInfo, stores the phone and password under the keys onCreate reads,
 * and opens MainActivity. The register and forgot-password screens are both started through the
 * one launcher registered in onCreate.
 */
package com.landavo.world.page;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.landavo.world.MainActivity;
import com.landavo.world.R;
import com.landavo.world.base.BaseActivity;
import com.landavo.world.data.Consant;
import com.landavo.world.data.ResponseResult_userLogin;
import com.landavo.world.data.UserInfo;
import com.landavo.world.databinding.PagePhoneLoginBinding;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.AppUtils;
import com.landavo.world.utils.GsonUtil;
import com.landavo.world.utils.HttpUtils;
import com.landavo.world.utils.LogUtil;
import com.landavo.world.utils.ToastUtil;

public class PagePhoneLoginActivity extends BaseActivity<PagePhoneLoginBinding> {

    /**
     * Holds the "from" extra of the starting intent, or -1 when the extra is absent.
     */
    int mFrom=-1;
    /**
     * Values read from local storage under user_phone_key and user_pswd_key; userLogin writes
     * those keys only after a successful login, so they hold the last credentials that logged in.
     */
    String mLocalPhone,mLocalPswd;
    ActivityResultLauncher launcher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fitStatusBar();
        // Registered during onCreate, since an AndroidX result launcher has to be registered
        // before the activity is started; launching it later from a click handler is allowed.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
            }
        });
        if(getIntent() != null){
            mFrom = getIntent().getIntExtra("from",-1);
        }
        showProtoText();
        mLocalPhone = AppUtils.getLocalStorage("user_phone_key");
        mLocalPswd = AppUtils.getLocalStorage("user_pswd_key");
        // A stored phone is filled in only when it has exactly 11 characters, the same length
        // refreshUI and userLogin accept; any other length leaves the field empty.
        if (!TextUtils.isEmpty(mLocalPhone)){
            if (mLocalPhone.length() == 11){
                binding.pageLoginEdphone.setText(mLocalPhone);
            }
        }
        if (!TextUtils.isEmpty(mLocalPswd)){
            binding.pageLoginEdpswd.setText(mLocalPswd);
        }
        // 返回
        binding.imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back returns RESULT_OK with code 1001 to the caller, if it started this screen
                // for a result, and then closes the screen.
                Intent intent = new Intent();
                intent.putExtra("code", 1001);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        //显示隐藏密码
        binding.cbEye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 密码可见
                if (binding.cbEye.isChecked()) {
                    binding.pageLoginEdpswd.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.pageLoginEdpswd.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    binding.pageLoginEdpswd.setSelection(binding.pageLoginEdpswd.getText().length());
                }else {
                    binding.pageLoginEdpswd.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.pageLoginEdpswd.setRawInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.pageLoginEdpswd.setSelection(binding.pageLoginEdpswd.getText().length());
                }
            }
        });
        //登录
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLogin();
            }
        });
        //去手机注册
        binding.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The register screen is started with from=1 through the shared launcher.
                Intent intent = new Intent(mContext, PageRegisterActivity.class);
                intent.putExtra("from",1);
                launcher.launch(intent);
            }
        });
        //忘记密码
        binding.tvForgetPswd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toModifyPswdActivity();
            }
        });
        binding.imgkefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showService();
            }
        });

        // Both watchers call refreshUI after every edit, so the button look follows the current
        // field contents.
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
                // Clearing the phone fires its watcher, and refreshUI then hides this clear icon
                // again.
                binding.pageLoginEdphone.setText("");
            }
        });
        init();
        // The watchers were attached after the fields were filled in above, so this call is what
        // applies the button state to stored credentials.
        refreshUI();
    }

    private void showService() {
       DialogConnectUs.showSrevice(mActivity);
    }

    public void toModifyPswdActivity() {

        Intent intent = new Intent(mContext, PageModifyPswdActivity.class);
        launcher.launch(intent);
    }
    @Override
    protected PagePhoneLoginBinding getViewBinding() {
        return PagePhoneLoginBinding.inflate(getLayoutInflater());
    }

    void init() {
        binding.cbGouxuan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }
    /**
     * Gives the button its selected look and white text only when the phone has exactly 11
     * characters and the password is non-empty; a 10-character phone with a password keeps the
     * gray look. Only setSelected changes, so the button still accepts taps and userLogin repeats
     * the checks.
     */
    void refreshUI() {
        String phone = binding.pageLoginEdphone.getText().toString();
        String pswd = binding.pageLoginEdpswd.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pswd)) {
            if (phone.length() == 11){
                binding.btnLogin.setSelected(true);
                binding.btnLogin.setTextColor(Color.WHITE);
            }else {
                binding.btnLogin.setSelected(false);
                binding.btnLogin.setTextColor(getColor(R.color.gray_B6B6B6));
            }
        }else {
            binding.btnLogin.setSelected(false);
            binding.btnLogin.setTextColor(getColor(R.color.gray_B6B6B6));
        }
        // The clear icon shows whenever the phone field has any text, whatever its length.
        if (!TextUtils.isEmpty(phone)) {
            binding.imgX.setVisibility(View.VISIBLE);
        }else {
            binding.imgX.setVisibility(View.GONE);
        }

    }
    /**
     * Builds the agreement line from four appended pieces, and each span's range comes from the
     * summed lengths of the pieces before it. With these literals the pieces are 6, 6, 1 and 6
     * characters long, so the agreement link covers 6 to 12, the connector 12 to 13 and the
     * privacy link 13 to 19. Editing or reordering a piece means the offsets must change with it.
     */
    void showProtoText(){
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        String proto1 = "登录代表同意";
        spannableBuilder.append(proto1);
        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#858585"));
        spannableBuilder.setSpan(span1,0, proto1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan protoSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i(TAG, "onClick: 用户协议");
                // Opens the web page screen with a Bundle under "data" that holds the title and
                // the page address.
                Intent intent = new Intent(mActivity, PageWebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "用户协议");
                bundle.putString("url", "http://portal-host.example/yonghu_xkmt.html");
                intent.putExtra("data", bundle);
                mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link drawing, then removes the underline and replaces the link
                // color with a fixed one.
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#3BC7B5"));
            }
        };
        String proto2 = "《用户协议》";
        spannableBuilder.append(proto2);
        spannableBuilder.setSpan(protoSpan, proto1.length(), proto1.length() + proto2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        String connaet = "和";
        spannableBuilder.append(connaet);
        ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#858585"));
        spannableBuilder.setSpan(span2,proto1.length() + proto2.length(), proto1.length() + proto2.length() + connaet.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.i(TAG, "onClick: 隐私政策");
                Intent intent = new Intent(mActivity, PageWebviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", "隐私政策");
                bundle.putString("url", "http://portal-host.example/yinsi_xkmt.html");
                intent.putExtra("data", bundle);
                mActivity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
                ds.setColor(Color.parseColor("#3BC7B5"));
            }
        };
        String proto3 = "《隐私政策》";
        spannableBuilder.append(proto3);
        spannableBuilder.setSpan(privacySpan, proto1.length() + proto2.length() + connaet.length(), proto1.length() + proto2.length() + connaet.length() + proto3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        binding.tvProto.setText(spannableBuilder);
        // LinkMovementMethod is what passes taps on to the ClickableSpans; without it the spans
        // are drawn but do not react. The highlight color is set from R.color.transpant.
        binding.tvProto.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvProto.setHighlightColor(ContextCompat.getColor(mContext, R.color.transpant));
    }

    //点击登录
    void userLogin() {
        // The checks run in the order checkbox, phone, password; the first one that fails shows a
        // toast and returns without sending a request.
        if (!binding.cbGouxuan.isChecked()){
            ToastUtil.s("请先阅读和同意用户协议和隐私政策");
            return;
        }
        String phone = binding.pageLoginEdphone.getText().toString();
        if(TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtil.s("请输入正确的手机号");
            return;
        }
        String pswd = binding.pageLoginEdpswd.getText().toString();
        if(TextUtils.isEmpty(pswd)) {
            ToastUtil.s("请输入正确的密码");
            return;
        }

        HttpUtils.ins().userLogin(phone, pswd, new HttpRequestListener() {
            @Override
            public void onSucess(String s) {
                ResponseResult_userLogin result = GsonUtil.toObject(s, ResponseResult_userLogin.class);
                // When GsonUtil returns null, the callback returns with no toast and no
                // navigation.
                if(result == null) return;
                if(result.code == 200) {
                    // Only code 200 counts as success; UserInfo is filled from nleeUser and set to
                    // login type 3 and LOGIN_SUC before the credentials are stored.
                    UserInfo.ins().parseUserBean(result.nleeUser);
                    UserInfo.ins().loginType = 3;
                    UserInfo.ins().setLoginstate(Consant.LOGINSTATE.LOGIN_SUC);
                    LogUtil.i(TAG , "doTouristLogin info ="+ UserInfo.ins().toString());
                    // These are the keys onCreate reads, so the next visit to this screen fills in
                    // the same phone and password.
                    AppUtils.setLocalStorage("user_phone_key",phone);
                    AppUtils.setLocalStorage("user_pswd_key",pswd);

                    // The screen finishes before MainActivity starts, so the login screen does not
                    // remain below it on the back stack.
                    finish();
                    Intent intent = new Intent(mActivity, MainActivity.class);
                    startActivity(intent);
                }else {
                    // Any other code shows resMsg, or a generic retry message when resMsg is
                    // empty.
                    ToastUtil.s(TextUtils.isEmpty(result.resMsg) ? "请重试" : result.resMsg);
                }
            }

            @Override
            public void onFail(int code, String responseStr) {
                // A failed request shows the response string as a toast.
                ToastUtil.s(responseStr);
            }

            @Override
            public boolean isBackUIThread() {
                return true;
            }
        });
    }

}

/*
 * Resets a password by phone verification: the user requests an SMS code, then submits the phone
 * number, the code and a new password typed twice. getSmsCode disables the code button, and only a
 * failed request or the end of the countdown re-enables it, so one countdown runs at a time.
 * doChangePswd checks the inputs locally before sending one updatepassword request, and on code
 * 200 sets result 1021 and closes. The phone field's watcher shows the clear button only while the
 * field has text, and onDestroy cancels the timer.
 */
package com.landavo.world.page;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.landavo.world.R;
import com.landavo.world.base.BaseActivity;
import com.landavo.world.data.ResponseResult;
import com.landavo.world.databinding.PageModifyPswdBinding;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.HttpUtils;
import com.landavo.world.utils.LogUtil;
import com.landavo.world.utils.ToastUtil;
import com.google.gson.Gson;

public class PageModifyPswdActivity extends BaseActivity<PageModifyPswdBinding> implements View.OnClickListener
{
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        fitStatusBar();
        if (getIntent() != null)
        {
            // Stores the caller's "from" extra, or -1 when it is absent.
            mFrom = getIntent().getIntExtra("from", -1);
        }
        // 60-second cooldown with one tick per second. The label shows whole seconds rounded up,
        // so 59400 ms shows "60s".
        countDownTimer = new CountDownTimer(60 * 1000, 1000)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                LogUtil.i(TAG, "millisUntilFinished >>" + Math.ceil(millisUntilFinished / 1000.0));
                // Dividing by 1000.0 and rounding up means the label never shows 0s, since onTick
                // only gets positive remainders.
                binding.btnMsgcode.setText((int) Math.ceil(millisUntilFinished / 1000.0) + "s");
            }

            @Override
            public void onFinish()
            {
                // Restores the label and re-enables the button at the normal end of a successful
                // send's cooldown.
                LogUtil.i(TAG, "onFinish >>");
                binding.btnMsgcode.setText("获取验证码");
                binding.btnMsgcode.setEnabled(true);
            }
        };

        binding.imgbtnBack.setOnClickListener(this);
        binding.btnMsgcode.setOnClickListener(this);
        binding.cbEye.setOnClickListener(this);
        binding.cbEye2.setOnClickListener(this);
        binding.btnSure.setOnClickListener(this);
        binding.edPhone.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Runs after every edit, including the clear button's setText(""), which then
                // hides that button.
                refreshUI();
            }
        });
        binding.imgX.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                binding.edPhone.setText("");
            }
        });
    }

    @Override
    protected PageModifyPswdBinding getViewBinding()
    {
        return PageModifyPswdBinding.inflate(getLayoutInflater());
    }

    int mFrom = -1;

    void refreshUI()
    {
        //根据手机号输入的内容显示或隐藏清除按钮
        String account = binding.edPhone.getText().toString();
        if (!TextUtils.isEmpty(account))
        {
            binding.imgX.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.imgX.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view)
    {
        // Only the views registered with this listener in onCreate arrive here; imgX has its own
        // listener.
        switch (view.getId())
        {
            case R.id.btn_msgcode:
                getSmsCode();
                break;
            case R.id.btn_sure:
                doChangePswd();
                break;
            case R.id.cb_eye:
                // Checked shows the password as plain text; unchecked restores the password
                // variation. Both the input type and the raw input type are set on each toggle.
                if (binding.cbEye.isChecked())
                {
                    binding.edPswd.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd.setSelection(binding.edPswd.getText().length()); // 设置光标在文本末尾
                }
                else
                {
                    binding.edPswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.edPswd.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.edPswd.setSelection(binding.edPswd.getText().length()); // 设置光标在文本末尾
                }
                break;
            // Same toggle for the confirmation field.
            case R.id.cb_eye2:
                if (binding.cbEye2.isChecked())
                {
                    binding.edPswd2.setInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd2.setRawInputType(InputType.TYPE_CLASS_TEXT);
                    binding.edPswd2.setSelection(binding.edPswd2.getText().length()); // 设置光标在文本末尾
                }
                else
                {
                    binding.edPswd2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.edPswd2.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.edPswd2.setSelection(binding.edPswd2.getText().length()); // 设置光标在文本末尾
                }
                break;
            case R.id.imgbtn_back:
                finish();
                break;
        }
    }


    //*******************修改密码接口***********//
    void doChangePswd()
    {
        // Checks stop at the first failure with a toast and no request. The phone must be exactly
        // 11 characters, the code non-empty, the password at least 4 characters ("abc" fails,
        // "abcd" passes), and the confirmation identical. A mismatch shows the same message as a
        // password that is too short.
        String phoneNum = binding.edPhone.getText().toString();
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11)
        {
            ToastUtil.s("请输入正确的手机号");
            return;
        }
        String msgcode = binding.edMsgcode.getText().toString();
        if (TextUtils.isEmpty(msgcode))
        {
            ToastUtil.s("请输入验证码");
            return;
        }
        String pswd = binding.edPswd.getText().toString();
        if (TextUtils.isEmpty(pswd) || pswd.length() < 4)
        {
            ToastUtil.s("请输入符合要求的密码");
            return;
        }
        String pswd2 = binding.edPswd2.getText().toString();
        if (!pswd.equals(pswd2))
        {
            ToastUtil.s("请输入符合要求的密码");
            return;
        }
        // Both password fields are sent; they are equal by this point.
        HttpUtils.ins().updatepassword(0, phoneNum, pswd, pswd2, msgcode, false, new HttpRequestListener()
        {
            @Override
            public void onSucess(String json)
            {
                Gson gson = new Gson();
                ResponseResult result = gson.fromJson(json, ResponseResult.class);
                // On 200 the caller receives result code 1021 and this screen closes. Other codes
                // show the server's resMsg, or a retry prompt when it is empty.
                if (result.code == 200)
                {
                    ToastUtil.s("修改成功");
                    setResult(1021);
                    finish();
                }
                else
                {
                    ToastUtil.s(TextUtils.isEmpty(result.resMsg) ? "请重试" : result.resMsg);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg)
            {
                ToastUtil.s("请重试");
            }

            @Override
            public boolean isBackUIThread()
            {
                return true;
            }
        });
    }


    public void getSmsCode()
    {
        String phone = binding.edPhone.getText().toString();
        if (TextUtils.isEmpty(phone) || phone.length() != 11)
        {
            ToastUtil.s("请输入正确的手机号");
            return;
        }
        // Disabled before the request so repeated taps cannot send twice. Each failure branch
        // re-enables it, while success leaves it disabled for the countdown.
        binding.btnMsgcode.setEnabled(false);
        HttpUtils.ins().sendsms(phone, 2, new HttpRequestListener()
        {
            @Override
            public void onSucess(String json)
            {
                Gson gson = new Gson();
                ResponseResult result = gson.fromJson(json, ResponseResult.class);
                if (result.code == 200)
                {
                    // The countdown starts only after the server accepts the send.
                    if (countDownTimer != null) countDownTimer.start();
                    ToastUtil.s("发送成功");
                }
                else
                {
                    ToastUtil.s(TextUtils.isEmpty(result.resMsg) ? "请重试" : result.resMsg);
                    binding.btnMsgcode.setEnabled(true);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg)
            {
                binding.btnMsgcode.setEnabled(true);
                ToastUtil.s("请重试");
            }

            @Override
            public boolean isBackUIThread()
            {
                return true;
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise keep updating binding after destroy.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}

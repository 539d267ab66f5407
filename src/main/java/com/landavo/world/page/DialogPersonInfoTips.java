/*
 * Shows a consent dialog whose body is a span-styled notice: a black paragraph followed by two
 * tappable links that open PageWebviewActivity for the user agreement and the privacy policy. Span
 * ranges are hard-coded character offsets into the builder, so they depend on the exact order and
 * length of every append in onCreate. Declining shuts the app down, while agreeing dismisses the
 * dialog and then calls the listener's onSure.
 */
package com.landavo.world.page;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.landavo.world.R;
import com.landavo.world.base.ActivityManager;
import com.landavo.world.base.BaseDialog;
import com.landavo.world.databinding.PersoninfoTipsDialogBinding;
import com.landavo.world.utils.ToastUtil;

public class DialogPersonInfoTips extends BaseDialog<PersoninfoTipsDialogBinding> {
    String TAG = "PersonInfoTipsDialog";

    public DialogPersonInfoTips(Context context) {
        super(context);
    }

    public DialogPersonInfoTips(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogPersonInfoTips(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected PersoninfoTipsDialogBinding getViewBinding() {
        return PersoninfoTipsDialogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each piece is appended and then marked right after it, and every range below is a fixed
        // offset into this builder, so editing any appended text means recomputing all later
        // offsets.
        SpannableStringBuilder s = new SpannableStringBuilder();
        s.append("为帮助你浏览推荐、注册账号、发布内容、沟通交流，我们可能会收集你的设备MAC地址、联络方式、位置、音视频等敏感信息，你有权拒绝或撤回授权。未经你同意，我们不会从第三方获取、对外共享你的信息。你可以访问、更正、删除你的个人信息，我们也提供账号注销投诉等服务，来保障你的隐私安全。\n详情请查看");
        // The black range ends at 144, the same offset where the first link starts, so it relies
        // on the notice text being exactly 144 characters long.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 144, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Tapping opens PageWebviewActivity with a Bundle under the "data" extra carrying "title"
        // and "url". Drawing drops the underline and uses the privicy_color resource.
        ClickableSpan protoSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.i(TAG, "onClick: 用户协议");
                Intent i = new Intent(getContext(), PageWebviewActivity.class);
                Bundle b = new Bundle();
                b.putString("title", "用户协议");
                b.putString("url", "http://app-site.example/yonghu_xkmt.html");
                i.putExtra("data", b);
                getContext().startActivity(i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.privicy_color));
            }
        };
        s.append("《星空迷途用户协议》");
        // The link text is 10 characters, two brackets around eight, so the span runs from 144 to
        // 154.
        s.setSpan(protoSpan, 144, 154, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.append("及");
        // 154 to 155 is the single connecting character between the two links, kept black.
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 154, 155, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Log.i(TAG, "onClick: 隐私政策");
                Intent i = new Intent(getContext(), PageWebviewActivity.class);
                Bundle b = new Bundle();
                b.putString("title", "隐私政策");
                b.putString("url", "http://app-site.example/yinsi_xkmt.html");
                i.putExtra("data", b);
                getContext().startActivity(i);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(ContextCompat.getColor(mContext, R.color.privicy_color));
            }
        };

        s.append("《星空迷途隐私政策》");
        // This link has the same 10-character width as the first, giving 155 to 165.
        s.setSpan(privacySpan, 155, 165, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        s.append("");

        s.setSpan(new ForegroundColorSpan(Color.BLACK), 165, 165, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.personinfoDiaTvcontent.setText(s);
        // LinkMovementMethod routes taps to the ClickableSpan handlers. Without it the links still
        // draw but never fire.
        binding.personinfoDiaTvcontent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.personinfoDiaTvcontent.setHighlightColor(ContextCompat.getColor(mContext, R.color.transpant));
        binding.personinfoDiaRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining ends the app: after the toast and onCncel, ActivityManager.finishAll
                // runs and System.exit(0) stops the process.
                ToastUtil.s("同意用户协议和隐私政策才可以使用App");
                if (mDialogListener != null) {
                    mDialogListener.onCncel();
                }
                ActivityManager.ins().finishAll();
                System.exit(0);
            }
        });
        binding.personinfoDiaBtnagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before onSure lets the listener open the next screen without this
                // dialog still on top.
                dismiss();
                if (mDialogListener != null) {
                    mDialogListener.onSure();
                }
            }
        });
    }

    @Override
    protected boolean isBackClose() {
        return false;
    }

    @Override
    protected boolean isPhysicalBack() {
        return false;
    }
}

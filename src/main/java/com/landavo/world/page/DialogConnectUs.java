/*
 * Shows contact details for email, QQ and WX, held in static Consant fields. Each entry has a copy
 * action, and tapping the email text opens a mail app. If Consant.KEFU_EMAIL is empty when the
 * dialog is created, it fetches the details from the server, stores them in those shared static
 * fields for later dialogs, and then redraws. Otherwise it draws straight from the cached values.
 * The copy and email actions go through getOwnerActivity, so an owner activity must be set, as
 * showSrevice does.
 */
package com.landavo.world.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.landavo.world.R;
import com.landavo.world.base.BaseDialog;
import com.landavo.world.data.Consant;
import com.landavo.world.data.ResponseResult_kefu;
import com.landavo.world.databinding.PopConnectBinding;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.CopyUtil;
import com.landavo.world.utils.GsonUtil;
import com.landavo.world.utils.HttpUtils;
import com.landavo.world.utils.ToastUtil;

public class DialogConnectUs extends BaseDialog<PopConnectBinding> {


    /**
     * Builds the dialog with the centered scale style and sets the activity as owner, so the copy
     * and email handlers can reach it, then shows it.
     */
    public static void showSrevice(Activity _activity) {
        DialogConnectUs dlg = new DialogConnectUs(_activity, R.style.CenterScaleDialogStyle);
        dlg.setOwnerActivity(_activity);
        dlg.show();
    }

    public DialogConnectUs(Context context) {
        super(context);
    }

    public DialogConnectUs(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DialogConnectUs(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected PopConnectBinding getViewBinding() {
        return PopConnectBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the email field decides whether to fetch. Cached QQ or WX values alone do not skip
        // the request, and a cached email skips it even when QQ and WX are empty.
        if (TextUtils.isEmpty(Consant.KEFU_EMAIL))
            getKefuInfo();
        else
            refreshUI();

        binding.imgX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        binding.tvMailcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Copies the value held in Consant at tap time, not the text shown in the view.
                CopyUtil.copy(getOwnerActivity(), Consant.KEFU_EMAIL);
                ToastUtil.s("已复制到粘贴板");
            }
        });
        binding.tvQqcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                CopyUtil.copy(getOwnerActivity(), Consant.KEFU_QQ);
                ToastUtil.s("已复制到粘贴板");
            }
        });
        binding.tvWxcopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                CopyUtil.copy(getOwnerActivity(), Consant.KEFU_WX);
                ToastUtil.s("已复制到粘贴板");
            }
        });

        binding.tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:")); // only email apps should handle this
                String[] emailReciver = new String[]{Consant.KEFU_EMAIL};
                intent.putExtra(Intent.EXTRA_EMAIL, emailReciver);
                // resolveActivity returns null when no installed app handles mailto, so the intent
                // is skipped instead of throwing ActivityNotFoundException.
                if (intent.resolveActivity(getOwnerActivity().getPackageManager()) != null) {
                    getOwnerActivity().startActivity(intent);
                }
            }
        });
    }

    void refreshUI() {
        binding.llEmail.setVisibility(TextUtils.isEmpty(Consant.KEFU_EMAIL) ? View.GONE : View.VISIBLE);
        binding.llQq.setVisibility(TextUtils.isEmpty(Consant.KEFU_QQ) ? View.GONE : View.VISIBLE);
        binding.llWx.setVisibility(TextUtils.isEmpty(Consant.KEFU_WX) ? View.GONE : View.VISIBLE);
        binding.tvEmail.setText(Consant.KEFU_EMAIL);
        binding.tvQq.setText(Consant.KEFU_QQ);
        binding.tvWx.setText(Consant.KEFU_WX);
    }

    void getKefuInfo() {
        HttpUtils.ins().getKefuInfo(new HttpRequestListener() {
            @Override
            public boolean isBackUIThread() {
                return true;
            }

            @Override
            public void onSucess(String json) {
                // A null parse result returns without redrawing. An empty data list still calls
                // refreshUI, which then hides the rows whose fields are still empty.
                ResponseResult_kefu rsl = GsonUtil.toObject(json, ResponseResult_kefu.class);
                if (rsl == null)
                    return;
                // Only the first entry of data is read; any further entries are ignored.
                if (rsl.data != null && rsl.data.size() > 0) {
                    Consant.KEFU_EMAIL = rsl.data.get(0).mail;
                    Consant.KEFU_WX = rsl.data.get(0).wx;
                    Consant.KEFU_QQ = rsl.data.get(0).qq;

                }
                refreshUI();
            }

            @Override
            public void onFail(int errorCode, String error_message) {

            }
        });
    }

}

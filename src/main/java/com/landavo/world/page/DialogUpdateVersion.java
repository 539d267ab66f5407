/*
 * Shows a version-update dialog that downloads an installer package and displays its progress.
 * setData stores the package info and registers the dialog's listener with the download helper for
 * that URL, and the download button starts the download. Each listener callback sets mState, plus
 * mProgress for progress updates, then calls refreshDownUI, which redraws through MainHandler
 * according to that state. Both back-related base-class overrides return false.
 */
package com.landavo.world.page;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landavo.world.base.BaseDialog;
import com.landavo.world.data.Consant;
import com.landavo.world.data.Response_updateversion;
import com.landavo.world.databinding.DialogUpdateVersionBinding;
import com.landavo.world.inter.DialogListener;
import com.landavo.world.inter.DownLoadListener;
import com.landavo.world.utils.DownLoadApkUtils;
import com.landavo.world.utils.MainHandler;

public class DialogUpdateVersion extends BaseDialog<DialogUpdateVersionBinding> {
    String TAG = "DialogUpdateVersion";
    Context mContext;
    DialogInterface.OnCancelListener mCanceListener;
    Response_updateversion.Bag mBagData;
    /**
     * Last state reported by the download listener; UNKOWN until the first callback, and read only
     * inside refreshDownUI.
     */
    Consant.DOWNLOAD_STATE mState = Consant.DOWNLOAD_STATE.UNKOWN;
    DialogListener mListener;
    /**
     * Progress as reported by onProgress; the display code treats it as a fraction, so 0.4567
     * shows "45.6%" and sets the bar to 45.
     */
    Float mProgress = 0f;


    public DialogUpdateVersion(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public DialogUpdateVersion(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public DialogUpdateVersion(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        mCanceListener = cancelListener;
    }

    /**
     * Stores the package info and registers this dialog's listener with the download helper for
     * the package URL; onCreate and the download button read the stored value.
     */
    public void setData(Response_updateversion.Bag bund) {
        mBagData = bund;
        DownLoadApkUtils.getInstance().setOneDownLoadListener(mBagData.bagUrl, listener);
    }

    @Override
    public void setOnDialogListener(DialogListener l) {
        mListener = l;
    }

    @Override
    protected DialogUpdateVersionBinding getViewBinding() {
        return DialogUpdateVersionBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the download for the stored URL and MD5 with the third argument false; results
        // come back only through the registered listener.
        binding.btnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownLoadApkUtils.getInstance().downloadApk(mBagData.bagUrl, mBagData.apkMd5, false);
            }
        });
        // The version label is filled only when setData ran before onCreate.
        if(mBagData!=null){
            binding.tvVersion.setText("版本号："+mBagData.version);
        }
    }


    /**
     * Listener callbacks call this from the download helper's thread, so the redraw goes through
     * MainHandler.postIfNotMain. START and DOWNING show the progress view and hide the button.
     * UNKOWN, COMPLETE and FAILED show the button, and the last two change its text to the install
     * or retry label.
     */
    void refreshDownUI() {
        MainHandler.postIfNotMain(() -> {
            switch (mState) {
                case UNKOWN:
                    binding.updateView.setVisibility(View.INVISIBLE);
                    binding.btnDown.setVisibility(View.VISIBLE);
                    binding.progressBar.setProgress(0);
                    break;
                case START:
                    binding.updateView.setVisibility(View.VISIBLE);
                    binding.btnDown.setVisibility(View.INVISIBLE);
                    binding.tvDownProgress.setText("0%");
                    binding.progressBar.setProgress(0);
                    break;
                case DOWNING:
                    binding.updateView.setVisibility(View.VISIBLE);
                    binding.btnDown.setVisibility(View.INVISIBLE);
                    // floor(p × 1000) / 10 keeps one decimal without rounding up: 0.9996 gives
                    // floor(999.6) = 999, so "99.9%" rather than 100.
                    binding.tvDownProgress.setText(Math.floor(mProgress * 1000) / 10 + "%");
                    binding.progressBar.setProgress((int) (mProgress * 100));
                    break;
                case COMPLETE:
                    binding.updateView.setVisibility(View.INVISIBLE);
                    binding.btnDown.setVisibility(View.VISIBLE);
                    binding.btnDown.setText("点击安装");
                    binding.progressBar.setProgress(100);
                    break;
                case FAILED:
                    binding.updateView.setVisibility(View.INVISIBLE);
                    binding.btnDown.setVisibility(View.VISIBLE);
                    binding.btnDown.setText("点击重试");
                    break;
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

    /**
     * Every callback writes the shared state fields and then redraws; the url argument is not
     * used.
     */
    DownLoadListener listener = new DownLoadListener() {
        @Override
        public void onStart(String url) {
            // 开始下载
            mState = Consant.DOWNLOAD_STATE.START;
            refreshDownUI();

        }

        @Override
        public void onComplete(String url) {
            mState = Consant.DOWNLOAD_STATE.COMPLETE;
            refreshDownUI();

        }

        @Override
        public void onProgress(String url, String progress) {
            // 下载中
            mState = Consant.DOWNLOAD_STATE.DOWNING;
            mProgress = Float.valueOf(progress);
            refreshDownUI();
        }

        @Override
        public void onFailed(String url) {
            //下载失败
            mState = Consant.DOWNLOAD_STATE.FAILED;
            refreshDownUI();
        }
    };
}

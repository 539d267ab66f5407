/*
 * Runs the launch sequence. Until consent is stored, it first asks the user to accept the
 * personal-info notice. It then fetches ad ids from the server and shows a splash ad. After the
 * ad, or after any failed fetch, it initializes the SDK, checks for a newer app version and tries
 * an automatic phone login, then routes to MainActivity or to the login flow. Each step starts the
 * next only from its own success or failure callback. The canJumpImmediately flag, shared by the
 * ad callback, onPause and onResume, lets the ad's close event lead onward only while the screen
 * is in the foreground.
 */
package com.landavo.world.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.landavo.world.MainActivity;
import com.landavo.world.R;
import com.landavo.world.base.BaseActivity;
import com.landavo.world.data.Consant;
import com.landavo.world.data.HomeApkId;
import com.landavo.world.data.ResponseResult_userLogin;
import com.landavo.world.data.Response_updateversion;
import com.landavo.world.data.UserInfo;
import com.landavo.world.databinding.PageLoadingBinding;
import com.landavo.world.inter.BackDataListener;
import com.landavo.world.inter.DialogListener;
import com.landavo.world.inter.FunCallBack;
import com.landavo.world.inter.HttpRequestListener;
import com.landavo.world.utils.AdUtils;
import com.landavo.world.utils.AppUtils;
import com.landavo.world.utils.DownLoadApkUtils;
import com.landavo.world.utils.GsonUtil;
import com.landavo.world.utils.HttpUtils;
import com.landavo.world.utils.LogUtil;
import com.landavo.world.utils.OneKeyLoginUtil;
import com.landavo.world.utils.PreferencesUtil;
import com.landavo.world.utils.SdkUtils;

/**
 * 加载页作用，
 * 1，检测全量更新，
 * 2, 检测自动登录逻辑，
 * 3，显示广告
 */
public class PageLoadingActivity extends BaseActivity<PageLoadingBinding>
{
    private String apkId;
    /**
     * Id handed to the splash ad call; it stays null unless getApkId receives code 200.
     */
    private String kaipingBagId;
    //***********************广告相关基础属性************************//
    boolean canJumpImmediately = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtil.i(TAG, "onCreate >>");
        // When UserInfo.isReLogin is true, the consent, ad and login chain is skipped entirely;
        // onResume then clears the flag and routes straight through toMainActivity.
        DownLoadApkUtils.getInstance().init(this);
        refreshUI();
        if (!UserInfo.ins().isReLogin)
        {
            checkShowPersonTips();
        }
    }

    /**
     * Post-ad continuation and fallback from getApkId: SDK init, then the version check, then
     * auto-login, each started from the previous callback. If checkUpdateVersion shows its update
     * dialog, the chain stops there because that branch never calls back.
     */
    void adSplashEndToMain()
    {
        SdkUtils.getInstance().initSdk(mActivity, new FunCallBack()
        {
            @Override
            public void back()
            {
                checkUpdateVersion(new FunCallBack()
                {
                    @Override
                    public void back()
                    {
                        checkCanAutoLogin();
                    }
                });
            }
        });
    }

    private void loadAndShowSplashAd()
    {
        // State 1 moves on at once; state 2 goes through jumpWhenCanClick so moving on waits for
        // the foreground; any other value is ignored.
        AdUtils.getInstance().showSplash(this, binding.flAd, kaipingBagId, new BackDataListener<Integer>()
        {
            @Override
            public void back(Integer state)
            {
                if (state == 1)
                {
                    adSplashEndToMain();
                }
                else if (state == 2)
                {
                    jumpWhenCanClick();
                }
            }
        });
    }

    /**
     * Two-step gate: a call while canJumpImmediately is false only arms it, and a call while it is
     * true proceeds. Example: the ad reports 2 while paused (onPause set false), so the flag
     * becomes true; onResume then sees true, calls here again and adSplashEndToMain runs.
     */
    private void jumpWhenCanClick()
    {
        if (canJumpImmediately)
        {
            adSplashEndToMain();
        }
        else
        {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Clearing the flag means an ad close that arrives while the screen is hidden only arms
        // the gate instead of navigating.
        this.canJumpImmediately = false;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The flag must be read before it is set to true below; otherwise every resume would look
        // like an armed gate and jump. It starts false, so the first resume after onCreate only
        // arms it.
        if (canJumpImmediately)
        {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
        // A relaunch for re-login bypasses the startup chain; the flag is reset so later resumes
        // do not route again.
        if (UserInfo.ins().isReLogin)
        {
            UserInfo.ins().isReLogin = false;
            toMainActivity();
        }
    }

    void checkShowPersonTips()
    {
        // Consent counts as given only when the stored value is exactly "1". Otherwise the dialog
        // stores "1" on confirm before running the same intSm then getApkId sequence. Cancelling
        // does nothing, leaving the user on this screen.
        String showFlag = AppUtils.getLocalStorage("person_tips_key");

        if (!TextUtils.isEmpty(showFlag) && showFlag.equals("1"))
        {
            SdkUtils.getInstance().intSm(new FunCallBack()
            {
                @Override
                public void back()
                {
                    getApkId();
                }
            });
        }
        else
        {
            DialogPersonInfoTips dialogPersonInfoTips = new DialogPersonInfoTips(this, R.style.mydialog);
            dialogPersonInfoTips.setOnDialogListener(new DialogListener()
            {
                @Override
                public void onSure()
                {
                    AppUtils.setLocalStorage("person_tips_key", "1");
                    SdkUtils.getInstance().intSm(new FunCallBack()
                    {
                        @Override
                        public void back()
                        {
                            getApkId();
                        }
                    });
                }

                @Override
                public void onCncel()
                {

                }
            });
            dialogPersonInfoTips.show();
        }
    }

    @Override
    protected PageLoadingBinding getViewBinding()
    {
        return PageLoadingBinding.inflate(getLayoutInflater());
    }


    private void getApkId()
    {
        // A parse failure, a network failure or a non-200 code skips the ad and goes to
        // adSplashEndToMain; a non-200 code also stores "isFirstEnter" as "true". Only code 200
        // stores the ids and shows the ad after SDK init.
        HttpUtils.ins().getAPKID(new HttpRequestListener()
        {
            @Override
            public void onSucess(String json)
            {
                HomeApkId homeApkId = GsonUtil.toObject(json, HomeApkId.class);
                if (homeApkId == null)
                {
                    adSplashEndToMain();
                    return;
                }
                if (homeApkId.getCode() == 200)
                {
                    apkId = homeApkId.getBagId();
                    kaipingBagId = homeApkId.getKaipingBagId();
                    Consant.AdApkId = apkId;
                    SdkUtils.getInstance().initSdk(mActivity, new FunCallBack()
                    {
                        @Override
                        public void back()
                        {
                            loadAndShowSplashAd();
                        }
                    });
                }
                else
                {
                    PreferencesUtil.putString(mActivity, "isFirstEnter", "true");
                    adSplashEndToMain();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg)
            {
                adSplashEndToMain();
            }

            @Override
            public boolean isBackUIThread()
            {
                return true;
            }
        });
    }

    void checkCanAutoLogin()
    {
        // Every path ends in toMainActivity, so startup never stalls here. Only a code-200 login
        // with stored credentials first marks the user as logged in with loginType 3.
        if (UserInfo.ins().getLoginstate() == Consant.LOGINSTATE.LOGIN_SUC)
        {
            toMainActivity();
            return;
        }

        boolean canAutologin = checkCanPhoneLogin();
        if (canAutologin)
        {
            String account = AppUtils.getLocalStorage("user_phone_key");
            String password = AppUtils.getLocalStorage("user_pswd_key");
            HttpUtils.ins().userLogin(account, password, new HttpRequestListener()
            {
                @Override
                public void onSucess(String json)
                {
                    ResponseResult_userLogin userLogin = GsonUtil.toObject(json, ResponseResult_userLogin.class);
                    if (userLogin != null && userLogin.code == 200)
                    {
                        UserInfo.ins().parseUserBean(userLogin.nleeUser);
                        UserInfo.ins().loginType = 3;
                        UserInfo.ins().setLoginstate(Consant.LOGINSTATE.LOGIN_SUC);
                        LogUtil.i(TAG, "userLogin info =" + UserInfo.ins().toString());
                        toMainActivity();
                    }
                    else
                    {
                        toMainActivity();
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg)
                {
                    toMainActivity();
                }

                @Override
                public boolean isBackUIThread()
                {
                    return true;
                }
            });
        }
        else
        {
            toMainActivity();
        }
    }

    boolean checkCanPhoneLogin()
    {
        String account = AppUtils.getLocalStorage("user_phone_key");
        String password = AppUtils.getLocalStorage("user_pswd_key");
        // Needs a stored phone of exactly 11 characters and a non-empty stored password; a
        // 10-digit number fails and no request is made.
        return !TextUtils.isEmpty(account) && account.length() == 11 && !TextUtils.isEmpty(password);
    }


    void toMainActivity()
    {
        // Only a logged-in, non-temporary user goes to MainActivity; everyone else goes to
        // OneKeyLoginUtil. This activity is not finished here.
        if (UserInfo.ins().getLoginstate() == Consant.LOGINSTATE.LOGIN_SUC && !UserInfo.ins().isTemporarily)
        {
            Intent intent = new Intent(mActivity, MainActivity.class);
            startActivity(intent);
        }
        else
        {
            OneKeyLoginUtil.ins().checkToLoginOrOnekeyLogin(mActivity);
        }
    }

    void refreshUI()
    {
    }

    void doTouristLogin()
    {
        // Guest login: a null parse only returns and a failure only logs, so neither navigates.
        // Success sets loginType 1 before routing.
        HttpUtils.ins().touristLogin(new HttpRequestListener()
        {
            @Override
            public void onSucess(String json)
            {
                LogUtil.i(TAG, "doTouristLogine >>" + json);
                ResponseResult_userLogin userLogin = GsonUtil.toObject(json, ResponseResult_userLogin.class);
                if (userLogin == null)
                {
                    return;
                }
                UserInfo.ins().parseUserBean(userLogin.nleeUser);
                UserInfo.ins().loginType = 1;
                UserInfo.ins().setLoginstate(Consant.LOGINSTATE.LOGIN_SUC);
                LogUtil.i(TAG, "doTouristLogine info =" + UserInfo.ins().toString());

                //登录成功再进行判定
                toMainActivity();
            }

            @Override
            public void onFail(int errorCode, String errorMsg)
            {
                LogUtil.i(TAG, "doTouristLogine >>" + errorMsg);
            }

            @Override
            public boolean isBackUIThread()
            {
                return true;
            }
        });
    }

    void checkUpdateVersion(FunCallBack funCallBack)
    {
        // funCallBack runs in every outcome but one. When bag.version exceeds the installed
        // version code (installed 5, bag.version 6), an update dialog is shown and the callback is
        // never called. Equal versions, a missing bag, a non-200 code, a parse failure and a
        // network failure all continue.
        HttpUtils.ins().updateversion(new HttpRequestListener()
        {
            @Override
            public void onSucess(String json)
            {
                LogUtil.i(TAG, "onSucess: " + json);
                final Response_updateversion response_updateversion = GsonUtil.toObject(json, Response_updateversion.class);
                if (response_updateversion == null)
                {
                    if (funCallBack != null)
                    {
                        funCallBack.back();
                    }
                    return;
                }
                if (response_updateversion.code == 200)
                {
                    Response_updateversion.Bag bag = response_updateversion.bag;
                    if (bag == null)
                    {
                        if (funCallBack != null)
                        {
                            funCallBack.back();
                        }
                        return;
                    }
                    if (AppUtils.getVersionCode(mContext) < bag.version)
                    {
                        DialogUpdateVersion dialog = new DialogUpdateVersion(mContext, R.style.mydialog);
                        dialog.setData(bag);
                        dialog.show();
                    }
                    else
                    {
                        if (funCallBack != null)
                        {
                            funCallBack.back();
                        }
                    }
                }
                else
                {
                    if (funCallBack != null)
                    {
                        funCallBack.back();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg)
            {
                LogUtil.i(TAG, "onSucess: " + errorCode + "/" + errorMsg);
                if (funCallBack != null)
                {
                    funCallBack.back();
                }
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
    }

    /**
     * Empty, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed()
    {
    }
}

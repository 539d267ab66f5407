/*
 * Hosts a local HTML game in a WebView and bridges it to native login, toast, exit and rewarded-ad
 * features. onCreate shows a loading image and configures the WebView. It loads the game page only
 * after the real-name check passes. When the page finishes loading, public parameters are pushed
 * into it through NleeUtil.setParams. The page sends commands back through the "GameBox"
 * JavaScript interface as JSON with a "methed" key. A finished reward video is reported back
 * through NleeUtil.rewardBack, and pressing back twice within 1.5 seconds exits the app.
 */
package com.landavo.world;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landavo.world.base.ActivityManager;
import com.landavo.world.base.BaseActivity;
import com.landavo.world.data.ApkAdBean;
import com.landavo.world.data.UserInfo;
import com.landavo.world.databinding.MainLayoutBinding;
import com.landavo.world.inter.BackDataListener;
import com.landavo.world.inter.FunCallBack;
import com.landavo.world.inter.JsCallJava;
import com.landavo.world.page.DialogRealName;
import com.landavo.world.page.PageLoadingActivity;
import com.landavo.world.utils.AdUtils;
import com.landavo.world.utils.GsonUtil;
import com.landavo.world.utils.HttpUtils;
import com.landavo.world.utils.IntentUtil;
import com.landavo.world.utils.LogUtil;
import com.landavo.world.utils.MainHandler;
import com.landavo.world.utils.ToastUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity<MainLayoutBinding> {
    /**
     * Reset to false in initWebView and set true on each onPageFinished.
     */
    boolean mIsLoadSuc = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        fitStatusBar();
        showLoading();
        initWebView();
        // The game page loads only when this callback fires, either at once or after the real-name
        // dialog reports back with any result.
        checkShowRealName(new FunCallBack() {
            @Override
            public void back() {
                binding.webview.loadUrl("file:///android_asset/index.html?gameid=6003");
            }
        });
    }

    @Override
    protected MainLayoutBinding getViewBinding() {
        return MainLayoutBinding.inflate(getLayoutInflater());
    }

    void checkShowRealName(FunCallBack callBack) {
        // Temporary users and users already verified skip the dialog entirely.
        if (UserInfo.ins().isTemporarily || UserInfo.ins().realNameFlag) {
            callBack.back();
        } else {
            DialogRealName.showRealName(mActivity, new BackDataListener() {
                @Override
                public void back(Object object) {
                    callBack.back();
                }
            });
        }
    }

    /**
     * The spinner helpers route through MainHandler.postIfNotMain so the JavaScript bridge thread
     * and ad callbacks can call them, and they do nothing when mMiniLoadingDialog is null.
     */
    void showCicleLoading() {
        MainHandler.postIfNotMain(() -> {
            if (mMiniLoadingDialog != null) {
                mMiniLoadingDialog.show();
            }
        });
    }

    void hideCicleLaoding() {
        MainHandler.postIfNotMain(() -> {
            if (mMiniLoadingDialog != null) {
                mMiniLoadingDialog.dismiss();
            }
        });
    }

    /**
     * The full-screen loading image stays visible until the page sends hide_game_loading or one of
     * the error callbacks fires.
     */
    void showLoading() {
        MainHandler.postIfNotMain(() -> binding.imgLoading.setVisibility(View.VISIBLE));
    }

    void hideLaoding() {
        MainHandler.postIfNotMain(() -> binding.imgLoading.setVisibility(View.GONE));
    }


    @SuppressLint("SetJavaScriptEnabled")
    void initWebView() {
        mIsLoadSuc = false;
        //不允许file协议页面跨域访问
        try {
            // Called through reflection; each of the four reflection failures is only printed, and
            // the WebView then keeps its default file-URL access setting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                Class<?> clazz = binding.webview.getSettings().getClass();
                Method method = clazz.getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(binding.webview.getSettings(), false);
                }
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.i(TAG, "onProgressChanged: " + newProgress);
            }
        });
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);  //启用js
        webSettings.setDomStorageEnabled(true);

        // The test is strictly greater than LOLLIPOP, so API 21 itself keeps the default
        // mixed-content mode.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        binding.webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // Each error callback hides the loading image so that a failed load does not leave
                // it covering the game.
                super.onReceivedError(view, request, error);
                Log.i(TAG, "onReceivedError: " + error.toString() + request.getUrl());
                hideLaoding();
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view,
                                            WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Log.i(TAG, "onReceivedHttpError: " + errorResponse.getStatusCode() + request.getUrl());
                hideLaoding();
            }


            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 默认实现会取消该请求
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                Log.d(TAG, "onReceivedSslError");
                hideLaoding();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished" + url);
                mIsLoadSuc = true;

                // A new Timer is created on every page finish. Its task runs on the timer thread
                // after 500 ms, so the JavaScript call is posted to the main thread, where WebView
                // must be used.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        MainHandler.postIfNotMain(() -> {
                            String pam = HttpUtils.ins().getPublicParams_game(null);
                            // pam is placed inside a single-quoted JavaScript string literal, so
                            // the parameter string must not contain an unescaped single quote.
                            binding.webview.loadUrl("javascript:NleeUtil.setParams('" + pam + "')");
                        });
                    }
                }, 500);
            }
        });

        // Exposed to the page as window.GameBox. Malformed JSON or a missing "methed" key throws
        // JSONException, which is printed and ignored, and unknown methed values do nothing.
        binding.webview.addJavascriptInterface(new JsCallJava() {
            @Override
            @JavascriptInterface
            public void onCallback(String json) {
                Log.d(TAG, "onCallback: 收到webview回调！！！" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    String methed = object.getString("methed");
                    switch (methed) {
                        case "logout":
                            // isReLogin is set before the logout is posted, so it is already true
                            // when PageLoadingActivity starts.
                            UserInfo.ins().isReLogin = true;
                            MainHandler.postIfNotMain(() -> {
                                UserInfo.ins().logOut();
                                IntentUtil.overlay(mActivity, PageLoadingActivity.class);
                            });
                            break;
                        case "showToast":
                            ToastUtil.s(object.getString("content"));
                            break;
                        case "btn_back":
                            // Finishes every tracked activity and then ends the process, the same
                            // path as a double back press.
                            ActivityManager.ins().finishAll();
                            System.exit(0);
                            break;
                        case "hide_game_loading":
                            hideLaoding();
                            break;
                        case "showRewardAd":
                            // The whole JSON object is passed on unchanged; showRewardAd reads the
                            // ad fields from it.
                            MainHandler.postIfNotMain(() -> showRewardAd(object));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, "GameBox");
    }

    //激励视频广告
    void showRewardAd(JSONObject object) {
        if (object == null) {
            return;
        }

        try {
            // adId, oriData and adType are required. A missing key throws JSONException, which is
            // caught below without logging, so no ad is shown.
            String adId = object.getString("adId");
            JSONObject oriData = object.getJSONObject("oriData");
            int adType = object.getInt("adType");
            String downTime = "";
            if (object.has("downTime")) {
                downTime = object.getString("downTime");
            }
            if (oriData != null) {
                ApkAdBean adBean = GsonUtil.toObject(oriData.toString(), ApkAdBean.class);
                if (adBean != null) {
                    // The filter is registered before the 109 check, so a response with code 109
                    // still updates the ad filter even though it stops the ad.
                    AdUtils.getInstance().addAdFilter(adId, adBean.result);
                }
                if (adBean != null && adBean.getCode() == 109) {
                    ToastUtil.s("视频正在加载中，请稍后再试");
                    return;
                }
            }
            String userId = AdUtils.getInstance().getUserId(adType, "", "");
            // The spinner shown here is hidden only by result codes 1, 3 or 4; any other code
            // leaves it on screen.
            showCicleLoading();
            AdUtils.getInstance().showVideoAd(mActivity, adId, userId, new BackDataListener<Integer>() {
                @Override
                public void back(Integer integer) {
                    MainHandler.postIfNotMain(() ->{
                        switch (integer){
                            case 1:// 广告播放结束事件
                                // The reward is reported to the page before the spinner is hidden,
                                // and both steps are queued on the main thread in that order.
                                doAdCallBack();
                                hideCicleLaoding();
                                break;
                            case 3:
                            case 4: //  广告播放出错
                                hideCicleLaoding();
                                break;
                        }

                    });

                }
            });
        } catch (JSONException e) {
        }
    }

    /**
     * Reports a completed reward to the page with a fixed object: isClicked false, failType 0,
     * failNum 0, empty adnName and ecpm 100. The object is inserted as a JavaScript object
     * literal, not as a quoted string.
     */
    private void doAdCallBack() {
        LogUtil.i(TAG, "doAdCallBack");
        MainHandler.postIfNotMain(() -> {
            try {
                JSONObject object = new JSONObject();
                object.put("isClicked", false);
                object.put("failType", 0);
                object.put("failNum", 0);
                object.put("adnName", "");
                object.put("ecpm", 100);
                String js = "javascript:NleeUtil.rewardBack(" + object.toString() + ")";
                LogUtil.i(TAG, "doAdCallBack: "+js);
                binding.webview.loadUrl(js);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at t=10000 stores firstTime. A second press at 11200 is 1200 ms
            // later, under 1500, so the app exits. A second press at 11600 shows the hint again
            // and restarts the window from 11600.
            if (System.currentTimeMillis() - firstTime < 1500) {
                ActivityManager.ins().finishAll();
                System.exit(0);
            } else {
                ToastUtil.s("再按一次退出");
                firstTime = System.currentTimeMillis();
            }
            // Back key-down events are consumed in both branches, so the default back handling
            // never runs; other keys and actions fall through to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

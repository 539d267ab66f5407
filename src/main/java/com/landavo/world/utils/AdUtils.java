/*
 * Thin wrapper over AdSdk for splash and reward-video ads. A filter string stored with addAdFilter
 * is sent with each reward-video request for the same adId. getUserId builds the user id string
 * that goes with that request.
 */
package com.landavo.world.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.landavo.stubs.AdSdk;
import com.landavo.world.data.UserInfo;
import com.landavo.world.inter.BackDataListener;

import java.util.HashMap;
import java.util.Map;

// 广告：开屏 1=结束 2=点击；激励视频 1=播放完成 3/4=出错
public class AdUtils {
    private static AdUtils instance;
    // adId -> 服务端给的过滤数据，随该广告请求一起带上
    private final Map<String, String> adFilters = new HashMap<>();

    public static AdUtils getInstance() {
        if (instance == null) {
            instance = new AdUtils();
        }
        return instance;
    }

    public void showSplash(Activity activity, ViewGroup container, String slotId, BackDataListener<Integer> listener) {
        AdSdk.showSplash(activity, container, slotId, listener::back);
    }

    public void showVideoAd(Activity activity, String adId, String userId, BackDataListener<Integer> listener) {
        // adFilters.get gives null if addAdFilter was never called for this adId; the SDK callback
        // is adapted straight to listener.back.
        AdSdk.showRewardVideo(activity, adId, userId, adFilters.get(adId), listener::back);
    }

    public void addAdFilter(String adId, String result) {
        // A later call for the same adId replaces the earlier value.
        adFilters.put(adId, result);
    }

    // 广告平台发奖励时回传的用户id：onlyId_adType[_a][_b]
    public String getUserId(int adType, String a, String b) {
        // Example: onlyId "u1", adType 2, a "x", b null gives "u1_2_x". TextUtils.isEmpty treats
        // null and "" alike, so either one is skipped.
        String id = UserInfo.ins().onlyId + "_" + adType;
        if (!TextUtils.isEmpty(a)) {
            id += "_" + a;
        }
        if (!TextUtils.isEmpty(b)) {
            id += "_" + b;
        }
        return id;
    }
}

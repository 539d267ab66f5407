package com.landavo.world.inter;

// 网络请求接口
public interface HttpRequestListener {
    // 是否返回主线程
    boolean isBackUIThread();

    // 成功的回调方法
    void onSucess(String json);

    // 失败的回调方法
    void onFail(int errorCode, String error_message);
}

/*
 * Shows a short toast using the custom CommonToast layout.
 */
package com.landavo.world.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.landavo.world.BccApplication;
import com.landavo.world.databinding.CommonToastBinding;

public class ToastUtil {
    // 自定义样式 Toast，任意线程可调用
    public static void s(String text) {
        // Inflating and showing always happen on the main thread. Using the application context
        // means no activity is needed, and each call creates a new Toast.
        MainHandler.postIfNotMain(() -> {
            Context context = BccApplication.getAppContext();
            CommonToastBinding binding = CommonToastBinding.inflate(LayoutInflater.from(context));
            binding.tvTxt.setText(text);
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(binding.getRoot());
            toast.show();
        });
    }
}

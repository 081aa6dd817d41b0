/*
 * Stores a user binding message under userMessage in the private bigdata preferences. apply()
 * writes asynchronously, each call overwrites the last value, a null message removes the key, and
 * BaseApp must already be created.
 */
package com.belbevik.core.bigdata;

import android.content.Context;

import com.belbevik.core.base.BaseApp;

public class BigDataCoreUtil {
    public static final String SP_NAME = "bigdata";
    public static final String KEY_USER_MESSAGE = "userMessage";

    /**
     * 保存大数据用户绑定信息
     *
     * @param message
     */
    public static void bindUserMessage(String message) {
        BaseApp.getAppContext()
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(KEY_USER_MESSAGE, message)
                .apply();
    }
}

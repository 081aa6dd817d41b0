/*
 * Application that, on creation, stores itself in a static field, starts ARouter and utilcode with
 * itself, and keeps the logged-in user only in memory. getInstance returns null, and getAppContext
 * throws a NullPointerException, until onCreate has run.
 */
package com.belbevik.core.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.R;
import com.belbevik.core.bean.UserEntity;
import com.blankj.utilcode.util.Utils;

public class BaseApp extends Application {
    private static BaseApp instance;
    private UserEntity userEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ARouter.init(this);
        Utils.init(this);
    }

    public static BaseApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * web首页地址
     */
    public String getHomeUrl() {
        return getString(R.string.home_url);
    }

    /**
     * 当前登录用户, 未登录为null
     */
    public UserEntity getUserEntity() {
        return userEntity;
    }

    /**
     * Passing null makes AppUtils.isNotLogin true again.
     */
    public void setUserEntity(UserEntity userEntity) {
        this.userEntity = userEntity;
    }
}

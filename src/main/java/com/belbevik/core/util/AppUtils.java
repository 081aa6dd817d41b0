/*
 * True while BaseApp holds no user, as after every start.
 */
package com.belbevik.core.util;

import com.belbevik.core.base.BaseApp;

public class AppUtils {
    /**
     * 未登录
     */
    public static boolean isNotLogin() {
        return BaseApp.getInstance().getUserEntity() == null;
    }
}

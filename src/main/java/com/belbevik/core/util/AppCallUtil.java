/*
 * Opens a WeChat mini program. Each call builds a fresh OpenSDK API for the app id in
 * R.string.wx_app_id and sends it a launch request that carries the given original id and page
 * path.
 */
package com.belbevik.core.util;

import android.content.Context;

import com.belbevik.core.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppCallUtil {
    /**
     * 打开微信小程序
     *
     * @param userName 小程序原始id
     * @param path     小程序页面路径
     */
    public static void JumpToWX(Context context, String userName, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, context.getString(R.string.wx_app_id));
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName;
        req.path = path;
        api.sendReq(req);
    }
}

/*
 * Turns string "open type" codes, and JSON page descriptors that carry such a code, into ARouter
 * navigations to the app's screens. The two-argument to() is the central dispatcher: it maps a
 * type to a route path, sometimes rewrites or relocates the parameter, and then either navigates
 * inside the matching case or falls through to one shared navigation that passes the parameter
 * under "param". jumpTo() pulls opentype, param and title out of JSON, handles the types that need
 * extra fields itself and hands every other type to the dispatcher. The other methods are thin
 * wrappers for request-code launches, the gallery, comments and raw paths.
 */
package com.belbevik.core.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.bean.GalleryImage;
import com.belbevik.core.bigdata.BigDataCoreUtil;
import com.belbevik.core.common.TVColumnType;

import java.util.ArrayList;

/**
 * Stateless holder of static helpers; every navigation goes through the ARouter singleton, so
 * ARouter has to be initialized before any of these methods runs.
 */
public class AtyIntent {
    /**
     * intent参数定义
     */
    public static final String INTENT_TYPR = "type";
    /**
     * Default extra key under which most destinations receive the caller's parameter.
     */
    public static final String INTENT_PARAM = "param";
    /**
     * A type with no matching case keeps this empty path, and the isEmpty check later ends the
     * call without navigating.
     */
    private static final String INTENT_DEFAULT_PATH = "";
    /**
     * 跳转到用户自定义活动
     *
     * @param TYPE
     */
    public static void to(String TYPE){
        // Passes "" rather than null, so the destination gets an empty string under "param".
        to(TYPE,"");
    }

    /**
     * 跳转到用户自定义活动、带回传
     *
     * @param TYPE
     */
    public static void to(String TYPE,Activity activity,int REQUESTCODE) {
        // Passes "" as the parameter; only the types listed in the four-argument switch lead to
        // any navigation.
        to(TYPE,"",activity,REQUESTCODE);
    }

    /**
     * 跳转到用户自定义活动
     *
     * @param TYPE
     * @param param
     */
    public static void to(String TYPE, String param) {
        // Switching on a null String would throw a NullPointerException, so a null type silently
        // does nothing.
        if (TYPE == null) {
            return;
        }
        Log.e("qwhh","openType:"+TYPE);
        if (param!=null){
            Log.e("qwhh","param:"+param);
        }
        String path = INTENT_DEFAULT_PATH;
        // Starts as the caller's parameter; some cases overwrite it with a fixed value, e.g.
        // "setting" always sends "set" whatever param was given.
        String userParam = param;
        ARouter router = ARouter.getInstance();
        // Example trace: to("news", "123") matches "news", sets path "/news/NewsAty", leaves
        // userParam "123", and the final block navigates with param "123".
        switch (TYPE) {
            case "media_matrix":
            case "media":
                path = "/politics/MediaRankAty";
                break;
            case "setting":
                path = "/my/setting";
                userParam = "set";
                break;
            case "full_image":
                path="/common/gallery";
                break;
            case "articlecate_video":
            case "video":
            case "article_video":
                path="/shortvideo/ShortVideoAty";
                break;
            case "radio_cate":
                // Navigates at once with the category under "catid" instead of "param"; path is
                // still set so the exclusion list at the end recognizes it and no second
                // navigation is made.
                router.build("/tv_radio/detail")
                        .withSerializable(INTENT_TYPR, TVColumnType.RADIO)
                        .withString("catid",userParam)
                        .navigation();
                path="/tv_radio/detail";
                break;
            case "tvlive":
            case "tv":
                router.build("/common/tvradio")
                        .withSerializable(INTENT_TYPR, TVColumnType.TV)
                        .withString(INTENT_PARAM, userParam)
                        .navigation();
                path="/common/tvradio";
                break;
            case "radiolive":
            case "radio":
                router.build("/common/tvradio")
                        .withSerializable(INTENT_TYPR, TVColumnType.RADIO)
                        .withString(INTENT_PARAM, userParam)
                        .navigation();
                path="/common/tvradio";
                break;
            // Same as the "tv" case plus a "version" extra of "2.0"; "radio_2.0" below differs
            // only in the RADIO column type.
            case "tv_2.0":
                router.build("/common/tvradio")
                        .withSerializable(INTENT_TYPR, TVColumnType.TV)
                        .withString(INTENT_PARAM, userParam)
                        .withString("version","2.0")
                        .navigation();
                path="/common/tvradio";
                break;
            case "radio_2.0":
                router.build("/common/tvradio")
                        .withSerializable(INTENT_TYPR, TVColumnType.RADIO)
                        .withString(INTENT_PARAM, userParam)
                        .withString("version","2.0")
                        .navigation();
                path="/common/tvradio";
                break;
            // These three types share "/main/special" and differ only in the fixed parameter that
            // selects the content: "radiotv", "live" or "service".
            case "tv_radio_index":
                userParam="radiotv";
                path="/main/special";
                break;
            case "live_index":
                userParam="live";
                path="/main/special";
                break;
            case "service":
                userParam="service";
                path="/main/special";
                break;
            case "radio_cate_article":
                router.build("/tv_radio/detail")
                        .withSerializable(INTENT_TYPR, TVColumnType.RADIO)
                        .withString(INTENT_PARAM, userParam)
                        .navigation();
                path="/tv_radio/detail";
                break;

            case "tv_detail":
                router.build("/tv_radio/detail")
                        .withSerializable(INTENT_TYPR, TVColumnType.TV)
                        .withString("catid",userParam)
                        .navigation();
                path="/tv_radio/detail";
                break;
            case "tv_detail_article":
                router.build("/tv_radio/detail")
                        .withSerializable(INTENT_TYPR, TVColumnType.TV)
                        .withString(INTENT_PARAM, userParam)
                        .navigation();
                path="/tv_radio/detail";
                break;
            case "tv_detail_2.0":
                router.build("/tv_radio/detailnew")
                        .withSerializable(INTENT_TYPR, TVColumnType.TV)
                        .withString(INTENT_PARAM, userParam)
                        .navigation();
                path="/tv_radio/detailnew";
                break;
            case "radio_detail_2.0":
                router.build("/tv_radio/detailnew")
                        .withSerializable(INTENT_TYPR, TVColumnType.RADIO)
                        .withString(INTENT_PARAM, userParam)
                        .navigation();
                path="/tv_radio/detailnew";
                break;
            case "articlecate":
                // The ColumnAty cases send the original param rather than userParam (equal here,
                // since none of them rewrites it), with the case label repeated as the "type"
                // string.
                router.build("/sd/component/main/ColumnAty")
                        .withString("type","articlecate")
                        .withString("param",param)
                        .navigation();
                path="/sd/component/main/ColumnAty";
                break;
            case "thinktank_index":
                router.build("/sd/component/main/ColumnAty")
                        .withString("type","thinktank_index")
                        .withString("param",param)
                        .navigation();
                path="/sd/component/main/ColumnAty";
                break;
            case "articlecates":
                router.build("/sd/component/main/ColumnAty")
                        .withString("type","articlecates")
                        .withString("param",param)
                        .navigation();
                path="/sd/component/main/ColumnAty";
                break;

            case "my/integral":
            case "my_scores":
            case "my/web":
            case "sign":
            case "task":
                path = "/my/score";
                break;
            case "apply":
                path = "/askpoliticsapply/PoliticsApplyAty";
                break;
            case "shandong":
                // Opens no screen: the parameter goes to BigDataCoreUtil.bindUserMessage and the
                // empty path makes the isEmpty check return.
                path = "";
                BigDataCoreUtil.bindUserMessage(userParam);
                break;
            case "red_packet":
            case "my/redpacket":
            case "my_wallet":
                path = "/my/redpacket";
                break;
            case "login":
            case "/login/login":
                path = "/login/login";
                break;
            case "/common/DiscussAty":
                path="/common/DiscussAty";
                break;
            case "/my/message":
            case "/my/subscribe":
            case "/my/card":
            case "/my/live":
                path = "/my/commonAty";
                break;
            case "qrcode":
            case "scan_code":
            case "my/scan":
                path="/qrcode/scan";
                break;
            case "web_3.0":
            case "wmsj_web":
                // A parameter that contains neither "http" nor "file" anywhere is treated as
                // relative and prefixed with the home URL, e.g. "page/a.html" becomes home URL +
                // "page/a.html"; a full URL passes through unchanged.
                if (!param.contains("http")&&!param.contains("file")){
                    userParam= BaseApp.getInstance().getHomeUrl()+param;
                }
                path="/volunteer/WebFrgAty";
                break;

            case "/my/askgov":
                path = "/my/askgov";
                break;
            case "thinktank_politics":
                path = "/politics/PoliticsZhikAty";
                break;
            case "zhiku_detail":
                path = "/politics/PoliticsZhikDetailAty";
                break;
            case "/sd/component/main/CityAty":
                path="/sd/component/main/CityAty";
                break;
            case "/sd/component/main/MainAty":
                path="/sd/component/main/MainAty";
                break;
            case "govask_simple_form":
                // Without a user entity the call is rerouted through to("login"), and the return
                // stops the target screen from opening as well.
                if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }
                path="/askpoliticsiwill/PoliticsIWillAty";
                break;
            case "my/suggest":
            case "Suggest":
                // Unlike the user-entity checks elsewhere, this uses AppUtils.isNotLogin and only
                // swaps the path, so the login screen receives the same param extra.
                if (AppUtils.isNotLogin()) {
                    path = "/login/login";
                } else {
                    path = "/my/feedback";
                }
                break;
            case "search":
                path="/search/SearchAty";
                break;
            case "detail":
            case "article":
            case "news":
            case "osps":
                path="/news/NewsAty";
                break;

            case "url":
            case "web":
            case "ad":
            case "webapp":
                path="/news/WebAty";
                break;
            case "snapshot_out_index":
            case "snapshot_cate_list":
                path="/others/PaiKeAty";
                break;
            case "snapshot_detail":
            case "snapshot_detail1":
            case "snapshot_detailv2":
                path="/otherslive/PaikeLiveAty";
                break;
            case "snapshot_submit":
                path="/othersiwill/PaiKeIWillAty";
                break;
            case "konck_my":
                path="/otherstopic/ExposeMyAty";
                break;
            case "konck_detail":
                path="/otherstopic/ExposeDetailAty";
                break;
            case "konck_cate_select":
                path="/otherstopic/TopicListAty";
                break;
            case "add_new_konck":
                path="/otherstopic/ExposeIWillAty";
                break;
            case "konck_cate_list":
            case "expose_themedetail":
                path="/topic/TopicThemeDetailAty";
                break;
            case "konck_out_index":
                path="/otherstopic/EXpostListAty";
                break;
            case "govask_view":
                path = "/askpolitics/PoliticsDetailAty";
                break;
            case "govAsk":
            case "govask_reporter":
                path = "/politics/PoliticsAty";
                break;
            case "/askpoliticslocation/PoliticsLocationAty":
                path="/askpoliticslocation/PoliticsLocationAty";
                break;
            // Sends the type itself as a Serializable under "TYPE", so the destination can tell
            // which of the two labels opened it, then returns and skips the final block.
            case "govask_form":
            case "department":
                path="/askpoliticsdepart/PoliticsDepartmentAty";
                router.build(path)
                        .withSerializable("TYPE", TYPE)
                        .withString(INTENT_PARAM, userParam)
                        .navigation();
                return;
            case "reporter_list":
                path="/askJourna/JournaPersonsActivity";
                break;
            case "govask_rank":
                path="/askpoliticsrank/PoliticsRankAty";
                break;
            case "govask_reply":
                path="/askpoliticsreply/PoliticsReplyAty";
                break;
            case "govask_detail":
                path="/askpoliticsnet/PoliticsNetDetailAty";
                break;
            case "/askpoliticscity/PoliticsCitsAty":
                path="/askpoliticscity/PoliticsCitsAty";
                break;
            case "govask_reporter_detail":
            case "ospsdetail":
                path="/subscibe/SubsDetailAty";
                break;
            case "ga_accounts":
                // Path is set before the login check; on redirect the return discards it.
                path = "/subscibe/AddSubscibeAty";
                if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }

                break;
            case "ga_myfollows":
            if (BaseApp.getInstance().getUserEntity() == null) {
                    to("login");
                    return;
                }
                path = "/subscibe/MySubscibeAty";
                break;
            case "ga_cate":
            case "subs_rank":
            case "ga_index":
                path="/subscibe/RankSubscibeAty";
                break;
            case "thinktank_list":
                path="/common/ThinkTankListSearchActivity";
                break;
            case "linking":
                // Bypasses ARouter: the parameter is parsed as a URI and offered to whatever
                // activity handles ACTION_VIEW, started from the application context.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(param));
                //由于没有在Activity环境下启动Activity,设置下面的标签
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Utils.getApp().startActivity(intent);
                return;
            case "live_detail":
            case "live":
                path="/live/LiveAty";

                break;
            case "osps_index":
                // Sends the fixed "osps" as param and the caller's parameter as "CATEID", then
                // returns without reaching the final block.
                router.build("/main/special")
                        .withString(INTENT_PARAM,"osps")
                        .withString("CATEID", param)//栏目id
                        .navigation();
                return;
            case "videopre":
                path="/videopre/LiveAty";
                break;
            case "live_vertical_detail":
                path="/live/verticle/LiveAty";
                break;
            case "live_vertical_list_detail":
                path="/live/aty/vertical";
                break;
            case "video_slider":
                path="/live/home/video/LiveAty";
                break;
            case "live_collection":
                path="/live/LiveGroupAty";
                break;
            // Unknown types keep the empty path and end below without any navigation or error.
            default:
                break;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The routes listed here were already navigated inside their case with their own extras,
        // so skipping them avoids opening the screen a second time with only "param". Any new case
        // that navigates itself and also sets path must be added to this list, or its screen opens
        // twice.
        if (path.equals("/tv_radio/detail")||path.equals("/askpoliticsdepart/PoliticsDepartmentAty")
               ||path.equals("/common/tvradio")
               ||path.equals("/tv_radio/detailnew")
                ||path.equals("/sd/component/main/ColumnAty")){

        }else {
            router.build(path)
                    .withString(INTENT_PARAM, userParam)
                    .navigation();
        }

    }




    /**
     * 跳转到用户自定义活动、带回传
     *
     * @param TYPE
     */
    public static void to(String TYPE, String param,Activity activity,int REQUESTCODE) {
        // Launches with the given activity and request code, so the result comes back to that
        // activity. This table is smaller than the dispatcher's and maps some types differently:
        // "konck_cate_list" goes to TopicListAty here but to TopicThemeDetailAty there, and
        // "snapshot_cate_list" goes to PaikeThemeAty instead of PaiKeAty.
        String path = INTENT_DEFAULT_PATH;

        switch (TYPE) {
            case "/askpoliticslocation/PoliticsLocationAty":
                path="/askpoliticslocation/PoliticsLocationAty";
                break;
            case "/otherslocation/PaikeLocationAty":
                path="/otherslocation/PaikeLocationAty";
                break;

            case "snapshot_cate_list":
            case "PaikeThemeAty":
                path="/otherstheme/PaikeThemeAty";
                break;
            case "web":
            case "url":
                path="/news/WebAty";
                break;

            case "konck_cate_list":
                path="/otherstopic/TopicListAty";
                break;

            case "department":
                path="/askpoliticsdepart/PoliticsDepartmentAty";
                break;
        }
        // A type outside the table leaves the path empty and nothing is launched.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ARouter.getInstance()
                .build(path)
                .withString(INTENT_PARAM, param)
                .navigation(activity,REQUESTCODE);
    }

    /**
     * 直接跳转到指定路由
     *
     * @param path
     */
    public static void toAty(String path) {
        // Navigates to the given path as it is, with no extras.
        ARouter.getInstance()
                .build(path)
                .navigation();
    }

    /**
     * 跳转活动
     *
     * @param position
     * @param images
     */
    public static void to(int position, ArrayList<GalleryImage> images, boolean isBase64) {
        String path = "/common/gallery";
        if (TextUtils.isEmpty(path)) return;
        // When isBase64 is true the images argument is ignored and only the index and the flag are
        // sent; when false, the index and the list are sent and no isBase64 extra is set.
        if (isBase64) {
            ARouter.getInstance()
                    .build(path)
                    .withInt("index", position)
                    .withBoolean("isBase64", isBase64)
                    .navigation();
        } else {
            ARouter.getInstance()
                    .build(path)
                    .withInt("index", position)
                    .withParcelableArrayList("images", images)
                    .navigation();
        }
    }

    /**
     * 跳转活动
     *
     * @param position
     * @param images
     */
    public static void to(int position, ArrayList<GalleryImage> images) {
        String path = "/common/gallery";
        if (TextUtils.isEmpty(path)) return;
        // Behaves like the isBase64 == false branch of the three-argument overload.
        ARouter.getInstance()
                .build(path)
                .withInt("index", position)
                .withParcelableArrayList("images", images)
                .navigation();
    }

    /**
     * 跳转评论
     *
     * @param id
     * @param classifyKey
     */
    public static void toDiscuss(String id, String classifyKey) {
        // Opens the comment screen for the item identified by id and classifyKey.
        ARouter.getInstance()
                .build("/common/DiscussAty")
                .withString("id", id)
                .withString("classifyKey", classifyKey)
                .navigation();
    }

    /**
     * 跳转到pageTypeEntities定义的页面类型
     *
     * @param object
     */
    public static void jumpTo(Object object) {
        // Serializes the object with Gson and parses it again, so any object whose JSON fields are
        // named opentype, param and title can be dispatched.
        jumpTo(GsonUtils.toJson(object));
    }

    /**
     * 跳转到pageTypeEntities定义的页面类型
     *
     * @param json
     */
    public static void jumpTo(String json) {
        // Reads opentype, param and title only when each is a JSON primitive; an object or array
        // leaves that value null. Example: {"opentype":"news","param":"42"} reaches the default
        // branch, calls to("news", "42") and opens "/news/NewsAty" with param "42".
        JsonObject jsonObject = GsonUtils.fromJson(json, JsonObject.class);
        Log.e("json", "jumpTo: "+jsonObject);
        // A null parse result ends the call before any field is read.
        if (jsonObject==null)return;
        String openType = null;
        String param = null;
        String title = null;
        if (jsonObject.has("opentype")&&jsonObject.get("opentype").isJsonPrimitive()){
            openType = jsonObject.get("opentype").getAsString();
        }
        if (jsonObject.has("param")&&jsonObject.get("param").isJsonPrimitive()){
            param = jsonObject.get("param").getAsString();
        }
        if (jsonObject.has("title")&&jsonObject.get("title").isJsonPrimitive()){
            title = jsonObject.get("title").getAsString();
        }
        // Without an opentype there is nothing to dispatch.
        if (openType == null) {
            return;
        }
        ARouter router = ARouter.getInstance();
        switch (openType) {
            case "search_result":
                ARouter.getInstance()
                        .build("/search/SearchResultAty")
                        .withString("param", param)
                        .navigation();
                break;
            case "launchminiprogram":
                // "path" is optional and defaults to ""; "userName" is read without a presence
                // check, so when it is absent the failure is caught here and printed, and no
                // navigation follows.
                try {
                    String path = "";
                    if (jsonObject.get("path")!=null&&jsonObject.get("path").isJsonPrimitive()){
                        path = jsonObject.get("path").getAsString();
                    }
                    String userName = jsonObject.get("userName").getAsString();
                    AppCallUtil.JumpToWX(BaseApp.getAppContext(),userName,path);

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case "osps_list":
                ARouter.getInstance()
                        .build("/askpoliticsreply/PoliticsReplyAty")
                        .withString("departmentId", param)
                        .withString("title", title)
                        .navigation();
                break;
            case "article_list":
                // article_list, articlecates and articlecate all pass the whole JSON rather than
                // param, so the destination sees every field; article_list reaches ColumnAty with
                // type "articlecate", while "articlecate" itself goes to the separate
                // "/article/cate" route.
                router.build("/sd/component/main/ColumnAty")
                        .withString("type","articlecate")
                        .withString("param",json)
                        .navigation();
                break;
            case "article_tabs":
                String tabTitle;
                // Prefers "open_name", then "title", else ""; unlike the reads at the top, these
                // do not check isJsonPrimitive first.
                if (jsonObject.has("open_name"))
                    tabTitle = jsonObject.get("open_name").getAsString();
                else if (jsonObject.has("title"))
                    tabTitle = jsonObject.get("title").getAsString();
                else tabTitle = "";
                router.build("/core/article/tabs")
                        .withString("title",tabTitle)
                        .withString("param",param)
                        .navigation();
                break;
            case "articlecates":
                router.build("/sd/component/main/ColumnAty")
                        .withString("type","articlecates")
                        .withString("param",json)
                        .navigation();
                break;
            case "articlecate":
                router.build("/article/cate")
                        .withString("param",json)
                        .navigation();
                break;
            case "message":
                router.build("/my/commonAty")
                        .withString("param","/my/message")
                        .navigation();
                break;
            case "subs_rank":
            case "ga_index":
            case "ga_cate":
                // Adds the title extra, which the dispatcher's handling of these types does not
                // send.
                ARouter.getInstance()
                        .build("/subscibe/RankSubscibeAty")
                        .withString("title",title)
                        .withString("param", param)
                        .navigation();
                break;
            case "media_matrix":
            case "media":
                // Like the video case below, sends the title under "TITLE", which to() would drop
                // for the same type.
                ARouter.getInstance()
                        .build("/politics/MediaRankAty")
                        .withString(INTENT_PARAM, param)
                        .withString("TITLE", title)
                        .navigation();
                break;
            case "video":
            case "article_video":
                ARouter.getInstance()
                        .build("/shortvideo/ShortVideoAty")
                        .withString(INTENT_PARAM, param)
                        .withString("TITLE", title)
                        .navigation();
                break;
            case "govask_simple_form":
                // Without a user the same extras go to the login route instead of the form, unlike
                // the dispatcher, which calls to("login") with no extras. "cate_id" is optional
                // and is sent as null when it is absent.
                String url = "/login/login";
                if (BaseApp.getInstance().getUserEntity() != null) {
                    url = "/askpoliticsiwill/PoliticsIWillAty";
                }
                String cateId = jsonObject.has("cate_id") ? jsonObject.get("cate_id").getAsString() : null;
                ARouter.getInstance()
                        .build(url)
                        .withString("TYPE", "govAsk")
                        .withString("MOLD", param)
                        .withString("cateId", cateId)
                        .navigation();

                break;
            case "govask_my":
                // Sends the title, not param, as the "param" extra.
                router.build("/my/askgov")
                        .withString("param",title)
                        .navigation();
                break;
            case "coupon_my":
            case "my_coupon":
                // Reuses the shared "/my/commonAty" screen and selects the card view by passing
                // "/my/card" as its param.
                router.build("/my/commonAty")
                        .withString("param","/my/card")
                        .navigation();
                break;
            case "govask_detail":
                // Maps JSON "id" to "ID", param to "safeID" and "body" to "TITLE"; missing id or
                // body become null extras.
                ARouter.getInstance()
                        .build("/askpoliticsnet/PoliticsNetDetailAty")
                        .withString("ID", jsonObject.has("id") ? jsonObject.get("id").getAsString() : null)
                        .withString("safeID", param)
                        .withString("TITLE", jsonObject.has("body") ? jsonObject.get("body").getAsString() : null)
                        .navigation();
                break;
            default:
                // Every other type goes to the dispatcher with only openType and param, so the
                // title and any extra JSON fields are dropped.
                to(openType, param);
                break;
        }
    }
}

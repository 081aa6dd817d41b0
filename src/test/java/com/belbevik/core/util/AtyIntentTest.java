/*
 * Robolectric tests for AtyIntent. Each test binds fake Activity classes to ARouter paths with
 * route(), calls an entry point and checks the started intent through opened(), which demands
 * exactly one start of the expected class. Robolectric makes a new BaseApp for each test, so no
 * user is logged in at first, and resetRouter clears the routes a test added.
 */
package com.belbevik.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.belbevik.core.R;
import com.belbevik.core.base.BaseApp;
import com.belbevik.core.bean.GalleryImage;
import com.belbevik.core.bean.UserEntity;
import com.belbevik.core.bigdata.BigDataCoreUtil;
import com.belbevik.core.common.TVColumnType;
import com.belbevik.core.stubs.WeChatStandIn;
import com.blankj.utilcode.util.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AtyIntentTest {
    /** Stand-ins for the pages of the other modules. */
    public static class Page extends Activity {}
    /**
     * Separate classes let related open types bind to different pages, so the started intent shows
     * which route was taken.
     */
    public static class DetailPage extends Activity {}
    public static class NewDetailPage extends Activity {}
    public static class LoginPage extends Activity {}

    /**
     * Starts made outside an activity queue here. getNextStartedActivity takes them off in order
     * and gives null once the queue is empty.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @After
    public void resetRouter() {
        // ARouter.destroy acts only in debug mode, so debug is switched on first. Destroying drops
        // the routes added through route().
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    private static void route(Class<?> page, String... paths) {
        for (String path : paths) {
            // The group is the first path segment: /search/SearchAty splits into an empty string,
            // search and SearchAty, so index 1 is search.
            String group = path.split("/")[1];
            // Each path becomes its own one-route group. The tv and radio test adds two tv_radio
            // paths this way and expects both to resolve.
            ARouter.getInstance().addRouteGroup(atlas -> atlas.put(path,
                    RouteMeta.build(RouteType.ACTIVITY, page, path, group, -1, Integer.MIN_VALUE)));
        }
    }

    /** The one page started since the last look, which must be {@code page}. */
    private Intent opened(Class<?> page) {
        Intent intent = app.getNextStartedActivity();
        assertNotNull("no page opened", intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // Reading the queue again catches a type that starts its page twice, and leaves the queue
        // empty for the next check.
        assertNull("opened more than once", app.getNextStartedActivity());
        return intent;
    }

    @Test
    public void startKeepsTheAppAndInitialisesRouterAndUtils() {
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.getInstance());
        assertSame(BaseApp.getInstance(), BaseApp.getAppContext());
        // The activity is started and then stopped so that none is in front when utilcode is
        // asked.
        Robolectric.buildActivity(Page.class).setup().stop();
        assertFalse("utilcode follows no activity", com.blankj.utilcode.util.AppUtils.isAppForeground());
        assertSame(BaseApp.getInstance(), Utils.getApp());
        // This is ARouter's own interceptor service, which resolves only after ARouter.init has
        // loaded the route table.
        assertNotNull(ARouter.getInstance().build("/arouter/service/interceptor").navigation());
    }

    @Test
    public void openTypeOpensItsPageWithParam() {
        route(Page.class, "/search/SearchAty");
        AtyIntent.to("search", "kw");
        assertEquals("kw", opened(Page.class).getStringExtra(AtyIntent.INTENT_PARAM));

        route(DetailPage.class, "/my/setting");
        // setting takes no argument, and its page is expected to get the fixed param set.
        AtyIntent.to("setting");
        assertEquals("set", opened(DetailPage.class).getStringExtra(AtyIntent.INTENT_PARAM));

        // An unknown open type and a null type must start nothing and throw nothing.
        AtyIntent.to("no_such_type", "kw");
        AtyIntent.to(null);
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void tvAndRadioPagesOpenOnceWithTheirType() {
        route(Page.class, "/common/tvradio");
        route(DetailPage.class, "/tv_radio/detail");
        route(NewDetailPage.class, "/tv_radio/detailnew");

        // The 2.0 suffix of the open type is expected back as the version extra, beside the RADIO
        // type.
        AtyIntent.to("radio_2.0", "r1");
        Intent intent = opened(Page.class);
        assertEquals(TVColumnType.RADIO, intent.getSerializableExtra(AtyIntent.INTENT_TYPR));
        assertEquals("r1", intent.getStringExtra(AtyIntent.INTENT_PARAM));
        assertEquals("2.0", intent.getStringExtra("version"));

        // tv_detail carries its argument as catid rather than INTENT_PARAM and uses the old detail
        // route, while the _2.0 detail types use detailnew.
        AtyIntent.to("tv_detail", "c1");
        intent = opened(DetailPage.class);
        assertEquals(TVColumnType.TV, intent.getSerializableExtra(AtyIntent.INTENT_TYPR));
        assertEquals("c1", intent.getStringExtra("catid"));

        AtyIntent.to("tv_detail_2.0", "t2");
        intent = opened(NewDetailPage.class);
        assertEquals(TVColumnType.TV, intent.getSerializableExtra(AtyIntent.INTENT_TYPR));
        assertEquals("t2", intent.getStringExtra(AtyIntent.INTENT_PARAM));

        AtyIntent.to("radio_detail_2.0", "r2");
        intent = opened(NewDetailPage.class);
        assertEquals(TVColumnType.RADIO, intent.getSerializableExtra(AtyIntent.INTENT_TYPR));
        assertEquals("r2", intent.getStringExtra(AtyIntent.INTENT_PARAM));
    }

    @Test
    public void columnPageOpensOnceWithTypeAndParam() {
        route(Page.class, "/sd/component/main/ColumnAty");
        // The open type itself travels as type, and the JSON argument travels unparsed as param.
        AtyIntent.to("articlecates", "{\"id\":1}");
        Intent intent = opened(Page.class);
        assertEquals("articlecates", intent.getStringExtra("type"));
        assertEquals("{\"id\":1}", intent.getStringExtra("param"));
    }

    @Test
    public void specialPageGetsItsKind() {
        route(Page.class, "/main/special");
        // Each _index type should pass the part before _index as the kind, and osps_index also
        // passes its argument as CATEID.
        AtyIntent.to("live_index");
        assertEquals("live", opened(Page.class).getStringExtra(AtyIntent.INTENT_PARAM));

        AtyIntent.to("osps_index", "12");
        Intent intent = opened(Page.class);
        assertEquals("osps", intent.getStringExtra(AtyIntent.INTENT_PARAM));
        assertEquals("12", intent.getStringExtra("CATEID"));
    }

    @Test
    public void politicsDepartmentOpensOnceWithType() {
        route(Page.class, "/askpoliticsdepart/PoliticsDepartmentAty");
        AtyIntent.to("department", "d1");
        Intent intent = opened(Page.class);
        assertEquals("department", intent.getSerializableExtra("TYPE"));
        assertEquals("d1", intent.getStringExtra(AtyIntent.INTENT_PARAM));
    }

    @Test
    public void pagesBehindLoginOpenLoginUntilAUserIsThere() {
        route(LoginPage.class, "/login/login");
        route(Page.class, "/subscibe/AddSubscibeAty", "/my/feedback");

        // No user is set yet, so AppUtils.isNotLogin is true and both types should open the login
        // route instead of their own.
        AtyIntent.to("ga_accounts");
        opened(LoginPage.class);
        AtyIntent.to("my/suggest");
        opened(LoginPage.class);

        // With a user present both types reach Page. Since Page is bound to both paths, the test
        // does not pin which path each type uses.
        BaseApp.getInstance().setUserEntity(new UserEntity());
        AtyIntent.to("ga_accounts");
        opened(Page.class);
        AtyIntent.to("my/suggest");
        opened(Page.class);
    }

    @Test
    public void webPageGetsTheHomeUrlBeforeARelativeAddress() {
        route(Page.class, "/volunteer/WebFrgAty");
        // A relative address should get the home URL put before it, while an asset file address
        // passes unchanged.
        AtyIntent.to("web_3.0", "news/1.html");
        assertEquals("http://localhost/news/1.html", opened(Page.class).getStringExtra(AtyIntent.INTENT_PARAM));

        AtyIntent.to("wmsj_web", "file:///android_asset/a.html");
        assertEquals("file:///android_asset/a.html", opened(Page.class).getStringExtra(AtyIntent.INTENT_PARAM));
    }

    @Test
    public void linkingViewsTheUrlInANewTask() {
        // No route is bound here. linking should start a view intent for the URL with
        // FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started from a
        // context that is not an activity.
        AtyIntent.to("linking", "https://localhost/a");
        Intent intent = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://localhost/a"), intent.getData());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void shandongKeepsTheUserMessage() {
        // shandong should open nothing and keep its argument in BigDataCoreUtil's preferences,
        // read back here by the same name and key.
        AtyIntent.to("shandong", "user-1");
        assertNull(app.getNextStartedActivity());
        assertEquals("user-1", RuntimeEnvironment.getApplication()
                .getSharedPreferences(BigDataCoreUtil.SP_NAME, Context.MODE_PRIVATE)
                .getString(BigDataCoreUtil.KEY_USER_MESSAGE, null));
    }

    @Test
    public void openForResultStartsFromTheActivity() {
        route(Page.class, "/news/WebAty");
        // The activity must be set up so that starts for a result can go through it. These starts
        // are recorded on its shadow, not on the application.
        Activity activity = Robolectric.buildActivity(DetailPage.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        AtyIntent.to("web", "http://localhost/x", activity, 7);
        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(Page.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("http://localhost/x", started.intent.getStringExtra(AtyIntent.INTENT_PARAM));

        AtyIntent.to("no_such_type", activity, 3);
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void toAtyOpensTheRouteWithoutExtras() {
        route(Page.class, "/my/score");
        AtyIntent.toAty("/my/score");
        Intent intent = opened(Page.class);
        assertTrue(intent.getExtras() == null || intent.getExtras().isEmpty());
    }

    @Test
    public void galleryGetsIndexAndImagesOrBase64() {
        route(Page.class, "/common/gallery");
        ArrayList<GalleryImage> images = new ArrayList<>();
        images.add(new GalleryImage("http://localhost/1.png"));

        AtyIntent.to(2, images);
        Intent intent = opened(Page.class);
        assertEquals(2, intent.getIntExtra("index", -1));
        // GalleryImage defines no equals, so this passes only if the intent gives back the very
        // image objects that were put in.
        assertEquals(images, intent.getParcelableArrayListExtra("images"));

        // With the base64 flag set, the index and the flag should travel but no images list.
        AtyIntent.to(1, images, true);
        intent = opened(Page.class);
        assertEquals(1, intent.getIntExtra("index", -1));
        assertTrue(intent.getBooleanExtra("isBase64", false));
        assertNull(intent.getParcelableArrayListExtra("images"));
    }

    @Test
    public void discussGetsIdAndClassifyKey() {
        route(Page.class, "/common/DiscussAty");
        AtyIntent.toDiscuss("5", "news");
        Intent intent = opened(Page.class);
        assertEquals("5", intent.getStringExtra("id"));
        assertEquals("news", intent.getStringExtra("classifyKey"));
    }

    @Test
    public void jumpToReadsThePageTypeJson() {
        route(Page.class, "/askpoliticsnet/PoliticsNetDetailAty");
        Map<String, String> pageType = new HashMap<>();
        pageType.put("opentype", "govask_detail");
        pageType.put("id", "9");
        pageType.put("param", "s9");
        pageType.put("body", "Question");
        // jumpTo takes the page type as a map or as JSON. opentype picks the page and the other
        // keys are renamed, here id to ID, param to safeID and body to TITLE.
        AtyIntent.jumpTo(pageType);
        Intent intent = opened(Page.class);
        assertEquals("9", intent.getStringExtra("ID"));
        assertEquals("s9", intent.getStringExtra("safeID"));
        assertEquals("Question", intent.getStringExtra("TITLE"));
        AtyIntent.jumpTo("{\"opentype\":\"govask_detail\",\"param\":\"s9\"}");
        assertEquals("s9", opened(Page.class).getStringExtra("safeID"));

        // LoginPage is merely the class bound to the reply route. osps_list should open it with no
        // user set and no login route bound.
        route(LoginPage.class, "/askpoliticsreply/PoliticsReplyAty");
        AtyIntent.jumpTo("{\"opentype\":\"osps_list\",\"param\":\"d1\"}");
        assertEquals("d1", opened(LoginPage.class).getStringExtra("departmentId"));

        route(DetailPage.class, "/core/article/tabs");
        AtyIntent.jumpTo("{\"opentype\":\"article_tabs\",\"title\":\"Tabs\",\"param\":\"p\"}");
        intent = opened(DetailPage.class);
        assertEquals("Tabs", intent.getStringExtra("title"));
        assertEquals("p", intent.getStringExtra("param"));

        route(NewDetailPage.class, "/search/SearchAty");
        AtyIntent.jumpTo("{\"opentype\":\"search\",\"param\":\"kw\"}");
        assertEquals("kw", opened(NewDetailPage.class).getStringExtra(AtyIntent.INTENT_PARAM));

        AtyIntent.jumpTo("{\"param\":\"kw\",\"title\":\"t\"}");
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void launchMiniProgramReachesWeChat() {
        // install lets the OpenSDK find a signed WeChat and sends its provider queries into
        // weChat.requests.
        WeChatStandIn weChat = WeChatStandIn.install();
        AtyIntent.jumpTo("{\"opentype\":\"launchminiprogram\",\"userName\":\"gh_1\",\"path\":\"pages/index\"}");
        // This JSON lacks userName and should send no request, so only one request is recorded.
        AtyIntent.jumpTo("{\"opentype\":\"launchminiprogram\",\"path\":\"pages/index\"}");

        assertEquals(1, weChat.requests.size());
        String appId = RuntimeEnvironment.getApplication().getString(R.string.wx_app_id);
        // Only the request name and the first four query arguments are checked: the app id, the
        // user name, the path and the value after them.
        assertEquals(Arrays.asList("launchWXMiniprogram", appId, "gh_1", "pages/index", "0"),
                weChat.requests.get(0).subList(0, 5));
    }
}

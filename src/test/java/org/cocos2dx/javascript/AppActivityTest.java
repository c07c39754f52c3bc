package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Starts the game as the launcher does: the manifest's launcher intent.
     */
    static ActivityController<AppActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    /**
     * Launches the game and waits for its preloads, which its timer starts a second later.
     */
    static ActivityController<AppActivity> start() throws InterruptedException {
        ActivityController<AppActivity> controller = launch();
        idleUntilLogged("AppActivity", "激励视频广告请求成功");
        return controller;
    }

    static void idleUntilLogged(String tag, String message) throws InterruptedException {
        for (int i = 0; i < 100 && !messages(tag).contains(message); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(message, messages(tag).contains(message));
    }

    static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startShowsTheGameViewAndPreloadsEveryAdASecondLater() throws InterruptedException {
        ActivityController<AppActivity> controller = launch();
        AppActivity activity = controller.get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(Arrays.asList("setGLSurfaceView", "init", "onStart", "onResume"), messages("SDKWrapper").subList(0, 4));
        assertTrue(messages("UMGameAgent").contains("init"));
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        int last = root.getChildCount() - 1;
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) root.getChildAt(last - 1).getLayoutParams()).gravity);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) root.getChildAt(last).getLayoutParams()).gravity);
        assertFalse(messages("AppActivity").contains("预加载Banner广告"));

        idleUntilLogged("AppActivity", "激励视频广告请求成功");
        List<String> log = messages("AppActivity");
        assertTrue(log.containsAll(Arrays.asList("预加载Banner广告", "Banner广告已准备ok",
                "预加载插屏广告位：adPosId=1", "预加载插屏广告位：adPosId=2", "预加载激励视频adPosId=1")));
        assertEquals(2, log.stream().filter("插屏广告加载成功回调，表示广告相关的资源已 经加载完毕"::equals).count());
    }

    @Test
    public void anInstanceThatIsNotTheTaskRootSetsNothingUp() throws InterruptedException {
        AppActivity root = start().get();
        ShadowLog.clear();
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        assertSame(root, AppActivity.mActivity);
        assertFalse(messages("SDKWrapper").contains("init"));
        assertTrue(messages("UMGameAgent").isEmpty());
    }

    @Test
    public void lifecycleReachesSdkWrapperAndAnalytics() throws InterruptedException {
        ActivityController<AppActivity> controller = start();
        AppActivity activity = controller.get();
        ShadowLog.clear();
        controller.pause().stop().restart().resume();
        Bundle state = new Bundle();
        controller.saveInstanceState(state).restoreInstanceState(state);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.newIntent(new Intent("again"));
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        shadowOf(activity).receiveResult(request, -1, null);
        AppActivity.showBannerAd("BOTTOM");
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        ViewGroup bottom = (ViewGroup) root.getChildAt(root.getChildCount() - 1);
        assertEquals(1, bottom.getChildCount());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(0, bottom.getChildCount());
        assertEquals(View.INVISIBLE, bottom.getVisibility());

        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume",
                "onSaveInstanceState", "onRestoreInstanceState", "onConfigurationChanged 2",
                "onNewIntent again", "onActivityResult 7 -1", "onBackPressed",
                "onPause", "onStop", "onDestroy"), messages("SDKWrapper"));
        assertEquals(Arrays.asList("onPause", "onResume", "onPause"), messages("UMGameAgent"));
    }

    @Test
    public void splashQueryAnswersDefault() {
        assertEquals("default", AppActivity.isChangeSplashTexture());
    }
}

/*
 * Drives AppActivity through Robolectric and checks it only by what it leaves behind: log lines
 * under the tags AppActivity, SDKWrapper, UMGameAgent, ActivityBridge and
 * Cocos2dxJavascriptJavaBridge, the two banner containers read by reflection, dialogs and toasts.
 * Ad callbacks and delayed shows arrive as tasks posted to the main looper, which the tests
 * advance by hand with idle or runOneTask before they assert. start launches through the
 * manifest's launcher intent and returns once the preloads have been logged. Most tests then clear
 * ShadowLog, so the lists they compare hold only the lines their own calls produced.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * The exact line AppActivity logs when an interstitial has loaded; it is compared with equals,
     * so it must match character for character.
     */
    private static final String INTERSTITIAL_READY = "插屏广告加载成功回调，表示广告相关的资源已 经加载完毕";

    /**
     * Starts the game as the launcher does: the manifest's launcher intent.
     */
    static ActivityController<AppActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails at once if the manifest's launcher entry names some other activity.
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible in turn, so the activity is
        // resumed when this returns.
        return Robolectric.buildActivity(AppActivity.class, intent).setup();
    }

    /**
     * Launches the game and waits for its preloads, which its timer starts a second later.
     */
    static ActivityController<AppActivity> start() throws InterruptedException {
        ActivityController<AppActivity> controller = launch();
        // The message waited for is logged last among the preloads, so every ad cache is filled
        // once it appears.
        idleUntilLogged("AppActivity", "激励视频广告请求成功");
        return controller;
    }

    /**
     * Polls at most 100 times, 50 ms apart, so about five seconds of real time: the sleep lets
     * work on other threads post to the main looper, and idle(0) then runs what is due. If the
     * message never comes, the assert names it.
     */
    static void idleUntilLogged(String tag, String message) throws InterruptedException {
        for (int i = 0; i < 100 && !messages(tag).contains(message); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertTrue(message, messages(tag).contains(message));
    }

    /**
     * Moves the main looper's clock forward by millis and runs every task due by then; idle(0)
     * runs only the tasks already due.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Only the text of each entry for tag, in the order logged; entries stay until
     * ShadowLog.clear.
     */
    static List<String> messages(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Opens a private field of AppActivity; callers read the banner containers, mVivoBanner and
     * mVideoADResponseMaps with a null target, which works only because those fields are static.
     */
    static Field field(String name) throws NoSuchFieldException {
        Field field = AppActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * mBannerTopContainer or mBannerBottomContainer.
     */
    static ViewGroup container(String name) throws Exception {
        return (ViewGroup) field(name).get(null);
    }

    static String latestDialogMessage() {
        // Reads the message of the dialog shown last, even after it has been dismissed.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Clicks the button, which must end in System.exit(0), with that exit caught.
     */
    static void assertClickExitsWithZero(Button button) {
        // System.exit would end the test JVM, so this manager turns the exit into a
        // SecurityException that carries the status; checkPermission is left empty so that
        // installing the manager blocks nothing else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            button.performClick();
            idle(0);
            // fail throws AssertionError, which the catch below does not take, so a click that
            // never exits fails the test.
            fail("no System.exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager in finally keeps the exit trap from reaching any later code.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void startShowsTheGameViewAndPreloadsEveryAdASecondLater() throws Exception {
        AppActivity activity = launch().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // The list is compared whole: SDKWrapper gets the GL view before init, then the start and
        // resume that setup makes.
        assertEquals(Arrays.asList("setGLSurfaceView", "init", "onStart", "onResume"), messages("SDKWrapper"));
        assertTrue(messages("UMGameAgent").contains("init"));
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        // Both banner containers sit on the window's decor view, above the game view, not inside
        // the content view.
        assertSame(root, container("mBannerTopContainer").getParent());
        assertSame(root, container("mBannerBottomContainer").getParent());
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container("mBannerTopContainer").getLayoutParams()).gravity);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container("mBannerBottomContainer").getLayoutParams()).gravity);
        // Just after launch no banner preload is logged yet, because the preloads wait for the
        // timer.
        assertFalse(messages("AppActivity").contains("预加载Banner广告"));

        idleUntilLogged("AppActivity", "激励视频广告请求成功");
        List<String> log = messages("AppActivity");
        // Banner, interstitial positions 1 and 2 and video position 1 are all requested, matching
        // the keys ConfUtilTest reads.
        assertTrue(log.containsAll(Arrays.asList("预加载Banner广告", "Banner广告已准备ok",
                "预加载插屏广告位：adPosId=1", "预加载插屏广告位：adPosId=2", "预加载激励视频adPosId=1")));
        // One ready line for each of the two interstitial positions.
        assertEquals(2, log.stream().filter(INTERSTITIAL_READY::equals).count());
    }

    @Test
    public void anInstanceThatIsNotTheTaskRootSetsNothingUp() throws Exception {
        AppActivity root = start().get();
        ShadowLog.clear();
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // Must be set before create, because create is where the test expects AppActivity to skip
        // its setup.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create();
        // mActivity still refers to the first instance, so the static ad calls keep working on it.
        assertSame(root, AppActivity.mActivity);
        assertFalse(messages("SDKWrapper").contains("init"));
        assertTrue(messages("UMGameAgent").isEmpty());
    }

    @Test
    public void lifecycleReachesSdkWrapperAndAnalytics() throws Exception {
        ActivityController<AppActivity> controller = start();
        AppActivity activity = controller.get();
        ShadowLog.clear();
        // Each controller step reaches SDKWrapper; the analytics agent hears only the pauses and
        // resume, as the last assert shows.
        controller.pause().stop().restart().resume();
        Bundle state = new Bundle();
        controller.saveInstanceState(state).restoreInstanceState(state);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        controller.newIntent(new Intent("again"));
        Intent request = new Intent("pick");
        activity.startActivityForResult(request, 7);
        // Result code -1 is Activity.RESULT_OK, delivered for the request made with code 7.
        shadowOf(activity).receiveResult(request, -1, null);
        // A banner is placed here so that destroy can be seen to empty its container.
        AppActivity.showBannerAd("BOTTOM");
        ViewGroup bottom = container("mBannerBottomContainer");
        assertEquals(1, bottom.getChildCount());
        activity.onBackPressed();
        // With no video playing, back finishes the activity.
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(0, bottom.getChildCount());
        // After destroy the bottom container holds no banner and is hidden.
        assertEquals(View.INVISIBLE, bottom.getVisibility());

        // The 2 after onConfigurationChanged is the landscape orientation constant; again is the
        // new intent's action.
        assertEquals(Arrays.asList("onPause", "onStop", "onRestart", "onStart", "onResume",
                "onSaveInstanceState", "onRestoreInstanceState", "onConfigurationChanged 2",
                "onNewIntent again", "onActivityResult 7 -1", "onBackPressed",
                "onPause", "onStop", "onDestroy"), messages("SDKWrapper"));
        // Stop, restart and destroy do not reach the analytics agent.
        assertEquals(Arrays.asList("onPause", "onResume", "onPause"), messages("UMGameAgent"));
    }

    @Test
    public void onceAVideoPlayedTheAdSdkHearsResumePauseAndMayTakeBack() throws Exception {
        ActivityController<AppActivity> controller = start();
        controller.pause().resume();
        // Before any video has played, lifecycle events are not passed to ActivityBridge.
        assertTrue(messages("ActivityBridge").isEmpty());
        AppActivity.showRewardVideoAd(1);
        controller.get().onBackPressed();
        // VideoAdResponse marks its bridge as playing and only posts the playback, so at this back
        // press the video counts as playing and the activity stays.
        assertFalse(controller.get().isFinishing());
        // Runs the posted playback, which ends with the bridge no longer playing.
        idle(0);
        controller.pause().resume();
        // Once a video has played, pause and resume are passed on to ActivityBridge.
        assertEquals(Arrays.asList("onPause", "onResume"), messages("ActivityBridge"));
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void bannerMovesBetweenTopAndBottomAndOtherWordsDoNothing() throws Exception {
        start();
        ViewGroup top = container("mBannerTopContainer");
        ViewGroup bottom = container("mBannerBottomContainer");
        AppActivity.showBannerAd("TOP");
        // The single banner view goes into the top container.
        View banner = top.getChildAt(0);
        assertEquals(0, bottom.getChildCount());
        AppActivity.showBannerAd("BOTTOM");
        assertEquals(0, top.getChildCount());
        // The same view object moves across; no new banner is built.
        assertSame(banner, bottom.getChildAt(0));
        AppActivity.showBannerAd("top");
        AppActivity.showBannerAd("LEFT");
        // Only the exact words TOP and BOTTOM move the banner; lowercase top and LEFT leave it
        // where it was.
        assertEquals(0, top.getChildCount());
        assertSame(banner, bottom.getChildAt(0));
    }

    @Test
    public void showingBeforeAnyBannerExistsStartsAPreload() throws Exception {
        start();
        // Clearing the static banner reaches the branch where no banner exists yet.
        field("mVivoBanner").set(null, null);
        ShadowLog.clear();
        AppActivity.showBannerAd("TOP");
        idle(0);
        // That show puts nothing on screen; it only starts a preload, whose ready callback runs
        // during idle.
        assertEquals(0, container("mBannerTopContainer").getChildCount());
        assertEquals(Arrays.asList("展示Banner广告：TOP", "mVivoBanner is null", "预加载Banner广告", "Banner广告已准备ok"),
                messages("AppActivity"));
    }

    @Test
    public void aBannerTheUserClosesIsBuiltAnewAndShownOnlyWhenAsked() throws Exception {
        start();
        ViewGroup top = container("mBannerTopContainer");
        AppActivity.showBannerAd("TOP");
        View closed = top.getChildAt(0);
        ((ViewGroup) closed).getChildAt(1).performClick();
        // The close button is the banner view's second child; its click removes the view and calls
        // onAdClosed at once.
        idle(0);
        assertEquals(0, top.getChildCount());
        assertTrue(messages("AppActivity").contains("Banner广告关闭"));
        AppActivity.showBannerAd("TOP");
        // A closed banner is not reused: the next show puts a different view in place.
        assertNotSame(closed, top.getChildAt(0));
    }

    @Test
    public void closeBannerEmptiesBothContainersAndLoadsANewBanner() throws Exception {
        start();
        AppActivity.showBannerAd("TOP");
        View old = container("mBannerTopContainer").getChildAt(0);
        ShadowLog.clear();
        // closeBannerAd empties both containers and then starts a fresh preload, in the order the
        // log records.
        AppActivity.closeBannerAd();
        idle(0);
        assertEquals(0, container("mBannerTopContainer").getChildCount());
        assertEquals(0, container("mBannerBottomContainer").getChildCount());
        assertEquals(Arrays.asList("关闭Banner广告", "预加载Banner广告", "Banner广告已准备ok"), messages("AppActivity"));
        AppActivity.showBannerAd("BOTTOM");
        // The banner shown after the close is a new view.
        assertNotSame(old, container("mBannerBottomContainer").getChildAt(0));
    }

    @Test
    public void interstitialShowsHalfASecondLaterAndClosingReloadsThePositionLastAskedFor() throws Exception {
        start();
        AppActivity.showInterstitialAd(1);
        // Shows wait half a second, so nothing is on screen yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(500);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Interstitial ad interstitial_1", latestDialogMessage());
        // Asking for position 2 while position 1's ad is open makes 2 the position reloaded on
        // close.
        AppActivity.showInterstitialAd(2);
        ShadowLog.clear();
        // Dismissing the dialog calls onAdClosed, and the reload that follows is for position 2,
        // the last one asked for, not for position 1, whose ad was closed.
        first.dismiss();
        idle(0);
        assertEquals(Arrays.asList("插屏广告关闭", "预加载插屏广告位：adPosId=2", INTERSTITIAL_READY), messages("AppActivity"));
        idle(500);
        // The show asked for before the dismissal runs now, with position 2's ad loaded.
        assertEquals("Interstitial ad interstitial_2", latestDialogMessage());
    }

    @Test
    public void aFailedInterstitialLoadIsDroppedAndTheNextShowLoadsItAgain() throws Exception {
        start();
        ShadowLog.clear();
        // Position 3 is not in the settings, so its id is null and VivoInterstitialAd.load fails
        // with error 1.
        AppActivity.showInterstitialAd(3);
        idle(0);
        AppActivity.showInterstitialAd(3);
        idle(500);
        // No dialog ever shows for that position.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        List<String> once = Arrays.asList("展示插屏广告位：adPosId=3", "预加载插屏广告位：adPosId=3", "插屏广告加载失败：1:no position id");
        assertEquals(once, messages("AppActivity").subList(0, 3));
        // The same three lines twice: a failed load is not kept, so the second show loads the
        // position again.
        assertEquals(once, messages("AppActivity").subList(3, 6));
    }

    @Test
    public void rewardVideoTellsJsOnCompletionAndReloads() throws Exception {
        start();
        ShadowLog.clear();
        AppActivity.showRewardVideoAd(1);
        // idle(0) runs the posted playback and then the response to the reload it starts.
        idle(0);
        // JS is told through the bridge, with true, once the video has completed.
        assertEquals(Arrays.asList("AdInterface.AndroidVedioFinished(true)"), messages("Cocos2dxJavascriptJavaBridge"));
        assertEquals(Arrays.asList("展示激励视频adPosId=1", "激励视频播放完成，奖励发放成功", "激励视频播放完成，回到游戏界面",
                "预加载激励视频adPosId=1", "激励视频广告请求成功"), messages("AppActivity"));
    }

    @Test
    public void aPlayedVideoIsNotPlayedAgainBeforeItsReloadArrives() throws Exception {
        start();
        ShadowLog.clear();
        AppActivity.showRewardVideoAd(1);
        // runOneTask runs only the playback, leaving the reload's response queued, so no loaded
        // video exists when the second show comes.
        shadowOf(Looper.getMainLooper()).runOneTask();
        AppActivity.showRewardVideoAd(1);
        idle(500);
        // Still a single JS call: the second show played nothing and only toasted.
        assertEquals(Arrays.asList("AdInterface.AndroidVedioFinished(true)"), messages("Cocos2dxJavascriptJavaBridge"));
        assertEquals("获取失败，请稍后重试...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoNetworkTheVideoOnlyToasts() throws Exception {
        AppActivity activity = start().get();
        // A null active network makes the device look offline to AppActivity.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowLog.clear();
        AppActivity.showRewardVideoAd(1);
        idle(500);
        assertEquals("请连接网络观看视频获取奖励！", ShadowToast.getTextOfLatestToast());
        // Offline, nothing is loaded or shown; the show request is the only line logged.
        assertEquals(Arrays.asList("展示激励视频adPosId=1"), messages("AppActivity"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withNoVideoLoadedInterstitialOneShowsWithAToastAndVideoOneReloads() throws Exception {
        start();
        ((Map<?, ?>) field("mVideoADResponseMaps").get(null)).clear();
        ShadowLog.clear();
        AppActivity.showRewardVideoAd(1);
        idle(500);
        assertEquals("获取失败，请稍后重试...", ShadowToast.getTextOfLatestToast());
        // In that case video position 1 falls back to interstitial position 1's ad, shown along
        // with the toast.
        assertEquals("Interstitial ad interstitial_1", latestDialogMessage());
        assertTrue(messages("AppActivity").containsAll(Arrays.asList("预加载激励视频adPosId=1", "激励视频广告请求成功")));
        // No JS call, since no video played.
        assertTrue(messages("Cocos2dxJavascriptJavaBridge").isEmpty());
    }

    @Test
    public void quitOnAnotherRomAsksAndOnlyConfirmExits() throws Exception {
        // The manufacturer stays at Robolectric's default, so quit shows the activity's own
        // dialog.
        AppActivity activity = start().get();
        AppActivity.quit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏？", latestDialogMessage());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        AppActivity.quit();
        // Confirm is the neutral button here, not the positive one.
        Button confirm = ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("确定", confirm.getText());
        assertClickExitsWithZero(confirm);
        // The activity is finished before System.exit(0) is called, since nothing after the
        // trapped exit runs.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void quitOnAVivoRomUsesTheUnionSdkExitDialog() throws Exception {
        // Set before start, so the launched activity reads this manufacturer.
        ShadowBuild.setManufacturer("vivo");
        AppActivity activity = start().get();
        AppActivity.quit();
        // A different message from the other quit test shows that a different dialog is used on
        // this manufacturer.
        assertEquals("Exit the game?", latestDialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(activity.isFinishing());
        AppActivity.quit();
        // On this dialog the exit is on the positive button.
        assertClickExitsWithZero(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashQueryAnswersDefault() {
        // Static, so it answers with no activity launched.
        assertEquals("default", AppActivity.isChangeSplashTexture());
    }
}

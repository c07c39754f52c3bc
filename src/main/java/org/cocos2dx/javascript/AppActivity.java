/*
 * Hosts the Cocos2d-x game view and runs a banner, interstitial and rewarded-video ad layer
 * through static methods that the script side calls. onCreate reads the ad position maps from
 * ConfUtil and adds two banner containers over the window. One second later a Timer preloads the
 * banner and every configured interstitial and video position on the UI thread. Loaded ad objects
 * and video responses live in static maps keyed by integer position: the show methods read them,
 * and the SDK callbacks refill or clear them. Lifecycle calls go to SDKWrapper, and also to the ad
 * SDK's ActivityBridge once a video has played.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gamesdk.common.utils.DebugUtil;
import com.gamesdk.common.utils.Utils;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.vivo.ad.video.ActivityBridge;
import com.vivo.ad.video.VideoAdListener;
import com.vivo.ad.video.VideoAdResponse;
import com.vivo.mobilead.banner.BannerAdParams;
import com.vivo.mobilead.banner.VivoBannerAd;
import com.vivo.mobilead.interstitial.InterstitialAdParams;
import com.vivo.mobilead.interstitial.VivoInterstitialAd;
import com.vivo.mobilead.listener.IAdListener;
import com.vivo.mobilead.model.VivoAdError;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.ym.gamesdk.activity.AbstractActivity;
import com.ym.gamesdk.util.ConfUtil;
import com.ym.gamesdk.util.RomUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * All ad state is static so that the static entry points can reach it without an instance. Those
 * entry points cast mActivity back to AppActivity to call the instance preload methods.
 */
public class AppActivity extends AbstractActivity {

    private static final String TAG = "AppActivity";

    /**
     * Created by addBannerViewToContentView only when a banner position is configured. The banner
     * view sits in at most one container at a time, because each show path empties both containers
     * before adding it.
     */
    private static FrameLayout mBannerTopContainer;

    private static FrameLayout mBannerBottomContainer;

    /**
     * Replaced on every preloadedBannerAd run, and destroyed by closeBannerAd and onDestroy.
     */
    private static VivoBannerAd mVivoBanner;

    /**
     * Stays empty when ConfUtil returns no banner position, and in that case onCreate adds no
     * containers and preloads no banner.
     */
    private static String bannerId = "";

    /**
     * 插屏广告位集合
     */
    private static Map<Integer, String> mInterstitialAdPosMaps;

    /**
     * 视频广告位集合
     */
    private static Map<Integer, String> mVideoADPosMaps;

    /**
     * 插屏广告对象集合
     */
    private static Map<Integer, VivoInterstitialAd> mVivoInterstialAdMaps;

    /**
     * 激励视频广告请求结果将在mVideoADResponseMaps中回调
     */
    private static Map<Integer, VideoAdResponse> mVideoADResponseMaps;

    /**
     * Keeps each position's video ad instance so that playVideoAD can take its ActivityBridge.
     * Each preload of a position replaces its entry.
     */
    private static Map<Integer, VivoVideoAd> mVideoADMaps;

    /**
     * 用户调用广告
     */
    private static int interstitialAdShowIndex = 1;

    /**
     * Records the last position passed to showRewardVideoAd.
     */
    private static int rewardVideoAdShowIndex = 1;

    /**
     * Set in onCreate only when the activity is the task root, and set to null on a confirmed
     * exit. Every static method dereferences it, so they all need onCreate to have run first.
     */
    public static Activity mActivity;

    /**
     * Null until playVideoAD sets it. Until then, onResume, onPause and onBackPressed forward
     * nothing to the ad SDK.
     */
    private ActivityBridge mActivityBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A second instance that is not the task root stops right after super. It leaves the
        // static maps and mActivity of the first instance untouched.
        if (!isTaskRoot()) {
            return;
        }

        SDKWrapper.getInstance().init(this);

        // 禁止debug模式
        UMConfigure.setLogEnabled(false);
        // 初始化统计数据，并开启自动采集功能
        UMGameAgent.init(this);

        // Must be assigned before addBannerViewToContentView, which posts its attach step through
        // mActivity.runOnUiThread.
        mActivity = this;

        // 初始化Banner位
        bannerId = ConfUtil.getBannerPositionId(this);
        if (!TextUtils.isEmpty(bannerId)) {
            // 容器，用于放置banner广告
            addBannerViewToContentView(mActivity, Gravity.TOP);
            addBannerViewToContentView(mActivity, Gravity.BOTTOM);
        }

        // 禁止debug模式
        UMConfigure.setLogEnabled(false);
        // 初始化统计数据，并开启自动采集功能
        UMGameAgent.init(this);

        // 初始化插屏广告位集合
        mInterstitialAdPosMaps = ConfUtil.getInterstitialPositions(this);
        // 初始化视频广告位集合
        mVideoADPosMaps = ConfUtil.getRewardVideoPositions(this);
        // 初始化插屏广告对象集合
        mVivoInterstialAdMaps = new HashMap<>();
        // 初始化激励视频广告请求结果集合
        mVideoADResponseMaps = new HashMap<>();
        // The maps are created again on each full onCreate, so ads cached by an earlier instance
        // are dropped.
        mVideoADMaps = new HashMap<>();

        // The task runs once, 1000 ms later, on the Timer's own thread. Each preload method it
        // calls only posts a Runnable to the UI thread, so the task just queues work.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(bannerId)) {
                    // 预缓存Banner
                    preloadedBannerAd();
                }

                // 预加载插屏
                for (Integer posId : mInterstitialAdPosMaps.keySet()) {
                    // Each key of the ConfUtil map becomes the adPosId used to look up that
                    // position's SDK string inside the preload.
                    preloadedInterstitialAd(posId);
                }

                // 预加载视频
                for (Integer posId : mVideoADPosMaps.keySet()) {
                    preloadedRewardVideoAd(posId);
                }
                // Cancelling the Timer, not only this task, lets its thread end.
                timer.cancel();
            }
        }, 1000);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The view is built here and handed to SDKWrapper before it is returned to the base
        // activity.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // TestCpp should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);

        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
        UMGameAgent.onResume(this);

        // The bridge only exists after a video has played, so before that the ad SDK gets no
        // resume call.
        if (mActivityBridge != null) {
            // 重要：广告播放完成或跳转落地页后会回调该方法，sdk需要在此接收消息
            mActivityBridge.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
        UMGameAgent.onPause(this);

        if (mActivityBridge != null) {
            // 重要：广告播放或跳转被唤醒后会回调该方法，sdk会在此后做一些暂停或停止操作，以避免系统的误报情况
            mActivityBridge.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // Only the bottom container is hidden and emptied here; the top container and its views
        // are left as they are.
        super.onDestroy();
        SDKWrapper.getInstance().onDestroy();

        // 销毁banner广告
        if (mBannerBottomContainer != null) {
            mBannerBottomContainer.setVisibility(View.INVISIBLE);
            mBannerBottomContainer.removeAllViews();
        }
        if (mVivoBanner != null) {
            mVivoBanner.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    public void onBackPressed() {
        // SDKWrapper always sees the press first. If the bridge returns true, the press is
        // consumed and the default back handling in super is skipped.
        SDKWrapper.getInstance().onBackPressed();
        if (mActivityBridge != null) {
            // 敏感操作：在用户主动退出时假设还有广告存在，则调用该方法，给予sdk关闭广告的机会
            if (mActivityBridge.onBackPressed()) {
                return;
            }

        }

        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // For this callback and the three that follow, SDKWrapper is called before super, unlike
        // the earlier lifecycle methods, which call super first.
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    /**
     * Builds a new banner on the UI thread, replacing mVivoBanner. The try only surrounds the
     * posting of the Runnable; the construction inside run happens later on the UI thread.
     */
    @Override
    protected void preloadedBannerAd() {
        // 预缓存Banner广告
        DebugUtil.e(TAG, "预加载Banner广告");
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BannerAdParams.Builder builder = new BannerAdParams.Builder(bannerId);
                    // 刷新时间为15s
                    builder.setRefreshIntervalSeconds(15);
                    // closeBannerAd destroys the old banner before it calls this method. The Timer
                    // path and the onAdClosed path overwrite the reference directly.
                    mVivoBanner = new VivoBannerAd(mActivity, builder.build(), new IAdListener() {
                        @Override
                        public void onAdShow() {
                            DebugUtil.e(TAG, "Banner广告展示成功");
                        }

                        @Override
                        public void onAdFailed(VivoAdError e) {
                            DebugUtil.e(TAG, "Banner广告加载失败：" + e);
                        }

                        @Override
                        public void onAdReady() {
                            DebugUtil.e(TAG, "Banner广告已准备ok");
                        }

                        @Override
                        public void onAdClick() {
                            DebugUtil.e(TAG, "Banner广告被点击");
                        }

                        @Override
                        public void onAdClosed() {
                            DebugUtil.e(TAG, "Banner广告关闭");
                            // Closing the banner builds a fresh one at once. Its view is not put
                            // into a container until showBannerAd runs again.
                            preloadedBannerAd();
                        }
                    });
                    // 设置横幅关闭按钮显示
                    mVivoBanner.setShowClose(true);
                    // 刷新时间为15s
                    mVivoBanner.setRefresh(15);
                }
            });
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void preloadedInterstitialAd(final int adPosId) {
        // Builds one interstitial ad per position on the UI thread and starts loading it. The
        // position string comes from mInterstitialAdPosMaps.
        DebugUtil.e(TAG, "预加载插屏广告位：adPosId=" + adPosId);

        // 在UI线程中调用
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InterstitialAdParams.Builder builder = new InterstitialAdParams.Builder(mInterstitialAdPosMaps.get(adPosId));
                    // put replaces any earlier ad for this position before load runs. From then
                    // on, showInterstitialAd finds the new object even while it is still loading.
                    mVivoInterstialAdMaps.put(adPosId, new VivoInterstitialAd(mActivity, builder.build(), new IAdListener() {
                        @Override
                        public void onAdShow() {
                            // 插屏广告被曝光的回调
                            DebugUtil.e(TAG, "插屏广告被曝光");
                        }

                        @Override
                        public void onAdReady() {
                            // 插屏广告加载成功回调，标识广告相关的资源已经加载完毕
                            DebugUtil.e(TAG, "插屏广告加载成功回调，表示广告相关的资源已 经加载完毕");
                        }

                        @Override
                        public void onAdFailed(VivoAdError errorCode) {
                            // 插屏广告加载失败的回调
                            DebugUtil.e(TAG, "插屏广告加载失败：" + errorCode.getErrorCode() + ":" + errorCode.getErrorMsg());

                            // On a load failure the entry is removed. The next showInterstitialAd
                            // for this position then takes the preload branch instead of showing
                            // an ad.
                            if (mVivoInterstialAdMaps != null) {
                                if (mVivoInterstialAdMaps.containsKey(adPosId)) {
                                    mVivoInterstialAdMaps.remove(adPosId);
                                }
                            }
                        }

                        @Override
                        public void onAdClosed() {
                            // 插屏广告被关闭的回调 再次缓存插屏广告
                            DebugUtil.e(TAG, "插屏广告关闭");
                            // Reloads the position last passed to showInterstitialAd rather than
                            // this listener's adPosId. For example, if position 2 was shown last,
                            // closing the ad reloads position 2.
                            preloadedInterstitialAd(interstitialAdShowIndex);

                            isReward = true;
                        }

                        @Override
                        public void onAdClick() {
                            // 插屏广告被点击的回调
                            DebugUtil.e(TAG, "插屏广告被点击");
                        }
                    }));

                    // 调用插屏广告的load方法，在收到广告素材并加载完毕后，会回调onAdReady()，意味着可以调用插屏广告的showAd()，展示广告了
                    mVivoInterstialAdMaps.get(adPosId).load();
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    @Override
    protected void preloadedRewardVideoAd(final int adPosId) {
        DebugUtil.e(TAG, "预加载激励视频adPosId=" + adPosId);
        // 在UI线程中调用
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The position's SDK string comes from mVideoADPosMaps by the integer adPosId.
                    VideoAdParams.Builder builder = new VideoAdParams.Builder(mVideoADPosMaps.get(adPosId));
                    // 新建激励视频广告实例
                    final VivoVideoAd videoAd = new VivoVideoAd(mActivity, builder.build(), new VideoAdListener() {
                        @Override
                        public void onVideoError(String s) {
                            DebugUtil.e(TAG, "激励视频播放错误：" + s);
                        }

                        @Override
                        public void onVideoCompletion() {
                            DebugUtil.e(TAG, "激励视频播放完成，奖励发放成功");

                            // evalString is posted to the GL thread, where the script engine runs,
                            // instead of being called inside this SDK callback.
                            runOnGLThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Only a completed video reports true to the script. An
                                    // interrupted video (onVideoClose) reports nothing.
                                    Cocos2dxJavascriptJavaBridge.evalString("AdInterface.AndroidVedioFinished(true)");
                                }
                            });
                        }

                        @Override
                        public void onVideoClose(int i) {
                            DebugUtil.e(TAG, "激励视频播放被用户中断");
                        }

                        @Override
                        public void onNetError(String s) {
                            DebugUtil.e(TAG, s);
                        }

                        @Override
                        public void onFrequency() {
                            DebugUtil.e(TAG, "激励视频广告请求过于频繁");
                            // Dropping the cached response makes showRewardVideoAd take its
                            // fallback branch until a new response arrives through onAdLoad.
                            if (mVideoADResponseMaps != null) {
                                if (mVideoADResponseMaps.containsKey(adPosId)) {
                                    mVideoADResponseMaps.remove(adPosId);
                                }
                            }
                        }

                        @Override
                        public void onAdLoad(VideoAdResponse videoAdResponse) {
                            DebugUtil.e(TAG, "激励视频广告请求成功");
                            // 对返回的视频广告响应对象进行缓存，播放广告时使用
                            mVideoADResponseMaps.put(adPosId, videoAdResponse);
                        }

                        @Override
                        public void onAdFailed(String s) {
                            DebugUtil.e(TAG, "激励视频广告请求失败：" + s);
                        }

                        @Override
                        public void onVideoCloseAfterComplete() {
                            DebugUtil.e(TAG, "激励视频播放完成，回到游戏界面");
                            // After a completed video is closed, position 1 is reloaded, whichever
                            // adPosId this listener was built for.
                            preloadedRewardVideoAd(1);
                        }

                        @Override
                        public void onRequestLimit() {

                        }

                        @Override
                        public void onVideoStart() {

                        }
                    });
                    // 调用视频广告实例的load方法，在收到广告响应后，会回调onAdLoad(VivoADResponse videoAdResponse)，在此方法中完成对响应对象的保存
                    videoAd.loadAd();
                    // The instance is stored after loadAd is called. The response itself arrives
                    // later through onAdLoad.
                    mVideoADMaps.put(adPosId, videoAd);
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * 展示Banner广告
     */
    public static void showBannerAd(String position) {
        // Only the exact strings "BOTTOM" and "TOP" act; any other value logs and does nothing. A
        // null position throws a NullPointerException at equals.
        DebugUtil.e(TAG, "展示Banner广告：" + position);
        if (position.equals("BOTTOM")) {
            showBannerAd2Bottom();
        } else if (position.equals("TOP")) {
            showBannerAd2Top();
        }
    }

    /**
     * 关闭Banner广告
     */
    public static void closeBannerAd() {
        // The destroy and the clearing run in a posted Runnable. The preload call below posts its
        // own Runnable afterwards, so the old banner is destroyed before the new one is built.
        DebugUtil.e(TAG, "关闭Banner广告");

        // 在UI线程中调用
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mVivoBanner != null) {
                    mVivoBanner.destroy();
                }

                if (mBannerTopContainer != null) {
                    mBannerTopContainer.removeAllViews();
                }

                if (mBannerBottomContainer != null) {
                    mBannerBottomContainer.removeAllViews();
                }
            }
        });

        ((AppActivity) mActivity).preloadedBannerAd();
    }

    /**
     * The no-argument Handler binds to the Looper of whichever thread first initializes this
     * class. The delayed Runnables below run on that thread.
     */
    static Handler interstitialDelayhandler = new Handler();

    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(final int adPosId) {
        DebugUtil.e(TAG, "展示插屏广告位：adPosId=" + adPosId);
        // Stored so that the ad's onAdClosed knows which position to reload.
        interstitialAdShowIndex = adPosId;
        // If the ad is absent or null, this call only starts a load. The next call for the same
        // position can then show it, once the ad is ready.
        if (mVivoInterstialAdMaps != null && mVivoInterstialAdMaps.containsKey(adPosId) && mVivoInterstialAdMaps.get(adPosId) != null) {
            // showAd runs 500 ms later and is re-posted to the UI thread. It is wrapped in a try,
            // so a failing show is only logged.
            interstitialDelayhandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 在UI线程中调用
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                DebugUtil.e(TAG, "插屏延时执行");
                                mVivoInterstialAdMaps.get(adPosId).showAd();
                            } catch (Exception e) {
                                DebugUtil.e(TAG, e.getMessage());
                            }
                        }
                    });
                }
            }, 500);

        } else {
            ((AppActivity) mActivity).preloadedInterstitialAd(adPosId);
        }
    }

    /**
     * 展示激励视频广告
     */
    public static void showRewardVideoAd(final int adPosId) {
        DebugUtil.e(TAG, "展示激励视频adPosId=" + adPosId);
        rewardVideoAdShowIndex = adPosId;
        // Without a network the user only sees a toast. Nothing is played or preloaded.
        if (!Utils.isNetworkConnected(mActivity)) {
            ((AppActivity) mActivity).showToast(mActivity, "请连接网络观看视频获取奖励！");
            return;
        }

        // Position 1 is checked and played whatever adPosId is given; showRewardVideoAd(3) plays
        // position 1's video. Without a cached response, this falls back to interstitial position
        // 1, shows a retry toast and reloads video position 1.
        if (mVideoADResponseMaps != null && mVideoADResponseMaps.containsKey(1) && mVideoADResponseMaps.get(1) != null) {
            // 在UI线程中调用
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ((AppActivity) mActivity).playVideoAD(1);
                    } catch (Exception e) {
                        DebugUtil.e(TAG, e.getMessage());
                    }
                }
            });
        } else {
            // 激励视频如果没就绪就代替播放插屏广告，同时再请求一条激励视频缓存
            showInterstitialAd(1);

            ((AppActivity) mActivity).showToast(mActivity, "获取失败，请稍后重试...");
            ((AppActivity) mActivity).preloadedRewardVideoAd(1);
        }
    }

    /**
     * Reached from the UI-thread Runnable in showRewardVideoAd. When no response is cached, it
     * only logs.
     */
    private void playVideoAD(final int adPosId) {
        // The bridge has to be set before playback starts so that onResume, onPause and
        // onBackPressed reach the ad SDK while the video is up. A response plays once, so it leaves
        // the map as it plays and the next request waits for the reload.
        if (mVideoADResponseMaps.containsKey(adPosId) && mVideoADResponseMaps.get(adPosId) != null) {
            // 重要：设置Activity生命周期回调桥梁
            ((AppActivity) mActivity).setActivityBridge(mVideoADMaps.get(adPosId).getActivityBridge());
            mVideoADResponseMaps.remove(adPosId).playVideoAD(mActivity);
        } else {
            DebugUtil.e(TAG, "本地没有广告");
        }
    }

    // 重要：提供给sdk使用该方法并设置到此
    public void setActivityBridge(ActivityBridge activityBridge) {
        // Each playback overwrites the bridge and nothing clears it. The last played video's
        // bridge keeps receiving lifecycle and back-key calls.
        mActivityBridge = activityBridge;
    }

    /**
     * Posts the exit flow to the UI thread, because both exit paths show a dialog. Exceptions are
     * logged and leave the game running.
     */
    public static void quit() {
        // 在UI线程中调用
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The ROM check picks the union SDK's own exit dialog; any other ROM gets the
                    // plain AlertDialog.
                    if (RomUtil.check("VIVO")) {
                        DebugUtil.e(TAG, "vivo quit");
                        quitVivo();
                    } else {
                        DebugUtil.e(TAG, "default quit");
                        quitDefault();
                    }
                } catch (Exception e) {
                    DebugUtil.e(TAG, e.getMessage());
                }
            }
        });
    }

    private static void quitVivo() {
        // On confirm, the activity is finished, mActivity is cleared and System.exit(0) ends the
        // process, so no static state survives. Cancel leaves everything running.
        VivoUnionSDK.exit(mActivity, new VivoExitCallback() {
            @Override
            public void onExitConfirm() {
                // 以下步骤必须执行
                mActivity.finish();
                mActivity = null;
                System.exit(0);
            }

            @Override
            public void onExitCancel() {
                //不做操作
            }
        });
    }

    /**
     * A cancelable dialog: "取消" (cancel) only dismisses it, and the "确定" (confirm) action sits on
     * the neutral button.
     */
    private static void quitDefault() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // The confirm handler repeats the vivo exit steps: finish, clear mActivity, then end the
        // process with System.exit(0).
        builder.setMessage("是否退出游戏？")
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNeutralButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 以下步骤必须执行
                mActivity.finish();
                mActivity = null;
                System.exit(0);
            }
        });
        builder.show();
    }

    /**
     * TOP builds the top container, and any other gravity builds the bottom one. The container is
     * created on the calling thread, while attaching it to the window is posted to the UI thread.
     */
    protected void addBannerViewToContentView(Context context, final int gravity) {
        if (gravity == Gravity.TOP) {
            mBannerTopContainer = new FrameLayout(context);
        } else if (gravity == Gravity.BOTTOM) {
            mBannerBottomContainer = new FrameLayout(context);
        } else {
            mBannerBottomContainer = new FrameLayout(context);
        }
        // The containers go onto the decor view's root, so they float over the whole window,
        // including the GL view.
        final ViewGroup rootView = (ViewGroup) ((Activity) context).getWindow().getDecorView().getRootView();
        final FrameLayout.LayoutParams framLayoutParamTmp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // Adds horizontal centering to the gravity; for example, TOP becomes top-centered, with
        // WRAP_CONTENT size in both directions.
        framLayoutParamTmp.gravity = gravity | Gravity.CENTER_HORIZONTAL;

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (gravity == Gravity.TOP) {
                    rootView.addView(mBannerTopContainer, framLayoutParamTmp);
                } else if (gravity == Gravity.BOTTOM) {
                    rootView.addView(mBannerBottomContainer, framLayoutParamTmp);
                } else {
                    rootView.addView(mBannerBottomContainer, framLayoutParamTmp);
                }
            }
        });
    }

    /**
     * Shows the current banner view in the top container. A null adView means the banner is not
     * ready, and then nothing changes.
     */
    protected static void showBannerAd2Top() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 获取VivoBannerAd的View并填充
                    if (mVivoBanner != null) {
                        View adView = mVivoBanner.getAdView();
                        if (adView != null) {
                            // Both containers are emptied first so that the one banner view is
                            // never added while it still has a parent, which Android rejects with
                            // an IllegalStateException.
                            mBannerBottomContainer.removeAllViews();
                            mBannerTopContainer.removeAllViews();
                            mBannerTopContainer.addView(adView);
                        }
                    } else {
                        // With no banner, this only starts a preload; the caller must call
                        // showBannerAd again to show it.
                        DebugUtil.e(TAG, "mVivoBanner is null");
                        ((AppActivity) mActivity).preloadedBannerAd();
                    }
                }
            });
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Mirrors showBannerAd2Top, but puts the banner view into the bottom container.
     */
    protected static void showBannerAd2Bottom() {
        try {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 获取VivoBannerAd的View并填充
                    if (mVivoBanner != null) {
                        DebugUtil.e(TAG, "mVivoBanner success");
                        View adView = mVivoBanner.getAdView();
                        if (adView != null) {
                            // Emptying both containers first moves the view from the top container
                            // when it is there, for the same parent rule as above.
                            mBannerTopContainer.removeAllViews();
                            mBannerBottomContainer.removeAllViews();
                            mBannerBottomContainer.addView(adView);
                        }
                    } else {
                        DebugUtil.e(TAG, "mVivoBanner is null");
                        ((AppActivity) mActivity).preloadedBannerAd();
                    }
                }
            });
        } catch (Exception e) {
            DebugUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * 暂时是用不到
     */
    @Override
    protected void pay(int money, String orderId) {

    }

    /**
     * Always returns the fixed string "default".
     */
    public static String isChangeSplashTexture() {
        return "default";
    }

}

/*
 * Hosts the home screen: a header view and a scrollable function list inside a sliding-up panel,
 * whose clicks all pass through one onClick switch that opens feature screens and, for most
 * buttons, logs an analytics event and records a click with the rate presenter. Lifecycle calls
 * are forwarded in order to the header and the list. A network receiver registered on the
 * application context tells both views about connectivity, Wi-Fi state and signal changes. The
 * HomeContract.Callback methods push visibility, progress and count updates into the header, and
 * the PromptController.Listener methods build, show and dismiss three prompt dialogs on request.
 */
package com.jb.networkeng.homex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.jb.networkeng.R;
import com.jb.networkeng.common.ui.splview.SlidingUpPanelLayout;
import com.jb.networkeng.function.firewall.activity.FirewallDetailActivity;
import com.jb.networkeng.function.flowmanagement.activity.FlowIndexActivity;
import com.jb.networkeng.function.hotspot2.HotspotActivity2;
import com.jb.networkeng.function.menu.FeedbackActivity;
import com.jb.networkeng.function.netspeedprotect.activity.NetProtectActivity;
import com.jb.networkeng.function.privacy.PrivacyGuardActivity;
import com.jb.networkeng.function.processinfo.ProcessInfoActivity;
import com.jb.networkeng.function.rubnetwork.activity.NoneNetActivity;
import com.jb.networkeng.function.rubnetwork.activity.RubNetWorkLoadingActivity;
import com.jb.networkeng.function.vpn.VpnActivity;
import com.jb.networkeng.function.vpn.VpnGetDataResultActivity;
import com.jb.networkeng.function.wifiexpert2.WifiExpertActivity2;
import com.jb.networkeng.homex.view.IndexMainView;
import com.jb.networkeng.homex.view.IndexSlideView;
import com.jb.networkeng.newwifidetect.SingleTest;
import com.jb.networkeng.newwifidetect.result.WiFiScanResultActivity;
import com.jb.networkeng.newwifidetect.wifidetecttogether.WifiDetectActivity;
import com.jb.networkeng.splash.SplashActivity;

import unnamed.AdManager;
import unnamed.CheckinCallback;
import unnamed.CheckinResult;
import unnamed.DimenUtils;
import unnamed.FirstPromptDialog;
import unnamed.FormatUtils;
import unnamed.HomeContract;
import unnamed.LogUtils;
import unnamed.NetUtils;
import unnamed.PromptController;
import unnamed.PromptDialog;
import unnamed.RateConfig;
import unnamed.RatePresenter;
import unnamed.ScreenTracker;
import unnamed.SecondPromptDialog;
import unnamed.ThirdPromptDialog;
import unnamed.UiUtils;
import unnamed.VpnPrompt;

/**
 * Serves as the single click listener for both the header and the slide list, so every tappable id
 * in either view must have a case in onClick.
 */
public class IndexActivity extends PrivacyGuardActivity implements View.OnClickListener,
        HomeContract.Callback, PromptController.Listener {

    private static final String TAG = IndexActivity.class.getSimpleName();

    private boolean wifiState = false;
    /**
     * Built lazily on the first back press and then reused, so whether its view has a parent tells
     * if the previous tip is still on screen.
     */
    private Toast exitToast;

    // Header view
    private IndexMainView mainView;

    // Scrollable view
    private IndexSlideView slideView;

    /**
     * Passed as the anchor view to the daily check-in dialog; its id is also one of the onClick
     * cases.
     */
    private FrameLayout dayCheckContainer;

    // Navigation view
    private TabNavigator tabNavigator;

    /**
     * Hidden during initMainViews, and after that shown or hidden only through
     * onContentStateChanged.
     */
    private View homeContent;

    // Sliding layout
    private SlidingUpPanelLayout slidingPanel;

    /**
     * Started in onCreate and stopped first thing in onDestroy.
     */
    private ScreenTracker screenTracker = new ScreenTracker(this);

    // 引导评分辅助类
    private RatePresenter ratePresenter;

    /**
     * Each prompt is built on its first show and kept until its dismiss method nulls it, so the
     * action passed on that first show stays bound until a dismiss.
     */
    private PromptDialog firstPrompt;
    private PromptDialog secondPrompt;
    private PromptDialog thirdPrompt;

    // 网络变化监听
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            // Both views get the same notice for any of the three actions added in
            // registerNetworkReceiver.
            if (mainView != null) {
                mainView.onNetworkChanged();
            }
            if (slideView != null) {
                slideView.onNetworkChanged();
            }
        }
    };

    @Override
    protected void handleEntrance() {
        // Only a non-empty action other than the privacy entrance opens the splash screen on top;
        // this activity is not finished.
        String action = getIntent().getAction();
        if (!TextUtils.isEmpty(action) && !"extra_entrance_privacy".equals(action)) {
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before the rate presenter is made and before the header and list are
        // initialised, because those calls use fields that initMainViews sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        initMainViews();
        ratePresenter = new RatePresenter(this, new RateConfig());
        mainView.init();
        slideView.init();
        // Registered after the views exist, so a sticky connectivity broadcast delivered on
        // registration finds them ready.
        registerNetworkReceiver();
        screenTracker.start();
        Analytics.track("f000_shouye_zhanshi");
    }

    private void initMainViews() {
        homeContent = findViewById(R.id.index_fl_home_content);
        // The content stays hidden until onContentStateChanged reports it visible.
        UiUtils.toggleView(homeContent, false);
        tabNavigator = new TabNavigator(this);
        tabNavigator.init();
        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.index_supl_main_root);
        mainView = (IndexMainView) findViewById(R.id.index_home_head);
        mainView.setClickListener(this);
        dayCheckContainer = (FrameLayout) findViewById(R.id.fl_day_check_container);
        slideView = (IndexSlideView) findViewById(R.id.index_function_container);
        slideView.setClickListener(this);
        // The collapsed panel shows 300 dp; dragging the header expands it, and the list's inner
        // view scrolls once the panel is open.
        slidingPanel.setPanelHeight(DimenUtils.dp2px(300.0F));
        slidingPanel.setDragView(mainView);
        slidingPanel.setScrollableView(slideView.getSlideView());
        slidingPanel.setClipPanel(false);
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // An offset of 0 means fully collapsed, the only position that gives the up arrow
                // its true state.
                slideView.setUpArrowState(slideOffset == 0);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                    SlidingUpPanelLayout.PanelState newState) {
                // Only entering EXPANDED is logged; collapsing or dragging logs nothing.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    Analytics.track("c000_shouye_dibu");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mainView.resume();
        slideView.resume();
        // checkRate uses ratePresenter without a null check, so it relies on onCreate having built
        // it; the resume time is stored only after the rate check runs.
        checkRate();
        if (ratePresenter != null) {
            ratePresenter.updateResumeTime(System.currentTimeMillis());
        }
    }

    @Override
    protected void onPause() {
        // Views pause before the superclass does, the reverse of onResume.
        mainView.pause();
        slideView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The tracker and receiver are stopped before the views are destroyed, so no network
        // notice reaches a destroyed view.
        screenTracker.stop();
        unregisterNetworkReceiver();
        mainView.destroy();
        slideView.destroy();
        super.onDestroy();
        // The presenter is released after super.onDestroy and nulled, so the null check in
        // onResume would skip it.
        if (ratePresenter != null) {
            ratePresenter.destroy();
            ratePresenter = null;
        }
    }

    @Override
    public void onBackPressed() {
        if (exitToast == null) {
            exitToast = Toast.makeText(getApplicationContext(), R.string.home_double_click_exit_app_tips,
                    Toast.LENGTH_SHORT); //按两次推出提示
        }
        // While the tip toast is showing, its view is attached to a window; a second back press in
        // that time exits, otherwise the tip is shown.
        if (exitToast.getView().getParent() != null) {
            super.onBackPressed();
        } else {
            exitToast.show();
        }
    }

    /**
     * 检查能否进入引导评分对话框
     */
    public void checkRate() {
        LogUtils.debug("RatePresenter", "不是买量, 触发评分引导判断逻辑");
        // Runs on every onResume; whether a prompt appears is left to the presenter.
        ratePresenter.tryShowRate();
    }

    @Override
    public void onClick(View v) {
        // A click is dropped when either its own view id or the shared key 0 reports a fast click,
        // so two different buttons tapped quickly also count as one.
        if (ClickGuard.isFastClick(v.getId())
                || ClickGuard.isFastClick(0)) {
            return;
        }
        // The recordClick argument depends on the button: 1 for boost, 3 for detect, speed and
        // security, 2 for the others that record; connected devices and the slide-list features
        // record none.
        switch (v.getId()) {
            case R.id.ib_home: //工具按钮
                tabNavigator.select(0);
                Analytics.track("c000_shouye_tool");
                RatePresenter.recordClick(2);
                break;
            case R.id.fl_day_check_container: //每日签到领免费流量
                onClickDayCheckButton(dayCheckContainer);
                RatePresenter.recordClick(2);
                Analytics.track("c000_shouye_meiri");
                break;
            case R.id.iv_vpn_title_coin: //积分墙按钮
                // The ad id comes from an integer resource.
                AdManager.getInstance().open(this, true, true, getResources().getInteger(R.integer.cfg_tokencoin_app_download_ad_id), 8);
                RatePresenter.recordClick(2);
                Analytics.track("c000_shouye_jifen");
                break;
            case R.id.tv_detect: //一键加速按钮
                openBoost();
                RatePresenter.recordClick(1);
                // The event carries 1 when BoostManager reports its data ready and 2 otherwise.
                Analytics.track("c000_shouye_button", BoostManager.getInstance().isDataReady() ? 1 : 2);
                break;
            case R.id.tv_home_function_detect: //一键检测按钮
                openWifiDetect();
                RatePresenter.recordClick(3);
                Analytics.track("c000_shouye_onedectect");
                break;
            case R.id.tv_home_function_speed: //网速检测按钮
                // The entrance code is stored in two places, UiUtils and WiFiScanResultActivity,
                // before the test starts; the security and connected cases do the same with 107
                // and 106.
                UiUtils.saveEntrance(this, 104);
                WiFiScanResultActivity.setEntrance(104);
                openSpeedTest();
                RatePresenter.recordClick(3);
                Analytics.track("c000_shouye_speedjc");
                break;
            case R.id.tv_home_function_safe: { //安全防护按钮
                UiUtils.saveEntrance(this, 107);
                WiFiScanResultActivity.setEntrance(107);
                Intent intent = new Intent(this, SingleTest.class);
                // SingleTest picks its test from the type extra: "security" here, "connected" and
                // "speed" in the other cases.
                intent.putExtra("wifiState", wifiState);
                intent.putExtra("type", "security");
                startActivity(intent);
                RatePresenter.recordClick(3);
                Analytics.track("c000_shouye_security");
            }
                break;
            case R.id.tv_home_function_vpn: //免费上网按钮
                startActivity(new Intent(this, VpnActivity.class));
                RatePresenter.recordClick(2);
                Analytics.track("c000_shouye_vpn");
                break;
            case R.id.tv_home_function_connected: { //已连接设备按钮
                UiUtils.saveEntrance(this, 106);
                WiFiScanResultActivity.setEntrance(106);
                Intent intent = new Intent(this, SingleTest.class);
                intent.putExtra("type", "connected");
                startActivity(intent);
            }
                break;
            case R.id.tv_home_function_wifi_expert: //Wi-Fi专家按钮
                startActivity(new Intent(this, WifiExpertActivity2.class));
                RatePresenter.recordClick(2);
                Analytics.track("c000_shouye_wifi");
                break;
            case R.id.tv_home_function_data_manager: //流量管理按钮
                startActivity(new Intent(this, FlowIndexActivity.class));
                RatePresenter.recordClick(2);
                Analytics.track("c000_shouye_data");
                break;

            case R.id.index_slide_fun_net_protect: //流量保镖
                startActivity(new Intent(this, NetProtectActivity.class));
                Analytics.track("c000_shouye_speedpr");
                break;
            case R.id.index_slide_fun_firewall: //网络防火墙
                startActivity(new Intent(this, FirewallDetailActivity.class));
                break;
            case R.id.index_slide_fun_net_spy:
                // With no network connection, a placeholder screen opens instead of the loading
                // screen, and the event is logged either way.
                if (NetUtils.isNetworkConnected(this)) {
                    startActivity(new Intent(this, RubNetWorkLoadingActivity.class));
                } else {
                    startActivity(new Intent(this, NoneNetActivity.class));
                }
                Analytics.track("c000_shouye_cengwang");
                break;
            case R.id.index_slide_fun_hot_pot:
                startActivity(new Intent(context, HotspotActivity2.class));
                Analytics.track("c000_shouye_hotspot");
                break;
            case R.id.index_slide_fun_cpu_info:
                // Request code 153 is matched in onActivityResult, which hands the result code to
                // the slide list as its CPU rate.
                startActivityForResult(new Intent(this, ProcessInfoActivity.class), 153);
                Analytics.track("c000_shouye_cpu");
                break;
            default:
                break;
        }
    }

    /**
     * 处理每日签到点击事件
     */
    public void onClickDayCheckButton(View view) {
        com.gomo.vpnsdk.c.a(this, -1L, new com.gomo.vpnbusiness.view.b.a().b(view).a(null).a(R.style.DailyCheckinDialogStyle), new CheckinCallback() {
            @Override
            public void onSuccess(CheckinResult result) {
                // On success, the ad entrance 117 is set, the check-in time is stored under
                // "ket_last_day_check_time", and the result screen is opened with the reward.
                UiUtils.setAdEntrance(117);
                // 记录上一次签到时间
                UiUtils.putLong(getApplicationContext(), "ket_last_day_check_time",
                        System.currentTimeMillis());

                Intent intent = new Intent(IndexActivity.this, VpnGetDataResultActivity.class);
                // The reward is multiplied by 1024 before formatting, and formatSize returns a
                // number string and a unit string; the number must parse as a Float, or
                // Float.valueOf throws.
                String[] formatted = FormatUtils.formatSize(result.getData() * 1024L);
                intent.putExtra("free_data_number",Float.valueOf(formatted[0]));
                intent.putExtra("free_data_unit",formatted[1]);
                intent.putExtra("free_data_entrance", "day_check");
                intent.putExtra("free_data_ad_entrance", 117);
                startActivity(intent);
                // The custom transition replaces the default animation for the result screen just
                // started.
                IndexActivity.this.overridePendingTransition(R.anim.in, R.anim.out);
            }

            // A failed check-in is ignored: no screen, message or stored time.
            @Override
            public void onFailure(int statusCode, String body, String logId, Exception e) {
            }

        });
    }

    /**
     * 一键加速按钮点击事件
     */
    public void openBoost() {
        // Wi-Fi state 1 opens Wi-Fi Expert, states 2 and 3 open the boost screen with entrance
        // 101, and any other value does nothing.
        switch (UiUtils.getWifiState(this)) {
            case 1:
                Intent expertIntent = new Intent(IndexActivity.this, WifiExpertActivity2.class);
                startActivity(expertIntent);
                break;
            case 2:
            case 3:
                UiUtils.saveEntrance(this, 101);
                Intent intent = new Intent(IndexActivity.this, IndexBoostActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 一键检测按钮点击事件
     */
    public void openWifiDetect() {
        // States 1 and 4 open Wi-Fi Expert, 2 shows the VPN prompt, 3 starts detection with
        // entrance 102, and other values do nothing.
        switch (UiUtils.getWifiState(this)) {
            case 1:
            case 4:
                Intent expertIntent = new Intent(IndexActivity.this, WifiExpertActivity2.class);
                startActivity(expertIntent);
                break;
            case 2:
                showVpnPrompt();
                break;
            case 3:
                UiUtils.saveEntrance(this, 102);
                WiFiScanResultActivity.setEntrance(102);
                Intent intent = new Intent(IndexActivity.this, WifiDetectActivity.class);
                intent.putExtra("wifiState", wifiState);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    public void showVpnPrompt() {
        // A new prompt object is made on each call; no reference is kept.
        VpnPrompt vpnPrompt = new VpnPrompt(this);
        vpnPrompt.show();
    }

    /**
     * 网速测试
     */
    public void openSpeedTest() {
        // Only states 2 and 3 act; the entrance for the speed test is set by the onClick caller
        // before this runs.
        switch (UiUtils.getWifiState(this)) {
            case 2:
                showVpnPrompt();
                break;
            case 3:
                Intent intent = new Intent(this, SingleTest.class);
                intent.putExtra("type", "speed");
                startActivity(intent);
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the CPU-info screen uses this request code; other results are left to the
        // superclass.
        if (requestCode == 153) {
            slideView.setDefaultCPURate(resultCode);
        }
    }

    @Override
    public void onContentStateChanged(boolean visible) {
        // Shows or hides the home content as the presenter reports.
        UiUtils.toggleView(homeContent, visible);
    }

    @Override
    public void onHeadStateChanged(boolean visible) {
        // Each HomeContract callback just forwards its value to the header view.
        mainView.updateState(visible);
    }

    @Override
    public void onProgressChanged(long progress) {
        mainView.updateProgress(progress);
    }

    @Override
    public void onShellCountChanged(int shellCount) {
        mainView.updateShellCount(shellCount);
    }

    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        // Registered on the application context, so unregistration must use the same context, as
        // unregisterNetworkReceiver does.
        getApplicationContext().registerReceiver(networkReceiver, intentFilter);
    }

    private void unregisterNetworkReceiver() {
        getApplicationContext().unregisterReceiver(networkReceiver);
    }

    @Override
    public void showFirstPrompt(PromptDialog.Action action) {
        // The action is set only when the dialog is created; a later call before dismissal shows
        // the same dialog with its first action.
        if (firstPrompt == null) {
            firstPrompt = new FirstPromptDialog(this);
            firstPrompt.setAction(action);
        }
        firstPrompt.show();
    }

    @Override
    public void showSecondPrompt(PromptDialog.Action action) {
        if (secondPrompt == null) {
            secondPrompt = new SecondPromptDialog(this);
            secondPrompt.setAction(action);
        }
        secondPrompt.show();
    }

    @Override
    public void showThirdPrompt(PromptDialog.Action action) {
        if (thirdPrompt == null) {
            thirdPrompt = new ThirdPromptDialog(this);
            thirdPrompt.setAction(action);
        }
        thirdPrompt.show();
    }

    @Override
    public void dismissFirstPrompt() {
        // Nulling the field makes the next show build a fresh dialog with the action it is given.
        if (firstPrompt != null) {
            firstPrompt.dismiss();
            firstPrompt = null;
        }
    }

    @Override
    public void dismissSecondPrompt() {
        if (secondPrompt != null) {
            secondPrompt.dismiss();
            secondPrompt = null;
        }
    }

    @Override
    public void dismissThirdPrompt() {
        if (thirdPrompt != null) {
            thirdPrompt.dismiss();
            thirdPrompt = null;
        }
    }

    @Override
    public void openFeedback() {
        // Opens the feedback screen when the prompt flow asks for it.
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Override
    public boolean isOnline() {
        // Lets the prompt flow query connectivity through NetUtils.
        return NetUtils.isOnline(this);
    }
}

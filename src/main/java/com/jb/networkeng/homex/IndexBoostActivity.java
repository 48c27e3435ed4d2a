/*
 * Plays a timed boost animation over the app list from BoostManager, then opens the boost result
 * screen and finishes. Up to ten apps enter a horizontal list, one every 500 ms, while a progress
 * arc, a rocket shake and looping rain run together; the arc's duration uses the same 500 ms per
 * app, so it reaches 100 about when the list drains. Once the list is empty, or after a 3 s wait
 * when there were no apps at all, finishBoost stops the loops and starts a one-second fly-off
 * whose end chooses the result extras. The running flag and one Handler link these steps, and
 * onDestroy clears both.
 */
package com.jb.networkeng.homex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.jb.networkeng.BaseActivity;
import com.jb.networkeng.R;
import com.jb.networkeng.TheApplication;
import com.jb.networkeng.function.fullscreenlocker.view.ListItemAnimator;
import com.jb.networkeng.function.networkoptimization.BoostResultActivity;
import com.jb.networkeng.newwifidetect.wifidetecttogether.ArcProgress;

import java.util.ArrayList;
import java.util.List;

import unnamed.BoostApp;
import unnamed.DimenUtils;
import unnamed.EventHub;
import unnamed.UiUtils;

public class IndexBoostActivity extends BaseActivity {

    private static final String TAG = IndexBoostActivity.class.getSimpleName();

    /**
     * Pixel sizes are computed once from dp: the shake amplitude, the drop before lift-off, and
     * the rise distance.
     */
    private static final int SHAKE_PX = DimenUtils.dp2px(4.0F);
    private static final int FLY_PX = DimenUtils.dp2px(74.0F);
    private static final int LIFT_PX = DimenUtils.dp2px(320.0F);

    private ImageView rocket;
    private ImageView rocketFire;
    private TextView description;
    private ArcProgress progressArc;
    private ImageView whiteRain;
    private ImageView whiteRain2;
    private RecyclerView appList;

    private AppListAdapter adapter;

    // animators
    private ValueAnimator shakeAnimator;
    private ValueAnimator rainAnimator;
    private ValueAnimator progressAnimator;
    private ValueAnimator flyAnimator;
    private Handler handler;

    /**
     * Full display height, used as the travel distance of each rain image.
     */
    private int screenHeight;
    /**
     * How many times the fire image must stretch vertically to span LIFT_PX; set after layout.
     */
    private float scaleRatio;

    private List<BoostApp> apps;
    private List<BoostApp> boostApps;
    /**
     * Cleared by finishBoost so that any pending step from scheduleAppAnimation stops feeding the
     * list.
     */
    private boolean running = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by the unregister call in onDestroy.
        EventHub.init(getApplicationContext());
        EventHub.getDefault().register(this);
        // Views and data must be set before the animators are built, because
        // createProgressAnimator reads the size of boostApps.
        setContentView(R.layout.activity_index_boost);
        initViews();
        setupData();
        createShakeAnimator();
        createRainAnimator();
        createProgressAnimator();
        startAnimations();
        Analytics.track("f000_syboost_zhanshi");
    }

    private void initViews() {
        // The back button is hidden, matching the no-op onBackPressed, so the animation cannot be
        // left partway.
        findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);
        UiUtils.toggleView(findViewById(R.id.index_boost_root), true);
        progressArc = (ArcProgress) findViewById(R.id.apb_boost_progress);
        rocket = (ImageView) findViewById(R.id.iv_rocket);
        rocketFire = (ImageView) findViewById(R.id.iv_rocket_fire);
        appList = (RecyclerView) findViewById(R.id.rv_boost_app_list);
        whiteRain = (ImageView) findViewById(R.id.iv_white_rain);
        whiteRain2 = (ImageView) findViewById(R.id.iv_white_rain_2);
        description = (TextView) findViewById(R.id.tv_boost_app_des);

        rocketFire.post(new Runnable() {
            @Override
            public void run() {
                // Posted so it runs after layout, when the measured height is set; if the fire is
                // 100 px tall and LIFT_PX is 960, the ratio is 9.6.
                scaleRatio = LIFT_PX * 1f / rocketFire.getMeasuredHeight();
            }
        });
    }

    private void setupData() {
        // The raw display height sets how far each rain image falls per loop.
        screenHeight = ((WindowManager) TheApplication.getAppContext().getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
        handler = new Handler();
        apps = BoostManager.getInstance().getBoostApps();
        // boostApps is the shown and timed list (at most 10), cut from a copy: the adapter empties
        // it. apps keeps the full count, used for the text and for the result branch.
        boostApps = limitApps(new ArrayList<BoostApp>(apps));
        appList.setLayoutManager(new LinearLayoutManager(
                getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new AppListAdapter(boostApps);
        appList.setAdapter(adapter);
        ListItemAnimator itemAnimator = new ListItemAnimator();
        itemAnimator.setRemoveDuration(100L);
        itemAnimator.setAddDuration(100L);
        appList.setItemAnimator(itemAnimator);
        // The second rain image starts one screen plus 150 px above, the same spot the rain
        // animator gives it at value 0.
        whiteRain2.setTranslationY(-screenHeight - 150);
        whiteRain2.setVisibility(View.VISIBLE);
        // With no apps, a cache-boost message is shown; otherwise the message carries the full app
        // count, which can exceed the ten shown.
        if (apps.size() == 0) {
            description.setText(R.string.optimize_detail_syscache_boost_contentn);
        } else {
            description.setText(getString(R.string.boost_apps_des, apps.size()));
        }
    }

    private void startAnimations() {
        AnimatorSet animatorSet = new AnimatorSet();
        // All three animators start at once; shake and rain loop forever until finishBoost cancels
        // them.
        animatorSet.playTogether(progressAnimator, shakeAnimator, rainAnimator);
        animatorSet.start();
        // The first app is shown at once; the rest follow every 500 ms.
        adapter.showNext();
        running = true;
        scheduleAppAnimation();
    }

    /**
     * Reschedules itself every 500 ms while apps remain and running is set; each step shows one
     * more app.
     */
    private void scheduleAppAnimation() {
        if (boostApps.size() > 0 && running) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (running) {
                        adapter.showNext();
                        scheduleAppAnimation();
                    }
                }
            }, 500);
        } else {
            // With no apps at all, the arc keeps running for 3 s before the finish; otherwise the
            // finish follows the last app at once.
            if (apps.size() == 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        running = false;
                        finishBoost();
                    }
                }, 3000);
            } else {
                finishBoost();
            }
        }
    }

    /**
     * Stops all loops and pending posts, pins the arc at 100, hides the list and rain, and zeroes
     * both translations so the fly-off starts from the rest position.
     */
    private void finishBoost() {
        shakeAnimator.cancel();
        rainAnimator.cancel();
        progressAnimator.cancel();
        handler.removeCallbacksAndMessages(null);
        running = false;
        progressArc.setProgress(100);
        whiteRain.setVisibility(View.GONE);
        whiteRain2.setVisibility(View.GONE);
        appList.setVisibility(View.GONE);
        description.setVisibility(View.GONE);
        rocket.setTranslationY(0);
        rocket.setTranslationX(0);
        rocketFire.setTranslationY(0);
        rocketFire.setTranslationX(0);
        startFlyAnimation();
    }

    private void createProgressAnimator() {
        // The duration is 500 ms per shown app, e.g. 4 apps give 2000 ms; an empty list uses 3000
        // ms, the same delay scheduleAppAnimation waits before finishing.
        long dur = boostApps.size() * 500;
        if (boostApps.size() == 0) {
            dur = 3000;
        }
        progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                progressArc.setProgress(value);
            }
        });
        progressAnimator.setDuration(dur);
    }

    private void createRainAnimator() {
        rainAnimator = ValueAnimator.ofFloat(0, 1);
        rainAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // The first image falls from 0 to one screen height while the second moves from
                // one screen plus 150 px above to 150 px above, so the two tile as the loop
                // restarts.
                whiteRain.setTranslationY(screenHeight * value);
                whiteRain2.setTranslationY((value - 1) * screenHeight - 150);
            }
        });
        rainAnimator.setInterpolator(new LinearInterpolator());
        rainAnimator.setDuration(800);
        rainAnimator.setRepeatMode(ValueAnimator.RESTART);
        rainAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void createShakeAnimator() {
        // The value swings between -1 and 1 every 150 ms and back, moving rocket and fire together
        // by up to SHAKE_PX either way.
        shakeAnimator = ValueAnimator.ofFloat(-1, 1);
        shakeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                rocket.setTranslationX(value * SHAKE_PX);
                rocketFire.setTranslationX(value * SHAKE_PX);
            }
        });
        shakeAnimator.setDuration(150);
        shakeAnimator.setRepeatMode(ValueAnimator.REVERSE);
        shakeAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    private void startFlyAnimation() {
        flyAnimator = ValueAnimator.ofFloat(0, 1);
        flyAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Over 1000 ms: the first quarter drops the rocket by FLY_PX and shrinks and fades
                // the arc to nothing by 0.2; the second quarter holds still.
                if (value < 0.25f) {
                    rocket.setTranslationY(value * 4 * FLY_PX);
                    rocketFire.setTranslationY(value * 4 * FLY_PX);

                    if (value < 0.2) {
                        progressArc.setScaleX(1 - value * 5);
                        progressArc.setScaleY(1 - value * 5);
                        progressArc.setAlpha(1 - value * 5);
                    }
                } else if (value < 0.5f) {
                    // NO-OP
                } else if (value < 0.75f) {
                    // In the third quarter, the rocket rises from 0 to -LIFT_PX while the fire,
                    // pivoted at its bottom, stretches from 0 to scaleRatio, so its length tracks
                    // the rise.
                    rocket.setTranslationY(-LIFT_PX * (value - 0.5f) * 4);
                    rocketFire.setScaleY((value - 0.5f) * scaleRatio * 4);
                    rocketFire.setPivotY(rocketFire.getMeasuredHeight());
                    rocketFire.setPivotX(rocketFire.getMeasuredWidth() / 2);
                } else {
                    rocketFire.setPivotY(rocketFire.getMeasuredHeight());
                    rocketFire.setPivotX(rocketFire.getMeasuredWidth() / 2);
                    // In the last quarter, the fire stretches 2.5 more, the rocket, fire and arc
                    // fade from 1 to 0, and the arc regrows from scale 0 to 2.
                    rocketFire.setScaleY(scaleRatio + (value - 0.75f) * 10);
                    progressArc.setAlpha(1 - (value - 0.75f) * 4);
                    rocket.setAlpha(1 - (value - 0.75f) * 4);
                    rocketFire.setAlpha(1 - (value - 0.75f) * 4);
                    progressArc.setScaleX((value - 0.75f) * 8);
                    progressArc.setScaleY((value - 0.75f) * 8);
                }
            }
        });
        flyAnimator.setDuration(1000);
        flyAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // With no apps, the result screen gets fixed values: 100, zero apps and no cache;
                // otherwise the values are read again from BoostManager.
                if (apps.size() == 0) {
                    Intent intent = new Intent(TheApplication.getAppContext(), BoostResultActivity.class);
                    intent.putExtra("boost_value", 100);
                    intent.putExtra("killed_app_count", 0);
                    intent.putExtra("clear_sys_cache", false);
                    intent.putExtra("entrance", 1);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(TheApplication.getAppContext(), BoostResultActivity.class);
                    intent.putExtra("boost_value",
                            UiUtils.calcBoostValue(BoostManager.getInstance().getBoostApps(), getApplicationContext()));
                    intent.putExtra("killed_app_count", BoostManager.getInstance().getKilledAppCount());
                    intent.putExtra("clear_sys_cache", BoostManager.getInstance().getSysCacheSize() > 0);
                    intent.putExtra("entrance", 2);
                    startActivity(intent);
                    finish();
                }
            }
        });
        flyAnimator.start();
    }

    /**
     * A null list becomes empty; a list of 11 or more is cut to its first 10, e.g. 15 apps give 10
     * and 10 apps stay 10.
     */
    private List<BoostApp> limitApps(List<BoostApp> list) {
        if (list == null) {
            list = new ArrayList<BoostApp>();
        } else {
            if (list.size() >= 11) {
                // subList is a view over the copied list, so the adapter's removals change that
                // copy.
                list = list.subList(0, 10);
            }
        }

        return list;
    }

    @Override
    public void onBackPressed() {
        // NO-OP
    }

    @Override
    protected void onDestroy() {
        EventHub.getDefault().unregister(this);
        // BoostManager is released here, after its data has been read in the fly-off end listener.
        BoostManager.getInstance().release();
        super.onDestroy();
        // Cancels every animator and clears all pending posts, so no step of the sequence runs
        // after destruction.
        releaseAnimators();
    }

    private void releaseAnimators() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator = null;
        }

        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator.removeAllUpdateListeners();
            shakeAnimator.removeAllListeners();
            shakeAnimator = null;
        }

        if (rainAnimator != null) {
            rainAnimator.cancel();
            rainAnimator.removeAllUpdateListeners();
            rainAnimator.removeAllListeners();
            rainAnimator = null;
        }

        if (flyAnimator != null) {
            // The fly animator's listeners are removed before cancel, because cancel also calls
            // onAnimationEnd, which would otherwise open the result screen.
            flyAnimator.removeAllListeners();
            flyAnimator.cancel();
            flyAnimator.removeAllUpdateListeners();
            flyAnimator = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}

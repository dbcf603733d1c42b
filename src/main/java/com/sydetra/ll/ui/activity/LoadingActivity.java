/*
 * Works as the start-up screen: it refreshes the account session, logs one-time return-visit
 * events, and after a four-second delay opens MainActivity and finishes itself. initData
 * separately reports the previous day's banner and full-screen ad click counters once per new day
 * and resets them. getDaysSinceLastOpen counts calendar days between now and the stored last open
 * time and feeds the return-visit checks.
 */
package com.sydetra.ll.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.free.music.player.musicfm.jp.music.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.AccountManager;
import com.sydetra.music.ActivityLoadingBinding;
import com.sydetra.music.Analytics;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.BooleanObserver;
import com.sydetra.music.MusicObservable;
import com.sydetra.music.SchedulerProvider;
import com.sydetra.music.SpUtils;
import com.sydetra.music.UsageTimeStore;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class LoadingActivity extends BasePlayerActivity {

    @BindView(R.id.g_)
    public ConstraintLayout mIcon;

    /**
     * finish() removes this screen from the back stack, so Back from the main screen does not
     * return here.
     */
    public final void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivitySafely(this,intent);
        finish();
    }

    @Override
    public void initViews() {
        Calendar calendar;
        AccountManager.getInstance().refreshSession();
        // Logged at most once, because the SECONDARY flag is stored right after the event. The
        // value is year-month-day, with the zero-based Calendar.MONTH shifted up by one.
        if (!SpUtils.getBoolean(this, "SECONDARY", false) && getDaysSinceLastOpen() == 1) {
            calendar = Calendar.getInstance();
            Analytics.logEvent("次日启动", calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE));
            SpUtils.put(this, "SECONDARY", true);
        }
        // Same pattern for a gap of exactly 6 days under its own WEEKDARY flag; a gap of 5 or 7
        // logs nothing.
        if (!SpUtils.getBoolean(this, "WEEKDARY", false) && getDaysSinceLastOpen() == 6) {
            Calendar calendar2 = Calendar.getInstance();
            Analytics.logEvent("七日启动", calendar2.get(Calendar.YEAR) + "-" + (calendar2.get(Calendar.MONTH) + 1) + "-" + calendar2.get(Calendar.DATE));
            SpUtils.put(this, "WEEKDARY", true);
        }
        // The empty string only drives the timer; delivery moves to the UI scheduler before
        // startMainActivity touches the activity, and bindToLifecycle ties the subscription to
        // this activity's lifecycle.
        MusicObservable.just("")
                .delay(4, TimeUnit.SECONDS)
                .compose(SchedulerProvider.ui())
                .compose(bindToLifecycle())
                .subscribe(new BooleanObserver<String>(null) {
            @Override
            public void onNext(String value) {
                super.onNext(value);
                startMainActivity();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Analytics.setUser(AccountManager.getInstance());
        // Both days are taken in one fixed time zone, so the day boundary does not follow the
        // device's zone.
        Calendar today = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"));
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar lastClickDay = Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles"));
        lastClickDay.setTime(new Date(SpUtils.getLong(this, "pre_ad_click_time", 0)));
        // A stored 0 means no earlier time, so nothing is reported; otherwise the block runs when
        // the day-of-year numbers differ.
        if (today.get(Calendar.DAY_OF_YEAR) - lastClickDay.get(Calendar.DAY_OF_YEAR) != 0 && SpUtils.getLong(this, "pre_ad_click_time", 0) != 0) {

            // The stamp moves to now first, so later launches on the same day skip this block.
            SpUtils.put(this, "pre_ad_click_time", System.currentTimeMillis());

            // Each counter is read and logged before it is reset to 0L, giving one report per day
            // of the counts gathered since the last one.
            Analytics.logEvent("昨日Banner广告点击次数", "次数" + SpUtils.getLong(this, "banner_ad_click", 0));

            SpUtils.put(this, "banner_ad_click", 0L);
            Analytics.logEvent("昨日全屏广告点击次数", "次数" + SpUtils.getLong(this, "full_ad_click", 0));

            SpUtils.put(this, "full_ad_click", 0L);
        }
    }



    @Override
    public View createContentView() {
        return ActivityLoadingBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Counts calendar-day boundaries, not 24-hour spans: a last open late one evening and now
     * early the next morning gives 1.
     */
    public int getDaysSinceLastOpen() {
        Calendar now = Calendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        Calendar lastOpen = Calendar.getInstance();
        lastOpen.setTime(new Date(UsageTimeStore.getLastOpenTime(this)));
        if (lastOpen.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return now.get(Calendar.DAY_OF_YEAR) - lastOpen.get(Calendar.DAY_OF_YEAR);
        }
        // 跨年时用上一年的总天数补齐
        Calendar lastYearEnd = Calendar.getInstance();
        // clear() then setting only YEAR leaves the calendar on day 1 of that year; rolling
        // DAY_OF_YEAR back by one wraps within the year to its last day, 365 or 366.
        lastYearEnd.clear();
        lastYearEnd.set(Calendar.YEAR, lastOpen.get(Calendar.YEAR));
        lastYearEnd.roll(Calendar.DAY_OF_YEAR, -1);
        // Example: a last open on day 364 of a 365-day year and now on day 2 gives 365 - 364 + 2 =
        // 3.
        return lastYearEnd.get(Calendar.DAY_OF_YEAR) - lastOpen.get(Calendar.DAY_OF_YEAR) + now.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Same behaviour as the copy in LLocalSonglistManagerActivity: a null intent is dropped, and
     * any other goes to detectAdClick before it is started.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * This screen has no presenter and loads no ads, so both hooks are empty.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initAds() {
    }

}

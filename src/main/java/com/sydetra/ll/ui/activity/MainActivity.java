/*
 * Hosts five pages behind a bottom tab bar, keeps the selected tab and the visible page in step,
 * and at startup chains a storage-permission request into a one-time sync popup. Startup also
 * takes exactly one branch from the remote config, in a fixed order: forced update, notice, newer
 * version, then a rating prompt on the second counted start. Four of the page fragments are saved
 * under the keys fragment2 to fragment5 in onSaveInstanceState and read back by restoreFragments,
 * so those keys must stay matched. Playback state decides whether the extra ad slot is visible and
 * whether the first page's native ad is updated.
 */
package com.sydetra.ll.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.AccountManager;
import com.sydetra.music.AppInfoUtils;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.EventBusManager;
import com.sydetra.music.MainPresenter;
import com.sydetra.music.MainView;
import com.sydetra.music.MarketUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sydetra.music.PermissionRequest;
import com.sydetra.music.SignTimeEvent;
import com.sydetra.music.SonglistRefreshEvent;
import com.sydetra.music.SpUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.sydetra.music.ActivityMainBinding;
import com.sydetra.music.FragmentListPagerAdapter;
import com.sydetra.ll.mad.BannerView;
import com.sydetra.ll.ui.fragment.main.FaxianListFragment;
import com.sydetra.ll.ui.fragment.main.FmFragment;
import com.sydetra.ll.ui.fragment.main.LocalMusicFragment;
import com.sydetra.ll.ui.fragment.main.MineFragment;
import com.sydetra.ll.ui.fragment.main.SearchFragment;
import com.sydetra.ll.ui.popup.GoopPopup;
import com.sydetra.ll.ui.popup.TongbuPopup;
import com.sydetra.ll.ui.popup.UpdatePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen: a bottom tab bar and a ViewPager showing five fragments, plus the startup dialogs
 * and ad loading.
 */
public class MainActivity extends BasePlayerActivity<MainPresenter> implements MainView {

    /**
     * Inflates the generated layout binding and returns its root view as the screen's content.
     */
    @Override
    public View createContentView() {
        return ActivityMainBinding.inflate(getLayoutInflater()).getRoot();
    }

    /**
     * Filled in by MainActivity_ViewBinding, whose lookups are optional, so each of these is null
     * if the layout lacks its id.
     */
    @BindView(R.id.qs)
    public ViewPager mPager;
    @BindView(R.id.qt)
    public CommonTabLayout mTablayout;
    @BindView(R.id.view_bar_status)
    public View mViewStatus;

    /**
     * restoreFragments sets the first four fields and initViews sets the FM page;
     * onSaveInstanceState reads the first four directly, so initViews must have run before the
     * state is saved.
     */
    public SearchFragment searchFragment;
    public MineFragment mineFragment;
    public LocalMusicFragment localMusicFragment;
    public FaxianListFragment faxianFragment;
    public FmFragment fmFragment;

    /**
     * List order is the page order, and the tab bar uses the same index, so a position means the
     * same page in both.
     */
    public List<BaseFragment> pageFragments = new ArrayList<>();

    /**
     * Created on the first sync and reused afterwards; onSyncFinished dismisses it.
     */
    public TongbuPopup syncPopup;
    /**
     * True between onPause and onResume; a storage-permission denial that arrives while this is
     * true shows no dialog.
     */
    public boolean paused;

    @Override
    public void initAds() {

        // Ad mode 1 always uses the extra ad slot (extraHelper). Mode 2 picks one at random:
        // (int)(Math.random()*2) is 0 or 1, giving a 50/50 split between the banner and that slot.
        // Any other mode loads no ad.
        if (AccountManager.getInstance().getConfig().getAdMode() == 1) {
            if (extraHelper != null)
                extraHelper.loadAd();
        } else if (AccountManager.getInstance().getConfig().getAdMode() == 2) {
            if ((int) (Math.random() * 2) == 0) {
                ((BannerView) this.findViewById(R.id.en)).loadAd();
            } else {
                if (extraHelper != null)
                    extraHelper.loadAd();
            }
        }
    }


    /**
     * Sets the four saved fragment fields, either fresh or from the FragmentManager entries
     * written by onSaveInstanceState.
     */
    public final void restoreFragments(Bundle savedInstanceState) {

        // On a fresh start the arguments 1 to 4 follow the page order: find, local, search,
        // personal.
        if (savedInstanceState == null) {
            faxianFragment = FaxianListFragment.newInstance(1);
            localMusicFragment = LocalMusicFragment.newInstance(2);
            searchFragment = SearchFragment.newInstance(3);
            mineFragment = MineFragment.newInstance(4);

            return;
        } else {
            // Each fragment is restored on its own; a missing key returns null and a failed lookup
            // throws, and both fall back to a new instance, so every field ends non-null.
            try {
                faxianFragment = (FaxianListFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment2");
                if (faxianFragment == null) {
                    faxianFragment = FaxianListFragment.newInstance(1);
                }
            } catch (Exception e) {
                if (faxianFragment == null) {
                    faxianFragment = FaxianListFragment.newInstance(1);
                }
            }
            try {
                localMusicFragment = (LocalMusicFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment3");
                if (localMusicFragment == null) {
                    localMusicFragment = LocalMusicFragment.newInstance(2);
                }
            } catch (Exception e) {
                if (localMusicFragment == null) {
                    localMusicFragment = LocalMusicFragment.newInstance(2);
                }
            }
            try {
                searchFragment = (SearchFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment4");
                if (searchFragment == null) {
                    searchFragment = SearchFragment.newInstance(3);
                    mineFragment = MineFragment.newInstance(4);
                }
            } catch (Exception e) {
                if (searchFragment == null) {
                    searchFragment = SearchFragment.newInstance(3);
                }
            }
            try {
                mineFragment = (MineFragment) getSupportFragmentManager().getFragment(savedInstanceState, "fragment5");
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance(4);
                }
            } catch (Exception e) {
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance(4);
                }

            }
        }

    }

    @Override
    public void initViews() {
        // Passes the status-bar placeholder view to AppInfoUtils.fitStatusBar.
        AppInfoUtils.fitStatusBar(this, mViewStatus);

        // The fragments must be restored before they are put in the page list below, or the list
        // would hold nulls.
        Bundle saved = this.getSavedState();
        restoreFragments(saved);

        //添加底部导航栏
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        // Each entry carries two icons and a title; this order must match pageFragments, since a
        // tab index is used directly as a page index.
        tabEntities.add(new SignTimeEvent(R.drawable.se, R.drawable.sf, getString(R.string.find_title)));
        tabEntities.add(new SignTimeEvent(R.drawable.si, R.drawable.sj, getString(R.string.local_title)));
        tabEntities.add(new SignTimeEvent(R.drawable.sm, R.drawable.sn, getString(R.string.search)));
        tabEntities.add(new SignTimeEvent(R.drawable.sk, R.drawable.sl, getString(R.string.personal_center)));
        tabEntities.add(new SignTimeEvent(R.drawable.fm_tab, R.drawable.fm_tab_off, getString(R.string.fm_title)));

        mTablayout.setTabData(tabEntities);

        pageFragments = new ArrayList<>();
        pageFragments.add(faxianFragment);
        pageFragments.add(localMusicFragment);
        pageFragments.add(searchFragment);
        pageFragments.add(mineFragment);
        // The FM page (song lists as tabs) opens search through this screen, as the other pages do.
        fmFragment = new FmFragment();
        pageFragments.add(fmFragment);
        FragmentListPagerAdapter mHomePagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), pageFragments);
        mPager.setAdapter(mHomePagerAdapter);
        // A limit of 5 keeps all five pages, so no page is destroyed while swiping.
        mPager.setOffscreenPageLimit(5);
        // The listeners are attached only after the adapter is set, so the pager already has its
        // five pages.
        setupTabListeners();

    }

    /**
     * Links both ways: a tab tap moves the pager, and a swipe moves the tab highlight.
     */
    public final void setupTabListeners() {
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                // The tab position is used unchanged as the page index.
                mPager.setCurrentItem(position);
            }

        });
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The check skips the call when the tab was the source of the change and is
                // already on this position.
                if (mTablayout.getCurrentTab() != position) {
                    mTablayout.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    @SuppressLint("CheckResult")
    public void showStartupDialogs() {


        // Below API 23 storage permission is granted at install time, so no request is made and
        // the sync check runs directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new PermissionRequest(this)
                    .request(
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    .subscribe(granted -> handleStoragePermission(granted));
        } else {
            showFirstLaunchSync();
        }
        // Counts calls to this method; the stored value is read again in the rating branch below.
        int count = SpUtils.getInt(this, "RATINGMAIN_", 0);
        SpUtils.put(this, "RATINGMAIN_", ++count);

        if (AccountManager.getInstance().getConfig().getForceUpdate() == 1) { // 强制升级
            showUpdateDialog( AccountManager.getInstance().getConfig().getUpdateMessage());
        } else if (AccountManager.getInstance().getConfig().getShowNotice() == 1) { // 仅仅显示弹框, 不做更多操作
            new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage(AccountManager.getInstance().getConfig().getNoticeMessage()).setPositiveButton(R.string.ok, (dialog, which) -> {

            }).create().show();
        } else if (AccountManager.getInstance().getConfig().getLatestVersionCode() > AppInfoUtils.getVersionCode(this)) { // 有更新
            // UPGRADE_MAIN holds the last version code prompted for, default 1. The popup shows
            // only while that value is below the latest code, and the value is then set to the
            // latest code.
            if (SpUtils.getInt(this, "UPGRADE_MAIN", 1) < AccountManager.getInstance().getConfig().getLatestVersionCode()) {
                SpUtils.put(this, "UPGRADE_MAIN", AccountManager.getInstance().getConfig().getLatestVersionCode());
                UpdatePopup mUpdateDialog = new UpdatePopup(this);
                mUpdateDialog.setExpanded(false);
            }
        } else {
            // Worked case: the first call stores 1, so nothing shows; the second call stores 2, so
            // the rating popup shows unless RATINGGO is true; later calls store 3 or more and
            // never match. This branch is reached only when no forced update, notice or newer
            // version applies.
            int showN = SpUtils.getInt(this, "RATINGMAIN_", 0);
            if (showN == 2) {

                boolean rating = SpUtils.getBoolean(this, "RATINGGO", false);
                if (!rating) {
                    new GoopPopup(this).showPopup();
                }
            }

        }
    }

    /**
     * Handles the second request from requestStoragePermission; a denial here does nothing, so the
     * explanation dialog is not shown again.
     */
    private void onStoragePermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            showFirstLaunchSync();
        }
    }

    /**
     * Handles the first request made in showStartupDialogs.
     */
    private void handleStoragePermission(Boolean granted) throws Throwable {

        if (!granted) {
            // A denial that arrives while the activity is paused is dropped rather than shown as a
            // dialog.
            if (paused) {
                return;
            }
            showStoragePermissionDialog();
        } else {
            showFirstLaunchSync();
        }
    }

    /**
     * Starts the sync at most once per install.
     */
    public final void showFirstLaunchSync() {

        if (SpUtils.getBoolean(this, "FIRST_LUNCH3", false)) {

        } else {
            // The flag is written before the URL checks, so an empty or rejected URL still uses up
            // the single attempt and later calls do nothing.
            SpUtils.put(this, "FIRST_LUNCH3", true);
            String url = AccountManager.getInstance().getConfig().getSyncUrl();
            String title = AccountManager.getInstance().getConfig().getSyncTitle();
            String msg = AccountManager.getInstance().getConfig().getSyncMessage();
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // A URL that AppInfoUtils.isAvailable rejects also ends the attempt with no popup.
            if (!AppInfoUtils.isAvailable(this, url)) {
                return;
            }
            if (syncPopup == null) {
                syncPopup = new TongbuPopup(MainActivity.this);
            }
            // The popup is shown before presenter.start so it is already open when onSyncFinished
            // dismisses it.
            syncPopup.showPopup();
            presenter.start(url, title, msg);
        }

    }


    @SuppressLint("CheckResult")
    public void showStoragePermissionDialog() {

        // Levels below 3 skip the explanation; the dialog reuses the notice message as its text.
        if (AccountManager.getInstance().getConfig().getPermissionPromptLevel() < 3) {
            return;
        }

        new AlertDialog.Builder(this).
                setTitle(R.string.app_name).
                setMessage(AccountManager.getInstance().getConfig().getNoticeMessage()).
                setNegativeButton(R.string.cancel, (dialog, which) -> {

                }).
                setPositiveButton(R.string.ok, (dialog, which) -> requestStoragePermission(dialog, which)
                ).create().show();
    }

    /**
     * 申请存储权限
     */
    private void requestStoragePermission(DialogInterface dialog, int which) {
        // Below API 23 there is no runtime permission to ask for.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        // This request also asks for read access, and a grant leads on to showFirstLaunchSync
        // through onStoragePermissionResult.
        new PermissionRequest(this)
                .request(
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                )
                .subscribe(granted -> {
                    onStoragePermissionResult(granted);
                });
    }

    @Override
    public void initPresenter() {
        appComponent.inject(this);
    }

    @Override
    public void setStatusBarColor(int color) {
        super.setStatusBarColor(color);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;

    }

    /**
     * Passes the intent to the superclass and logs it; the intent is not stored or read here.
     */
    public void handleNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {

            Log.e("jfy", "======firebase====onNewIntentmain");

        } catch (Exception e) {

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only fragments that are added are stored, because FragmentManager.putFragment throws for
        // a fragment it does not manage; the FM page is never stored and is rebuilt by initViews.
        if (faxianFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "fragment2", faxianFragment);
        }
        if (localMusicFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "fragment3", localMusicFragment);
        }

        if (searchFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "fragment4", searchFragment);
        }

        if (mineFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, "fragment5", mineFragment);
        }
    }

    /**
     * Opens SousuoActivity through startActivityChecked.
     */
    public void openSearch() {
        Intent intent = new Intent(this, SousuoActivity.class);
        startActivityChecked(this, intent);
    }

    @Override
    public void onSeekTo(long seekTime) {
        super.onSeekTo(seekTime);
        // The seek time is forwarded to the personal page once that fragment exists.
        if (mineFragment != null) {
            mineFragment.showOffTime(seekTime);
        }
    }

    @Override
    public void onSyncFinished() {
        // Closes the popup opened in showFirstLaunchSync and posts a song-list refresh event with
        // the value true.
        syncPopup.dismiss();
        EventBusManager.getInstance().post(new SonglistRefreshEvent(true));
    }


    /**
     * An empty message falls back to the update_message string.
     */
    public final void showUpdateDialog(String str) {
        if (TextUtils.isEmpty(str)) {
            str = getString(R.string.update_message);
        }
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.update_title)
                .setMessage(str)
                .setPositiveButton(R.string.ok, null)
                .create();
        // Not cancelable, so the back key and outside taps leave it open.
        dialog.setCancelable(false);
        dialog.show();
        // 不关闭对话框
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The button exists only after show(); this listener replaces the default one that would
        // dismiss, so tapping OK opens the market link and the dialog stays up.
        button.setOnClickListener(v -> MarketUtils.openMarket(AccountManager.getInstance(), AccountManager.getInstance().getConfig().getUpdateLink()));

    }


    @Override
    public void updatePlayButton(boolean isPlaying) {
        // The extra slot is visible only while playing, and each call with isPlaying true loads a
        // new ad into it.
        if (extraHelper != null)
            extraHelper.setVisibility(isPlaying ?
                    View.VISIBLE : View.INVISIBLE);
        if (isPlaying && extraHelper != null) {
            extraHelper.loadAd();

        }
        // The native ad is updated only when the first page is attached.
        if (faxianFragment != null) {
            if (faxianFragment.isAdded())
                faxianFragment.updateNativeAd(isPlaying);
        }
    }

    /**
     * A null intent is dropped; otherwise the intent is passed to the ad-click check and then
     * started.
     */
    public static void startActivityChecked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Each touch is reported before normal dispatch, and the result comes unchanged from the
        // superclass.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/sydetra/ll/ui/activity/MainActivity;->onNewIntent(Landroid/content/Intent;)V");
        // All new-intent handling, including the superclass call, is done in handleNewIntent.
        handleNewIntent(intent);
    }

}

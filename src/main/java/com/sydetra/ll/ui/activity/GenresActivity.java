/*
 * Builds a tabbed pager of GenersFragment pages and opens the tab index passed in the intent. When
 * the INTENT_KEY flag is false, each SongListEntity in the INTENT_KEY3 extra adds one tab title
 * and one fragment in the same order, so tab i and page i describe the same list. When the flag is
 * true, no pages are added. A view shown only to users who are not logged in calls the inherited
 * openYoutube when tapped.
 */
package com.sydetra.ll.ui.activity;

import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.SongListEntity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.sydetra.music.AccountManager;
import com.sydetra.music.ActivityGenresBinding;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.FragmentListPagerAdapter;
import com.sydetra.music.SignTimeEvent;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.sydetra.ll.ui.fragment.GenersFragment;

import java.util.ArrayList;
import java.util.List;

public class GenresActivity extends BasePlayerActivity {
    @BindView(R.id.ac3)
    public ViewPager mPager;
    @BindView(R.id.a1u)
    public SlidingTabLayout mTablayout;
    @BindView(R.id.hz)
    public View mClDevYtView;

    public List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Read from INTENT_KEY with a default of false; it decides whether tabs are built and is also
     * passed to each fragment.
     */
    public boolean isFromGenre;

    @Override
    public View createContentView() {

        return ActivityGenresBinding.inflate(getLayoutInflater()).getRoot();
    }

    @Override
    public void initViews() {
        isFromGenre = getIntent().getBooleanExtra("INTENT_KEY", false);
        // Index of the tab to open first, defaulting to 0.
        int pos = getIntent().getIntExtra("INTENT_KEY2", 0);
        ArrayList<CustomTabEntity> titleLabels = new ArrayList<>();
        if (!isFromGenre) {
            ArrayList<SongListEntity> songListEntities = getIntent().getParcelableArrayListExtra("INTENT_KEY3");

            for (SongListEntity songListEntity : songListEntities) {
                titleLabels.add(new SignTimeEvent(songListEntity.getName()));
                // Each fragment gets the list's id, null for the second argument, the isFromGenre
                // flag (always false on this path) and the list's is_mv value.
                fragments.add(GenersFragment.newInstance(songListEntity.getId(), null, isFromGenre,songListEntity.getIs_mv()));
            }

        }
        if (!AccountManager.getInstance().isLoggedIn()) {
            mClDevYtView.setVisibility(View.VISIBLE);
        }
        FragmentListPagerAdapter adapter = new FragmentListPagerAdapter(getSupportFragmentManager(),
                fragments, titleLabels);
        mPager.setAdapter(adapter);
        // The tab layout is attached before setCurrentItem, so both the selected tab and the page
        // follow pos.
        mTablayout.setViewPager(mPager);
        mPager.setCurrentItem(pos);

        mClDevYtView.setOnClickListener(this::onDevYtClick);
    }

    private void onDevYtClick(View view) {
        openYoutube();
    }

    @Override
    public void initAds() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports each touch event to DetectTouchUtils, then dispatches it normally and returns
        // that result.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}

/*
 * Shows two download lists in a tab layout over a pager and keeps them current from download
 * events sent by secondaryService. initViews creates the two XiazaiListFragment pages and links
 * tabs and pager in both directions. downloadCallback forwards each event to the fragments.
 * onExtraInit registers the callback with secondaryService, and onServiceHook and onDestroy
 * unregister it. The callbacks come through a binder stub, so they may arrive before initViews has
 * created the fragments.
 */
package com.sydetra.ll.ui.activity;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.DownloadListener2;
import com.sydetra.music.FragmentListPagerAdapter;
import com.sydetra.music.SignTimeEvent;
import com.sydetra.music.XiazaiView;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.sydetra.music.TabScreenBinding;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.sydetra.music.XiazaiPresenter;
import com.sydetra.ll.ui.fragment.XiazaiListFragment;

import java.util.ArrayList;
import java.util.List;

public class XiazaiActivity extends BasePlayerActivity<XiazaiPresenter> implements
    XiazaiView {

  @BindView(R.id.i9)
  public CommonTabLayout mTablayout;
  @BindView(R.id.ac3)
  public ViewPager mPager;

  /**
   * This list's order decides page order: index 0 is firstFragment (argument 0) and index 1 is
   * secondFragment (argument 1).
   */
  public List<BaseFragment> fragments = new ArrayList<>();
  public XiazaiListFragment firstFragment, secondFragment;

  /**
   * Every callback checks the fragment for null, because the fragments exist only after initViews
   * has run.
   */
  public DownloadListener2 downloadCallback = new DownloadListener2.Stub() {
    @Override
    public void onDownloadFailed(String downloadFlag) throws RemoteException {
      // Failure and progress events update only the second list, the one created with argument 1.
      if (secondFragment != null) {
        secondFragment.updateItemByFileName(downloadFlag);
      }
    }

    @Override
    public void onDownloadStateChanged(String downloadFlag, int percent, String filePath)
        throws RemoteException {
      if (secondFragment != null) {
        secondFragment.updateProgress(downloadFlag, percent, filePath);
      }
    }

    @Override
    public void onDownloadComplete(String downloadFlag) throws RemoteException {
      if (secondFragment != null) {
        secondFragment.removeSongById(downloadFlag);
      }
      if (firstFragment != null) {
        firstFragment.removeSongById(downloadFlag);
      }
    }
  };

  @Override
  public View createContentView() {
    return TabScreenBinding.inflate(getLayoutInflater()).getRoot();
  }

  /**
   * Call only after mTablayout and mPager are bound and the pager has its adapter. Each listener
   * moves the other widget to the same index.
   */
  public final void initTabAndPager() {
    mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabReselect(int position) {
      }

      @Override
      public void onTabSelect(int position) {
        mPager.setCurrentItem(position);
      }
    });
    mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        // Setting the tab only when it differs stops the two listeners from needlessly re-setting
        // each other.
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
  public void initPresenter() {
    // appComponent is built by BasePlayerActivity.initCallbacks, which runs before this hook.
    appComponent.inject(this);
  }

  @Override
  public void onDestroy() {
    // The callback is unregistered before super.onDestroy. Any failure is printed and ignored, so
    // destruction always goes on.
    try {
      if (secondaryService != null) {
        secondaryService.unregister(downloadCallback);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  @Override
  public void onExtraInit() {
    // Registration happens after the base hook, then tests secondaryService for null. If the
    // service is absent, no download events arrive and the lists never update.
    super.onExtraInit();
    try {
      if (secondaryService != null) {
        secondaryService.register(downloadCallback);
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onServiceHook() {
    // Unregisters the same callback that onExtraInit registered. Unlike onDestroy, this path
    // catches only RemoteException.
    super.onServiceHook();
    try {
      if (secondaryService != null) {
        secondaryService.unregister(downloadCallback);
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void initAds() {
  }

  @Override
  public void initViews() {
    // The tab labels are added in the same order as fragments, so tab 0 shows the first list and
    // tab 1 the second.
    ArrayList<CustomTabEntity> list = new ArrayList<>();
    list.add(new SignTimeEvent(getString(R.string.download_1)));
    list.add(new SignTimeEvent(getString(R.string.download_2)));
    mTablayout.setTabData(list);
    firstFragment = XiazaiListFragment.newInstance(0);
    secondFragment = XiazaiListFragment.newInstance(1);
    fragments.add(firstFragment);
    fragments.add(secondFragment);
    //viewpage设置适配器
    FragmentListPagerAdapter fragmentListPagerAdapter = new FragmentListPagerAdapter(
        getSupportFragmentManager(), fragments);

    mPager.setAdapter(fragmentListPagerAdapter);
    // Page 0 is shown first. Since initTabAndPager runs after this line, the tab row is not moved
    // by this call.
    mPager.setCurrentItem(0);
    initTabAndPager();
  }

  @Override
  public void onSongListLoaded(List<MusicEntity> data) {

  }

  @Override
  public void initData() {
    super.initData();
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // 监听touch事件
    DetectTouchUtils.activityOnTouch("butterknife", ev);

    return super.dispatchTouchEvent(ev);
  }
}

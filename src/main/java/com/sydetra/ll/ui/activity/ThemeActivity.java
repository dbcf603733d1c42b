/*
 * Shows the six player-theme previews in a swipeable pager and saves the page the user applies as
 * the "THEME" preference. initViews builds one ImageView per preview, hands the list to
 * ThemePagerAdapter and opens the pager on the saved theme. clickView writes the current page
 * back, so both methods depend on the same one-based numbering. Back navigation also opens
 * APlayActivity unless the launching intent says otherwise.
 */
package com.sydetra.ll.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.free.music.player.musicfm.jp.music.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.sydetra.music.ActivityThemeBinding;
import com.sydetra.music.BasePlayerActivity;
import com.sydetra.music.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends BasePlayerActivity {

  /**
   * Filled in by ThemeActivity_ViewBinding, which also routes this button's clicks to clickView.
   */
  @BindView(R.id.f9)
  public Button mApply;
  @BindView(R.id.ac3)
  public ViewPager mPager;

  /** Previews of the player themes 1 to 6 that APlayActivity picks by "THEME". */
  public static final int[] THEME_PREVIEWS = {R.drawable.theme_preview_1, R.drawable.theme_preview_2,
      R.drawable.theme_preview_3, R.drawable.theme_preview_4, R.drawable.theme_preview_5,
      R.drawable.theme_preview_6};

  @OnClick(R.id.f9)
  public void clickView() {
    // The saved theme number is one-based: page 0 is stored as 1 and page 2 as 3. initViews
    // subtracts 1 when it reads the value back.
    SpUtils.putInt(this, "THEME", mPager.getCurrentItem() + 1);
    // The preference is saved before the message shows. No screen is refreshed here.
    showMessage(getString(R.string.theme_success));

  }

  @Override
  public void initPresenter() {
  }

  @Override
  public void initAds() {
  }

  @Override
  public void initViews() {
    List<View> views;
    views = new ArrayList<>();
    // One preview page per player theme, in THEME order (page 0 is theme 1).
    for (int preview : THEME_PREVIEWS) {
      ImageView page = new ImageView(this);
      page.setImageResource(preview);
      views.add(page);
    }
    // The adapter holds the ImageViews built above and reuses the same instances for the life of
    // the activity.
    mPager.setAdapter(new ThemePagerAdapter(this, views));
    mPager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dp_32));
    // A limit of 3 on each side of the current page keeps up to seven pages alive. All six
    // previews stay attached and are never rebuilt.
    mPager.setOffscreenPageLimit(3);
    // A missing preference defaults to 1, which opens page 0. ViewPager clamps an out-of-range
    // index to the first or last page.
    mPager.setCurrentItem(SpUtils.getInt(this, "THEME", 1) - 1);
  }

  @Override
  public void initData() {
    super.initData();
  }

  @Override
  public View createContentView() {
    return ActivityThemeBinding.inflate(getLayoutInflater()).getRoot();
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // With no "INTENT_KEY" extra, or a value of 0, leaving this screen opens APlayActivity after
    // the usual back handling. Any other value only closes this screen.
    if(getIntent().getIntExtra("INTENT_KEY",0)==0) {
      safedkStartActivity(this, new Intent(this, APlayActivity.class));
    }
  }

  // Logs the call and reports the intent to the ad click check before starting it.
  public static void safedkStartActivity(Activity activity, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
    // A null intent returns quietly, without reporting or starting anything.
    if (intent == null) {
      return;
    }
    BrandSafetyUtils.detectAdClick(intent, "butterknife");
    activity.startActivity(intent);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Every touch is reported under the "butterknife" tag before normal dispatch. The return value
    // from super still decides whether the event was handled.
    DetectTouchUtils.activityOnTouch("butterknife", ev);
    return super.dispatchTouchEvent(ev);
  }

  /**
   * Pages are the prebuilt views themselves, so the page object and the page view are the same
   * instance.
   */
  public class ThemePagerAdapter extends PagerAdapter {

    public Context context;

    public List<View> views;

    public ThemePagerAdapter(Context context, List<View> views) {
      this.context = context;
      this.views = views;
    }


    @Override
    public int getCount() {
      return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
      // Identity comparison works because instantiateItem returns the very view it added.
      return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      // A View can have only one parent. Re-adding a page after it was removed works only because
      // destroyItem always detaches it first.
      container.addView(views.get(position));
      return views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      // The view is detached but kept in the list, so it can be added again when the page returns.
      container.removeView((View) object);
    }
  }
}

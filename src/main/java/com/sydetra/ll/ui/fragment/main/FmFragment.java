/*
 * Hosts a tab strip of song lists. refreshData asks the presenter for the lists. onSongListLoaded
 * renames the first two entries, builds one FmChildFragment per entry and hands both lists to a
 * pager adapter linked to the tab layout. The search view's click opens MainActivity's search. The
 * per-song callback is left empty because each child page loads its own songs.
 */
package com.sydetra.ll.ui.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.free.music.player.musicfm.jp.music.R;
import com.library.musicplay.greendao.MusicEntity;
import com.library.musicplay.greendao.SongListEntity;
import com.sydetra.music.BaseFragment;
import com.sydetra.music.FmBinding;
import com.sydetra.music.FmPresenter;
import com.sydetra.music.SongListView;
import com.sydetra.ll.ui.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class FmFragment extends BaseFragment<FmPresenter> implements SongListView {

  @BindView(R.id.a1u)
  public SlidingTabLayout mTabLayout;
  @BindView(R.id.ac3)
  public ViewPager mPager;

  /**
   * Rebuilt on every onSongListLoaded call. It is index-aligned with the entity list passed to the
   * pager adapter.
   */
  public List<BaseFragment> fragments;

  @OnClick(R.id.gg)
  public void clickView(View view) {
    if (view.getId() == R.id.gg) {
      ((MainActivity) requireActivity()).openSearch();
    }
  }

  @Override
  public void refreshData() {
    presenter.loadSongLists();
  }

  @Override public View createContentView(LayoutInflater inflater, ViewGroup container) {
    return FmBinding.inflate(inflater, container, false).getRoot();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

  }

  @Override public void initViews(View root) {

  }

  @Override public void initPresenter() {
    fragmentComponent.injectFmFragmentEntry(this);
  }

  @Override public void onSongListLoaded(List<SongListEntity> songListEntities) {
    fragments = new ArrayList<>();

    // Needs at least two entries, since fewer make get throw. The renaming changes the entities
    // themselves, so the new names reach both the tab titles and each child's title.
    songListEntities.get(0).setName(getString(R.string.find_recommend));
    songListEntities.get(1).setName(getString(R.string.find_hot_music));

    for (SongListEntity songListEntity : songListEntities) {
      fragments.add(FmChildFragment.newInstance(songListEntity));
    }

    // The child fragment manager is used because the pages live inside this fragment. Setting the
    // pager before linking the tab layout lets the tabs read its page titles.
    TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager(), fragments, songListEntities);
    mPager.setAdapter(adapter);
    mTabLayout.setViewPager(mPager);
  }

  @Override public void showSongs(List<MusicEntity> songs) {

  }

  /**
   * Serves pre-built pages and takes each title from the entity at the same index. The page count
   * comes from fragments, so both lists must have the same length.
   */
  public class TabPagerAdapter extends FragmentStatePagerAdapter {
    public List<BaseFragment> fragments;
    public List<SongListEntity> songLists;

    public TabPagerAdapter(FragmentManager fm, List<BaseFragment> fragments,
        List<SongListEntity> songLists) {
      super(fm);
      this.fragments = fragments;
      this.songLists = songLists;
    }

    @Override
    public int getCount() {
      return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return songLists.get(position).getName();
    }
  }
}

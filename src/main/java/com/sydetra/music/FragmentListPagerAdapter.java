package com.sydetra.music;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.List;

/**
 * A ViewPager's pages from a fixed list of fragments; with tab entries given, page i is titled
 * with tab i's title. Pages keep being told when they become visible (setUserVisibleHint).
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    public final List<? extends Fragment> fragments;
    public final List<? extends CustomTabEntity> titles;

    public FragmentListPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    public FragmentListPagerAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments,
                                    @Nullable List<? extends CustomTabEntity> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (titles == null || position >= titles.size()) {
            return null;
        }
        return titles.get(position).getTabTitle();
    }
}

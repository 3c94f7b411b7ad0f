package com.sydetor.relaxingsound.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.sydetor.relaxingsound.common.AppState;
import com.sydetor.relaxingsound.view.fragment.SoundsFragment;

/**
 * One SoundsFragment per pack, each kept so that getItem hands back the live page.
 * notifyDataSetChanged resets every page's playing marks.
 */
public class EnvironmentPagerAdapter extends FragmentPagerAdapter {
    private final SoundsFragment[] fragments = new SoundsFragment[AppState.pendingSounds.size()];

    public EnvironmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        if (fragments[i] == null) {
            Bundle args = new Bundle();
            args.putSerializable("TabObject", AppState.pendingSounds.get(i));
            fragments[i] = new SoundsFragment();
            fragments[i].setArguments(args);
        }
        return fragments[i];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page restored by the FragmentManager replaces the one getItem would make.
        return fragments[position] = (SoundsFragment) super.instantiateItem(container, position);
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public void notifyDataSetChanged() {
        for (SoundsFragment fragment : fragments) {
            if (fragment != null) {
                fragment.resetPlayingState();
            }
        }
        super.notifyDataSetChanged();
    }
}

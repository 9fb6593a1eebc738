/*
 * Feeds a fixed list of fragments to a ViewPager and remembers, by position, the fragment instance
 * the pager actually attached, so getPage can return a live page or null. instantiateItem adds an
 * entry and destroyItem drops it before the superclass detaches the fragment.
 */
package com.weldeza.habit.adapter;

import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class TFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> pages;
    /**
     * Weak references, so an entry never keeps a fragment alive; a collected or absent one makes
     * getPage return null.
     */
    private final SparseArrayCompat<WeakReference<Fragment>> holder;

    public TFragmentPagerAdapter(FragmentManager fm, List<Fragment> pages) {
        super(fm);
        this.pages = pages;
        this.holder = new SparseArrayCompat<>(pages.size());
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment the FragmentManager already holds instead of
        // calling getItem, so the returned object is what gets recorded.
        Object object = super.instantiateItem(container, position);
        if (object instanceof Fragment)
            holder.put(position, new WeakReference<>((Fragment) object));
        return object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        holder.remove(position);
        super.destroyItem(container, position, object);
    }

    public Fragment getPage(int position) {
        WeakReference<Fragment> reference = holder.get(position);
        return reference != null ? reference.get() : null;
    }
}

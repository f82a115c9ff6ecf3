/*
 * Supplies pager pages. Position 0 gets a new StickerFragment and any other position gets null,
 * while getCount reports the page count passed in at construction.
 */
package app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.sticker.StickerFragment;

public class ThemePagerAdapter extends FragmentPagerAdapter {

    private int pageCount;

    public ThemePagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new StickerFragment(position);
        }

        return null;
    }

    @Override
    public int getCount() {
        return pageCount;
    }
}

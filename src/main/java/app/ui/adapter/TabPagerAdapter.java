/*
 * Builds one ProductsFragment per title, passing that title in, and uses the same title as the tab
 * label. The size of the titles list sets the page count.
 */
package app.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.fragment.ProductsFragment;

import java.util.ArrayList;

/**
 * this class use to show a products page for each tab title
 *
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
     private final ArrayList<String> titles ;

    public TabPagerAdapter(  FragmentManager fm, ArrayList<String> arrayList) {
        // Passing 1 selects the behaviour in which only the page currently shown is resumed, while
        // the others stay started.
        super(fm, 1);
        titles       =arrayList;
    }


    @Override
    public int getCount() {
        return titles.size();
    }
    @Override
    public Fragment getItem( int position) {
        // Each fragment is made from its title alone, so two equal titles give two pages built the
        // same way.
        return ProductsFragment.ProductsFragmentFactory.newInstance( titles.get(position));
    }

    @Override
    public  CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

}

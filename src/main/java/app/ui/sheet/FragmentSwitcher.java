/*
 * Shows one fragment at a time inside a container view and keeps the others cached in the
 * FragmentManager. Each fragment is tagged from the container's id and its position.
 * instantiateItem detaches the fragment currently marked as primary navigation fragment, then
 * either reattaches the one found by tag or adds a new one from the subclass's getItem, and marks
 * it primary. destroyItem removes a tagged fragment for good, so a later instantiateItem for that
 * position calls getItem again.
 */
package app.ui.sheet;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class FragmentSwitcher {
    private ViewGroup container;
    private FragmentManager fragmentManager;

    public FragmentSwitcher(ViewGroup container, FragmentManager fm) {
        this.container = container;
        this.fragmentManager = fm;
    }

    /**
     * The same container id and position always give the same tag, for example id 100 and position
     * 2 give "android:switcher:100:2", which lets later calls find a fragment added earlier.
     */
    private final String buildTag(int resourceId, long positionId) {
        return "android:switcher:" + resourceId + ':' + positionId;
    }

    public abstract Fragment getItem(int position);

    public final long getItemId(int position) {
        return position;
    }

    public final Fragment instantiateItem(int position) {
        String tag = this.buildTag(this.container.getId(), this.getItemId(position));
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // The primary navigation fragment marks which fragment is visible. Detaching it keeps it
        // in the manager so it can be reattached by tag later.
        Fragment current = this.fragmentManager.getPrimaryNavigationFragment();
        if (current != null) {
            transaction.detach(current);
        }

        Fragment target = this.fragmentManager.findFragmentByTag(tag);
        if (target != null) {
            transaction.attach(target);
        } else {
            target = this.getItem(position);
            int containerId = this.container.getId();
            transaction.add(containerId, target, tag);
        }

        transaction.setPrimaryNavigationFragment(target);
        transaction.setReorderingAllowed(true);
        // Committing now makes the fragment findable by tag on the very next call, and committing
        // while allowing state loss avoids an exception after the activity has saved its state.
        transaction.commitNowAllowingStateLoss();
        return target;
    }

    public final void destroyItem(int position) {
        String tag = this.buildTag(this.container.getId(), this.getItemId(position));
        Fragment target = this.fragmentManager.findFragmentByTag(tag);
        if (target != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(target);
            transaction.commitNowAllowingStateLoss();
        }

    }
}

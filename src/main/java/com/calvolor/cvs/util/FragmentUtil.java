package com.calvolor.cvs.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.List;

/**
 * Fragment切换
 */
public class FragmentUtil {

    /**
     * Shows fragments[position] in the container and hides the others. Each fragment is added the
     * first time it is shown, so it keeps its state when switched away from.
     */
    public static void showFragment(FragmentManager manager, int position, List<Fragment> fragments, int containerId) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                if (!fragment.isAdded()) {
                    transaction.add(containerId, fragment);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }
}

package com.garnonex.facetoface.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Tab switching in one container: each tab's fragment is added once, under the tag "tab" + index,
 * and then shown or hidden. After a re-creation (savedInstanceState not null) the fragments that
 * the FragmentManager restored are used instead of the new ones.
 */
public class FragNavController {
    private static final String TAG = "tab";
    private final FragmentManager fragmentManager;
    private final int containerId;
    private final List<Fragment> fragments;

    public FragNavController(Bundle savedInstanceState, FragmentManager fragmentManager, int containerId,
                             List<Fragment> rootFragments, int initialIndex) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = rootFragments;
        if (savedInstanceState != null) {
            for (int i = 0; i < rootFragments.size(); i++) {
                Fragment restored = fragmentManager.findFragmentByTag(TAG + i);
                if (restored != null) {
                    rootFragments.set(i, restored);
                }
            }
        }
        switchTab(initialIndex);
    }

    public void switchTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(containerId, fragment, TAG + i);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        transaction.commitNow();
    }
}

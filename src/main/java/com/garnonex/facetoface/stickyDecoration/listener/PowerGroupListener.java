package com.garnonex.facetoface.stickyDecoration.listener;

import android.view.View;

/**
 * Tells PowerfulStickyDecoration which group an adapter position belongs to and which view heads
 * that group. Consecutive positions with the same name form one group; null means no group.
 */
public interface PowerGroupListener {
    String getGroupName(int position);

    View getGroupView(int position);
}

package com.garnonex.facetoface.ui.activity;

/**
 * Opened right after downloads are queued (AllDownloadActivity, AllPlaybackdowActivity): the
 * downloads screen, where the video and replay tasks show with their progress.
 */
public class AddDowActivity extends MyDownloadActivity {
}

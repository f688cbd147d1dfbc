package com.solrivik.learntamilalphabets.listener;

/**
 * Clicks on a lesson page, passed from ContentAdapter to the fragment that shows the pages.
 */
public interface ContentActionListener {

    void onNextClick(int curIndex);

    void onPreviousClick(int curIndex);

    void onPlayClick(int soundResource);

    void onSoundButtonClick(boolean isOn);

    void onNavigateDialogClick(int position);
}

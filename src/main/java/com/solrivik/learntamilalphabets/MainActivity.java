/*
 * Routes every screen change into one container: onCreate adds the home screen once, and
 * showFragment replaces the container's content and pushes that swap onto the back stack, so the
 * back key unwinds one screen at a time. The fragments call the public entry points, and each
 * entry point puts the lesson-set code it receives into the new fragment's arguments. speak and
 * stopPlaying share the single mediaPlayer field, so at most one sound plays at a time. The
 * isTestFragment flag, set through setTestFragmentValue, decides whether back asks for
 * confirmation first.
 */
package com.solrivik.learntamilalphabets;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.solrivik.learntamilalphabets.bean.ContentItem;
import com.solrivik.learntamilalphabets.fragment.AboutFragment;
import com.solrivik.learntamilalphabets.fragment.ContentFragment;
import com.solrivik.learntamilalphabets.fragment.HomeFragment;
import com.solrivik.learntamilalphabets.fragment.ResultFragment;
import com.solrivik.learntamilalphabets.fragment.SettingsFragment;
import com.solrivik.learntamilalphabets.fragment.StatsFragment;
import com.solrivik.learntamilalphabets.fragment.TestFragment;
import com.solrivik.learntamilalphabets.utlity.SharedPreference;

import java.util.List;

/**
 * Hosts every screen in one container: the home screen first, each other screen on the back
 * stack. It also plays the letters' sounds for the fragments.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Store prefix; appShare and appRating both append getPackageName(), so sharing and rating use
     * the same address, as HomeTest checks.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=";
    private static final String MAKER_PAGE = "https://play.google.com/store/apps/developer?id=Solrivik";

    /**
     * The player for the sound now held, or null when there is none; speak replaces it, and
     * stopPlaying releases it and clears it.
     */
    private MediaPlayer mediaPlayer;
    /**
     * False by default, so back behaves normally until setTestFragmentValue(true) is called.
     */
    private boolean isTestFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on a fresh start: after recreation the FragmentManager restores the container
        // itself, and adding HomeFragment again would put a second screen over the restored one
        // (PracticeTest restores a ResultFragment this way).
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }

    /**
     * Every non-home screen goes through here; addToBackStack(null) makes back pop to the previous
     * screen instead of finishing the activity, and arguments may be null for screens that take
     * none.
     */
    private void showFragment(Fragment fragment, Bundle arguments) {
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
    }

    public void onMenuItemClick(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt(ContentFragment.POSITION_KEY, code);
        showFragment(new ContentFragment(), bundle);
    }

    /**
     * The shuffle flag is read from settings when the test opens, so a later settings change does
     * not reorder a test already on screen.
     */
    public void onTestClick(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt(TestFragment.POSITION_KEY, code);
        bundle.putBoolean(TestFragment.SHUFFLE_KEY, new SharedPreference(this).getTestQuestionType());
        showFragment(new TestFragment(), bundle);
    }

    /**
     * The stats screen needs a saved test, so before the first test of this code only a Toast is
     * shown.
     */
    public void onStatsClick(int code) {
        // getTestObject stays null until a test of this set has been saved, so no screen is pushed
        // and the back stack is unchanged.
        if (new SharedPreference(this).getTestObject(code) == null) {
            Toast.makeText(this, "Take a test first to see its stats", Toast.LENGTH_SHORT).show();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(StatsFragment.POSITION_KEY, code);
        showFragment(new StatsFragment(), bundle);
    }

    /**
     * Settings and About take no arguments, so showFragment receives null.
     */
    public void showSettings() {
        showFragment(new SettingsFragment(), null);
    }

    public void showAboutPage() {
        showFragment(new AboutFragment(), null);
    }

    /**
     * Replaces the finished test with its result, so leaving the result returns home.
     */
    public void showResult(List<ContentItem> rightItems, List<ContentItem> wrongItems) {
        Bundle bundle = new Bundle();
        // The lists become arrays so the Bundle can parcel them, which requires ContentItem to be
        // Parcelable; an empty list gives an empty array.
        bundle.putParcelableArray(ResultFragment.RIGHT_ANSWER_KEY, rightItems.toArray(new ContentItem[0]));
        bundle.putParcelableArray(ResultFragment.WRONG_ANSWER_KEY, wrongItems.toArray(new ContentItem[0]));
        // The pop and the replace below are queued in this order, so the test entry is gone before
        // the result is pushed, and back from the result lands on the screen under the test.
        getSupportFragmentManager().popBackStack();
        showFragment(new ResultFragment(), bundle);
    }

    public void setTestFragmentValue(boolean isTestFragment) {
        this.isTestFragment = isTestFragment;
    }

    @Override
    public void onBackPressed() {
        // Outside a test, back pops the top screen or, on the home screen, finishes the activity.
        if (!isTestFragment) {
            super.onBackPressed();
            return;
        }
        // In a test, the pop happens only after Yes; No just closes the dialog and the test stays.
        new AlertDialog.Builder(this)
                .setMessage("Do you want to leave the test?")
                .setPositiveButton("Yes", (dialog, which) -> super.onBackPressed())
                .setNegativeButton("No", null)
                .show();
    }

    public void speak(int soundResource) {
        // The previous player is stopped and released first, so quick taps never leave two sounds
        // playing.
        stopPlaying();
        mediaPlayer = MediaPlayer.create(this, soundResource);
        // MediaPlayer.create returns null when the resource cannot be prepared; the field then
        // stays null and nothing plays.
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void appShare() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, STORE_PAGE + getPackageName());
        // The chooser wraps the plain-text send intent, so the user picks the receiving app.
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    public void moreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MAKER_PAGE)));
    }

    public void appRating() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + getPackageName())));
    }
}

/*
 * Covers the lesson pages opened from the home rows. Each test starts MainActivity and taps a row,
 * so that ContentFragment takes the container, and then it reads the page views. Sounds are
 * checked through AppHost.played, which records every data source the media player is asked for,
 * so each assertion on played checks the exact order of speak calls. Pages are changed with the
 * next and previous arrows, a horizontal swipe and the go-to dialog. Settings are changed through
 * the sound button, the stored preferences or the settings screen before the lesson opens.
 */
package com.solrivik.learntamilalphabets;

import static com.solrivik.learntamilalphabets.AppHost.click;
import static com.solrivik.learntamilalphabets.AppHost.played;
import static com.solrivik.learntamilalphabets.AppHost.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.solrivik.learntamilalphabets.bean.TestItem;
import com.solrivik.learntamilalphabets.fragment.ContentFragment;
import com.solrivik.learntamilalphabets.utlity.AppContent;
import com.solrivik.learntamilalphabets.utlity.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LessonTest {

    /**
     * AppHost.start clears played, so only sounds from this lesson are recorded.
     */
    private static MainActivity openLesson(int row) {
        MainActivity activity = AppHost.start();
        click(activity, row);
        return activity;
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void vowelRowShowsFirstVowelPageAndSpeaksIt() {
        MainActivity activity = openLesson(R.id.vowels_layout);

        assertTrue(AppHost.front(activity) instanceof ContentFragment);
        assertEquals("அ", text(activity, R.id.title_txt));
        assertEquals("அம்மா", text(activity, R.id.image_desc_txt));
        assertEquals(" (Mother)", text(activity, R.id.image_desc_eng_txt));
        assertNotNull(((ImageView) activity.findViewById(R.id.content_image_img)).getDrawable());
        // The count views are hidden because content stats default to off.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.text_content_right_count).getVisibility());
        // Opening the page speaks the first letter once, since content sound defaults to on.
        assertEquals(Arrays.asList(sound(R.raw.vowel_01)), played);
        assertTrue(((ViewGroup) activity.findViewById(R.id.admob_ads)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void consonantRowShowsEighteenPages() {
        MainActivity activity = openLesson(R.id.consonant_layout);

        assertEquals("க்", text(activity, R.id.title_txt));
        assertEquals(" (Wheel)", text(activity, R.id.image_desc_eng_txt));
        assertEquals(Arrays.asList(sound(R.raw.consonant_01)), played);
        // Previous from the first page wraps from index 0 to 17, the last of the 18 consonants.
        click(activity, R.id.previous);
        assertEquals("ன்", text(activity, R.id.title_txt));
        // Index 1, because index 0 holds the sound spoken when the lesson opened.
        assertEquals(sound(AppContent.CONSONANTS_SOUND.get(17)), played.get(1));
    }

    @Test
    public void arrowsWrapAndPlayReplaysAndSwipeFlips() {
        MainActivity activity = openLesson(R.id.vowels_layout);

        // Trace: next goes 0 to 1 (ஆ), previous goes back to 0, previous wraps to 11 (ஔ), next
        // wraps to 0 (அ), and play repeats index 0; with the opening sound, that gives the six
        // sounds checked below.
        click(activity, R.id.next);
        assertEquals("ஆ", text(activity, R.id.title_txt));
        click(activity, R.id.previous);
        click(activity, R.id.previous);
        assertEquals("ஔ", text(activity, R.id.title_txt));
        click(activity, R.id.next);
        assertEquals("அ", text(activity, R.id.title_txt));
        click(activity, R.id.play);
        assertEquals(Arrays.asList(sound(R.raw.vowel_01), sound(R.raw.vowel_02), sound(R.raw.vowel_01),
                sound(R.raw.vowel_12), sound(R.raw.vowel_01), sound(R.raw.vowel_01)), played);

        // The swipe goes to the first child of the content layout, the view that handles flips.
        View flip = ((ViewGroup) activity.findViewById(R.id.layout_content)).getChildAt(0);
        long time = SystemClock.uptimeMillis();
        // A right-to-left drag from x 600 to x 100 at a fixed y flips forward from page 0 to page
        // 1 and speaks vowel_02 as the seventh recorded sound, index 6.
        flip.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 600, 100, 0));
        flip.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 400, 100, 0));
        flip.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals("ஆ", text(activity, R.id.title_txt));
        assertEquals(sound(R.raw.vowel_02), played.get(6));
    }

    @Test
    public void goToDialogListsTitlesAndJumps() {
        MainActivity activity = openLesson(R.id.vowels_layout);
        click(activity, R.id.content_nav_img);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.dialog_list_view);
        // The dialog lists all 12 vowel titles, and item 5 is the sixth vowel, ஊ.
        assertEquals(12, list.getAdapter().getCount());
        assertEquals("Go to..", shadowOf(dialog).getTitle().toString());
        // populateItems makes the ListView create its child views, so getChildAt can read them.
        shadowOf(list).populateItems();
        assertEquals("ஊ", ((TextView) list.getChildAt(5)).getText().toString());
        shadowOf(list).performItemClick(5);
        // The jump is applied once the looper runs; it closes the dialog and speaks the new page's
        // sound last.
        AppHost.idle();
        assertFalse(dialog.isShowing());
        assertEquals("ஊ", text(activity, R.id.title_txt));
        assertEquals(sound(R.raw.vowel_06), played.get(played.size() - 1));
    }

    @Test
    public void soundToggleMutesAndIsKeptAcrossRestart() {
        MainActivity activity = openLesson(R.id.vowels_layout);
        // Turning the sound off hides play, and the next page speaks nothing, so played keeps only
        // the opening sound.
        click(activity, R.id.img_content_sound);

        assertEquals(View.INVISIBLE, activity.findViewById(R.id.play).getVisibility());
        click(activity, R.id.next);
        assertEquals(1, played.size());

        // A second activity in the same test reads the stored preference, so the lesson opens
        // muted: nothing is spoken and play stays hidden.
        activity = openLesson(R.id.vowels_layout);
        assertTrue(played.isEmpty());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.play).getVisibility());
        // Turning the sound on shows play again; only the next page's sound is recorded, because
        // start cleared played and the opening was silent.
        click(activity, R.id.img_content_sound);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.play).getVisibility());
        click(activity, R.id.next);
        assertEquals(Arrays.asList(sound(R.raw.vowel_02)), played);
    }

    @Test
    public void statsSettingShowsSavedCountsOnPages() {
        // The saved scores cover ஆ only, 3 right and 2 wrong, under code 1000, the code the vowel
        // set is saved under.
        TestItem saved = new TestItem();
        saved.addrightAnswer("ஆ", 3);
        saved.addwrongAnswer("ஆ", 2);
        MainActivity activity = AppHost.start();
        new SharedPreference(activity).setTestObject(saved, 1000);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        AppHost.idle();
        // Stats visibility is turned on through the settings screen, then back returns home before
        // the vowel row is opened.
        click(activity, R.id.check_content_stats);
        click(activity, R.id.back_rlayout);
        click(activity, R.id.vowels_layout);

        // அ has no saved entry, so its right count shows 0; the next page, ஆ, shows the saved 3
        // and 2.
        assertEquals("0", text(activity, R.id.text_content_right_count));
        click(activity, R.id.next);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_content_right_count).getVisibility());
        assertEquals("3", text(activity, R.id.text_content_right_count));
        assertEquals("2", text(activity, R.id.text_content_wrong_count));
    }
}

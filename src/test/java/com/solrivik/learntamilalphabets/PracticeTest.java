/*
 * Drives the practice tests, their results and the stats screen from the home buttons. A test
 * screen shows a question title and four option views tagged with ContentItems. answer therefore
 * picks a right or wrong option by comparing each tag's title with the question. finishTest keeps
 * answering right until the container no longer holds a TestFragment, which happens once the
 * result has replaced it. Saved scores are then read back through SharedPreference, code 1000 for
 * the vowels, and the result and stats rows are read from their list adapters.
 */
package com.solrivik.learntamilalphabets;

import static com.solrivik.learntamilalphabets.AppHost.click;
import static com.solrivik.learntamilalphabets.AppHost.front;
import static com.solrivik.learntamilalphabets.AppHost.played;
import static com.solrivik.learntamilalphabets.AppHost.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.solrivik.learntamilalphabets.bean.ContentItem;
import com.solrivik.learntamilalphabets.bean.TestItem;
import com.solrivik.learntamilalphabets.fragment.HomeFragment;
import com.solrivik.learntamilalphabets.fragment.ResultFragment;
import com.solrivik.learntamilalphabets.fragment.StatsFragment;
import com.solrivik.learntamilalphabets.fragment.TestFragment;
import com.solrivik.learntamilalphabets.utlity.AppContent;
import com.solrivik.learntamilalphabets.utlity.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {

    /**
     * The four option views, tried in this order by answer.
     */
    private static final int[] OPTIONS = {R.id.image1, R.id.image2, R.id.image3, R.id.image4};

    /** Taps the option that answers the question on screen, or the first one that does not. */
    private static void answer(MainActivity activity, boolean right) {
        String question = ((TextView) activity.findViewById(R.id.title_text)).getText().toString();
        for (int id : OPTIONS) {
            // The comparison equals right when a matching title is wanted and a match is found, or
            // when a non-matching title is wanted and none is found; if no option qualifies,
            // nothing is tapped.
            if (question.equals(((ContentItem) activity.findViewById(id).getTag()).getTitle()) == right) {
                click(activity, id);
                return;
            }
        }
    }

    /** Answers every question of the test on screen; the first question gets a wrong tap first. */
    private static List<String> finishTest(MainActivity activity) {
        List<String> questions = new ArrayList<>();
        // A wrong tap leaves the question on screen, because the test moves on only after a right
        // answer, so the first question is marked missed.
        answer(activity, false);
        while (front(activity) instanceof TestFragment) {
            // The title is recorded before each right tap, so the list holds the questions in the
            // order asked.
            questions.add(((TextView) activity.findViewById(R.id.title_text)).getText().toString());
            answer(activity, true);
        }
        return questions;
    }

    private static List<String> statsRows(MainActivity activity) {
        ListView list = activity.findViewById(R.id.list_stats);
        List<String> rows = new ArrayList<>();
        // Row 0 is the total line, followed by one row per letter.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add((String) list.getAdapter().getItem(i));
        }
        return rows;
    }

    @Test
    public void practiceScoresFirstTapsAndSavesTheTest() {
        MainActivity activity = AppHost.start();
        click(activity, R.id.vowel_button_practice);

        // Questions come in order by default, so the first is அ, whose sound is spoken on opening
        // and again by play.
        assertEquals("அ", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        click(activity, R.id.img_test_play);
        assertEquals(List.of(sound(R.raw.vowel_01), sound(R.raw.vowel_01)), played);
        assertTrue(((ViewGroup) activity.findViewById(R.id.admob_ads)).getChildAt(0) instanceof AdView);
        // Three wrong taps on அ in all (two here, one in finishTest) are saved as a single wrong
        // answer, so only the first tap on a question is scored.
        answer(activity, false);
        answer(activity, false);
        assertEquals(AppContent.VOWELS_TITLE, finishTest(activity));

        assertTrue(front(activity) instanceof ResultFragment);
        // After one finished test, அ has 1 wrong and 0 right, later letters such as ஔ have 1
        // right, and code 1001 has no entry.
        TestItem saved = new SharedPreference(activity).getTestObject(1000);
        assertEquals(1, saved.getTotalTest());
        assertEquals(Integer.valueOf(1), saved.getWringAnswer().get("அ"));
        assertEquals(Integer.valueOf(0), saved.getRightAnswer().get("அ"));
        assertEquals(Integer.valueOf(1), saved.getRightAnswer().get("ஔ"));
        assertEquals(1, new SharedPreference(activity).getOverAllTestCount());
        assertNull(new SharedPreference(activity).getTestObject(1001));
    }

    @Test
    public void randomSettingShufflesAndVoiceSettingSilencesQuestions() {
        MainActivity activity = AppHost.start();
        // Set before the test opens, because onTestClick reads the shuffle flag when the test is
        // created.
        new SharedPreference(activity).setTestQuestionType(true);
        new SharedPreference(activity).setTestSoundEnable(false);
        click(activity, R.id.consonants_button_practice);

        assertTrue(front(activity).getArguments().getBoolean(TestFragment.SHUFFLE_KEY));
        // With test voice off, play is hidden and no question sound is recorded.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_test_play).getVisibility());
        List<String> questions = finishTest(activity);
        // The shuffled questions cover all 18 titles in an order that differs from the list's
        // order.
        assertNotEquals(AppContent.CONSONANTS_TITLE, questions);
        assertTrue(questions.containsAll(AppContent.CONSONANTS_TITLE));
        assertTrue(played.isEmpty());
    }

    @Test
    public void backKeyAsksBeforeLeavingTheTest() {
        MainActivity activity = AppHost.start();
        click(activity, R.id.vowel_button_practice);

        // Back on the test screen opens the confirmation dialog instead of leaving.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // No closes the dialog, and the test stays in front.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertTrue(front(activity) instanceof TestFragment);
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Yes pops the test and returns home; back again on home finishes the activity, since the
        // back stack is empty.
        AppHost.idle();
        assertTrue(front(activity) instanceof HomeFragment);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resultListsWrongThenRightAndBackReturnsHome() throws InterruptedException {
        MainActivity activity = AppHost.start();
        click(activity, R.id.vowel_button_practice);
        finishTest(activity);

        // One wrong first tap out of 12 questions gives 11 right and 1 wrong.
        assertEquals("11", ((TextView) activity.findViewById(R.id.text_right_count)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.text_wrong_count)).getText().toString());
        ListView list = activity.findViewById(R.id.list_answer_menu);
        assertEquals(12, list.getAdapter().getCount());
        // Wrong items come first, so அ leads and the right ones follow in order from ஆ.
        assertEquals("அ", list.getAdapter().getItem(0));
        assertEquals("ஆ", list.getAdapter().getItem(1));
        ImageView cross = list.getChildAt(0).findViewById(R.id.image_right_wrong);
        // The mark image can arrive after a background load, so the loop polls up to 40 times: a
        // real 50 ms sleep lets the background work finish, and 250 ms of looper time runs what it
        // posts to the main thread.
        for (int i = 0; i < 40 && cross.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        assertEquals(R.drawable.wrong, shadowOf(cross.getDrawable()).getCreatedFromResId());

        // The process is killed and the result screen comes back from its parcelled state.
        Bundle state = new Bundle();
        // The saved state is written to a Parcel and read back, so every argument, the ContentItem
        // arrays included, must survive parcelling as it would after a process kill.
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // setup(bundle) passes the state to onCreate, whose null check then skips adding a home
        // screen, leaving the restored ResultFragment in front.
        activity = Robolectric.buildActivity(MainActivity.class).setup(parcel.readBundle()).get();
        assertTrue(front(activity) instanceof ResultFragment);
        assertEquals("11", ((TextView) activity.findViewById(R.id.text_right_count)).getText().toString());
        // Back from the restored result goes home, because the test entry was popped before the
        // result was pushed.
        click(activity, R.id.back_rlayout);
        assertTrue(front(activity) instanceof HomeFragment);
    }

    @Test
    public void statsNeedASavedTestAndSortByTheCheckedButton() {
        MainActivity activity = AppHost.start();
        click(activity, R.id.vowel_button_stats);
        // With no saved vowel test, only a toast appears and home stays in front.
        assertEquals("Take a test first to see its stats", ShadowToast.getTextOfLatestToast());
        assertTrue(front(activity) instanceof HomeFragment);

        TestItem saved = new TestItem();
        String[] titles = {"ஆ", "அ", "இ"};
        // Right and wrong counts per title: ஆ 3/1, அ 1/3, இ 2/2. The default order puts most wrong
        // first (அ, இ, ஆ), radio_right puts most right first (ஆ, இ, அ), and radio_title sorts by
        // serial number (அ 1, ஆ 2, இ 3).
        int[][] rightWrong = {{3, 1}, {1, 3}, {2, 2}};
        for (int i = 0; i < 3; i++) {
            saved.addrightAnswer(titles[i], rightWrong[i][0]);
            saved.addwrongAnswer(titles[i], rightWrong[i][1]);
            // Serial numbers follow the lesson list: index plus one.
            saved.addwSno(titles[i], AppContent.VOWELS_TITLE.indexOf(titles[i]) + 1);
        }
        // The first stats row shows this total as "Total Quiz : 4".
        saved.setTotalTest(4);
        new SharedPreference(activity).setTestObject(saved, 1000);
        click(activity, R.id.vowel_button_stats);

        assertTrue(front(activity) instanceof StatsFragment);
        assertEquals(List.of("Total Quiz : 4", "அ", "இ", "ஆ"), statsRows(activity));
        click(activity, R.id.radio_right);
        assertEquals(List.of("Total Quiz : 4", "ஆ", "இ", "அ"), statsRows(activity));
        click(activity, R.id.radio_title);
        assertEquals(List.of("Total Quiz : 4", "அ", "ஆ", "இ"), statsRows(activity));
    }

    @Test
    public void interstitialShowsAfterEverySecondFinishedTest() {
        MainActivity activity = AppHost.start();
        click(activity, R.id.vowel_button_practice);
        finishTest(activity);
        // After the first finished test, no dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog());

        click(activity, R.id.back_rlayout);
        click(activity, R.id.consonants_button_practice);
        // The second finished test brings up the interstitial dialog over the result; dismissing
        // it leaves the result screen in front.
        finishTest(activity);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        assertTrue(ad.isShowing());
        ad.dismiss();
        AppHost.idle();
        assertFalse(ad.isShowing());
        assertTrue(front(activity) instanceof ResultFragment);
    }
}

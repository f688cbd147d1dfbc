/*
 * Drives the home screen through MainActivity with Robolectric. Each test starts a fresh activity
 * through AppHost.start and clicks views or toolbar items. It then runs the main looper so that
 * fragment transactions commit. Finally it checks which fragment holds the container, what the
 * views show, what the preferences store or which intents were started. ShadowActivity queues
 * started intents, so each getNextStartedActivity call takes the next one in click order.
 */
package com.solrivik.learntamilalphabets;

import static com.solrivik.learntamilalphabets.AppHost.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.solrivik.learntamilalphabets.fragment.HomeFragment;
import com.solrivik.learntamilalphabets.fragment.SettingsFragment;
import com.solrivik.learntamilalphabets.utlity.SharedPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsHomeWithRowsMenuAndBanner() {
        MainActivity activity = AppHost.start();

        assertTrue(AppHost.front(activity) instanceof HomeFragment);
        // Both row titles pair the Tamil name with the English word in parentheses; any change to
        // either text fails these checks.
        assertEquals("உயிர் எழுத்துக்கள் (Vowels)",
                ((TextView) activity.findViewById(R.id.vowel_txt_title)).getText().toString());
        assertEquals("மெய் எழுத்துக்கள் (Consonants)",
                ((TextView) activity.findViewById(R.id.consonants_txt_title)).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(toolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
        RelativeLayout ads = activity.findViewById(R.id.admob_ads);
        // The banner is present because Robolectric reports an active connection by default, which
        // lets loadBannerAd add its AdView as the layout's first child.
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, ads.getChildAt(0).getVisibility());
    }

    /**
     * Casts to CheckBox, so the id must belong to a checkbox on the current screen.
     */
    private static boolean checked(MainActivity activity, int id) {
        return ((CheckBox) activity.findViewById(id)).isChecked();
    }

    @Test
    public void settingsShowAndToggleTheStoredValues() {
        MainActivity activity = AppHost.start();
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        // clickMenuItem runs the handler, but the transaction it starts is committed only when the
        // main looper runs.
        AppHost.idle();

        assertTrue(AppHost.front(activity) instanceof SettingsFragment);
        // Fresh preferences show the SharedPreference defaults: stats off, voice on, random off.
        assertFalse(checked(activity, R.id.check_content_stats));
        assertTrue(checked(activity, R.id.check_test_voice));
        assertFalse(checked(activity, R.id.check_test_random_question));
        click(activity, R.id.check_content_stats);
        click(activity, R.id.check_test_voice);
        click(activity, R.id.check_test_random_question);
        // Each click writes at once, so a new SharedPreference on the same file already reads the
        // toggled values.
        SharedPreference preference = new SharedPreference(activity);
        assertTrue(preference.getContentStatsVisiblity());
        assertFalse(preference.getTestSoundEnable());
        assertTrue(preference.getTestQuestionType());

        // Back returns home because settings was on the back stack; reopening settings shows the
        // checkboxes loaded from the stored values rather than the defaults.
        click(activity, R.id.back_rlayout);
        assertTrue(AppHost.front(activity) instanceof HomeFragment);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        AppHost.idle();
        assertTrue(checked(activity, R.id.check_content_stats));
        assertFalse(checked(activity, R.id.check_test_voice));
    }

    @Test
    public void aboutShowsVersionAndOpensItsLinks() {
        MainActivity activity = AppHost.start();
        click(activity, R.id.about_rlay);
        ShadowActivity shadow = shadowOf(activity);

        // A fixed expectation that must follow the app's version name.
        assertEquals("Version 4.4", ((TextView) activity.findViewById(R.id.version_txt)).getText().toString());
        click(activity, R.id.privacy_txt);
        assertEquals("http://www.appsite.example/privacy.html", shadow.getNextStartedActivity().getDataString());
        click(activity, R.id.website_txt);
        assertEquals(Intent.ACTION_VIEW, shadow.getNextStartedActivity().getAction());
        click(activity, R.id.mail_txt);
        // The mail link goes through a chooser, so the SENDTO intent is read from the chooser's
        // EXTRA_INTENT.
        Intent mail = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@appsite.example", mail.getDataString());
        click(activity, R.id.back_rlayout);
        assertTrue(AppHost.front(activity) instanceof HomeFragment);
    }

    @Test
    public void shareMoreAppsAndRateSendTheirIntents() {
        MainActivity activity = AppHost.start();
        ShadowActivity shadow = shadowOf(activity);

        click(activity, R.id.share_rlay);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The plain-text send intent wrapped in the chooser holds the shared address.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.solrivik.learntamilalphabets",
                send.getStringExtra(Intent.EXTRA_TEXT));
        click(activity, R.id.more_app_rlay);
        // More apps opens the developer page, checked here only by its path.
        assertTrue(shadow.getNextStartedActivity().getDataString().contains("/store/apps/developer"));
        click(activity, R.id.rate_rlayout);
        // Rating opens exactly the address that sharing sent, since both are STORE_PAGE plus the
        // package name.
        assertEquals(send.getStringExtra(Intent.EXTRA_TEXT), shadow.getNextStartedActivity().getDataString());
    }
}

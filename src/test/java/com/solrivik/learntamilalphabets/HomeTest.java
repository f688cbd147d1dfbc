package com.solrivik.learntamilalphabets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.solrivik.learntamilalphabets.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void startShowsHomeWithRowsMenuAndBanner() {
        MainActivity activity = AppHost.start();

        assertTrue(AppHost.front(activity) instanceof HomeFragment);
        assertEquals("உயிர் எழுத்துக்கள் (Vowels)",
                ((TextView) activity.findViewById(R.id.vowel_txt_title)).getText().toString());
        assertEquals("மெய் எழுத்துக்கள் (Consonants)",
                ((TextView) activity.findViewById(R.id.consonants_txt_title)).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(toolbar, activity.findViewById(R.id.toolbar));
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
        RelativeLayout ads = activity.findViewById(R.id.admob_ads);
        assertTrue(ads.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, ads.getChildAt(0).getVisibility());
    }
}

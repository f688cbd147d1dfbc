/*
 * Displays one alphabet set, vowels or consonants, as horizontally flipping pages and speaks each
 * page's sound while content speech is on. onCreate reads the set code and the speech preference.
 * onCreateView builds the flip controller, fills it through getContentItems, which merges the
 * static AppContent lists with saved right and wrong counts, and hooks flip events. The fragment
 * also acts as the ContentAdapter's listener for navigation, play and sound-toggle actions. The
 * shared sound list is indexed by page position in all these paths. Pausing stops playback, and
 * resume, pause and destroy are forwarded to the banner ad.
 */
package com.solrivik.learntamilalphabets.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;
import com.solrivik.flipviewlibrary.flip.FlipViewController;
import com.solrivik.learntamilalphabets.MainActivity;
import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.adapter.ContentAdapter;
import com.solrivik.learntamilalphabets.bean.ContentItem;
import com.solrivik.learntamilalphabets.bean.TestItem;
import com.solrivik.learntamilalphabets.listener.ContentActionListener;
import com.solrivik.learntamilalphabets.utlity.AppContent;
import com.solrivik.learntamilalphabets.utlity.SharedPreference;
import com.solrivik.learntamilalphabets.utlity.Utility;

import java.util.ArrayList;
import java.util.List;

public class ContentFragment extends Fragment implements ContentActionListener {
    public static final String POSITION_KEY = "content_postion_key";

    FlipViewController flipViewController;
    /**
     * getContentItems fills wSno and sound. sound must be set before any flip or navigation
     * callback indexes it.
     */
    List<Integer> wSno, sound = null;
    private int position;
    SharedPreference preference;
    RelativeLayout adsLayout;
    LinearLayout layoutContent;

    private AdView adView;

    /**
     * This flag starts from the stored preference and is changed only by onSoundButtonClick; this
     * class never writes it back.
     */
    boolean isContentSpeak = true;

    public ContentFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The int read here is the set code that getContentItems switches on.
        Bundle b = getArguments();
        if (b != null)
            position = b.getInt(POSITION_KEY);

        // preference is kept as a field because getContentItems later reads the stats-visibility
        // setting from it.
        preference = new SharedPreference(getActivity());
        isContentSpeak = preference.getContentSound();

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_content_main, container, false);
        layoutContent = v.findViewById(R.id.layout_content);
        adsLayout = v.findViewById(R.id.admob_ads);

        flipViewController = new FlipViewController(getActivity(), FlipViewController.HORIZONTAL);

        // This must run before the flip listener or the first speak call, because it assigns
        // sound.
        getContentItems();

        // Inside this lambda, position is the flipped page index, which shadows the field holding
        // the set code.
        flipViewController.setOnViewFlipListener((view, position) -> {
            if (isContentSpeak && getActivity() != null) {
                ((MainActivity) getActivity()).speak(sound.get(position));
            }
        });

        // The first page is spoken only on a fresh creation, not when the view is rebuilt from
        // saved state.
        if (savedInstanceState == null && isContentSpeak && getActivity() != null) {
            ((MainActivity) getActivity()).speak(sound.get(0));
        }

        layoutContent.addView(flipViewController);

        // adView is kept so the lifecycle methods can forward resume, pause and destroy to it.
        adView = Utility.loadBannerAd(adsLayout, getActivity());

        return v;

    }

    @Override
    public void onResume() {
        if (adView != null)
            adView.resume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Stops any speech that is playing so it does not continue after the screen is left.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).stopPlaying();
        }

        if (adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    private void getContentItems() {

        List<Integer> images = null;
        // title starts as an empty list, so a set code matching neither case builds no items and
        // the loop never reads the null lists.
        List<String> title = new ArrayList<>();
        List<String> descInEng = null;
        List<String> desc = null;

        // 1000 selects the vowels, 1001 the consonants
        switch (position) {
            case 1001:
                title = AppContent.CONSONANTS_TITLE;
                desc = AppContent.CONSONANTS_DESC;
                images = AppContent.CONSONANTS_IMAGES;
                sound = AppContent.CONSONANTS_SOUND;
                wSno = AppContent.CONSONANTS_SNO;
                descInEng = AppContent.CONSONANTS_DESC_IN_ENGLISH;
                break;
            case 1000:
                title = AppContent.VOWELS_TITLE;
                desc = AppContent.VOWELS_DESC;
                images = AppContent.VOWELS_IMAGES;
                sound = AppContent.VOWELS_SOUND;
                wSno = AppContent.VOWELS_SNO;
                descInEng = AppContent.VOWELS_DESC_IN_ENGLISH;
                break;
        }

        // A null result is treated as no tests taken, and every count becomes 0.
        TestItem items = new SharedPreference(getActivity()).getTestObject(position);

        List<ContentItem> itemList = new ArrayList<>();

        // All the lists for a set are read at the same index, so each must be at least as long as
        // title.
        for (int i = 0; i < title.size(); i++) {

            ContentItem item = new ContentItem();
            item.setTitle(title.get(i));
            item.setDesc(desc.get(i));
            item.setImage(images.get(i));
            item.setTextSpeech(sound.get(i));
            item.setsNo(wSno.get(i));
            item.setDescInEng(descInEng.get(i));

            if (items == null) {
                item.setRightCount(0);
                item.setWrongCount(0);
            } else {

                // Counts are looked up by title text, so titles must match the keys used when
                // results were saved; a missing key gives 0.
                Integer rightAns = items.getRightAnswer().get(title.get(i));
                Integer wrongAns = items.getWringAnswer().get(title.get(i));
                if (rightAns == null) {
                    item.setRightCount(0);
                } else {
                    item.setRightCount(rightAns);
                }
                if (wrongAns == null) {
                    item.setWrongCount(0);
                } else {
                    item.setWrongCount(wrongAns);
                }
            }

            itemList.add(item);
        }

        // The adapter receives this visibility flag together with the set code.
        boolean contentStatsVisiblity = preference.getContentStatsVisiblity();

        ContentAdapter adapter = new ContentAdapter(getActivity(),
                itemList, position, contentStatsVisiblity);
        adapter.setListener(this);

        flipViewController.setAdapter(adapter);

    }

    @Override
    public void onNavigateDialogClick(int position) {
        // Jumps straight to the chosen page, then speaks that page's sound.
        flipViewController.setSelection(position);
        if (isContentSpeak && getActivity() != null) {
            ((MainActivity) getActivity()).speak(sound.get(position));
        }
    }

    @Override
    public void onPlayClick(int soundResource) {
        if (isContentSpeak && getActivity() != null) {
            ((MainActivity) getActivity()).speak(soundResource);
        }
    }

    @Override
    public void onNextClick(int curIndex) {
        // Next wraps around: with 12 sounds, next from index 11 goes to page 0.
        if (curIndex == sound.size() - 1) {
            flipViewController.setSelection(0);
            if (isContentSpeak && getActivity() != null) {
                ((MainActivity) getActivity()).speak(sound.get(0));
            }
        } else {
            flipViewController.setSelection(curIndex + 1);
            if (isContentSpeak && getActivity() != null) {
                ((MainActivity) getActivity()).speak(sound.get(curIndex + 1));
            }
        }

    }

    @Override
    public void onPreviousClick(int curIndex) {
        // Previous wraps around: from page 0 it goes to the last index, 11 when there are 12
        // sounds.
        if (curIndex == 0) {
            flipViewController.setSelection(sound.size() - 1);
            if (isContentSpeak && getActivity() != null) {
                ((MainActivity) getActivity()).speak(sound.get(sound.size() - 1));
            }

        } else {
            flipViewController.setSelection(curIndex - 1);
            if (isContentSpeak && getActivity() != null) {
                ((MainActivity) getActivity()).speak(sound.get(curIndex - 1));
            }
        }

    }

    @Override
    public void onSoundButtonClick(boolean isOn) {
        // Only the in-memory flag changes. Turning it off stops later speak calls but does not
        // stop playback already under way.
        isContentSpeak = isOn;
    }
}

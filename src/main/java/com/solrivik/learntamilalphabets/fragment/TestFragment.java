/*
 * Runs a picture quiz over one letter set from AppContent, chosen by the fragment arguments, and
 * keeps per-letter right and wrong tallies in a TestItem stored through SharedPreference.
 * onCreateView builds the question list, then one four-choice answer set per question, loads or
 * creates the saved TestItem and draws the first question. contentItems and listOfListanswers
 * share the index currentQuestion, which onClick moves forward after each correct tap. Only the
 * first tap on a question is scored, tracked by firstSelect. An interstitial ad is preloaded on
 * every second test and shown when the last question is answered, just before the results go to
 * MainActivity.
 */
package com.solrivik.learntamilalphabets.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.solrivik.learntamilalphabets.MainActivity;
import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.bean.ContentItem;
import com.solrivik.learntamilalphabets.bean.TestItem;
import com.solrivik.learntamilalphabets.utlity.AppContent;
import com.solrivik.learntamilalphabets.utlity.SharedPreference;
import com.solrivik.learntamilalphabets.utlity.Utility;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TestFragment extends Fragment implements View.OnClickListener {

    /**
     * Argument keys read in onCreate. The position value picks the letter set and also keys the
     * stored TestItem.
     */
    public static final String POSITION_KEY = "test_postion_key";
    public static final String SHUFFLE_KEY = "test_shuffle_key";

    List<String> titleList = null;
    /**
     * setView reads indexes 0 to 3 of each answer list, so this must stay at 4. The letter set
     * must hold at least this many items, or the distractor loop in getGenerateRandomAnswers
     * cannot finish.
     */
    int numberOfOption = 4;
    List<ContentItem> contentItems;
    List<List<ContentItem>> listOfListanswers;
    RelativeLayout image1Rlayout, image2Rlayout, image3Rlayout, image4Rlayout, adsLayout;
    ImageView answerImageOne, answerImageTwo, answerImageThree, answerImageFour, imgPlay;
    TextView questionText, descOne, descTwo, descThree, descFour;
    /**
     * Index into both contentItems and listOfListanswers. It starts at 0 and only grows.
     */
    int currentQuestion;
    private int position;
    boolean isShuffle;
    Typeface custom_font_tamil;
    SharedPreference preference;
    /**
     * Set back to true by setView for each new question and cleared by the first tap, so later
     * taps on the same question change no tallies.
     */
    boolean firstSelect;
    TestItem testItem;
    /**
     * Filled in the order questions were first answered and handed to showResult when the test
     * ends.
     */
    List<ContentItem> wrongItems = new ArrayList<>();
    List<ContentItem> rightItems = new ArrayList<>();

    boolean testVoice;
    private AdView adView;

    private InterstitialAd mInterstitialAd;
    /**
     * Stored count plus one for this test. It is written back only when the test is completed, so
     * a test left halfway does not count.
     */
    int overAllTestcount = 0;
    /**
     * An interstitial is loaded and shown only when the updated count is a multiple of this value,
     * that is, every second completed test.
     */
    public static final int INTERSTATIAL_ADS_DELAY = 2;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Arguments must supply POSITION_KEY as 1000 or 1001. getGenerateQuestion has no other
        // case, and without one titleList stays null.
        Bundle bundle = getArguments();
        if (bundle != null) {

            position = bundle.getInt(POSITION_KEY);
            isShuffle = bundle.getBoolean(SHUFFLE_KEY);

        }
        preference = new SharedPreference(getActivity());
        testVoice = preference.getTestSoundEnable();
        if (getActivity() != null) {

            custom_font_tamil = Typeface.createFromAsset(getActivity().getAssets(), "tamil.ttf");

        }

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test, container, false);

        adsLayout = view.findViewById(R.id.admob_ads);

        // The order matters here. getGenerateRandomAnswers reads contentItems, setTestItem reads
        // the titleList filled by getGenerateQuestion, and setView needs the views, both lists and
        // the answer tags.
        findViews(view);
        setListener();
        contentItems = getGenerateQuestion();
        listOfListanswers = getGenerateRandomAnswers();
        setTestItem();
        // The replay button speaks whichever question is current at the moment of the tap, not the
        // one shown when the listener was set.
        imgPlay.setOnClickListener(v -> {

            ContentItem item = contentItems.get(currentQuestion);
            if (testVoice) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).speak(item.getTextSpeech());
                }
            }
        });

        setView();
        adView = Utility.loadBannerAd(adsLayout, getActivity());
        if (getActivity() != null) {

            // For example, a stored count of 3 becomes 4; 4 % 2 == 0, so an ad is fetched now and
            // is ready by the time checkCountAndLoadAds runs the same test at the end.
            overAllTestcount = new SharedPreference(getActivity()).getOverAllTestCount();
            overAllTestcount++;
            if (overAllTestcount % INTERSTATIAL_ADS_DELAY == 0) {

                loadInterAds();

            }
        }

        return view;
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();

        }

        // Tells MainActivity a test is on screen. onPause clears the flag and stops any speech
        // that is playing.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setTestFragmentValue(true);
        }

        super.onResume();
    }

    @Override
    public void onPause() {

        if (getActivity() != null) {
            ((MainActivity) getActivity()).stopPlaying();
        }
        if (adView != null) {

            adView.pause();

        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).setTestFragmentValue(false);
        }
        super.onPause();

    }


    @Override
    public void onDestroy() {
        if (adView != null) {

            adView.destroy();
        }
        super.onDestroy();
    }

    private void setView() {


        // Reopens scoring for the new question before its choices are drawn.
        firstSelect = true;
        ContentItem item = contentItems.get(currentQuestion);
        List<ContentItem> answers = listOfListanswers.get(currentQuestion);
        // Each image carries its ContentItem as a tag, and onClick reads the tag back to learn
        // which choice was picked.
        answerImageOne.setTag(answers.get(0));
        answerImageTwo.setTag(answers.get(1));
        answerImageThree.setTag(answers.get(2));
        answerImageFour.setTag(answers.get(3));
        questionText.setText(item.getTitle());
        descOne.setText("" + answers.get(0).getDesc());
        descTwo.setText("" + answers.get(1).getDesc());
        descThree.setText("" + answers.get(2).getDesc());
        descFour.setText("" + answers.get(3).getDesc());
        // Every choice first gets the wrong selector, then the one equal to the question item gets
        // the right selector, so the pressed state shows the feedback.
        answerImageOne.setBackgroundResource(R.drawable.image_wrong_selector);
        answerImageTwo.setBackgroundResource(R.drawable.image_wrong_selector);
        answerImageThree.setBackgroundResource(R.drawable.image_wrong_selector);
        answerImageFour.setBackgroundResource(R.drawable.image_wrong_selector);

        if (item.equals(answers.get(0))) {

            answerImageOne.setBackgroundResource(R.drawable.image_right_selector);

        } else if (item.equals(answers.get(1))) {
            answerImageTwo.setBackgroundResource(R.drawable.image_right_selector);

        } else if (item.equals(answers.get(2))) {
            answerImageThree.setBackgroundResource(R.drawable.image_right_selector);

        } else if (item.equals(answers.get(3))) {
            answerImageFour.setBackgroundResource(R.drawable.image_right_selector);


        }

        Picasso.get().load(answers.get(0).getImage()).into(answerImageOne);
        Picasso.get().load(answers.get(1).getImage()).into(answerImageTwo);
        Picasso.get().load(answers.get(2).getImage()).into(answerImageThree);
        Picasso.get().load(answers.get(3).getImage()).into(answerImageFour);
        // With sound on, the prompt is spoken as soon as it is shown. With sound off, the replay
        // button is hidden; testVoice is read only once, in onCreate.
        if (testVoice) {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).speak(item.getTextSpeech());
            }
        } else {
            imgPlay.setVisibility(View.INVISIBLE);
        }
    }

    private void findViews(View v) {

        questionText = v.findViewById(R.id.title_text);
        descOne = v.findViewById(R.id.txt_desc1);
        descTwo = v.findViewById(R.id.txt_desc2);
        descThree = v.findViewById(R.id.txt_desc3);
        descFour = v.findViewById(R.id.txt_desc4);

        answerImageOne = v.findViewById(R.id.image1);
        answerImageTwo = v.findViewById(R.id.image2);
        answerImageThree = v.findViewById(R.id.image3);
        answerImageFour = v.findViewById(R.id.image4);

        imgPlay = v.findViewById(R.id.img_test_play);

        image1Rlayout = v.findViewById(R.id.image1_rlayout);
        image2Rlayout = v.findViewById(R.id.image2_rlayout);
        image3Rlayout = v.findViewById(R.id.image3_rlayout);
        image4Rlayout = v.findViewById(R.id.image4_rlayout);

        // The font is null if onCreate ran without an activity; the text then keeps its default
        // typeface.
        questionText.setTypeface(custom_font_tamil);
        descOne.setTypeface(custom_font_tamil);
        descTwo.setTypeface(custom_font_tamil);
        descThree.setTypeface(custom_font_tamil);
        descFour.setTypeface(custom_font_tamil);
    }

    private void setListener() {

        answerImageOne.setOnClickListener(this);
        answerImageTwo.setOnClickListener(this);
        answerImageThree.setOnClickListener(this);
        answerImageFour.setOnClickListener(this);
    }


    private List<ContentItem> getGenerateQuestion() {

        List<String> desc = new ArrayList<>();
        List<Integer> image = null, sounds = null, sNos = null;

        // 1000 selects the vowel lists and 1001 the consonant lists. titleList is kept in a field
        // because setTestItem iterates it later.
        switch (position) {

            case 1000:
                titleList = AppContent.VOWELS_TITLE;
                desc = AppContent.VOWELS_DESC;
                image = AppContent.VOWELS_IMAGES;
                sounds = AppContent.VOWELS_SOUND;
                sNos = AppContent.VOWELS_SNO;
                break;

            case 1001:
                titleList = AppContent.CONSONANTS_TITLE;
                desc = AppContent.CONSONANTS_DESC;
                image = AppContent.CONSONANTS_IMAGES;
                sounds = AppContent.CONSONANTS_SOUND;
                sNos = AppContent.CONSONANTS_SNO;
                break;
        }

        List<ContentItem> contentItems = new ArrayList<>();

        // The title, description, image, sound and number lists are parallel and read by the same
        // index, so each must be at least as long as titleList.
        for (int i = 0; i < titleList.size(); i++) {

            ContentItem item = new ContentItem();
            item.setTitle(titleList.get(i));
            item.setDesc(desc.get(i));
            item.setImage(image.get(i));
            item.setTextSpeech(sounds.get(i));
            item.setsNo(sNos.get(i));
            contentItems.add(item);
        }

        // Shuffling changes only the question order. The answer sets are built afterwards from
        // this same order.
        if (isShuffle) {

            Collections.shuffle(contentItems);
        }

        return contentItems;
    }

    private List<List<ContentItem>> getGenerateRandomAnswers() {

        List<List<ContentItem>> totalAnswers = new ArrayList<>();
        int size = contentItems.size();
        for (int k = 0; k < size; k++) {

            List<ContentItem> answers = new ArrayList<>();
            // The correct item goes in first, then random items from the whole set are drawn. Any
            // draw already present, checked with contains, is discarded and drawn again.
            answers.add(contentItems.get(k));
            while (answers.size() < numberOfOption) {
                Random rand = new Random();

                int random = rand.nextInt(size);
                ContentItem answer = contentItems.get(random);

                if (!answers.contains(answer)) {
                    answers.add(answer);
                }
            }
            // With 12 items and k = 5, the list starts as [item5]; draws of 5, 2, 9, 2 and 7 keep
            // 2, 9 and 7. The shuffle then puts the correct item at a random one of the four
            // positions.
            Collections.shuffle(answers);
            totalAnswers.add(answers);

        }
        return totalAnswers;
    }

    private void setTestItem() {

        SharedPreference preference = new SharedPreference(getActivity());

        // Reuses the tallies saved for this letter set. When none exist, every title starts at 0
        // right and 0 wrong, and the total test count starts at 0.
        testItem = preference.getTestObject(position);

        if (testItem == null) {

            testItem = new TestItem();

            for (String str : titleList) {
                testItem.addrightAnswer("" + str, 0);
                testItem.addwrongAnswer("" + str, 0);
            }
            testItem.setTotalTest(0);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        ContentItem currentSelected = null;

        // Maps the tapped view to the ContentItem that setView stored as its tag. Any other id
        // leaves currentSelected null and the tap is ignored.
        if (id == R.id.image1) {
            currentSelected = (ContentItem) answerImageOne.getTag();

        } else if (id == R.id.image2) {
            currentSelected = (ContentItem) answerImageTwo.getTag();

        } else if (id == R.id.image3) {
            currentSelected = (ContentItem) answerImageThree.getTag();

        } else if (id == R.id.image4) {
            currentSelected = (ContentItem) answerImageFour.getTag();

        }

        if (currentSelected != null) {

            if (contentItems.get(currentQuestion).equals(currentSelected)) {

                // A right answer is counted only when it is the first tap. A wrong tap followed by
                // the right one still advances, but adds nothing to the right tally.
                if (firstSelect) {

                    Integer right = testItem.getRightAnswer().get(currentSelected.getTitle());

                    // If the title has no right entry yet, its wrong entry is reset to 0 and the
                    // right count starts from 0.
                    if (right == null) {

                        testItem.addwrongAnswer("" + contentItems.get(currentQuestion).getTitle(), 0);
                        right = 0;
                    }
                    right = right + 1;
                    // Records the question's sNo under its title alongside the tallies.
                    testItem.addwSno("" + contentItems.get(currentQuestion).getTitle(), contentItems.get(currentQuestion).getsNo());
                    testItem.addrightAnswer("" + currentSelected.getTitle(), right);
                    firstSelect = false;
                    rightItems.add(currentSelected);
                }

                // With 10 questions, indexes 0 to 8 move on to the next question; at index 9 the
                // test finishes instead.
                if (contentItems.size() - 1 != currentQuestion) {
                    ++currentQuestion;
                    setView();
                } else {

                    // Finishing raises the total test count, then saves the TestItem under
                    // position and the overall count. Any ready ad is shown before the results
                    // screen is opened.
                    int count = testItem.getTotalTest();
                    testItem.setTotalTest(++count);
                    SharedPreference preference = new SharedPreference(getActivity());
                    preference.setTestObject(testItem, position);
                    preference.setOverAllTestCount(overAllTestcount);
                    checkCountAndLoadAds();
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).showResult(rightItems, wrongItems);
                    }

                }
            } else {

                // A wrong first tap counts against the question's letter, not the tapped one. The
                // question stays on screen so the user can still find the right choice.
                if (firstSelect) {
                    Integer wrong = testItem.getWringAnswer().get(contentItems.get(currentQuestion).getTitle());

                    if (wrong == null) {

                        testItem.addwrongAnswer("" + contentItems.get(currentQuestion).getTitle(), 0);
                        wrong = 0;
                    }
                    wrong = wrong + 1;
                    testItem.addwSno("" + contentItems.get(currentQuestion).getTitle(), contentItems.get(currentQuestion).getsNo());
                    testItem.addwrongAnswer("" + contentItems.get(currentQuestion).getTitle(), wrong);
                    firstSelect = false;
                    wrongItems.add(contentItems.get(currentQuestion));

                }
            }
        }


    }

    public void loadInterAds() {
        if (getActivity() != null) {
            // Loading needs a connection. The ad arrives asynchronously, so if it is not ready
            // when the test ends, mInterstitialAd is still null and no ad is shown.
            if (Utility.isConnectingToInternet(getActivity())) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(getActivity(), getString(R.string.interstitial_admob_id), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);
                                mInterstitialAd = interstitialAd;

                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                super.onAdFailedToLoad(loadAdError);
                                mInterstitialAd = null;
                            }
                        });
            }
        }
    }

    public void checkCountAndLoadAds() {

        // Uses the same count that onCreateView checked, so an ad is shown only in tests where one
        // was requested.
        if (overAllTestcount % INTERSTATIAL_ADS_DELAY == 0) {

            if (mInterstitialAd != null) {
                // Each callback clears the reference, so a loaded ad is shown at most once and a
                // later test must load a new one.
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent();
                        mInterstitialAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        mInterstitialAd = null;
                    }
                });
                if (getActivity() != null) {
                    mInterstitialAd.show(getActivity());
                }
            }
        }
    }

}

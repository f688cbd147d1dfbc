/*
 * Holds the two lesson sets as parallel constant lists that are linked only by position: index i
 * of every VOWELS_ list describes the same vowel, and index i of every CONSONANTS_ list describes
 * the same consonant. Each vowel list has 12 entries and each consonant list has 18. Any edit must
 * keep all the lists of a set the same length and order, or a page would pair a letter with
 * another letter's word, picture or sound. LessonTest and PracticeTest read these lists directly
 * to know the expected titles and sounds.
 */
package com.solrivik.learntamilalphabets.utlity;

import com.solrivik.learntamilalphabets.R;

import java.util.Arrays;
import java.util.List;

/**
 * The lesson sets. For each letter, at the same index of every list: the letter, a common word that
 * holds it, the word's English gloss, its picture, its sound and its serial number.
 */
public class AppContent {

    /**
     * Titles are the letters shown on pages and asked in tests; PracticeTest expects the in-order
     * test to ask exactly this list.
     */
    public static final List<String> VOWELS_TITLE = Arrays.asList(
            "அ", "ஆ", "இ", "ஈ", "உ", "ஊ", "எ", "ஏ", "ஐ", "ஒ", "ஓ", "ஔ");
    public static final List<String> VOWELS_DESC = Arrays.asList(
            "அம்மா", "ஆடு", "இலை", "ஈ", "உரல்", "ஊஞ்சல்", "எலி", "ஏணி", "ஐந்து", "ஒட்டகம்", "ஓடம்", "ஔவையார்");
    /**
     * English glosses; a lesson page shows them in parentheses, so index 0 appears as " (Mother)".
     */
    public static final List<String> VOWELS_DESC_IN_ENGLISH = Arrays.asList(
            "Mother", "Goat", "Leaf", "Fly", "Mortar", "Swing", "Rat", "Ladder", "Five", "Camel", "Boat",
            "Avvaiyar");
    /**
     * Resource ids from the generated R class, not decoded images; each sits at the same index as
     * its letter.
     */
    public static final List<Integer> VOWELS_IMAGES = Arrays.asList(
            R.drawable.vowel_01, R.drawable.vowel_02, R.drawable.vowel_03, R.drawable.vowel_04,
            R.drawable.vowel_05, R.drawable.vowel_06, R.drawable.vowel_07, R.drawable.vowel_08,
            R.drawable.vowel_09, R.drawable.vowel_10, R.drawable.vowel_11, R.drawable.vowel_12);
    /**
     * Index 0 is the sound LessonTest expects when the vowel lesson opens, and index 11 is the one
     * spoken after wrapping back from the first page.
     */
    public static final List<Integer> VOWELS_SOUND = Arrays.asList(
            R.raw.vowel_01, R.raw.vowel_02, R.raw.vowel_03, R.raw.vowel_04, R.raw.vowel_05, R.raw.vowel_06,
            R.raw.vowel_07, R.raw.vowel_08, R.raw.vowel_09, R.raw.vowel_10, R.raw.vowel_11, R.raw.vowel_12);
    /**
     * Serial numbers are 1-based, so entry i holds i + 1; PracticeTest derives them the same way
     * with indexOf + 1, and the stats title sort uses them.
     */
    public static final List<Integer> VOWELS_SNO = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);

    /**
     * Eighteen consonants; index 17 is the last page, which the previous arrow reaches from the
     * first page.
     */
    public static final List<String> CONSONANTS_TITLE = Arrays.asList(
            "க்", "ங்", "ச்", "ஞ்", "ட்", "ண்", "த்", "ந்", "ப்", "ம்", "ய்", "ர்", "ல்", "வ்", "ழ்", "ள்", "ற்", "ன்");
    public static final List<String> CONSONANTS_DESC = Arrays.asList(
            "சக்கரம்", "சங்கு", "பச்சை", "மஞ்சள்", "பட்டம்", "கண்", "பத்து", "பந்து", "கப்பல்", "மரம்", "நாய்",
            "தேர்", "பல்", "செவ்வாய்", "யாழ்", "வாள்", "காற்று", "மீன்");
    public static final List<String> CONSONANTS_DESC_IN_ENGLISH = Arrays.asList(
            "Wheel", "Conch", "Green", "Yellow", "Kite", "Eye", "Ten", "Ball", "Ship", "Tree", "Dog", "Chariot",
            "Tooth", "Tuesday", "Lute", "Sword", "Wind", "Fish");
    public static final List<Integer> CONSONANTS_IMAGES = Arrays.asList(
            R.drawable.consonant_01, R.drawable.consonant_02, R.drawable.consonant_03, R.drawable.consonant_04,
            R.drawable.consonant_05, R.drawable.consonant_06, R.drawable.consonant_07, R.drawable.consonant_08,
            R.drawable.consonant_09, R.drawable.consonant_10, R.drawable.consonant_11, R.drawable.consonant_12,
            R.drawable.consonant_13, R.drawable.consonant_14, R.drawable.consonant_15, R.drawable.consonant_16,
            R.drawable.consonant_17, R.drawable.consonant_18);
    /**
     * Must stay aligned with CONSONANTS_TITLE; LessonTest expects index 17 after wrapping back
     * from page one.
     */
    public static final List<Integer> CONSONANTS_SOUND = Arrays.asList(
            R.raw.consonant_01, R.raw.consonant_02, R.raw.consonant_03, R.raw.consonant_04, R.raw.consonant_05,
            R.raw.consonant_06, R.raw.consonant_07, R.raw.consonant_08, R.raw.consonant_09, R.raw.consonant_10,
            R.raw.consonant_11, R.raw.consonant_12, R.raw.consonant_13, R.raw.consonant_14, R.raw.consonant_15,
            R.raw.consonant_16, R.raw.consonant_17, R.raw.consonant_18);
    /**
     * 1 to 18, matching each consonant's index plus one.
     */
    public static final List<Integer> CONSONANTS_SNO = Arrays.asList(
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18);
}

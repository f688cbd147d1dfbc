/*
 * Wraps one private SharedPreferences file: each getter returns the stored value or a built-in
 * default, and each setter writes one key with apply(), which updates the in-memory values at once
 * and writes to disk in the background. Test results are kept per lesson-set code as Gson JSON
 * under the TEST_OBJECT prefix plus the code. An instance holds only the preferences handle, so
 * any number of instances can be created and all of them see the same values.
 */
package com.solrivik.learntamilalphabets.utlity;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.solrivik.learntamilalphabets.bean.TestItem;

/**
 * The app's stored settings, saved test scores (as JSON, one entry per lesson-set code) and the
 * number of finished tests.
 */
public class SharedPreference {

    private static final String PREFS_NAME = "learn_tamil_alphabets";
    private static final String CONTENT_SOUND = "content_sound";
    private static final String CONTENT_STATS_VISIBILITY = "content_stats_visibility";
    private static final String TEST_SOUND = "test_sound";
    private static final String TEST_QUESTION_TYPE = "test_question_type";
    /**
     * Key prefix; the set's code is appended, so code 1000 is stored under test_object_1000 and
     * every set has its own entry.
     */
    private static final String TEST_OBJECT = "test_object_";
    private static final String OVERALL_TEST_COUNT = "overall_test_count";

    private final SharedPreferences preferences;

    public SharedPreference(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Defaults: content sound on, stats hidden, test sound on and questions in order, which match
     * the checkbox states HomeTest sees on first start.
     */
    public boolean getContentSound() {
        return preferences.getBoolean(CONTENT_SOUND, true);
    }

    public void setContentSound(boolean value) {
        preferences.edit().putBoolean(CONTENT_SOUND, value).apply();
    }

    public boolean getContentStatsVisiblity() {
        return preferences.getBoolean(CONTENT_STATS_VISIBILITY, false);
    }

    public void setContentStatsVisiblity(boolean value) {
        preferences.edit().putBoolean(CONTENT_STATS_VISIBILITY, value).apply();
    }

    public boolean getTestSoundEnable() {
        return preferences.getBoolean(TEST_SOUND, true);
    }

    public void setTestSoundEnable(boolean value) {
        preferences.edit().putBoolean(TEST_SOUND, value).apply();
    }

    /**
     * True when test questions come in random order.
     */
    public boolean getTestQuestionType() {
        return preferences.getBoolean(TEST_QUESTION_TYPE, false);
    }

    public void setTestQuestionType(boolean value) {
        preferences.edit().putBoolean(TEST_QUESTION_TYPE, value).apply();
    }

    /**
     * The saved scores of the lesson set with this code, or null before its first finished test.
     */
    public TestItem getTestObject(int code) {
        // A missing key yields null, which callers such as onStatsClick read as no finished test
        // yet.
        String json = preferences.getString(TEST_OBJECT + code, null);
        return json == null ? null : new Gson().fromJson(json, TestItem.class);
    }

    public void setTestObject(TestItem item, int code) {
        // Replaces the whole entry for this code with the item's JSON.
        preferences.edit().putString(TEST_OBJECT + code, new Gson().toJson(item)).apply();
    }

    public int getOverAllTestCount() {
        return preferences.getInt(OVERALL_TEST_COUNT, 0);
    }

    /**
     * Stores the count as given; nothing is added here.
     */
    public void setOverAllTestCount(int count) {
        preferences.edit().putInt(OVERALL_TEST_COUNT, count).apply();
    }
}

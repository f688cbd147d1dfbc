/*
 * Lets the user toggle three boolean settings stored through SharedPreference. setView checks each
 * box whose stored value is true. Each click listener then flips the stored value by reading it
 * and writing its negation. The back row pops the back stack.
 */
package com.solrivik.learntamilalphabets.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.utlity.SharedPreference;

public class SettingsFragment extends Fragment {
  CheckBox checkContentStats;
  CheckBox checkTestSoundEnable;
  CheckBox checkTestQuestionType;
  Typeface custom_font;
  /**
   * Created in onCreate and used by the click listeners, so onCreate must run before any checkbox
   * can be clicked.
   */
  SharedPreference preference;
  RelativeLayout backRlayout;

  public SettingsFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Built before the attachment check, so it receives null when no activity is attached.
    preference =  new SharedPreference(getActivity());
    if (getActivity() != null) {
      custom_font = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif.ttf");
    }

    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_settings, container, false);
    checkContentStats = view.findViewById(R.id.check_content_stats);
    checkTestSoundEnable = view.findViewById(R.id.check_test_voice);
    checkTestQuestionType = view.findViewById(R.id.check_test_random_question);
    backRlayout = view.findViewById(R.id.back_rlayout);
    checkTestQuestionType.setTypeface(custom_font);
    checkTestSoundEnable.setTypeface(custom_font);
    checkContentStats.setTypeface(custom_font);
    // Runs before the listeners are attached. setChecked does not trigger an OnClickListener, so
    // initialising the boxes writes nothing back.
    setView();
    // Toggles the stored value instead of reading isChecked(). This keeps box and storage in step
    // only because setView started them equal; e.g. stored true gives a checked box, and one click
    // stores false.
    checkContentStats.setOnClickListener(v -> {
      boolean check = preference.getContentStatsVisiblity();
      preference.setContentStatsVisiblity(!check);
    });

    checkTestSoundEnable.setOnClickListener(v -> {
      boolean check = preference.getTestSoundEnable();
      preference.setTestSoundEnable(!check);
    });

    checkTestQuestionType.setOnClickListener(v -> {
      boolean check = preference.getTestQuestionType();
      preference.setTestQuestionType(!check);
    });

    backRlayout.setOnClickListener(v -> {
      if (getActivity() != null) {
        getActivity().getSupportFragmentManager().popBackStackImmediate();
      }
    });
    return view;
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Uses its own SharedPreference instance and only ever checks boxes. A false setting leaves the
   * checkbox in its layout default state.
   */
  private void setView() {
    SharedPreference preference =  new SharedPreference(getActivity());
    if (preference.getContentStatsVisiblity()) {
      checkContentStats.setChecked(true);
    }
    if (preference.getTestSoundEnable()) {
      checkTestSoundEnable.setChecked(true);
    }
    if (preference.getTestQuestionType()) {
      checkTestQuestionType.setChecked(true);
    }
  }
}

/*
 * Shows per-item statistics for one stored test. The position argument selects which TestItem is
 * read from SharedPreference. StatsAdapter receives that item, a sort label and the position. The
 * first adapter uses the string resource R.string.wrong as its label. Each change of the sort
 * radio group builds a new adapter labelled with the checked button's text.
 */
package com.solrivik.learntamilalphabets.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.adapter.StatsAdapter;
import com.solrivik.learntamilalphabets.bean.TestItem;
import com.solrivik.learntamilalphabets.utlity.SharedPreference;

public class StatsFragment extends Fragment {
  TestItem testItem;
  Typeface custom_font;
  ListView listView;
  RadioGroup orderBy;
  RadioButton wrongRadio;
  RadioButton rightRadio;
  RadioButton nameRadio;
  RelativeLayout backRlayout;
  /**
   * Kept as a field so the radio listener can look up the checked button after onCreateView
   * returns.
   */
  View view;
  /**
   * Stays 0 when arguments or the key are absent, because getInt defaults to 0.
   */
  int position;
  public static final String POSITION_KEY = "positionResultKey";

  public StatsFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      position = bundle.getInt(POSITION_KEY);
    }
    if (getActivity() != null) {
      custom_font = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif.ttf");
    }

    super.onCreate(savedInstanceState);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.fragment_stats, container, false);
    listView = view.findViewById(R.id.list_stats);
    orderBy = view.findViewById(R.id.radio_grp_sort);
    backRlayout = view.findViewById(R.id.back_rlayout);
    wrongRadio = view.findViewById(R.id.radio_wrong);
    rightRadio = view.findViewById(R.id.radio_right);
    nameRadio = view.findViewById(R.id.radio_title);
    wrongRadio.setTypeface(custom_font);
    rightRadio.setTypeface(custom_font);
    nameRadio.setTypeface(custom_font);
    SharedPreference pref = new SharedPreference(getActivity());
    // Loaded once per view creation and reused by every adapter the radio group builds.
    testItem = pref.getTestObject(position);
    String heading = getResources().getString(R.string.wrong);
    StatsAdapter adapter = new StatsAdapter(getActivity(), testItem, heading, position);
    // The checked radio button's label selects the sort order
    orderBy.setOnCheckedChangeListener((group, checkedId) -> {
      RadioButton radioButton = view.findViewById(checkedId);
      // Each sort change creates a fresh adapter over the same testItem and position instead of
      // re-sorting the current one. Only the label differs, e.g. the text of whichever radio
      // button was just checked.
      StatsAdapter adapter1 = new StatsAdapter(getActivity(), testItem,
      radioButton.getText() + "", position);
      listView.setAdapter(adapter1);
    });
    listView.setAdapter(adapter);
    backRlayout.setOnClickListener(v -> {
      if (getActivity() != null) {
        // Returns synchronously to the fragment below this one on the back stack.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
      }
    });
    return view;
  }
}

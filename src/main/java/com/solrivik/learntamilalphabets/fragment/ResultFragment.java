/*
 * Shows the outcome of a finished test. The right and wrong answers arrive as two ContentItem
 * arrays in the fragment arguments under RIGHT_ANSWER_KEY and WRONG_ANSWER_KEY. onCreate copies
 * them into typed arrays, and onCreateView shows their lengths as counts and passes both to
 * TestResultAdapter for the list. The back row pops the back stack.
 */
package com.solrivik.learntamilalphabets.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.adapter.TestResultAdapter;
import com.solrivik.learntamilalphabets.bean.ContentItem;

import java.util.Arrays;

public class ResultFragment extends Fragment {
  /**
   * Set only when arguments exist. onCreateView reads their lengths, so a fragment created without
   * arguments fails with NullPointerException there.
   */
  ContentItem[] rightArray;
  ContentItem[] wringArray;
  Typeface custom_font;
  ListView listView;
  TextView textViewRightCount;
  TextView textViewWrongCount;
  RelativeLayout backRlayout;

  /**
   * Callers building the arguments bundle must use these exact keys for the two arrays.
   */
  public static final String RIGHT_ANSWER_KEY = "rightAnswerKey";
  public static final String WRONG_ANSWER_KEY = "wrongAnasweKey";

  public ResultFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    Bundle bundle = getArguments();
    if (bundle != null) {
      // Both arrays must be supplied; a missing array throws here. Arguments restored from a
      // parcel come back as plain Parcelable arrays, so the items are copied into typed arrays.
      Parcelable[] rights = bundle.getParcelableArray(RIGHT_ANSWER_KEY);
      Parcelable[] wrongs = bundle.getParcelableArray(WRONG_ANSWER_KEY);
      // Arrays.copyOf with ContentItem[].class throws ArrayStoreException if any stored element is
      // not a ContentItem.
      rightArray = Arrays.copyOf(rights, rights.length, ContentItem[].class);
      wringArray = Arrays.copyOf(wrongs, wrongs.length, ContentItem[].class);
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
    View view = inflater.inflate(R.layout.fragment_test_result, container, false);
    listView = view.findViewById(R.id.list_answer_menu);
    textViewRightCount = view.findViewById(R.id.text_right_count);
    textViewWrongCount = view.findViewById(R.id.text_wrong_count);
    backRlayout = view.findViewById(R.id.back_rlayout);
    textViewRightCount.setTypeface(custom_font);
    textViewWrongCount.setTypeface(custom_font);
    // Concatenating with an empty string turns the count into text, so seven right answers display
    // as "7".
    textViewRightCount.setText(""+rightArray.length);
    textViewWrongCount.setText(""+wringArray.length);
    TestResultAdapter result_adapter = new TestResultAdapter(getActivity(), rightArray,
        wringArray);
    listView.setAdapter(result_adapter);
    backRlayout.setOnClickListener(v -> {
      if (getActivity() != null) {
        // Pops synchronously to the previous back stack entry. When the stack is empty nothing
        // changes.
        getActivity().getSupportFragmentManager().popBackStackImmediate();
      }
    });
    return view;
  }
}

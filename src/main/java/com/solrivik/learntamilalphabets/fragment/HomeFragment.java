/*
 * Builds the home screen: it inflates the layout, applies fonts and the two Tamil/English titles,
 * and installs the toolbar as the action bar. It also loads a banner ad into the ads container.
 * Every button, row and menu action forwards to a method on the hosting MainActivity, so the host
 * must be a MainActivity. Vowel controls pass 1000 and consonant controls pass 1001. The banner is
 * created in onCreateView, paused and resumed with the fragment, and destroyed in onDestroy.
 */
package com.solrivik.learntamilalphabets.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.solrivik.learntamilalphabets.MainActivity;
import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.utlity.Utility;

/**
 * Acts as the shared click listener for the four info rows. The practice, stats and section
 * controls get their own lambdas.
 */
public class HomeFragment extends Fragment implements View.OnClickListener{
  Typeface custom_font_eng;
  Typeface custom_font_tamil;
  RelativeLayout aboutRlay;
  RelativeLayout shareRlay;
  RelativeLayout moreAppRlay;
  RelativeLayout rateRlay;
  RelativeLayout vowelItemLayout;
  RelativeLayout consonantItemLayout;
  Button vowelsPractice;
  Button vowelsStats;
  Button consonantsPractice;
  Button consonantsStats;
  TextView consonentText;
  TextView vowelText;
  /**
   * Holds whatever Utility.loadBannerAd returned. It can be null, so every lifecycle method checks
   * it before use.
   */
  private AdView adView;
  RelativeLayout adsLayout;

  public HomeFragment() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Without this flag the framework would not call onCreateOptionsMenu or onOptionsItemSelected
    // for this fragment.
    setHasOptionsMenu(true);
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_home, container, false);
    Toolbar toolbar = view.findViewById(R.id.toolbar);
    aboutRlay = view.findViewById(R.id.about_rlay);
    shareRlay = view.findViewById(R.id.share_rlay);
    moreAppRlay = view.findViewById(R.id.more_app_rlay);
    rateRlay = view.findViewById(R.id.rate_rlayout);
    aboutRlay.setOnClickListener(this);
    shareRlay.setOnClickListener(this);
    moreAppRlay.setOnClickListener(this);
    rateRlay.setOnClickListener(this);
    vowelItemLayout = view.findViewById(R.id.vowels_layout);
    consonantItemLayout = view.findViewById(R.id.consonant_layout);
    vowelsPractice = view.findViewById(R.id.vowel_button_practice);
    vowelsStats = view.findViewById(R.id.vowel_button_stats);
    consonantsPractice = view.findViewById(R.id.consonants_button_practice);
    consonantsStats = view.findViewById(R.id.consonants_button_stats);
    consonentText = view.findViewById(R.id.consonants_txt_title);
    vowelText = view.findViewById(R.id.vowel_txt_title);
    adsLayout = view.findViewById(R.id.admob_ads);

    // When no activity is attached, both font fields stay null and are passed to setTypeface in
    // that state.
    if (getActivity() != null) {
      custom_font_eng = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif.ttf");
      custom_font_tamil = Typeface.createFromAsset(getActivity().getAssets(), "tamil.ttf");
    }
    vowelText.setTypeface(custom_font_eng);
    vowelText.setText("உயிர் எழுத்துக்கள் (Vowels)");
    consonentText.setTypeface(custom_font_eng);
    consonentText.setText("மெய் எழுத்துக்கள் (Consonants)");
    vowelsPractice.setTypeface(custom_font_eng);
    vowelsStats.setTypeface(custom_font_eng);
    consonantsPractice.setTypeface(custom_font_eng);
    consonantsStats.setTypeface(custom_font_eng);
    // Each lambda checks getActivity() again at click time, because the fragment may be detached
    // by then. The cast fails with ClassCastException if the host is not a MainActivity.
    consonantsStats.setOnClickListener(v -> {
      if (getActivity() != null) {
        ((MainActivity)getActivity()).onStatsClick(1001);
      }
    });
    vowelsStats.setOnClickListener(v -> {
      if (getActivity() != null) {
        ((MainActivity)getActivity()).onStatsClick(1000);
      }
    });
    vowelsPractice.setOnClickListener(v -> {
    if (getActivity() != null) {
    ((MainActivity) getActivity()).onTestClick(1000);
    }
    });
    consonantsPractice.setOnClickListener(v -> {
      if (getActivity() != null) {
        ((MainActivity)getActivity()).onTestClick(1001);
      }
    });
    // Tapping anywhere on a section row goes to onMenuItemClick, while its two buttons go to the
    // test and stats handlers with the same code.
    vowelItemLayout.setOnClickListener(v -> {
      if (getActivity() != null) {
        ((MainActivity)getActivity()).onMenuItemClick(1000);
      }
    });
    consonantItemLayout.setOnClickListener(v -> {
      if (getActivity() != null) {
        ((MainActivity)getActivity()).onMenuItemClick(1001);
      }
    });
    // Making this toolbar the action bar is what shows the menu inflated in onCreateOptionsMenu.
    if (getActivity() != null) {
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }
    adView = Utility.loadBannerAd(adsLayout, getActivity());
    return view;
  }

  @Override
  public void onResume() {
    // Resumes the banner only when one was created, keeping it in step with the fragment's
    // visibility.
    if (adView != null) {
      adView.resume();
    }
    super.onResume();
  }

  @Override
  public void onPause() {
    if (adView != null) {
      adView.pause();
    }
    super.onPause();
  }

  @Override
  public void onDestroy() {
    // Releases the banner when the fragment is destroyed. After this, adView must not be resumed
    // again.
    if(adView != null){
      adView.destroy();
    }
    super.onDestroy();
  }
  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.more_menu, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the settings item is handled here. The result of super is returned even when this item
    // was handled.
    if (item.getItemId() == R.id.action_settings) {
      if (getActivity() != null) {
        ((MainActivity)getActivity()).showSettings();
      }
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Compares the clicked view by identity with the stored row fields. Any view not registered with
   * this listener matches no branch and is ignored.
   */
  @Override public void onClick(View view) {
    FragmentActivity activity = getActivity();
    if (view == aboutRlay) {
      if (activity != null) {
        ((MainActivity) activity).showAboutPage();
      }
    } else if (view == shareRlay) {
      if (activity != null) {
        ((MainActivity) activity).appShare();
      }
    } else if (view == moreAppRlay) {
      if (activity != null) {
        ((MainActivity) activity).moreApps();
      }
    } else if (view == rateRlay) {
      if (activity != null) {
        ((MainActivity)activity).appRating();
      }
    }
  }
}

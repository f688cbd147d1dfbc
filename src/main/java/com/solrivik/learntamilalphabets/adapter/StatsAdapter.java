/*
 * Builds a statistics list from a TestItem. The constructor copies each key of the right-answer
 * map into four parallel lists: title, right count, wrong count and serial number. It sorts them
 * together according to sortBy, then inserts a summary row at index 0 that holds the total quiz
 * count. getView draws that first row as a single total line and every other row as a title with
 * right and wrong counts, showing "-" for zero.
 */
package com.solrivik.learntamilalphabets.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.bean.TestItem;

import java.util.ArrayList;
import java.util.List;

public class StatsAdapter extends BaseAdapter {
    Activity activity;
    /**
     * Index i in titles, right, wrong and sNo describes the same entry, so every reorder must move
     * all four together. sNo gets no summary entry, so after construction it is one element
     * shorter than the others.
     */
    List<String> titles = new ArrayList<String>();
    List<Integer> right = new ArrayList<Integer>();
    List<Integer> wrong = new ArrayList<Integer>();
    List<Integer> sNo = new ArrayList<Integer>();
    Typeface customFontEnglish;
    Typeface customFontTamil;
    TestItem testItem;


    public StatsAdapter(Activity activity, TestItem testItem, String sortBy, int id) {
        this.activity = activity;
        this.testItem = testItem;

        // Keys come from the right-answer map, and the wrong count and serial number are looked up
        // with the same key. Without a matching sort, rows keep the map's iteration order.
        for (String key : testItem.getRightAnswer().keySet()) {
            titles.add(key);
            right.add(testItem.getRightAnswer().get(key));
            wrong.add(testItem.getWringAnswer().get(key));
            sNo.add(testItem.getsNo().get(key));
        }

        // sortBy is compared with string resources, so it must equal the app's current text for
        // wrong, right or name; any other value leaves the map order.
        if (sortBy.equals(activity.getResources().getString(R.string.wrong))) {
            SortByWrongAnswer();
        } else if (sortBy.equals(activity.getResources().getString(R.string.right))) {
            SortByRightAnswer();
        } else if (sortBy.equals(activity.getResources().getString(R.string.name))) {
            SortByTitleAnswer();
        }

        // The summary row is inserted after sorting so that it always stays first; its right and
        // wrong slots also hold the total, but getView hides them for row 0.
        titles.add(0, "Total Quiz : " + testItem.getTotalTest());
        right.add(0, testItem.getTotalTest());
        wrong.add(0, testItem.getTotalTest());
        customFontEnglish = Typeface.createFromAsset(activity.getAssets(), "DroidSerif.ttf");
        customFontTamil = Typeface.createFromAsset(activity.getAssets(), "tamil.ttf");

    }

    /**
     * A bubble sort by wrong count, highest first. Because it swaps only on a strict less-than,
     * equal counts keep their order. For example, wrong [1,3,2] becomes [3,1,2] and then [3,2,1]
     * in the first pass, and each swap moves the matching title, right count and sNo.
     */
    private void SortByWrongAnswer() {
        int size = wrong.size();

        for (int index = 0; index < size - 1; index++) {
            for (int position = 0; position < size - index - 1; position++) {
                if (wrong.get(position) < wrong.get(position + 1)) {
                    int temp = wrong.get(position);
                    wrong.set(position, wrong.get(position + 1));
                    wrong.set(position + 1, temp);

                    int tempRight = right.get(position);
                    right.set(position, right.get(position + 1));
                    right.set(position + 1, tempRight);

                    String tempTitle = titles.get(position);
                    titles.set(position, titles.get(position + 1));
                    titles.set(position + 1, tempTitle);

                    int tempSNo = sNo.get(position);
                    sNo.set(position, sNo.get(position + 1));
                    sNo.set(position + 1, tempSNo);
                }

            }

        }

    }

    /**
     * Same bubble sort, but descending by right count; wrong, titles and sNo are swapped alongside
     * so that rows stay intact.
     */
    private void SortByRightAnswer() {
        int size = right.size();

        for (int index = 0; index < size - 1; index++) {
            for (int position = 0; position < size - index - 1; position++) {
                if (right.get(position) < right.get(position + 1)) {
                    int temp = wrong.get(position);
                    wrong.set(position, wrong.get(position + 1));
                    wrong.set(position + 1, temp);

                    int tempRight = right.get(position);
                    right.set(position, right.get(position + 1));
                    right.set(position + 1, tempRight);

                    String tempTitle = titles.get(position);
                    titles.set(position, titles.get(position + 1));
                    titles.set(position + 1, tempTitle);

                    int tempSNo = sNo.get(position);
                    sNo.set(position, sNo.get(position + 1));
                    sNo.set(position + 1, tempSNo);
                }

            }

        }

    }

    /**
     * Ascending bubble sort on the serial number, which puts entries back in their numbered order,
     * for example sNo [3,1,2] becomes [1,2,3].
     */
    private void SortByTitleAnswer() {
        int size = sNo.size();

        for (int index = 0; index < size - 1; index++) {
            for (int position = 0; position < size - index - 1; position++) {
                if (sNo.get(position) > sNo.get(position + 1)) {
                    int temp = sNo.get(position);
                    sNo.set(position, sNo.get(position + 1));
                    sNo.set(position + 1, temp);

                    int tempWrong = wrong.get(position);
                    wrong.set(position, wrong.get(position + 1));
                    wrong.set(position + 1, tempWrong);

                    int tempRight = right.get(position);
                    right.set(position, right.get(position + 1));
                    right.set(position + 1, tempRight);

                    String tempTitle = titles.get(position);
                    titles.set(position, titles.get(position + 1));
                    titles.set(position + 1, tempTitle);
                }

            }

        }

    }

    /**
     * The count includes the summary row, so it is one more than the number of map keys.
     */
    public int getCount() {
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        View view;
        ViewHolder viewHolder;
        // A new row inflates the layout and caches its views in a ViewHolder tag; a recycled row
        // reuses that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.stats_list_item, parent, false);
            viewHolder.textViewTitle = view.findViewById(R.id.text_stats_title);
            viewHolder.textViewRight = view.findViewById(R.id.text_stats_right_count);
            viewHolder.textViewWrong = view.findViewById(R.id.text_stats_wrong_count);
            viewHolder.textTotalTest = view.findViewById(R.id.text_total_test);
            viewHolder.layoutRight = view.findViewById(R.id.layout_stats_right);
            viewHolder.layoutWrong = view.findViewById(R.id.layout_stats_wrong);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        viewHolder.textViewTitle.setText("" + titles.get(position));
        int rightCount = right.get(position);
        int wrongCount = wrong.get(position);
        // A zero count is shown as "-" rather than 0.
        if (wrongCount == 0) {
            viewHolder.textViewWrong.setText("-");
        } else {
            viewHolder.textViewWrong.setText("" + wrongCount);
        }
        if (rightCount == 0) {
            viewHolder.textViewRight.setText("-");
        } else {
            viewHolder.textViewRight.setText("" + rightCount);
        }


        // The first row shows the total quiz count instead of a stats entry
        if (position == 0) {
            viewHolder.textTotalTest.setVisibility(View.VISIBLE);
            viewHolder.textTotalTest.setTypeface(customFontEnglish);
            viewHolder.textViewTitle.setVisibility(View.GONE);
            viewHolder.layoutRight.setVisibility(View.GONE);
            viewHolder.layoutWrong.setVisibility(View.GONE);
            viewHolder.textTotalTest.setText("" + titles.get(position));
        } else {
            // Visibility is reset in both branches because a recycled view may have last shown the
            // summary row, with its title and count layouts gone.
            viewHolder.textTotalTest.setVisibility(View.GONE);
            viewHolder.textViewTitle.setVisibility(View.VISIBLE);
            viewHolder.layoutWrong.setVisibility(View.VISIBLE);
            viewHolder.layoutRight.setVisibility(View.VISIBLE);
        }

        return view;
    }

    private class ViewHolder {
        TextView textViewTitle, textViewRight, textViewWrong, textTotalTest;
        RelativeLayout layoutRight, layoutWrong;

    }
}

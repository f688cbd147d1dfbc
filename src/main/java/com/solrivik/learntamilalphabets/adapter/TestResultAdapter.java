/*
 * Builds the list of test results, showing each answered item's title and image next to a marker
 * for a wrong or right answer. The constructor flattens the wrong and right answer arrays into
 * three parallel lists, with wrong answers first. getCount, getItem and getView all read those
 * lists by the same row index. Each row view is inflated once and then recycled, with its child
 * views cached in a ViewHolder stored in the view's tag.
 */
package com.solrivik.learntamilalphabets.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.bean.ContentItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TestResultAdapter extends BaseAdapter {

    Typeface custom_font_tamil;
    /**
     * titles, images and imagesWrongRight are parallel lists: index i in each describes the same
     * row, so entries must always be appended to all three together.
     */
    List<String> titles = new ArrayList<>();
    List<Integer> images = new ArrayList<>();
    List<Integer> imagesWrongRight = new ArrayList<>();
    int imageWidth = 0, imageHeight = 0;
    Activity activity;

    public TestResultAdapter(FragmentActivity activity, ContentItem[] rightAnsItems,
                             ContentItem[] wrongAnsItems) {
        this.activity = activity;

        //Adding Wrong Answer items to Array List
        for (int i = 0; i < wrongAnsItems.length; i++) {
            titles.add(wrongAnsItems[i].getTitle());
            images.add(wrongAnsItems[i].getImage());
            imagesWrongRight.add(R.drawable.wrong);
        }

        //Adding Right Answer items to Array List
        for (int j = 0; j < rightAnsItems.length; j++) {
            titles.add(rightAnsItems[j].getTitle());
            images.add(rightAnsItems[j].getImage());
            imagesWrongRight.add(R.drawable.right);
        }

        custom_font_tamil = Typeface.createFromAsset(activity.getAssets(), "tamil.ttf");

        // getDimension returns pixels as a float, and the cast drops any fraction.
        imageWidth = (int) (activity.getResources().getDimension(R.dimen.result_image_size));
        imageHeight = (int) (activity.getResources().getDimension(R.dimen.result_image_size));

    }

    @Override
    public int getCount() {
        // The row count is the sum of both array lengths, because every item added one title.
        return titles.size();
    }

    @Override
    public Object getItem(int position) {
        // Only the title string is returned, not the whole item.
        return titles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder viewHolder = null;
        LayoutInflater inflater = activity.getLayoutInflater();

        // Only a newly inflated row looks up its child views; a recycled row takes them from its
        // tag, so every new view must get its holder set as the tag.
        if (view == null) {

            viewHolder = new ViewHolder();

            view = inflater.inflate(R.layout.result_list_item, parent, false);
            viewHolder.textViewTitle = view.findViewById(R.id.text_title);
            viewHolder.imageViewImage = view.findViewById(R.id.image_result);
            viewHolder.imageViewRightWrong = view.findViewById(R.id.image_right_wrong);

            view.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) view.getTag();

        }
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        viewHolder.textViewTitle.setText("" + titles.get(position));
        // Both images are loaded on every call, so a recycled row never keeps the previous row's
        // pictures.
        Picasso.get().load(images.get(position)).into(viewHolder.imageViewImage);
        Picasso.get().load(imagesWrongRight.get(position)).into(viewHolder.imageViewRightWrong);

        return view;
    }

    private class ViewHolder {
        ImageView imageViewImage;
        ImageView imageViewRightWrong;
        TextView textViewTitle;
    }
}

/*
 * Supplies the rows of the "Go to.." dialog that ContentAdapter builds: one Tamil-font text line
 * per ContentItem, in list order, so a row's position is also the item's index in the shared list.
 */
package com.solrivik.learntamilalphabets.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.bean.ContentItem;

import java.util.List;

public class DialogAdapter extends BaseAdapter {

    Activity activity;
    List<ContentItem> contentItems;
    Typeface custom_font_tamil;

    public DialogAdapter(Activity a, List<ContentItem> list) {
        activity = a;
        contentItems = list;
        custom_font_tamil = Typeface.createFromAsset(activity.getAssets(), "tamil.ttf");
    }

    @Override
    public int getCount() {
        return contentItems.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so row text is taken directly from the list by position
        // in getView.
        return null;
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
        // Recycled rows reuse the TextView cached in the tag instead of looking it up again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = inflater.inflate(R.layout.dialog_view, parent, false);
            viewHolder.title = view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        viewHolder.title.setTypeface(custom_font_tamil);
        // Concatenation shows the item's toString() result, so the text depends on how ContentItem
        // renders itself.
        viewHolder.title.setText("" + contentItems.get(position));
        return view;
    }

    private class ViewHolder {
        TextView title;
    }
}

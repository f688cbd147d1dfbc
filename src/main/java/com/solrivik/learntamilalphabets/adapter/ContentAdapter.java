/*
 * A ListView adapter that turns each ContentItem into a full lesson card: a picture, a Tamil title
 * and description with an English gloss in brackets, optional right/wrong counts, and arrow, play,
 * sound and menu buttons. Button presses go to the ContentActionListener given through
 * setListener, carrying either the row position or the item's speech text, so the host decides how
 * to move or speak. The sound on/off state lives in SharedPreference and is read again on every
 * getView, so all rows follow one shared setting. The menu button opens a dialog that lists the
 * same items through DialogAdapter and reports the chosen index back to the listener.
 */
package com.solrivik.learntamilalphabets.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solrivik.learntamilalphabets.R;
import com.solrivik.learntamilalphabets.bean.ContentItem;
import com.solrivik.learntamilalphabets.listener.ContentActionListener;
import com.solrivik.learntamilalphabets.utlity.ImageLoader;
import com.solrivik.learntamilalphabets.utlity.SharedPreference;

import java.util.List;

public class ContentAdapter extends BaseAdapter {

    private Activity activity;
    private List<ContentItem> contentItems;

    ContentActionListener contentActionListener;

    /**
     * Pixel sizes are read once from dimension resources in the constructor and reused for every
     * icon decode in getView.
     */
    int soundImgSize = 0;
    int navigationBtnWidth = 0;
    int navigationBtnHeight = 0;
    /**
     * Fixed for the life of the adapter, so every row, recycled or new, gets the same choice about
     * showing the counts.
     */
    boolean statsVisibility;
    int contentId;
    SharedPreference preference;
    Typeface custom_font_tamil,customFontEnglish;

    /**
     * The two typefaces are created from assets once here rather than per row, because getView
     * runs for every bind.
     */
    public ContentAdapter(Activity activity, List<ContentItem> contentitems, int id, boolean statsVisibility) {
        this.statsVisibility = statsVisibility;
        this.activity = activity;
        this.contentItems = contentitems;
        contentId = id;
        preference = new SharedPreference(activity);
        custom_font_tamil = Typeface.createFromAsset(activity.getAssets(), "tamil.ttf");
        customFontEnglish = Typeface.createFromAsset(activity.getAssets(), "DroidSerif.ttf");
        soundImgSize = (int) activity.getResources().getDimension(R.dimen.result_image_size);
        navigationBtnWidth = (int) activity.getResources().getDimension(R.dimen.navigation_image_width);
        navigationBtnHeight = (int) activity.getResources().getDimension(R.dimen.navigation_image_height);
    }

    @Override
    public int getCount() {
        return contentItems.size();
    }

    @Override
    public Object getItem(int position) {
        return contentItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Rows are not told apart by id; every position reports 0.
        return 0;
    }

    /**
     * Set this before the sound button or a dialog entry can be clicked, since those two handlers
     * call the listener without checking it for null.
     */
    public void setListener(ContentActionListener listener) {
        contentActionListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;
        // A new row inflates the layout and caches its views in a ViewHolder stored as the view's
        // tag, and a recycled row reads that holder back, so findViewById runs only once per view.
        if (convertView == null) {
            viewHolder = new ViewHolder();

            LayoutInflater inflater = activity.getLayoutInflater();

            view = inflater.inflate(R.layout.fragment_content, parent, false);

            viewHolder.titleTxt = view.findViewById(R.id.title_txt);
            viewHolder.contentImg = view.findViewById(R.id.content_image_img);
            viewHolder.descTxt = view.findViewById(R.id.image_desc_txt);
            viewHolder.nextImage = view.findViewById(R.id.next);
            viewHolder.previousImage = view.findViewById(R.id.previous);
            viewHolder.playImage = view.findViewById(R.id.play);
            viewHolder.rightCount = view.findViewById(R.id.text_content_right_count);
            viewHolder.wrongCount = view.findViewById(R.id.text_content_wrong_count);
            viewHolder.img_sound = view.findViewById(R.id.img_content_sound);
            viewHolder.rightImg = view.findViewById(R.id.img_content_right);
            viewHolder.wrongImg = view.findViewById(R.id.img_content_wrong);
            viewHolder.navigateMenu = view.findViewById(R.id.content_nav_img);
            viewHolder.descEngTxt= view.findViewById(R.id.image_desc_eng_txt);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        final ContentItem contentItem = (ContentItem) getItem(position);

        // Listeners are attached again on every bind, because a recycled view would otherwise keep
        // the position and contentItem captured for the row it showed before.
        viewHolder.nextImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentActionListener != null) {
                    contentActionListener.onNextClick(position);
                }
            }
        });

        viewHolder.img_sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the sound state written by the binding block below, so it always
                // matches what the icon shows.
                boolean isSound = (boolean) viewHolder.img_sound.getTag();
                if (isSound) {
                    viewHolder.playImage.setVisibility(View.INVISIBLE);
                    setImage(viewHolder.img_sound, soundImgSize, soundImgSize, R.drawable.mute);
                    preference.setContentSound(false);
                } else {
                    viewHolder.playImage.setVisibility(View.VISIBLE);
                    setImage(viewHolder.img_sound, soundImgSize, soundImgSize, R.drawable.speak);
                    preference.setContentSound(true);
                }
                // Rebinds every visible row, so each re-reads the preference and updates its own
                // icon and play button; the listener then gets the new state, which is the inverse
                // of isSound.
                notifyDataSetChanged();
                contentActionListener.onSoundButtonClick(!isSound);
            }
        });

        viewHolder.previousImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentActionListener != null) {
                    contentActionListener.onPreviousClick(position);
                }
            }
        });

        viewHolder.playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentActionListener != null) {
                    contentActionListener.onPlayClick(contentItem.getTextSpeech());
                }
            }
        });

        viewHolder.navigateMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNavigationDialog();
            }
        });

        // The stored preference decides the state, and the tag records it for the click handler
        // above.
        if (preference.getContentSound()) {
            viewHolder.playImage.setVisibility(View.VISIBLE);
            setImage(viewHolder.img_sound, soundImgSize, soundImgSize, R.drawable.speak);
            viewHolder.img_sound.setTag(true);
        } else {
            viewHolder.playImage.setVisibility(View.INVISIBLE);
            setImage(viewHolder.img_sound, soundImgSize, soundImgSize, R.drawable.mute);
            viewHolder.img_sound.setTag(false);
        }

        // The picture is decoded at a reduced sample size chosen by setImageDecodeBitmap instead
        // of at full resolution.
        setImageDecodeBitmap(viewHolder.contentImg, contentItem.getImage());
        viewHolder.titleTxt.setTypeface(custom_font_tamil);
        viewHolder.titleTxt.setText(contentItem.getTitle());
        viewHolder.descTxt.setTypeface(this.custom_font_tamil);
        viewHolder.descTxt.setText("" + contentItem.getDesc());
        viewHolder.descEngTxt.setTypeface(this.customFontEnglish);
        // The English gloss is wrapped in brackets after a leading space, so a gloss of "one"
        // shows as " (one)".
        viewHolder.descEngTxt.setText(" (" + contentItem.getDescInEng() + ")");
        // Once hidden, these views are never made visible again here; that holds only because
        // statsVisibility cannot change.
        if (statsVisibility) {
            viewHolder.rightCount.setText("" + contentItem.getRightCount());
            viewHolder.wrongCount.setText("" + contentItem.getWrongCount());
        } else {
            viewHolder.rightCount.setVisibility(View.INVISIBLE);
            viewHolder.wrongCount.setVisibility(View.INVISIBLE);
            viewHolder.rightImg.setVisibility(View.INVISIBLE);
            viewHolder.wrongImg.setVisibility(View.INVISIBLE);
        }
        // The arrow and play icons are decoded to the navigation button size on every bind.
        setImage(viewHolder.previousImage, navigationBtnWidth, navigationBtnHeight, R.drawable.left_arrow);
        setImage(viewHolder.nextImage, navigationBtnWidth, navigationBtnHeight, R.drawable.right_arrow);
        setImage(viewHolder.playImage, navigationBtnWidth, navigationBtnHeight, R.drawable.play_red);

        return view;
    }

    /**
     * Caches the looked-up child views of one row so that recycling skips the view lookups.
     */
    private class ViewHolder {
        TextView titleTxt;
        ImageView contentImg;
        TextView descTxt;
        ImageView nextImage;
        ImageView previousImage;
        ImageView playImage;
        TextView rightCount;
        TextView wrongCount;
        ImageView img_sound;
        ImageView navigateMenu;
        ImageView rightImg;
        ImageView wrongImg;
        TextView descEngTxt;
    }


    /**
     * The bitmap shown is the one ImageLoader decodes for the requested width and height.
     */
    private void setImage(ImageView imageView, int width, int height, int imgId) {
        BitmapFactory.Options bmpfactoryoptions = new BitmapFactory.Options();
        bmpfactoryoptions.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), imgId, bmpfactoryoptions);
        imageView.setImageBitmap(ImageLoader.decodeSampledBitmapFromResource(activity.getResources(), imgId, width, height));
    }


    /**
     * Reads only the resource's dimensions first, then decodes with a power-of-two sample size.
     * For 1280x960, the first halving gives 640 and 480, both at least 300, so the sample becomes
     * 2. The next halving gives 320 and 240; 240 stops the loop, so the image decodes at 640x480.
     * For a 500-pixel-wide image the first halving already gives 250, so the sample stays 1.
     */
    private void setImageDecodeBitmap(ImageView imageView, int imgId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), imgId, opt);
        int imageHeight = opt.outHeight;
        int imageWidth = opt.outWidth;
        int SAMPLE_SIZE = 1;
        // Halve the sample size while both halved dimensions stay at least 300px
        while (true) {
            imageWidth = imageWidth / 2;
            if (imageWidth < 300) {
                break;
            }
            imageHeight = imageHeight / 2;
            if (imageHeight < 300) {
                break;
            }
            SAMPLE_SIZE = SAMPLE_SIZE * 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = SAMPLE_SIZE;
        imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), imgId, options));
    }

    /**
     * A new Dialog is built on each press. Its list is backed by the same contentItems, so the
     * clicked position matches this adapter's positions, and the dialog closes after reporting it.
     */
    private void showNavigationDialog() {
        final Dialog dialog = new Dialog(activity);
        dialog.setTitle("Go to..");
        LayoutInflater inflater = activity.getLayoutInflater();
        // The layout is inflated without a parent because setContentView attaches it to the dialog
        // afterwards.
        View view = inflater.inflate(R.layout.dialog_list, null);
        final ListView listView = view.findViewById(R.id.dialog_list_view);
        DialogAdapter adapter = new DialogAdapter(activity, contentItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                contentActionListener.onNavigateDialogClick(position);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

}

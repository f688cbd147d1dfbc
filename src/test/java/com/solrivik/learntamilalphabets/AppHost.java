package com.solrivik.learntamilalphabets;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part, for the tests and the start: Picasso's provider and the media info that a
 * phone would have; then MainActivity is launched from the manifest.
 */
final class AppHost {

    /** Every sound that MainActivity.speak asked the media player for, in order. */
    static final List<DataSource> played = new ArrayList<>();

    static MainActivity start() {
        played.clear();
        Robolectric.setupContentProvider(PicassoProvider.class, BuildConfig.APPLICATION_ID + ".com.squareup.picasso");
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment front(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static DataSource sound(int resource) {
        return DataSource.toDataSource("android.resource://" + BuildConfig.APPLICATION_ID + "/" + resource);
    }
}

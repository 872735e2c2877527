/*
 * Exercises the recordings list. Files placed in the app's external Movies folder before the
 * activity starts are listed with their name and modification time, a pull-to-refresh picks up new
 * files, and tapping a row opens the player on that file. Both tests write to the same folder.
 * record() fixes each file's modification time so that the time the row shows is known.
 */
package com.brivovel.minle.liveroom.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivovel.minle.R;
import com.brivovel.minle.liveroom.ui.model.LiveRecordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;

@RunWith(RobolectricTestRunner.class)
public class LiveRecordListActivityTest {
    /**
     * The app-specific external Movies folder, built from the storage root so the test can fill it
     * before the activity reads it.
     */
    private final File dir = new File(Environment.getExternalStorageDirectory(), "Android/data/com.brivovel.minle/files/Movies");

    private File record(String name) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        // The time is parsed with the same pattern the row displays, so the row text must equal
        // the string parsed here.
        file.setLastModified(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-01 20:30").getTime());
        return file;
    }

    /** A pull: Robolectric never ends the spinner's view animation, which is what reports a pull, so report it. */
    private static void pull(SwipeRefreshLayout layout) throws Exception {
        // The listener is a private field with no getter, so it is read by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void listsTheRecordingsRefreshesAndPlaysOne() throws Exception {
        File rec = record("rec1.mp4");
        // A non-video file in the same folder must not be listed, hence the count of one below.
        record("notes.txt");
        LiveRecordListActivity activity = Robolectric.buildActivity(LiveRecordListActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.live_record_list);
        // Queued main-looper work runs before the grid is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getCount());
        View item = grid.getChildAt(0);
        assertEquals("rec1.mp4", ((TextView) item.findViewById(R.id.tv_record_name)).getText().toString());
        assertEquals("2024-05-01 20:30", ((TextView) item.findViewById(R.id.tv_record_time)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_listview_empty).getVisibility());

        record("rec2.mp4");
        pull(activity.findViewById(R.id.refresh_layout_list));
        assertEquals(2, grid.getCount());

        // The order of the two recordings in the grid is not fixed, so the test picks the row
        // whose video name equals the first file's absolute path.
        int position = ((LiveRecordInfo) grid.getItemAtPosition(0)).getVideoName().equals(rec.getAbsolutePath()) ? 0 : 1;
        shadowOf(grid).performItemClick(position);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player is built from the started intent, which must carry the file's absolute path
        // through to its VideoView.
        LivePlayerActivity player = Robolectric.buildActivity(LivePlayerActivity.class, play).setup().get();
        assertEquals(rec.getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.live_player_video)).getVideoPath());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyText() {
        // The folder exists but holds nothing, so the grid is empty and the empty-text view is
        // shown.
        dir.mkdirs();
        LiveRecordListActivity activity = Robolectric.buildActivity(LiveRecordListActivity.class).setup().get();
        assertEquals(0, ((GridView) activity.findViewById(R.id.live_record_list)).getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_listview_empty).getVisibility());
    }
}

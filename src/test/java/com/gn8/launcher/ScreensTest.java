package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.image.StreamBitmapLoader;
import app.touch.ForwardingTouchListener;

import com.example.search.SearchActivity;
import com.gn8.launcher.widget.custom.ViewInfo;
import com.launcher.auto.wallpaper.gallery.GallerySettingsActivity;
import com.launcher.auto.wallpaper.settings.AboutActivity;

import items.AppItem;

import java.util.ArrayList;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import results.SearchResults;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    final Application app = RuntimeEnvironment.getApplication();
    final ComponentName calendar = new ComponentName("com.example.calendar", "com.example.calendar.Main");

    @Test
    public void searchClearButtonEmptiesTheQuery() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.binding.searchEdit.setText("cal");
        assertEquals(View.GONE, search.binding.voiceButton.getVisibility());
        assertEquals(View.VISIBLE, search.binding.clearButton.getVisibility());
        search.binding.clearButton.performClick();
        assertEquals("", search.binding.searchEdit.getText().toString());
        assertEquals(View.VISIBLE, search.binding.voiceButton.getVisibility());
        assertEquals(View.VISIBLE, search.binding.searchIcon.getVisibility());
        assertEquals(View.GONE, search.binding.clearButton.getVisibility());
    }

    @Test
    public void sendToDesktopBroadcastsTheComponent() {
        new StreamBitmapLoader(new SearchResults(app), new AppItem(new Intent().setComponent(calendar)), app).onActionClick(100);
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("launcher.launcher.note.ACTION_SEND_TO_DESKTOP", sent.getAction());
        assertEquals(calendar.toString(), sent.getStringExtra("componentName"));
        assertEquals("launcher.launcher.note", sent.getPackage());
        assertEquals(app.getString(R.string.send_to_desktop_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void positioningClosesTheSearchAndAnItemWithoutComponentSendsNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        new StreamBitmapLoader(new SearchResults(app), new AppItem(new Intent().setComponent(calendar)), search).onActionClick(103);
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("launcher.launcher.note.ACTION_PISITIONING", sent.getAction());
        assertEquals(calendar, sent.getParcelableExtra("componentName"));
        assertTrue(search.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        StreamBitmapLoader noComponent = new StreamBitmapLoader(new SearchResults(app), new AppItem(new Intent()), app);
        noComponent.onActionClick(100);
        assertNull(ShadowToast.getLatestToast());
        noComponent.onActionClick(103);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void galleryAddsThePickedFolder() {
        GallerySettingsActivity gallery = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        gallery.findViewById(R.id.add_folder).performClick();
        Intent pick = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, pick.getAction());
        assertEquals(app.getString(R.string.gallery_internal_storage_message), ShadowToast.getTextOfLatestToast());
        shadowOf(gallery).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/tree/photos")));
        ListView folders = gallery.findViewById(R.id.folder_list);
        assertEquals("content://docs/tree/photos", folders.getAdapter().getItem(0));
    }

    @Test
    public void galleryWithoutAPickerShowsTheError() {
        shadowOf(app).checkActivities(true);
        GallerySettingsActivity gallery = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        gallery.findViewById(R.id.add_folder).performClick();
        View root = gallery.getWindow().getDecorView();
        ArrayList<View> shown = new ArrayList<>();
        root.findViewsWithText(shown, app.getString(R.string.gallery_add_folder_error), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aboutLinkOpensThePageInACustomTab() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://www.androidexperiments.com/experiment/muzei", page.getDataString());
        assertEquals(about.getColor(R.color.theme_primary), page.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }

    @Test
    public void touchGoesToTheViewThenToTheTargetsCentre() {
        float[] seen = new float[4];
        View source = new View(app) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                seen[0] = event.getX();
                seen[1] = event.getY();
                return true;
            }
        };
        View target = new View(app) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                seen[2] = event.getX();
                seen[3] = event.getY();
                return true;
            }
        };
        target.layout(0, 0, 100, 50);
        source.setOnTouchListener(new ForwardingTouchListener(target));
        source.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 20, 0));
        assertEquals(10, seen[0], 0);
        assertEquals(20, seen[1], 0);
        assertEquals(50, seen[2], 0);
        assertEquals(25, seen[3], 0);
    }

    @Test
    public void viewInfoPrintsItsFields() {
        ViewInfo info = new ViewInfo();
        info.setView_id("clock");
        assertEquals("ViewInfo(view_id='clock', view_type='', bg='', postion=null, text_color='#FFFFFF', text_size=16, text='', text_font='')", info.toString());
    }
}

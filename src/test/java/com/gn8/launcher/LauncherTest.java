package com.gn8.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.os.Looper;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.folder.FolderPagedView;
import com.gn8.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.gn8.launcher.widget.custom.ComposeWidgetView;
import com.gn8.launcher.widget.custom.SamsungClockView;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.WidgetTypeSettings;
import com.weather.widget.WidgetWeatherActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Semaphore;
import java.util.function.BooleanSupplier;

import launcher.launcher.note.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    final Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();

    /** Runs the main looper until done holds, while background work goes on. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    RecyclerView openSheet(String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) launcher.getFragmentManager().findFragmentByTag(tag)).getView().findViewById(R.id.rv);
    }

    @Test
    public void startsWithItsFourWidgets() {
        assertTrue(launcher.findViewById(R.id.compose_widget) instanceof ComposeClockWeatherWidgetView);
        assertTrue(launcher.findViewById(R.id.samsung_clock) instanceof SamsungClockView);
        assertTrue(launcher.findViewById(R.id.liu_clock) instanceof LiuDigtalClock);
        assertTrue(launcher.findViewById(R.id.folder) instanceof FolderPagedView);
    }

    @Test
    public void clockWeatherTapOpensTheWeather() {
        launcher.findViewById(R.id.compose_widget).performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void digitalClockTapOpensTheAlarms() {
        launcher.findViewById(R.id.liu_clock).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(launcher).getNextStartedActivity().getAction());
    }

    @Test
    public void folderTapClosesIt() {
        View folder = launcher.findViewById(R.id.folder);
        folder.performClick();
        assertEquals(View.GONE, folder.getVisibility());
    }

    @Test
    public void clockSheetListsStylesAndKeepsTheTappedOne() throws InterruptedException {
        SamsungClockView clock = launcher.findViewById(R.id.samsung_clock);
        clock.performClick();
        RecyclerView rv = openSheet("samsung_clock");
        await(() -> rv.getChildCount() == 3);
        assertEquals(View.GONE, ((View) rv.getParent()).findViewById(R.id.progress).getVisibility());
        ImageView empty = rv.getChildAt(0).findViewById(R.id.iv);
        assertEquals(R.drawable.widget_empty_2x2, shadowOf(empty.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.selected).getVisibility());
        ImageView digital = rv.getChildAt(1).findViewById(R.id.iv);
        await(() -> digital.getDrawable() != null);
        digital.performClick();
        assertEquals("digital", clock.getWidgetType());
        assertEquals("digital", WidgetTypeSettings.INSTANCE.getWidgetType(launcher, R.id.samsung_clock));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.getFragmentManager().findFragmentByTag("samsung_clock") == null);
    }

    @Test
    public void composeWidgetSheetSavesTheTappedType() throws InterruptedException {
        ComposeWidgetView widget = launcher.findViewById(R.id.compose_widget);
        widget.performLongClick();
        RecyclerView rv = openSheet("compose_widget");
        await(() -> rv.getChildCount() == 2);
        rv.getChildAt(1).findViewById(R.id.iv).performClick();
        assertEquals("weather", widget.getText().toString());
        assertEquals("weather", WidgetTypeSettings.INSTANCE.getWidgetType(launcher, R.id.compose_widget));
    }

    @Test
    public void clockSheetTakesAnUpgradeOnlyOfAnotherSize() throws Exception {
        Semaphore lists = new Semaphore(0);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith(".json")) {
                lists.acquireUninterruptibly();
            }
            byte[] body = Files.readAllBytes(Paths.get("stubs/server" + path));
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String files = System.setProperty("request.server", "http://127.0.0.1:" + server.getAddress().getPort());
        try {
            File kept = new File(launcher.getCacheDir(), "oreo-parallax");
            SamsungClockView clock = launcher.findViewById(R.id.samsung_clock);
            clock.setWidgetType("a");
            Files.writeString(kept.toPath(), "[{name:'a',preview:'',resources:{}}]");
            clock.performClick();
            RecyclerView rv = openSheet("samsung_clock");
            await(() -> rv.getChildCount() == 1);
            lists.release();
            await(() -> rv.getChildCount() == 3);
            ((DialogFragment) launcher.getFragmentManager().findFragmentByTag("samsung_clock")).dismiss();
            Files.writeString(kept.toPath(), "[{name:'a',preview:'',resources:{}},{name:'b',preview:'',resources:{}},{name:'c',preview:'',resources:{}}]");
            clock.performClick();
            RecyclerView same = openSheet("samsung_clock");
            await(() -> same.getChildCount() == 3);
            lists.release();
            await(() -> kept.length() > 200);
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, same.getChildAt(0).findViewById(R.id.selected).getVisibility());
        } finally {
            server.stop(0);
            System.setProperty("request.server", files);
        }
    }
}

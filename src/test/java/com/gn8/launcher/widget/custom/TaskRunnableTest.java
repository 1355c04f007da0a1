package com.gn8.launcher.widget.custom;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gn8.launcher.Utilities;
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    final RecyclerView detached = new RecyclerView(RuntimeEnvironment.getApplication(), null);
    final View progress = new View(RuntimeEnvironment.getApplication());

    @Test
    public void widgetTypesAreReplacedWhileDetachedAndTheProgressStays() {
        ArrayList<ComposeWidgetBean> list = new ArrayList<>(List.of(new ComposeWidgetBean()));
        ArrayList<ComposeWidgetBean> fresh = new ArrayList<>(List.of(new ComposeWidgetBean(), new ComposeWidgetBean()));
        new TaskRunnable(list, fresh, detached, progress, 0).run();
        assertEquals(fresh, list);
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test
    public void theRrBuildSortsClockStylesByName() {
        ArrayList<SamsungClockWidgetBean> list = new ArrayList<>();
        ArrayList<SamsungClockWidgetBean> fresh = new ArrayList<>();
        for (String name : new String[] {"tall", "digital", "analog"}) {
            SamsungClockWidgetBean bean = new SamsungClockWidgetBean();
            bean.setName(name);
            fresh.add(bean);
        }
        Utilities.IS_RR_LAUNCHER = true;
        try {
            new TaskRunnable(list, fresh, detached, progress, 1).run();
        } finally {
            Utilities.IS_RR_LAUNCHER = false;
        }
        assertEquals("analog digital tall", list.get(0).getName() + " " + list.get(1).getName() + " " + list.get(2).getName());
    }

    @Test
    public void aNativeAdIsHandedToTheAdapter() {
        String[] told = new String[1];
        new TaskRunnable(new IronSourceNativeAdAdapter(), new JSONObject(), (com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener) reason -> told[0] = reason, "home_native", 2).run();
        assertEquals("No ads in this build: home_native", told[0]);
    }
}

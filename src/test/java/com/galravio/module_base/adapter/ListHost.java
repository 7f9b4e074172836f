package com.galravio.module_base.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Opens a column page in MainActivity's tab area, as the home adds its channel pages, and reads its rows. */
final class ListHost {

    /** Throwables from the app's own threads (Fresco's native memory pool is absent on the host). */
    static final List<Throwable> uncaught = new ArrayList<>();

    private ListHost() {
    }

    static FragmentActivity main() throws Exception {
        // A fresh start is a fresh process: the double-tap guard's last tap time (a static, which
        // the sandbox keeps between tests while its clock starts again) begins at 0.
        java.lang.reflect.Field last = com.galravio.module_base.utils.ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        AppHost.startApp();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        // ARouter is set up once per sandbox; its context has to be this test's Application.
        java.lang.reflect.Field ctx = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        ctx.setAccessible(true);
        ctx.set(null, AppHost.app());
        FragmentActivity main = AppHost.launch(MainActivity.class);
        AppHost.pass(1500);
        return main;
    }

    /** Adds the page to MainActivity's tab area and returns its list once loaded. */
    static RecyclerView open(FragmentActivity main, Fragment page, String name) {
        main.getSupportFragmentManager().beginTransaction().add(com.galravio.aymedia.R.id.main_fragment_layout, page).commit();
        AppHost.pass(2500);
        AppHost.show(name, main, page.getView());
        return find(page.getView());
    }

    static RecyclerView find(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The row at position, scrolled into view. */
    static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        for (int n = 0; n < 20 && rv.findViewHolderForAdapterPosition(position) == null; n++) {
            AppHost.pass(100);
        }
        AppHost.pass(100); // the row's own lists lay out in the next frames
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** Taps the view (after the app's double-tap guard) and returns the screen the app asked for. */
    static Intent tap(View v) {
        return tap(v::performClick);
    }

    /** The same, with the tap given (a click or a finger's touch). */
    static Intent tap(Runnable tap) {
        AppHost.pass(1100);
        shadowOf(AppHost.app()).clearNextStartedActivities();
        tap.run();
        AppHost.waitUntil(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null, 3000);
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /** Fails on an uncaught throwable other than Fresco's missing native memory pool. */
    static void checkUncaught() {
        for (Throwable t : uncaught) {
            if (!String.valueOf(t).contains("NativeMemoryChunk")) {
                throw new AssertionError("uncaught in the app", t);
            }
        }
    }
}

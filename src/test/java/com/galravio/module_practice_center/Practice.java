package com.galravio.module_practice_center;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.aymedia.MainActivity;
import com.angcyo.tablayout.DslTabLayout;
import com.galravio.host.AppHost;

import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertNotNull;

/** The practice centre's ways in: the home column 文明实践, routes with their callers' extras, taps. */
final class Practice {

    private Practice() {
    }

    static void startApp() throws Exception {
        AppHost.startApp();
    }

    /** The app started (signed in unless account is null), MainActivity on its home tab, the 文明实践 column tapped. */
    static MainActivity home(String account, String password) throws Exception {
        startApp();
        if (account != null) {
            AppHost.signIn(account, password);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.pass(2000);
        DslTabLayout tabs = main.findViewById(com.galravio.aymedia.R.id.fragment_home_default_tabLayout);
        View column = AppHost.findText(tabs, "文明实践");
        assertNotNull("column 文明实践", column);
        while (column.getParent() != tabs) {
            column = (View) column.getParent();
        }
        // the tab strip reads touches, not clicks
        float x = column.getLeft() + column.getWidth() / 2f - tabs.getScrollX();
        float y = column.getTop() + column.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pass(2000);
        org.junit.Assert.assertEquals("文明实践 shown", tabs.indexOfChild(column), tabs.getCurrentItemIndex());
        return main;
    }

    /** The app started and signed in (unless account is null), for screens opened by route. */
    static void start(String account, String password) throws Exception {
        startApp();
        if (account != null) {
            AppHost.signIn(account, password);
        }
    }

    /** Opens path with extras (key, value pairs; Boolean values as booleans) as its callers do, and returns the screen. */
    static Activity open(String path, Object... extras) throws Exception {
        Postcard card = ARouter.getInstance().build(path);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            if (extras[i + 1] instanceof Boolean) {
                card.withBoolean((String) extras[i], (Boolean) extras[i + 1]);
            } else {
                card.withString((String) extras[i], (String) extras[i + 1]);
            }
        }
        card.navigation();
        Activity a = AppHost.nextScreen(5000);
        assertNotNull("screen for " + path, a);
        AppHost.pass(1500);
        System.out.println("SCREEN " + a.getClass().getSimpleName() + " " + texts(a));
        return a;
    }

    /** Taps the view (after the app's fast-click guard) and starts the screen it asks for. */
    static Activity tap(View v) throws Exception {
        AppHost.pass(1100);
        v.performClick();
        Activity a = AppHost.nextScreen(5000);
        if (a != null) {
            AppHost.pass(1500);
            System.out.println("SCREEN " + a.getClass().getSimpleName() + " " + texts(a));
        }
        return a;
    }

    static Activity tap(Activity on, int id) throws Exception {
        return tap(on.findViewById(id));
    }

    /** Taps row pos of the list (laid out as on screen) and starts the screen it asks for. */
    static Activity row(Activity on, int recyclerId, int pos) throws Exception {
        androidx.recyclerview.widget.RecyclerView rv = on.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(pos);
        assertNotNull("row " + pos, holder);
        return tap(holder.itemView);
    }

    /** The row of the list that shows text (all rows laid out), or fails. */
    static View rowWith(Activity on, int recyclerId, String text) {
        androidx.recyclerview.widget.RecyclerView rv = on.findViewById(recyclerId);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (AppHost.findText(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + ": " + AppHost.texts(rv));
    }

    /** Taps the view childId of the row that shows text, and starts the screen it asks for (or null). */
    static Activity tapInRow(Activity on, int recyclerId, String text, int childId) throws Exception {
        View row = rowWith(on, recyclerId, text);
        return tap(childId == 0 ? row : row.findViewById(childId));
    }

    /** Taps the button of the latest dialog that reads text (waiting for such a dialog). */
    static void dialogTap(String text) {
        View[] button = new View[1];
        AppHost.waitUntil(() -> AppHost.latestDialog() != null && AppHost.latestDialog().isShowing()
                && (button[0] = button(AppHost.latestDialog().getWindow().getDecorView(), text)) != null, 5000);
        assertNotNull("dialog button " + text, button[0]);
        button[0].performClick();
        AppHost.pass(1500);
    }

    private static View button(View v, String text) {
        if (v instanceof android.widget.TextView && v.hasOnClickListeners()
                && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = button(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** True when a row of the list shows text. */
    static boolean listShows(Activity on, int recyclerId, String text) {
        try {
            rowWith(on, recyclerId, text);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** The record of the server's collection whose fields hold the values given (field, value pairs). */
    static com.google.gson.JsonObject stored(String collection, String... fieldValues) throws Exception {
        return AppHost.server().store().col(collection).first(o -> {
            for (int i = 0; i + 1 < fieldValues.length; i += 2) {
                if (!o.has(fieldValues[i]) || o.get(fieldValues[i]).isJsonNull()
                        || !fieldValues[i + 1].equals(o.get(fieldValues[i]).getAsString())) {
                    return false;
                }
            }
            return true;
        });
    }

    static List<String> texts(Activity a) {
        return AppHost.texts(a.getWindow().getDecorView());
    }

    static View text(Activity a, String text) {
        return AppHost.findText(a.getWindow().getDecorView(), text);
    }
}

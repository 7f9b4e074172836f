package com.galravio.module_net_ask_politics;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.angcyo.tablayout.DslTabLayout;
import com.galravio.aymedia.MainActivity;
import com.galravio.host.AppHost;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertNotNull;

/** What a user does in the tests of petitions, subscription accounts and user posts. */
public final class Steps {

    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();

    static {
        // The stand-in server prints the SMS codes it issues (it has no gateway); keep a copy to read them.
        final PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                synchronized (OUT) {
                    OUT.write(b);
                }
            }
        }, true));
    }

    private Steps() {
    }

    /** The app started, MainActivity's home tab shown, and the home channel of that name selected. */
    public static MainActivity homeChannel(String name) throws Exception {
        start();
        return channel(main(), name);
    }

    /** The app started as a new process starts it (the host drops an earlier run's static state). */
    public static void start() throws Exception {
        AppHost.startApp();
    }

    public static MainActivity main() throws Exception {
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.pass(2000);
        return main;
    }

    /** Selects the home channel of that name on MainActivity's home tab. */
    public static MainActivity channel(MainActivity main, String name) {
        AppHost.waitUntil(() -> AppHost.findText(main.getWindow().getDecorView(), name) != null, 8000);
        View tab = AppHost.findText(main.getWindow().getDecorView(), name);
        assertNotNull("home channel " + name, tab);
        tapTab(tab);
        AppHost.pass(2000);
        return main;
    }

    /** Taps a tab of a DslTabLayout (the view showing its title) where it lies. */
    public static void tapTab(View title) {
        View child = title;
        ViewParent p = title.getParent();
        while (!(p instanceof DslTabLayout)) {
            child = (View) p;
            p = p.getParent();
        }
        DslTabLayout tabs = (DslTabLayout) p;
        float x = child.getLeft() + child.getWidth() / 2f - tabs.getScrollX();
        float y = child.getTop() + child.getHeight() / 2f - tabs.getScrollY();
        long t = SystemClock.uptimeMillis();
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tabs.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pass(500);
    }

    /** Taps the button whose whole text is the given one. */
    public static void tapButton(View root, String text) {
        View v = exact(root, text);
        assertNotNull("button: " + text, v);
        v.performClick();
        AppHost.pass(300);
    }

    private static View exact(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = exact(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's tap on the view at that fraction of its width, half its height. */
    public static void touch(View v, float fractionOfWidth) {
        AppHost.pass(50); // a view just shown is laid out in the next frame
        float x = v.getWidth() * fractionOfWidth;
        float y = v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pass(300);
    }

    /** A finger's tap on the screen where the view shows: whatever lies on top there takes it. */
    public static void fingerTap(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        View screen = a.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppHost.pass(300);
    }

    /** Taps the view showing the text (or the first clickable one holding it). */
    public static void tap(View root, String text) {
        View v = AppHost.findText(root, text);
        assertNotNull("shown: " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHost.pass(300);
    }

    /** Taps the list row (the RecyclerView's item) that shows the text. */
    public static void tapRow(View root, String text) {
        View v = AppHost.findText(root, text);
        assertNotNull("shown: " + text, v);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        v.performClick();
        AppHost.pass(300);
    }

    /** The view of that id in the list row that shows the text. */
    public static View inRow(View root, String text, int id) {
        View v = AppHost.findText(root, text);
        assertNotNull("shown: " + text, v);
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }

    /** Whether the text shows under the root within 5 s. */
    public static boolean shows(View root, String text) {
        return AppHost.waitUntil(() -> AppHost.findText(root, text) != null, 5000);
    }

    /** The app's content item of the server's seed, opened the way a tap on it opens it (PageUtils). */
    public static android.app.Activity openItem(Activity from, String webPubId) throws Exception {
        com.google.gson.JsonObject item = AppHost.server().store().col("publish").byId(webPubId);
        com.galravio.module_base.Bean.column.ScriptsBean bean = new com.google.gson.Gson()
                .fromJson(item, com.galravio.module_base.Bean.column.ScriptsBean.class);
        com.galravio.module_base.utils.PageUtils.getInstance().selectActivity(from, bean);
        return AppHost.nextScreen(3000);
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The first fragment of that class anywhere in the activity. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return find(a.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), cls);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The last SMS code that the server issued to the mobile. */
    public static String smsCode(String mobile) {
        String all;
        synchronized (OUT) {
            all = new String(OUT.toByteArray(), java.nio.charset.StandardCharsets.UTF_8);
        }
        Matcher m = Pattern.compile("SMS code for " + mobile + ": (\\d{6})").matcher(all);
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        assertNotNull("SMS code issued to " + mobile, code);
        return code;
    }

    /** The texts that a fragment shows. */
    public static String texts(Fragment f) {
        return AppHost.texts(f.getView()).toString();
    }
}

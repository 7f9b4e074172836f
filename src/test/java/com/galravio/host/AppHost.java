package com.galravio.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part: what a phone does around the app under Robolectric. It starts the stand-in
 * server once, stores its address as the app's saved setting before the Application starts, starts
 * the activities that the app asks for, lets real and looper time pass, and shows the screens.
 * Tests run with @LazyApplication(ON) so that settings are stored before MyApp is created.
 */
public final class AppHost {

    /** The SharedPreferences file behind BaseApp.AppSp (SPUtils). */
    public static final String APP_SP = "AppSp";
    public static final String USER_SP = "UserSp";

    private static StandInServer server;

    private AppHost() {
    }

    /** The stand-in server of the running test. */
    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            // A loopback address of its own per run (-Dstandin.host=127.0.0.N) lets runs side by side;
            // port 80 stays, since the app appends ":9100" to the base URL for the TV programme.
            server = StandInServer.start(System.getProperty("standin.host", "127.0.0.1"), 80);
        }
        return server;
    }

    /** A fresh server with only the seed data, for a test that starts the app anew. */
    public static synchronized StandInServer freshServer() throws Exception {
        // Test classes of another configuration run in another sandbox, with their own AppHost:
        // the server that holds this address is stopped through the JVM-wide properties.
        Object previous = System.getProperties().remove(RUNNING_SERVER_STOP);
        if (previous instanceof Runnable) {
            ((Runnable) previous).run();
        }
        server = null;
        StandInServer fresh = server();
        System.getProperties().put(RUNNING_SERVER_STOP, (Runnable) fresh::stop);
        return fresh;
    }

    private static final String RUNNING_SERVER_STOP = "standin.server.running.stop";

    /**
     * A phone starts each run with a new process; the test JVM does not, so what a previous test's
     * run left in static state is dropped before the next Application is created: the app's own
     * lazily made singletons and the screens, views and contexts that its statics keep, its
     * tap-debounce time, the timers of its screens, the constant texts that its statics start with
     * (as the column ids), MMKV's values, FileProvider's roots, EventBus's default bus and ARouter's
     * initialisation.
     */
    public static void forgetPreviousRun() throws Exception {
        stopTimersOfPreviousRun();
        // The phone's shared storage is one folder for the whole JVM: the app keeps its folders in
        // static final fields (FilePath), while Robolectric gives each test a new temporary folder.
        Path storage = Paths.get(System.getProperty("java.io.tmpdir"),
                "aymedia-phone-" + ProcessHandle.current().pid(), "external-files");
        Files.createDirectories(storage);
        java.lang.reflect.Field publicDirs = ShadowEnvironment.class.getDeclaredField("EXTERNAL_FILES_DIR");
        publicDirs.setAccessible(true);
        publicDirs.set(null, storage);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        try {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().destroy();
        } catch (RuntimeException notInitialised) {
            // the first run in this JVM
        }
        ShadowMMKV.reset();
        // FileProvider keeps the roots of each authority as the first run's folders found them
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        com.imuxuan.floatingview.FloatingView.get().remove().layoutParams(null);
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ClassLoader loader = AppHost.class.getClassLoader();
        for (String name : appClassNames()) {
            Class<?> cls;
            try {
                cls = Class.forName(name, false, loader);
            } catch (Throwable notLoadable) {
                continue;
            }
            java.util.Map<String, Object> initial = null;
            for (java.lang.reflect.Field f : cls.getDeclaredFields()) {
                int m = f.getModifiers();
                if (!java.lang.reflect.Modifier.isStatic(m) || java.lang.reflect.Modifier.isFinal(m)
                        || UNSAFE.shouldBeInitialized(cls)) {
                    continue; // a class not yet initialised holds nothing of a previous run
                }
                if (initial == null) {
                    initial = setInStaticInitializer(cls);
                }
                boolean heldObject = f.getType() == cls || androidx.fragment.app.Fragment.class.isAssignableFrom(f.getType())
                        || android.content.Context.class.isAssignableFrom(f.getType()) || View.class.isAssignableFrom(f.getType());
                f.setAccessible(true);
                if ((heldObject && !initial.containsKey(f.getName()))
                        || ("lastClickTime".equals(f.getName()) && f.getType() == long.class)) {
                    f.set(null, f.getType() == long.class ? (Object) 0L : null);
                } else if (initial.get(f.getName()) instanceof String && f.getType() == String.class) {
                    f.set(null, initial.get(f.getName())); // e.g. the column ids that a county switch changes
                }
            }
        }
    }

    private static List<String> appClassNames;

    private static Application watched;

    /** The activities of the run under way that are not destroyed: their timers stop with the run. */
    private static final List<Activity> notEnded = new ArrayList<>();

    /** Cancels the timers that the screens of a previous run keep, and their handlers' messages (they would run in the next run). */
    private static void stopTimersOfPreviousRun() throws IllegalAccessException {
        for (Activity a : notEnded) {
            for (Class<?> c = a.getClass(); c != Activity.class; c = c.getSuperclass()) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                        continue;
                    }
                    f.setAccessible(true);
                    Object held = f.getType() == java.util.Timer.class || f.getType() == android.os.Handler.class ? f.get(a) : null;
                    if (held instanceof java.util.Timer) {
                        ((java.util.Timer) held).cancel();
                    } else if (held instanceof android.os.Handler) {
                        ((android.os.Handler) held).removeCallbacksAndMessages(null);
                    }
                }
            }
        }
        notEnded.clear();
    }

    /**
     * The static fields that the class's static initializer sets (eager singletons stay as they are),
     * each with the constant it is given there, if any.
     */
    private static java.util.Map<String, Object> setInStaticInitializer(Class<?> cls) throws Exception {
        java.util.Map<String, Object> names = new java.util.HashMap<>();
        String owner = cls.getName().replace('.', '/');
        try (java.io.InputStream in = cls.getClassLoader().getResourceAsStream(owner + ".class")) {
            new org.objectweb.asm.ClassReader(in).accept(new org.objectweb.asm.ClassVisitor(org.objectweb.asm.Opcodes.ASM9) {
                @Override
                public org.objectweb.asm.MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] ex) {
                    if (!"<clinit>".equals(name)) {
                        return null;
                    }
                    return new org.objectweb.asm.MethodVisitor(org.objectweb.asm.Opcodes.ASM9) {
                        private Object constant;

                        @Override
                        public void visitLdcInsn(Object value) {
                            constant = value;
                        }

                        @Override
                        public void visitInsn(int opcode) {
                            constant = null;
                        }

                        @Override
                        public void visitMethodInsn(int opcode, String o, String n, String d, boolean i) {
                            constant = null;
                        }

                        @Override
                        public void visitLabel(org.objectweb.asm.Label label) {
                            constant = null; // a branch joins here: the value is not one constant
                        }

                        @Override
                        public void visitFieldInsn(int opcode, String fieldOwner, String field, String fieldDesc) {
                            if (opcode == org.objectweb.asm.Opcodes.PUTSTATIC && owner.equals(fieldOwner)) {
                                names.put(field, constant);
                            }
                            constant = null;
                        }
                    };
                }
            }, org.objectweb.asm.ClassReader.SKIP_DEBUG);
        }
        return names;
    }
    private static final sun.misc.Unsafe UNSAFE = unsafe();

    private static sun.misc.Unsafe unsafe() {
        try {
            java.lang.reflect.Field f = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            f.setAccessible(true);
            return (sun.misc.Unsafe) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized List<String> appClassNames() throws Exception {
        if (appClassNames == null) {
            appClassNames = new ArrayList<>();
            java.net.URL root = AppHost.class.getClassLoader().getResource("com/galravio/aymedia/App/MyApp.class");
            Path classes = Path.of(root.toURI()).getParent().getParent().getParent().getParent().getParent();
            for (String top : new String[]{"com/galravio", "com/fentato"}) {
                try (java.util.stream.Stream<Path> files = Files.walk(classes.resolve(top))) {
                    files.map(f -> classes.relativize(f).toString())
                            .filter(n -> n.endsWith(".class") && !n.contains("/R$") && !n.endsWith("/R.class"))
                            .forEach(n -> appClassNames.add(n.substring(0, n.length() - 6).replace('/', '.')));
                }
            }
        }
        return appClassNames;
    }

    /** Writes saved settings into the app's data folder before the Application exists. */
    public static void storeSettings(String spName, String... keyValues) throws Exception {
        Path dir = RuntimeEnvironment.getTempDirectory().createIfNotExists(
                "com.galravio.aymedia-dataDir").resolve("shared_prefs");
        Files.createDirectories(dir);
        StringBuilder xml = new StringBuilder("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n");
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String v = keyValues[i + 1];
            if ("true".equals(v) || "false".equals(v)) {
                xml.append("    <boolean name=\"").append(keyValues[i]).append("\" value=\"").append(v).append("\" />\n");
            } else {
                xml.append("    <string name=\"").append(keyValues[i]).append("\">").append(escape(v)).append("</string>\n");
            }
        }
        xml.append("</map>\n");
        Files.write(dir.resolve(spName + ".xml"), xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Starts a fresh server and stores its address as AppSp "baseUrl" and its live-room WebSocket
     * address (ws://host/) as "socketUrl" (plus any other AppSp settings given).
     */
    public static void storeServerSetting(String... moreKeyValues) throws Exception {
        forgetPreviousRun();
        String[] kv = new String[moreKeyValues.length + 4];
        kv[0] = "baseUrl";
        kv[1] = freshServer().baseUrl();
        kv[2] = "socketUrl";
        kv[3] = kv[1].replaceFirst("^http", "ws") + "/";
        System.arraycopy(moreKeyValues, 0, kv, 4, moreKeyValues.length);
        storeSettings(APP_SP, kv);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The Application, created on first use; the installed package carries a signing certificate
     * and the phone's picture store serves MediaStore images, as on a phone. Frames come a frame's
     * time apart, as a display's vsync does: a running marquee (the TV grid's programme names)
     * otherwise asks for its next frame at once, and idling the main looper never ends.
     */
    public static Application app() {
        Application app = RuntimeEnvironment.getApplication();
        if (app != watched) {
            watched = app;
            Robolectric.setupContentProvider(PictureStore.class, android.provider.MediaStore.AUTHORITY);
            org.robolectric.shadows.ShadowChoreographer.setPostFrameCallbackDelay(16);
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, android.os.Bundle saved) {
                    notEnded.add(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, android.os.Bundle out) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    notEnded.remove(activity);
                }
            });
        }
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName());
        if (info != null && info.signatures == null) {
            info.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("30820122300d06092a864886f70d0101")};
        }
        return app;
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(app(), cls), cls);
    }

    public static <T extends Activity> T launch(Intent intent, Class<T> cls) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        c.setup();
        pass(300);
        return c.get();
    }

    /** Saves the screen's state and builds it anew from that state, as the system does after a rotation or process restore. */
    public static Activity recreate(Activity screen) {
        android.os.Bundle saved = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, saved);
        return Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup(saved).get();
    }

    /** Starts the activity that the app last asked for (as the system would), or null. */
    @SuppressWarnings("unchecked")
    public static Activity followStarted() throws Exception {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        return launch(next, cls);
    }

    /**
     * The app started as on a phone whose user has accepted the agreement before: a fresh server,
     * its address stored, InitActivity run (configuration fetched, SDKs started); the splash that it
     * asks for is not opened. Tests then reach their screens the way the app does.
     */
    public static void startApp(String... moreSettings) throws Exception {
        String[] kv = new String[moreSettings.length + 2];
        kv[0] = "isFirstOpen";
        kv[1] = "true";
        System.arraycopy(moreSettings, 0, kv, 2, moreSettings.length);
        storeServerSetting(kv);
        launch(com.galravio.aymedia.InitActivity.class);
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, 10000);
        shadowOf(app()).clearNextStartedActivities();
    }

    /** Signs in through the app's own login screen with an account and password of the server's seed. */
    public static void signIn(String account, String password) throws Exception {
        Activity login = launch(com.galravio.module_login.LoginActivity.class);
        ((TextView) login.findViewById(com.galravio.aymedia.R.id.loginActivity_loginType_Password_userName)).setText(account);
        ((TextView) login.findViewById(com.galravio.aymedia.R.id.loginActivity_loginType_Password_Pwd)).setText(password);
        View agree = login.findViewById(com.galravio.aymedia.R.id.loginActivity_agreeProtocol);
        if (agree instanceof android.widget.CompoundButton) {
            ((android.widget.CompoundButton) agree).setChecked(true);
        }
        login.findViewById(com.galravio.aymedia.R.id.loginActivity_loginType_Password_Login).performClick();
        if (!waitUntil(() -> com.galravio.module_base.MyApp.BaseApp.userSP.getBoolean("isLogin", false), 10000)) {
            throw new AssertionError("sign-in as " + account + " did not succeed");
        }
        login.finish();
        shadowOf(app()).clearNextStartedActivities();
    }

    /** Waits until the app asks for another activity, then starts it (null after timeoutMs). */
    public static Activity nextScreen(long timeoutMs) throws Exception {
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null, timeoutMs);
        return followStarted();
    }

    /** Lets ms of time pass, on the looper's clock and for the app's own threads. */
    public static void pass(long ms) {
        long step = 50;
        for (long t = 0; t < ms; t += step) {
            ShadowLooper.idleMainLooper(step, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(step);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets time pass until the condition holds; false after timeoutMs. */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
        for (long t = 0; t < timeoutMs; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            pass(100);
        }
        return condition.getAsBoolean();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A small PNG put into the phone's public Pictures folder, as a photo a user keeps there. */
    public static File pictureInPhone(String name, int color) throws java.io.IOException {
        return pictureInPhone(name, color, 40, 30);
    }

    /** The same, of that width and height. */
    public static File pictureInPhone(String name, int color, int width, int height) throws java.io.IOException {
        File file = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_PICTURES), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** In the picker's dialog (the latest one), ticks the files of those names and taps 确定. */
    public static void pickInDialog(String... names) {
        android.app.AlertDialog picker = (android.app.AlertDialog) latestDialog();
        android.widget.ListView list = picker.getListView();
        for (String name : names) {
            int i = 0;
            while (!name.equals(list.getAdapter().getItem(i))) {
                i++;
            }
            list.performItemClick(null, i, list.getItemIdAtPosition(i));
        }
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        pass(300);
    }

    /** The texts that the view tree shows, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** Finds the first visible view showing the given text. */
    public static View findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText() != null
                && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the screen's class and texts, and writes a PNG of it under target/screens/. */
    public static void show(String name, Object screen, View root) {
        System.out.println("== screen " + name + ": " + screen.getClass().getName());
        System.out.println("   texts: " + texts(root));
        try {
            int w = 1080, h = 1920;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File dir = new File("target/screens");
            dir.mkdirs();
            File png = new File(dir, name + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("   picture: " + png.getPath());
        } catch (Exception | Error e) {
            System.out.println("   picture not drawn: " + e);
        }
    }

    public static void show(String name, Activity activity) {
        show(name, activity, activity.getWindow().getDecorView());
    }
}

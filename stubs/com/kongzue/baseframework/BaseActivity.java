// Stand-in for kongzue BaseFramework's BaseActivity (not served by any registry here): an
// AppCompatActivity that draws under a transparent status bar, sets the layout from
// resetLayoutResId(), then calls initViews(), initDatas(JumpParameter) and setEvents() in that
// order. `me` is the activity itself. jump(...) opens another activity with a JumpParameter kept in
// a process-wide map under a token carried by the Intent; what that activity passes to
// setResponse(...) reaches the caller's OnJumpResponseListener when it finishes (nothing is
// delivered when it set no response). An activity not opened by jump gets its Intent extras as
// the parameter.
package com.kongzue.baseframework;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.interfaces.LifeCircleListener;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;
import com.kongzue.baseframework.util.OnPermissionResponseListener;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    private static final String EXTRA_JUMP_TOKEN = "com.kongzue.baseframework.JUMP_TOKEN";
    private static final int PERMISSION_REQUEST_CODE = 0x4B5A;

    /** A jump in progress: the parameter given to the opened activity and the caller's listener. */
    private static final class Jump {
        JumpParameter parameter;
        OnJumpResponseListener listener;
        JumpParameter response;
    }

    private static final Map<String, Jump> JUMPS = new HashMap<>();
    private static long nextToken;

    public BaseActivity me = this;

    private String jumpToken;
    private LifeCircleListener lifeCircleListener;
    private OnPermissionResponseListener permissionListener;
    private String[] requestedPermissions;

    /** The layout set before initViews(); 0 sets none. */
    protected int resetLayoutResId() {
        return 0;
    }

    public abstract void initViews();

    public abstract void initDatas(JumpParameter parameter);

    public abstract void setEvents();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawUnderStatusBar();
        DarkStatusBarTheme dark = findAnnotation();
        if (dark != null) {
            setDarkStatusBarTheme(dark.value());
        }
        // Only resetLayoutResId() sets the content view in this stub, and the library's @Layout
        // annotation on the class is not read. An activity that relies on @Layout alone gets no
        // layout here, and its initViews() finds no views.
        int layout = resetLayoutResId();
        if (layout != 0) {
            setContentView(layout);
        }
        JumpParameter parameter = readParameter();
        initViews();
        initDatas(parameter);
        setEvents();
        if (lifeCircleListener != null) {
            lifeCircleListener.onCreate();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (lifeCircleListener != null) {
            lifeCircleListener.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (lifeCircleListener != null) {
            lifeCircleListener.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (lifeCircleListener != null) {
            lifeCircleListener.onDestroy();
        }
        if (jumpToken != null && isFinishing()) {
            deliverResponse();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        deliverResponse();
    }

    public void setLifeCircleListener(LifeCircleListener listener) {
        this.lifeCircleListener = listener;
    }

    // ---- jumping between activities ----

    public void jump(Class<?> cls, JumpParameter parameter, OnJumpResponseListener listener) {
        Jump jump = new Jump();
        jump.parameter = parameter;
        jump.listener = listener;
        String token;
        synchronized (JUMPS) {
            token = "jump-" + (nextToken++);
            JUMPS.put(token, jump);
        }
        Intent intent = new Intent(this, cls);
        intent.putExtra(EXTRA_JUMP_TOKEN, token);
        startActivity(intent);
    }

    /** Keeps what the caller of jump(...) will receive when this activity finishes. */
    public void setResponse(JumpParameter response) {
        Jump jump = currentJump();
        if (jump != null) {
            jump.response = response;
        }
    }

    private Jump currentJump() {
        if (jumpToken == null) {
            return null;
        }
        synchronized (JUMPS) {
            return JUMPS.get(jumpToken);
        }
    }

    private JumpParameter readParameter() {
        Intent intent = getIntent();
        jumpToken = intent == null ? null : intent.getStringExtra(EXTRA_JUMP_TOKEN);
        Jump jump = currentJump();
        if (jump != null) {
            return jump.parameter == null ? new JumpParameter() : jump.parameter;
        }
        jumpToken = null;
        JumpParameter parameter = new JumpParameter();
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                parameter.put(key, extras.get(key));
            }
        }
        return parameter;
    }

    private void deliverResponse() {
        if (jumpToken == null) {
            return;
        }
        final Jump jump;
        synchronized (JUMPS) {
            jump = JUMPS.remove(jumpToken);
        }
        jumpToken = null;
        if (jump == null || jump.listener == null || jump.response == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                jump.listener.OnResponse(jump.response);
            }
        });
    }

    // ---- permissions ----

    public boolean checkPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions (at once when all are granted already). The answer comes through
     * onRequestPermissionsResult, so a subclass overriding it must call super.
     */
    public void requestPermission(String[] permissions, OnPermissionResponseListener listener) {
        if (checkPermissions(permissions)) {
            if (listener != null) {
                listener.onSuccess(permissions);
            }
            return;
        }
        permissionListener = listener;
        requestedPermissions = permissions;
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST_CODE || permissionListener == null) {
            return;
        }
        OnPermissionResponseListener listener = permissionListener;
        String[] asked = requestedPermissions;
        permissionListener = null;
        requestedPermissions = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        if (granted) {
            listener.onSuccess(asked);
        } else {
            listener.onFail();
        }
    }

    /** Opens this app's page in the system settings. */
    public void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    // ---- bars ----

    private void drawUnderStatusBar() {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    private DarkStatusBarTheme findAnnotation() {
        for (Class<?> c = getClass(); c != null && c != BaseActivity.class; c = c.getSuperclass()) {
            DarkStatusBarTheme annotation = c.getAnnotation(DarkStatusBarTheme.class);
            if (annotation != null) {
                return annotation;
            }
        }
        return null;
    }

    /** true: dark status bar icons (for a light page); false: light icons. */
    protected void setDarkStatusBarTheme(boolean dark) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    protected void setNavigationBarBackgroundColor(int color) {
        getWindow().setNavigationBarColor(color);
    }

    // ---- small helpers ----

    public void log(Object message) {
        Log.d(getClass().getSimpleName(), String.valueOf(message));
    }

    public void toast(Object message) {
        Toast.makeText(this, String.valueOf(message), Toast.LENGTH_SHORT).show();
    }
}

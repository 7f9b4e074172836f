// Stand-in for the Lebo casting SDK (not served by any registry here). There is no casting
// service in this build: binding reports failure, a device search finds no device, connecting
// fails and a cast reports an error to the play listener.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;

public class LelinkSourceSDK {

    private static final String TAG = "LelinkSourceSDK";
    /** Reported as "what" for a connect or cast that cannot be made: no service here. */
    private static final int NO_SERVICE = -1;

    private static LelinkSourceSDK instance;

    private ILelinkPlayerListener playListener;
    private IBrowseListener browseListener;
    private IConnectListener connectListener;

    public static synchronized LelinkSourceSDK getInstance() {
        if (instance == null) {
            instance = new LelinkSourceSDK();
        }
        return instance;
    }

    public void bindSdk(Context context, String appId, String appSecret, IBindSdkListener listener) {
        Log.w(TAG, "No casting service in this build; bind fails");
        if (listener != null) {
            listener.onBindCallback(false);
        }
    }

    public void setPlayListener(ILelinkPlayerListener listener) {
        playListener = listener;
    }

    public void setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void startBrowse() {
        if (browseListener != null) {
            browseListener.onBrowse(IBrowseListener.BROWSE_SUCCESS, new ArrayList<LelinkServiceInfo>());
        }
    }

    public void stopBrowse() {
    }

    public void connect(LelinkServiceInfo serviceInfo) {
        if (connectListener != null) {
            connectListener.onDisconnect(serviceInfo, NO_SERVICE, NO_SERVICE);
        }
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        Log.w(TAG, "No casting service in this build; not casting " + info.getUrl());
        if (playListener != null) {
            playListener.onError(NO_SERVICE, NO_SERVICE);
        }
    }

    public void stopPlay() {
    }
}

// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by
// any registry here): one-click sign-in with the SIM's phone number. The environment check
// fails, so the app falls back to its own login.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

/** Fills a custom layout added to the sign-in page once it has been inflated. */
public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    /** A view of the inflated layout; null while the layout is not shown (always, here). */
    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}

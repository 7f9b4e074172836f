/*
 * Each test signs in through the login screen, changes that session on the server, then opens main
 * and polls the user preferences for up to 5 s. One test renames the user and expects userNick to
 * follow; the other ends the session and expects the app to drop it.
 */
package com.galravio.aymedia;

import com.galravio.host.AppHost;
import com.galravio.module_base.MyApp.BaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertTrue;

/** The signed-in user at MainActivity's start: refreshed from the server, or logged out on 99995. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserSessionTest {

    @After
    public void closeApp() throws Exception {
        Phone.closeAll();
    }

    @Test
    public void storedUserIsRefreshed() throws Exception {
        Phone.startApp();
        AppHost.signIn("demo", "demo1234");
        AppHost.server().sessions().users().byId("1001").addProperty("webUserName", "改过的昵称");
        Phone.openMain();
        assertTrue(AppHost.waitUntil(() -> "改过的昵称".equals(BaseApp.userSP.getString("userNick", "")), 5000));
    }

    @Test
    public void expiredLoginIsLoggedOut() throws Exception {
        Phone.startApp();
        AppHost.signIn("demo", "demo1234");
        // The session is ended by the token the app saved at sign-in, so the server rejects it
        // when main checks.
        AppHost.server().sessions().logout(BaseApp.userSP.getString("userToken", ""));
        Phone.openMain();
        // Both must hold: the login flag cleared and the stored user id emptied.
        assertTrue(AppHost.waitUntil(() -> !BaseApp.userSP.getBoolean("isLogin", false)
                && BaseApp.userSP.getString("userId", "").isEmpty(), 5000));
    }
}

// Stand-in backend server for the app's own server (not available here): logins and tokens.
package standin.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The user table ("users" collection, id field webUserId, seeded with plain webUserPassword), the
 * token table and the SMS codes this server issues. A token is valid only while this server runs.
 */
public final class Sessions {

    public static final String USERS = "users";
    /** How long an issued SMS code stays usable. */
    private static final long SMS_VALID_MS = 5 * 60 * 1000L;

    private final Store store;
    private final Map<String, String> tokenToUser = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Sessions(Store store) {
        this.store = store;
        store.col(USERS).idField("webUserId");
    }

    public Store.Collection users() {
        return store.col(USERS);
    }

    /** The user with this account name or mobile number whose password matches, or null. */
    public JsonObject checkPassword(String account, String password) {
        if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
            return null;
        }
        JsonObject user = findByAccountOrMobile(account);
        return user != null && password.equals(Json.str(user, "webUserPassword")) ? user : null;
    }

    public JsonObject findByAccountOrMobile(String name) {
        return users().first(u -> name.equals(Json.str(u, "webUserAccount")) || name.equals(Json.str(u, "webUserMobile")));
    }

    /** Issues a 6-digit code for the mobile number and logs it to stdout (there is no SMS gateway). */
    public String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, new String[]{code, Long.toString(System.currentTimeMillis() + SMS_VALID_MS)});
        System.out.println("[stand-in server] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** True once for the last code issued to this number, while it is still valid. */
    public boolean useSmsCode(String mobile, String code) {
        String[] issued = mobile == null ? null : smsCodes.get(mobile);
        if (issued == null || code == null || !issued[0].equals(code.trim())
                || System.currentTimeMillis() > Long.parseLong(issued[1])) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    /** Starts a session for the user and returns its new token. */
    public String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokenToUser.put(token, Json.str(user, "webUserId"));
        return token;
    }

    public void logout(String token) {
        if (token != null) {
            tokenToUser.remove(token);
        }
    }

    /** The user behind a token, or null when the token is missing or unknown. */
    public JsonObject userOf(String token) {
        String id = token == null || token.isEmpty() ? null : tokenToUser.get(token);
        return id == null ? null : users().byId(id);
    }

    /**
     * The user as UserBean.DataBean reads it: no password, the session token, the derived
     * passwordExist/mobileExist flags and a webUserDetailEntity that is never null.
     */
    public JsonObject view(JsonObject user, String token) {
        JsonObject v = Json.copy(user);
        String password = Json.str(user, "webUserPassword");
        v.remove("webUserPassword");
        v.remove("password");
        v.addProperty("token", token);
        v.addProperty("passwordExist", password == null || password.isEmpty() ? 0 : 1);
        String mobile = Json.str(user, "webUserMobile");
        v.addProperty("mobileExist", mobile == null || mobile.isEmpty() ? 0 : 1);
        if (Json.obj(v, "webUserDetailEntity") == null) {
            v.add("webUserDetailEntity", new JsonObject());
        }
        return v;
    }
}

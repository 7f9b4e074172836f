// Stand-in backend server for the app's own server (not available here): the user side.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Login, registration and the account (module_login), the mine tab and its pages (module_mine),
 * points (module_integral) and specials (module_service). Data: seed/user.json.
 *
 * Two login API generations are answered: the "/web-basic" and "/web-conf" paths in the
 * {code, msg, data} envelope (LoginActivity and the account pages) and the old "/api/app/user"
 * paths in the {status, desc, data} envelope (the login dialog's two tabs, LoginUtils). SMS codes
 * are issued by Sessions and logged to stdout and to the "smsLog" collection (there is no SMS
 * gateway); image codes go to the "captchas" collection, keyed by the deviceId header.
 */
final class UserPart implements Routes.Part {

    static final String SMS_LOG = "smsLog";
    static final String CAPTCHAS = "captchas";
    static final String MESSAGES = "messages";
    static final String FEEDBACKS = "feedbacks";
    static final String SPECIALS = "specials";
    /** Seeded marks {kind, webUserId, target}, put into Toggles on the first request of this part. */
    static final String USER_MARKS = "userMarks";
    static final String BLACK_LIST = "blackList";
    static final String QR_LOGINS = "qrLogins";
    /** Task comDicValue of "邀请新用户", credited to the inviter when an invitation code is filled in. */
    static final String INVITE_TASK = "6";
    private static final long CAPTCHA_VALID_MS = 5 * 60 * 1000L;
    private static final String MOBILE = "^1\\d{10}$";

    private final SecureRandom random = new SecureRandom();
    private boolean marksApplied;

    @Override
    public void register(Routes routes, Store store) {
        store.col(SMS_LOG).idField("smsId");
        store.col(CAPTCHAS).idField("deviceId");
        store.col(MESSAGES).idField("msgId");
        store.col(FEEDBACKS).idField("webFeedbackId");
        store.col(SPECIALS).idField("webSpId");
        store.col(USER_MARKS).idField("markId");
        store.col(BLACK_LIST).idField("webUserId");
        store.col(QR_LOGINS).idField("qrId");

        // login and registration (/web-basic, code 200)
        routes.post("/web-basic/sms/manager/login", this::smsCode);
        routes.post("/web-basic/login/app/mobile", this::smsLogin);
        routes.post("/web-basic/login/app/account", this::passwordLogin);
        routes.post("/web-basic/login/app/tripart/login", this::tripartLogin);
        routes.post("/web-basic/login/app/tripart/register", this::tripartRegister);
        routes.post("/web-basic/login/app/register", this::register);
        routes.post("/web-basic/login/app/out", this::logout);
        routes.post("/web-basic/login/app/qrcode", this::qrLogin);
        // the old login API (/api/app/user, status 0) of the login dialog
        routes.post("/api/app/user/getImageCode", this::apiImageCode);
        routes.post("/api/app/user/sendAuthCode", this::apiSendCode);
        routes.post("/api/app/user/login", this::apiPasswordLogin);
        routes.post("/api/app/user/quickLogin", this::apiQuickLogin);
        routes.post("/api/app/user/initPwd", this::apiInitPassword);
        routes.post("/api/app/user/forgetPassword", this::apiForgetPassword);
        // the account (/web-conf)
        routes.get("/web-conf/user/manager/personalnews/data", this::personalData);
        routes.post("/web-conf/user/manager/mydata/edit", this::editUser);
        routes.post("/web-conf/user/manager/account/set", this::setAccount);
        routes.post("/web-conf/user/manager/password/editOrSet", this::setPassword);
        routes.post("/web-conf/user/manager/password/getBack", this::forgetPassword);
        routes.post("/web-conf/user/manager/mobile/editOrSet", this::setMobile);
        routes.post("/web-conf/user/manager/tripart/editOrSet", this::setTripart);
        routes.post("/web-conf/user/manager/logout", this::deleteAccount);
        routes.post("/web-manager/file/manager/import", this::importFile);
        // messages
        routes.get("/web-manager/message/manager/msg/count", this::unreadCount);
        routes.get("/web-manager/message/manager/msg/page", this::messages);
        routes.post("/web-manager/message/manager/msg/readAll", this::readAll);
        // invitations (filling in a code and device binding are InvitePushPart's; this part reads its records)
        routes.post("/web-terminal/inv/manager/app/fillInv", this::fillInvitation);
        routes.get("/web-terminal/inv/manager/app/invUser", this::inviter);
        routes.get("/web-terminal/inv/manager/app/inv/page", this::invited);
        routes.get("/web-terminal/inv/manager/app/down/page", this::invitedDownloads);
        // points
        routes.get("/web-terminal/points/manager/rec/my/points", this::myPoints);
        routes.post("/web-terminal/points/manager/rec/task", this::taskDone);
        routes.get("/web-terminal/points/manager/rec/my/page", this::pointsRecords);
        // follows, fans and the rest of the mine pages
        routes.get("/web-terminal/relation/manager/fans/page", call -> relationPage(call, true));
        routes.get("/web-terminal/relation/manager/relation/page", call -> relationPage(call, false));
        routes.get("/web-terminal/webpersonalnews/app/blackCheck", this::blackCheck);
        routes.post("/web-terminal/advert/webfeedback/add", this::feedback);
        routes.get("/web-terminal/project/special/detail", this::special);
        routes.get("/web-publish/published/operate/likes/page", call -> markedPage(call, Toggles.LIKE));
        routes.post("/web-publish/published/operate/like/del", call -> unmark(call, Toggles.LIKE, "likeIds"));
        routes.get("/web-publish/published/operate/col/page", call -> markedPage(call, Toggles.COLLECT));
        routes.post("/web-publish/published/operate/collection/del", call -> unmark(call, Toggles.COLLECT, "collectionIds"));
    }

    // ---- helpers ----

    /** Puts the seeded follows, likes and collections into Toggles once. */
    private void applyMarks(Call call) {
        if (marksApplied) {
            return;
        }
        marksApplied = true;
        for (JsonObject m : call.col(USER_MARKS).all()) {
            call.toggles().set(Json.str(m, "kind"), Json.str(m, "webUserId"), Json.str(m, "target"), true);
        }
    }

    private static JsonObject detail(JsonObject user) {
        JsonObject d = Json.obj(user, "webUserDetailEntity");
        if (d == null) {
            d = new JsonObject();
            user.add("webUserDetailEntity", d);
        }
        return d;
    }

    private static boolean isMobile(String s) {
        return s != null && s.matches(MOBILE);
    }

    /** Stops with a failure unless the SMS code is the one last issued to that number. */
    private static void checkSms(Call call, String mobile, String code) {
        if (!call.sessions().useSmsCode(mobile, code)) {
            throw new Reply.Halt(call.fail("验证码错误或已过期"));
        }
    }

    private String issueSms(Call call, String mobile) {
        String code = call.sessions().issueSmsCode(mobile);
        JsonObject log = new JsonObject();
        log.addProperty("mobile", mobile);
        log.addProperty("code", code);
        log.addProperty("createTime", Json.now());
        call.col(SMS_LOG).add(log);
        return code;
    }

    /** A new user for a mobile number, optionally with a password. */
    private JsonObject newUser(Call call, String mobile, String password, String source) {
        JsonObject u = new JsonObject();
        u.addProperty("webUserAccount", (String) null);
        u.addProperty("webUserPassword", password == null ? "" : password);
        u.addProperty("webUserMobile", mobile);
        u.addProperty("webUserName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        u.addProperty("webUserAvatar", "");
        u.addProperty("webUserGenderName", "保密");
        u.addProperty("webTenId", "1");
        u.addProperty("webUserType", 1);
        u.addProperty("rowStatus", 1);
        u.addProperty("rowStatusName", "正常");
        u.addProperty("registerSourceName", source);
        u.addProperty("createTime", Json.now());
        u.addProperty("likesCount", 0);
        call.sessions().users().add(u);
        JsonObject d = detail(u);
        d.addProperty("webUserGender", 0);
        d.addProperty("webUserSign", "");
        d.addProperty("webInvCode", "INV" + Json.str(u, "webUserId"));
        d.addProperty("webPointsNum", 0);
        d.addProperty("webBirthday", "");
        d.addProperty("webUserEmail", "");
        d.addProperty("registerSource", 1);
        d.addProperty("webVolId", "");
        d.addProperty("webCivId", "");
        return u;
    }

    /** Starts a session and answers the user as UserBean.DataBean reads it. */
    private static Reply loggedIn(Call call, JsonObject user) {
        if (Json.num(user, "rowStatus", 1) != 1) {
            return call.fail("账号已被禁用");
        }
        return call.ok(call.sessions().view(user, call.sessions().login(user)));
    }

    private static JsonObject userById(Call call, String id) {
        return call.sessions().users().byId(id);
    }

    private static String displayName(JsonObject user) {
        String name = Json.str(user, "webUserName");
        return name == null || name.isEmpty() ? Json.str(user, "webUserAccount", "") : name;
    }

    /** Today's and all records of a task for a user, by its comDicValue. */
    private static int doneCount(Call call, String userId, JsonObject task) {
        boolean daily = "日常任务".equals(Json.str(task, "comIdxName"));
        String value = Json.str(task, "comDicValue");
        int n = 0;
        for (JsonObject r : call.col(StartPart.POINTS_RECORDS).where("webUserId", userId)) {
            if (value != null && value.equals(Json.str(r, "comDicValue"))
                    && (!daily || Json.str(r, "createTime", "").startsWith(Json.today()))) {
                n++;
            }
        }
        return n;
    }

    /**
     * Credits a task to a user: a points record (poiRecType 1) and the balance in
     * webUserDetailEntity.webPointsNum. Null when the task is unknown, off or at its limit.
     */
    private static JsonObject credit(Call call, JsonObject user, String comDicValue, String businessId, String businessType) {
        JsonObject task = call.col(StartPart.TASKS).first(t -> comDicValue != null && comDicValue.equals(Json.str(t, "comDicValue")));
        if (task == null || Json.num(task, "taskStatus", 0) != 1) {
            return null;
        }
        String uid = Json.str(user, "webUserId");
        boolean daily = "日常任务".equals(Json.str(task, "comIdxName"));
        long limit = Json.num(task, daily ? "taskNum" : "taskAllNum", 0);
        if (doneCount(call, uid, task) >= limit) {
            return null;
        }
        long points = Json.num(task, "taskPoints", 0);
        JsonObject rec = new JsonObject();
        rec.addProperty("webUserId", uid);
        rec.addProperty("comDicValue", comDicValue);
        rec.addProperty("sourceName", Json.str(task, "taskName"));
        rec.addProperty("sourceUrl", "");
        rec.addProperty("pointsNum", points);
        rec.addProperty("poiRecType", 1);
        rec.addProperty("businessId", businessId == null ? "" : businessId);
        rec.addProperty("businessType", businessType == null ? "" : businessType);
        rec.addProperty("createTime", Json.now());
        call.col(StartPart.POINTS_RECORDS).add(rec);
        JsonObject d = detail(user);
        d.addProperty("webPointsNum", Json.num(d, "webPointsNum", 0) + points);
        return rec;
    }

    // ---- login and registration ----

    private Reply smsCode(Call call) {
        String mobile = call.required("webUserMobile");
        if (!isMobile(mobile)) {
            return call.fail("手机号格式不正确");
        }
        issueSms(call, mobile);
        return call.ok("验证码已发送");
    }

    /** Logs in by SMS code; an unknown number is registered without a password ("验证码登录或注册"). */
    private Reply smsLogin(Call call) {
        String mobile = call.required("webUserMobile");
        checkSms(call, mobile, call.required("smsCode"));
        JsonObject user = call.sessions().users().first(u -> mobile.equals(Json.str(u, "webUserMobile")));
        if (user == null) {
            user = newUser(call, mobile, null, "手机号注册");
        }
        return loggedIn(call, user);
    }

    private Reply passwordLogin(Call call) {
        JsonObject user = call.sessions().checkPassword(call.required("account"), call.required("password"));
        return user == null ? call.fail("账号或密码错误") : loggedIn(call, user);
    }

    private static String openIdField(String tripartLoginType) {
        return "1".equals(tripartLoginType) ? "webOicqOpenId" : "webOpenId";
    }

    /** A bound WeChat (type 0) or QQ (type 1) id logs in; an unbound one answers 99990 (bind a phone). */
    private Reply tripartLogin(Call call) {
        String id = call.required("tripartId");
        String field = openIdField(call.param("tripartLoginType"));
        JsonObject user = call.sessions().users().first(u -> id.equals(Json.str(detail(u), field)));
        return user == null ? call.fail(99990, "请绑定手机号") : loggedIn(call, user);
    }

    private Reply tripartRegister(Call call) {
        String mobile = call.required("webUserMobile");
        checkSms(call, mobile, call.required("smsCode"));
        String type = call.param("tripartLoginType");
        JsonObject user = call.sessions().users().first(u -> mobile.equals(Json.str(u, "webUserMobile")));
        if (user == null) {
            user = newUser(call, mobile, null, "1".equals(type) ? "QQ注册" : "微信注册");
            if (call.param("tripartNick") != null) {
                user.addProperty("webUserName", call.param("tripartNick"));
            }
            if (call.param("webUserAvatar") != null) {
                user.addProperty("webUserAvatar", call.param("webUserAvatar"));
            }
        }
        bindTripart(user, type, call.required("tripartId"), call.param("unionId"), call.param("tripartNick"));
        return loggedIn(call, user);
    }

    private static void bindTripart(JsonObject user, String type, String id, String unionId, String nick) {
        JsonObject d = detail(user);
        if ("1".equals(type)) {
            d.addProperty("webOicqOpenId", id);
            d.addProperty("webOicqNick", nick);
        } else {
            d.addProperty("webOpenId", id);
            d.addProperty("webUnionId", unionId);
            d.addProperty("webWechatNick", nick);
        }
    }

    private Reply register(Call call) {
        String mobile = call.required("webUserMobile");
        String password = call.required("password");
        if (!isMobile(mobile)) {
            return call.fail("手机号格式不正确");
        }
        if (call.sessions().findByAccountOrMobile(mobile) != null) {
            return call.fail("该手机号已注册");
        }
        checkSms(call, mobile, call.required("smsCode"));
        return loggedIn(call, newUser(call, mobile, password, "手机号注册"));
    }

    private Reply logout(Call call) {
        call.sessions().logout(call.token());
        return call.ok();
    }

    private Reply qrLogin(Call call) {
        JsonObject user = call.user();
        JsonObject rec = new JsonObject();
        rec.addProperty("code", call.required("code"));
        rec.addProperty("webUserId", Json.str(user, "webUserId"));
        rec.addProperty("createTime", Json.now());
        call.col(QR_LOGINS).add(rec);
        return call.ok();
    }

    // ---- old login API ----

    /** A 4-digit image code as a Base64 PNG; the code is kept per deviceId header. */
    private Reply apiImageCode(Call call) {
        String code = String.format("%04d", random.nextInt(10_000));
        String device = call.param("deviceId", call.header("deviceId") == null ? "" : call.header("deviceId"));
        call.col(CAPTCHAS).remove(device);
        JsonObject c = new JsonObject();
        c.addProperty("deviceId", device);
        c.addProperty("code", code);
        c.addProperty("expires", System.currentTimeMillis() + CAPTCHA_VALID_MS);
        call.col(CAPTCHAS).add(c);
        return call.ok(Base64.getEncoder().encodeToString(Png.digits(code)));
    }

    /**
     * Sends an SMS code after checking the image code. The code is not sent back: the app sends
     * what the user typed as authCode, and the paths that take it check it (checkSms).
     */
    private Reply apiSendCode(Call call) {
        String phone = call.required("phone");
        if (!isMobile(phone)) {
            return call.fail("手机号格式不正确");
        }
        String device = call.header("deviceId") == null ? "" : call.header("deviceId");
        JsonObject c = call.col(CAPTCHAS).byId(device);
        String imageCode = call.param("imageCode");
        if (c == null || System.currentTimeMillis() > Json.num(c, "expires", 0)
                || imageCode == null || !imageCode.trim().equalsIgnoreCase(Json.str(c, "code"))) {
            return call.fail("图片验证码错误");
        }
        issueSms(call, phone);
        return call.ok();
    }

    private Reply apiPasswordLogin(Call call) {
        JsonObject user = call.sessions().checkPassword(call.required("phone"), call.required("password"));
        return user == null ? call.fail("手机号或密码错误") : loggedIn(call, user);
    }

    private Reply apiQuickLogin(Call call) {
        String phone = call.required("phone");
        checkSms(call, phone, call.required("authCode"));
        JsonObject user = call.sessions().users().first(u -> phone.equals(Json.str(u, "webUserMobile")));
        if (user == null) {
            user = newUser(call, phone, null, "手机号注册");
        }
        return loggedIn(call, user);
    }

    private Reply apiInitPassword(Call call) {
        JsonObject user = call.user();
        String userId = call.param("userId");
        if (userId != null && !userId.isEmpty() && !userId.equals(Json.str(user, "webUserId"))) {
            return call.fail("用户不匹配");
        }
        user.addProperty("webUserPassword", call.required("password"));
        return call.ok();
    }

    private Reply apiForgetPassword(Call call) {
        String phone = call.required("phone");
        checkSms(call, phone, call.required("authCode"));
        JsonObject user = call.sessions().users().first(u -> phone.equals(Json.str(u, "webUserMobile")));
        if (user == null) {
            return call.fail("该手机号未注册");
        }
        user.addProperty("webUserPassword", call.required("password"));
        return call.ok();
    }

    // ---- the account ----

    /**
     * A user's page header (FactUserInfoBean.DataBean): the logged-in user, or webUserId; counts
     * from the follow marks; isRelation 1 when the caller follows that user.
     */
    private Reply personalData(Call call) {
        applyMarks(call);
        String id = call.param("webUserId");
        JsonObject me = id == null || id.isEmpty() ? call.user() : call.userOrNull();
        JsonObject user = id == null || id.isEmpty() ? me : userById(call, id);
        if (user == null) {
            return call.fail("用户不存在");
        }
        String uid = Json.str(user, "webUserId");
        String meId = me == null ? null : Json.str(me, "webUserId");
        JsonObject d = detail(user);
        JsonObject v = new JsonObject();
        v.addProperty("webUserId", uid);
        v.addProperty("webUserName", displayName(user));
        v.addProperty("webUserAvatar", Json.str(user, "webUserAvatar", ""));
        v.addProperty("webUserSign", Json.str(d, "webUserSign", ""));
        v.addProperty("webUserGender", Json.num(d, "webUserGender", 0));
        v.addProperty("webUserGenderName", Json.str(user, "webUserGenderName", "保密"));
        v.addProperty("isRelation", call.toggles().isOn(Toggles.FOLLOW, meId, uid) ? 1 : 0);
        v.addProperty("followCount", call.toggles().targetsOf(Toggles.FOLLOW, uid).size());
        v.addProperty("fansCount", call.toggles().count(Toggles.FOLLOW, uid));
        v.addProperty("likesCount", Json.num(user, "likesCount", 0));
        return call.ok(v);
    }

    /** Profile fields that UserMsgActivity and ChangeUserDataActivity send; the rest are left alone. */
    private Reply editUser(Call call) {
        JsonObject user = call.user();
        JsonObject d = detail(user);
        Map<String, String> p = call.params();
        if (p.containsKey("webUserName")) {
            if (p.get("webUserName").trim().isEmpty()) {
                return call.fail("昵称不能为空");
            }
            user.addProperty("webUserName", p.get("webUserName").trim());
        }
        if (p.containsKey("webUserAvatar")) {
            String avatar = p.get("webUserAvatar");
            // the app sends the upload's id as a number's text, e.g. "12.0"
            user.addProperty("webUserAvatar", avatar.endsWith(".0") ? avatar.substring(0, avatar.length() - 2) : avatar);
        }
        if (p.containsKey("webUserGender")) {
            int gender;
            try {
                gender = Integer.parseInt(p.get("webUserGender").trim());
            } catch (NumberFormatException e) {
                return call.fail("性别参数错误");
            }
            d.addProperty("webUserGender", gender);
            user.addProperty("webUserGenderName", p.getOrDefault("webUserGenderName", "保密"));
        }
        for (String f : new String[]{"webBirthday", "webUserSign", "webUserEmail"}) {
            if (p.containsKey(f)) {
                d.addProperty(f, p.get(f));
            }
        }
        return call.ok();
    }

    /** Sets the account name, confirmed by an SMS code to the bound mobile. */
    private Reply setAccount(Call call) {
        JsonObject user = call.user();
        String account = call.required("account");
        // the same rule as the app's check (AppResource.AppOther.passWord_Type)
        if (!account.matches("^[a-zA-Z][a-zA-Z0-9]{5,15}$")) {
            return call.fail("用户名须以字母开头，6-16位字母或数字");
        }
        JsonObject other = call.sessions().findByAccountOrMobile(account);
        if (other != null && other != user) {
            return call.fail("该用户名已被使用");
        }
        String mobile = Json.str(user, "webUserMobile");
        if (mobile == null || !mobile.equals(call.param("webUserMobile"))) {
            return call.fail("手机号与账号绑定的手机号不一致");
        }
        checkSms(call, mobile, call.required("smsCode"));
        user.addProperty("webUserAccount", account);
        return call.ok();
    }

    /** Sets a first password, or changes it when oldPassword matches. */
    private Reply setPassword(Call call) {
        JsonObject user = call.user();
        String password = call.required("password");
        String current = Json.str(user, "webUserPassword", "");
        if (!current.isEmpty() && !current.equals(call.param("oldPassword"))) {
            return call.fail("原密码错误");
        }
        user.addProperty("webUserPassword", password);
        return call.ok();
    }

    private Reply forgetPassword(Call call) {
        String mobile = call.required("webUserMobile");
        checkSms(call, mobile, call.required("smsCode"));
        JsonObject user = call.sessions().users().first(u -> mobile.equals(Json.str(u, "webUserMobile")));
        if (user == null) {
            return call.fail("该手机号未注册");
        }
        user.addProperty("webUserPassword", call.required("password"));
        return call.ok();
    }

    /** Binds or changes the mobile number, confirmed by an SMS code to the new number. */
    private Reply setMobile(Call call) {
        JsonObject user = call.user();
        String newMobile = call.required("newMobile");
        if (!isMobile(newMobile)) {
            return call.fail("手机号格式不正确");
        }
        String oldMobile = call.param("oldMobile");
        if (oldMobile != null && !oldMobile.isEmpty() && !oldMobile.equals(Json.str(user, "webUserMobile"))) {
            return call.fail("原手机号不正确");
        }
        JsonObject other = call.sessions().users().first(u -> newMobile.equals(Json.str(u, "webUserMobile")));
        if (other != null && other != user) {
            return call.fail("该手机号已被其他账号绑定");
        }
        checkSms(call, newMobile, call.required("newSmsCode"));
        user.addProperty("webUserMobile", newMobile);
        return call.ok();
    }

    /** Binds WeChat (type 0) or QQ (type 1); an empty tripartId unbinds. */
    private Reply setTripart(Call call) {
        JsonObject user = call.user();
        String type = call.param("tripartLoginType");
        String id = call.param("tripartId", "");
        if (!id.isEmpty()) {
            String field = openIdField(type);
            JsonObject other = call.sessions().users().first(u -> id.equals(Json.str(detail(u), field)));
            if (other != null && other != user) {
                return call.fail("该账号已绑定其他用户");
            }
        }
        bindTripart(user, type, id, call.param("unionId", ""), call.param("tripartNick", ""));
        return call.ok();
    }

    /** Deletes the account and ends the session. */
    private Reply deleteAccount(Call call) {
        JsonObject user = call.user();
        call.sessions().users().remove(user);
        call.sessions().logout(call.token());
        return call.ok();
    }

    /** Imports a file by URL (a third-party avatar) and answers its new id. */
    private Reply importFile(Call call) throws IOException {
        String url = call.required("url");
        HttpURLConnection c;
        try {
            c = (HttpURLConnection) new URL(url).openConnection();
        } catch (IOException | IllegalArgumentException | ClassCastException e) {
            return call.fail("文件导入失败");
        }
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            String name = url.substring(url.lastIndexOf('/') + 1);
            return call.ok(call.fileStore().put(name.isEmpty() ? "import" : name, c.getContentType(), out.toByteArray()).id);
        } catch (IOException e) {
            return call.fail("文件导入失败");
        } finally {
            c.disconnect();
        }
    }

    // ---- messages ----

    private static List<JsonObject> myMessages(Call call) {
        List<JsonObject> list = call.col(MESSAGES).where("webUserId", call.userId());
        list.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
        return list;
    }

    /** Unread messages per msgType: [{msgType, unReadCount}]. */
    private Reply unreadCount(Call call) {
        Map<Long, Integer> counts = new LinkedHashMap<>();
        for (JsonObject m : myMessages(call)) {
            long type = Json.num(m, "msgType", 0);
            counts.merge(type, Json.num(m, "readFlag", 0) == 0 ? 1 : 0, Integer::sum);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Long, Integer> e : counts.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("msgType", e.getKey());
            o.addProperty("unReadCount", e.getValue());
            data.add(o);
        }
        return call.ok(data);
    }

    private Reply messages(Call call) {
        List<JsonObject> list = call.filter(myMessages(call), "msgType");
        return call.ok(call.page(list));
    }

    private Reply readAll(Call call) {
        for (JsonObject m : myMessages(call)) {
            m.addProperty("readFlag", 1);
        }
        return call.ok();
    }

    // ---- invitations ----

    /**
     * InvitePushPart's fill-in (same checks and record), and then the inviter earns the
     * "邀请新用户" task when a record was added.
     */
    private Reply fillInvitation(Call call) {
        Store.Collection invites = call.col(InvitePushPart.INVITE_USERS);
        int before = invites.size();
        Reply reply = InvitePushPart.fillInviter(call);
        if (invites.size() > before) {
            JsonObject inv = invites.all().get(invites.size() - 1);
            JsonObject inviter = userById(call, Json.str(inv, "inviterId"));
            if (inviter != null) {
                credit(call, inviter, INVITE_TASK, Json.str(inv, "webUserId"), "邀请新用户");
            }
        }
        return reply;
    }

    /** Who invited the caller: {createTime, webUserName}, or null data when nobody did. */
    private Reply inviter(Call call) {
        List<JsonObject> mine = call.col(InvitePushPart.INVITE_USERS).where("webUserId", call.userId());
        if (mine.isEmpty()) {
            return call.ok();
        }
        JsonObject inv = mine.get(0);
        JsonObject inviter = userById(call, Json.str(inv, "inviterId"));
        JsonObject v = new JsonObject();
        v.addProperty("createTime", Json.str(inv, "createTime"));
        v.addProperty("webUserName", inviter == null ? "" : displayName(inviter));
        return call.ok(v);
    }

    /** The users the caller invited: {createTime, webUserMobile, webUserName}, newest first. */
    private Reply invited(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject inv : call.col(InvitePushPart.INVITE_USERS).where("inviterId", call.userId())) {
            JsonObject u = userById(call, Json.str(inv, "webUserId"));
            JsonObject v = new JsonObject();
            v.addProperty("createTime", Json.str(inv, "createTime"));
            v.addProperty("webUserMobile", u == null ? "" : Json.str(u, "webUserMobile", ""));
            v.addProperty("webUserName", u == null ? "已注销用户" : displayName(u));
            out.add(v);
        }
        out.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
        return call.ok(call.page(out));
    }

    private Reply invitedDownloads(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : call.col(InvitePushPart.INVITE_DEVICES).where("inviterId", call.userId())) {
            JsonObject v = new JsonObject();
            v.addProperty("createTime", Json.str(d, "createTime"));
            v.addProperty("deviceType", Json.num(d, "deviceType", 1));
            out.add(v);
        }
        out.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
        return call.ok(call.page(out));
    }

    // ---- points ----

    /** The balance and today's earned points: {pointsNum, todayPointsNum}. */
    private Reply myPoints(Call call) {
        JsonObject user = call.user();
        long today = 0;
        for (JsonObject r : call.col(StartPart.POINTS_RECORDS).where("webUserId", Json.str(user, "webUserId"))) {
            if (Json.num(r, "poiRecType", 1) == 1 && Json.str(r, "createTime", "").startsWith(Json.today())) {
                today += Json.num(r, "pointsNum", 0);
            }
        }
        JsonObject v = new JsonObject();
        v.addProperty("pointsNum", Json.num(detail(user), "webPointsNum", 0));
        v.addProperty("todayPointsNum", today);
        return call.ok(v);
    }

    /** A task done (sign-in, reading, sharing ...): points within the task's limit; data is the toast text. */
    private Reply taskDone(Call call) {
        JsonObject user = call.user();
        String value = call.required("comDicValue");
        JsonObject task = call.col(StartPart.TASKS).first(t -> value.equals(Json.str(t, "comDicValue")));
        if (task == null || Json.num(task, "taskStatus", 0) != 1) {
            return call.fail("任务不存在");
        }
        JsonObject rec = credit(call, user, value, call.param("businessId"), call.param("businessType"));
        if (rec == null) {
            return call.fail("今日已达上限");
        }
        return call.ok(Json.str(task, "taskName") + "，积分+" + Json.num(rec, "pointsNum", 0));
    }

    /** The caller's points records, newest first; poiRecType filters (1 earned, -1 exchanged). */
    private Reply pointsRecords(Call call) {
        List<JsonObject> list = call.filter(call.col(StartPart.POINTS_RECORDS).where("webUserId", call.userId()), "poiRecType");
        list.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
        return call.ok(call.page(list));
    }

    // ---- follows, fans and the rest ----

    /** Fans (users following webUserId) or follows (users webUserId follows), with isRelation of the caller. */
    private Reply relationPage(Call call, boolean fans) {
        applyMarks(call);
        JsonObject me = call.user();
        String meId = Json.str(me, "webUserId");
        String id = call.param("webUserId", meId);
        List<String> ids = fans ? call.toggles().usersOf(Toggles.FOLLOW, id) : call.toggles().targetsOf(Toggles.FOLLOW, id);
        List<JsonObject> out = new ArrayList<>();
        for (String uid : ids) {
            JsonObject u = userById(call, uid);
            if (u == null) {
                continue;
            }
            JsonObject v = new JsonObject();
            v.addProperty("webUserId", uid);
            v.addProperty("webUserName", displayName(u));
            v.addProperty("webUserAvatar", Json.str(u, "webUserAvatar", ""));
            v.addProperty("webUserSign", Json.str(detail(u), "webUserSign", ""));
            v.addProperty("isRelation", call.toggles().isOn(Toggles.FOLLOW, meId, uid) ? "1" : "0");
            out.add(v);
        }
        return call.ok(call.page(out));
    }

    /** true when the caller may not post (blackList). */
    private Reply blackCheck(Call call) {
        return call.ok(Json.GSON.toJsonTree(call.col(BLACK_LIST).byId(call.userId()) != null));
    }

    private Reply feedback(Call call) {
        JsonObject user = call.user();
        String content = call.required("webFeedbackContent");
        if (content.length() < 10) {
            return call.fail("反馈内容不能少于10个字");
        }
        JsonObject f = new JsonObject();
        f.addProperty("webUserId", Json.str(user, "webUserId"));
        for (Map.Entry<String, String> e : call.params().entrySet()) {
            f.addProperty(e.getKey(), e.getValue());
        }
        JsonElement body = call.json();
        if (body.isJsonObject() && body.getAsJsonObject().has("webFeedbackPicturePathlist")) {
            f.add("webFeedbackPicturePathlist", body.getAsJsonObject().get("webFeedbackPicturePathlist").deepCopy());
        }
        f.addProperty("createTime", Json.now());
        call.col(FEEDBACKS).add(f);
        return call.ok();
    }

    /** A special (DissertationBean.DataBean); webColConf is handed out as JSON text. */
    private Reply special(Call call) {
        JsonObject sp = call.col(SPECIALS).byId(call.required("webSpId"));
        if (sp == null) {
            return call.fail("专题不存在");
        }
        JsonObject v = Json.copy(sp);
        JsonElement conf = v.get("webColConf");
        if (conf != null && conf.isJsonObject()) {
            v.addProperty("webColConf", Json.GSON.toJson(conf));
        }
        return call.ok(v);
    }

    /**
     * The caller's liked or collected items as ScriptsBean: each mark's target looked up among the
     * published items (by webPubId, webSoleId or webSrcId), with likeId = the target.
     */
    private Reply markedPage(Call call, String kind) {
        applyMarks(call);
        String uid = call.userId();
        List<JsonObject> out = new ArrayList<>();
        for (String target : call.toggles().targetsOf(kind, uid)) {
            JsonObject item = call.col(Columns.PUBLISH).first(p -> target.equals(Json.str(p, "webPubId"))
                    || target.equals(Json.str(p, "webSoleId")) || target.equals(Json.str(p, "webSrcId")));
            if (item == null) {
                continue;
            }
            JsonObject v = Json.copy(item);
            v.addProperty("likeId", target);
            if (Toggles.COLLECT.equals(kind)) {
                v.addProperty("collectFlag", 1);
            }
            out.add(v);
        }
        java.util.Collections.reverse(out);
        return call.ok(call.page(out));
    }

    private Reply unmark(Call call, String kind, String param) {
        applyMarks(call);
        String uid = call.userId();
        String ids = call.param(param, call.param("likeIds", ""));
        if (ids.trim().isEmpty()) {
            return call.fail("请选择要删除的内容");
        }
        for (String id : ids.split(",")) {
            call.toggles().set(kind, uid, id.trim(), false);
        }
        return call.ok();
    }

    // ---- image code ----

    /** A tiny PNG writer: digits drawn as seven-segment strokes, grey on white, with a little noise. */
    static final class Png {
        private static final int W = 120;
        private static final int H = 44;
        /** Segments a..g of each digit: top, top-right, bottom-right, bottom, bottom-left, top-left, middle. */
        private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

        private Png() {
        }

        static byte[] digits(String code) {
            byte[][] px = new byte[H][W];
            for (byte[] row : px) {
                java.util.Arrays.fill(row, (byte) 0xFF);
            }
            SecureRandom r = new SecureRandom();
            for (int i = 0; i < code.length(); i++) {
                int x0 = 10 + i * 27 + r.nextInt(4);
                int y0 = 6 + r.nextInt(4);
                int seg = SEGMENTS[code.charAt(i) - '0'];
                int w = 16;
                int h = 14;
                int t = 3;
                if ((seg & 1) != 0) fill(px, x0, y0, w, t);
                if ((seg & 2) != 0) fill(px, x0 + w - t, y0, t, h);
                if ((seg & 4) != 0) fill(px, x0 + w - t, y0 + h, t, h);
                if ((seg & 8) != 0) fill(px, x0, y0 + 2 * h - t, w, t);
                if ((seg & 16) != 0) fill(px, x0, y0 + h, t, h);
                if ((seg & 32) != 0) fill(px, x0, y0, t, h);
                if ((seg & 64) != 0) fill(px, x0, y0 + h - 1, w, t);
            }
            for (int i = 0; i < 120; i++) {
                px[r.nextInt(H)][r.nextInt(W)] = (byte) 0x99;
            }
            return encode(px);
        }

        private static void fill(byte[][] px, int x, int y, int w, int h) {
            for (int j = y; j < Math.min(H, y + h); j++) {
                for (int i = x; i < Math.min(W, x + w); i++) {
                    px[j][i] = (byte) 0x33;
                }
            }
        }

        /** 8-bit greyscale PNG. */
        private static byte[] encode(byte[][] px) {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (byte[] row : px) {
                raw.write(0);
                raw.write(row, 0, row.length);
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!deflater.finished()) {
                z.write(buf, 0, deflater.deflate(buf));
            }
            deflater.end();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
            byte[] ihdr = {0, 0, 0, (byte) W, 0, 0, 0, (byte) H, 8, 0, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        }

        private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
            byte[] t = type.getBytes(StandardCharsets.US_ASCII);
            writeInt(out, data.length);
            out.write(t, 0, 4);
            out.write(data, 0, data.length);
            CRC32 crc = new CRC32();
            crc.update(t);
            crc.update(data);
            writeInt(out, (int) crc.getValue());
        }

        private static void writeInt(ByteArrayOutputStream out, int v) {
            out.write(v >>> 24);
            out.write(v >>> 16);
            out.write(v >>> 8);
            out.write(v);
        }
    }
}

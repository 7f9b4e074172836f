// Stand-in backend server for the app's own server (not available here): invitation binding and push ids.
package standin.server;

import com.google.gson.JsonObject;

/**
 * Calls made around the app's start that no other part answers: an inviter's code copied from
 * the clipboard bound to this device (MainActivity), the inviter filled in for the logged-in user
 * once the code is known (UserStatusUtils.loginIn), and the JPush registration id of the user.
 * The code must be some user's webUserDetailEntity.webInvCode. Records: "inviteDevices",
 * "inviteUsers", "pushIds" (no seed data needed).
 */
final class InvitePushPart implements Routes.Part {

    static final String INVITE_DEVICES = "inviteDevices";
    static final String INVITE_USERS = "inviteUsers";
    static final String PUSH_IDS = "pushIds";

    @Override
    public void register(Routes routes, Store store) {
        store.col(INVITE_DEVICES).idField("recId");
        store.col(INVITE_USERS).idField("recId");
        store.col(PUSH_IDS).idField("webUserId");
        routes.post("/web-terminal/inv/manager/app/down/add", InvitePushPart::bindDevice);
        routes.post("/web-terminal/inv/manager/app/fillInv", InvitePushPart::fillInviter);
        routes.post("/web-terminal/project/push/rid/set", InvitePushPart::pushId);
    }

    /** The user whose invitation code this is, or null. */
    static JsonObject inviter(Call call, String code) {
        return call.sessions().users().first(u ->
                code.equalsIgnoreCase(Json.str(Json.obj(u, "webUserDetailEntity"), "webInvCode", "")));
    }

    /** {invCode}: remembers that this device came through the inviter's code. */
    static Reply bindDevice(Call call) {
        String code = call.required("invCode");
        JsonObject inviter = inviter(call, code);
        if (inviter == null) {
            return call.fail("邀请码不存在");
        }
        JsonObject r = new JsonObject();
        r.addProperty("invCode", code);
        r.addProperty("inviterId", Json.str(inviter, "webUserId"));
        r.addProperty("deviceId", call.header("deviceId"));
        r.addProperty("createTime", Json.now());
        call.col(INVITE_DEVICES).add(r);
        return call.ok();
    }

    /** {invCode}: the logged-in user's inviter; once only, and not the user's own code. */
    static Reply fillInviter(Call call) {
        String uid = call.userId();
        String code = call.required("invCode");
        JsonObject inviter = inviter(call, code);
        if (inviter == null) {
            return call.fail("邀请码不存在");
        }
        if (uid.equals(Json.str(inviter, "webUserId"))) {
            return call.fail("不能填写自己的邀请码");
        }
        if (call.col(INVITE_USERS).first(r -> uid.equals(Json.str(r, "webUserId"))) != null) {
            return call.fail("已填写过邀请码");
        }
        JsonObject r = new JsonObject();
        r.addProperty("webUserId", uid);
        r.addProperty("inviterId", Json.str(inviter, "webUserId"));
        r.addProperty("invCode", code);
        r.addProperty("createTime", Json.now());
        call.col(INVITE_USERS).add(r);
        return call.ok();
    }

    /** {registrationId, webUserId}: the user's current JPush registration id. */
    static Reply pushId(Call call) {
        String uid = call.userId();
        JsonObject r = call.col(PUSH_IDS).byId(uid);
        if (r == null) {
            r = new JsonObject();
            r.addProperty("webUserId", uid);
            call.col(PUSH_IDS).add(r);
        }
        r.addProperty("registrationId", call.param("registrationId", ""));
        r.addProperty("editTime", Json.now());
        return call.ok();
    }
}

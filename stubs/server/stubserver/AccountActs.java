// Stand-in for the app's HTTP API server (not the real one): the account acts (login, register,
// verification codes, password changes, WeChat/QQ login).
package stubserver;

import stubserver.ApiServer.Fail;
import stubserver.ApiServer.Request;

import java.util.Map;

/**
 * Param names are the ones the app sends (AccountOperate/*). Passwords are compared exactly as the
 * client sends them (the output of the app's CryptoUtil.encrypt); nothing here hashes them again.
 */
final class AccountActs {
    private AccountActs() { }

    static final int BAD = 1;   // every refusal other than "not logged in" (100)

    static void install(ApiServer s) {
        final Store st = s.store;

        // params: phone, password, jpush
        s.register("login/login", r -> {
            Store.User u = st.byPhone(r.p("phone"));
            if (u == null) throw new Fail(BAD, "该手机号未注册");
            if (!u.password.equals(r.p("password"))) throw new Fail(BAD, "密码错误");
            return loginContent(st, u);
        });

        // params: phone, is_reg="1" (register, change phone) or is_forgetPwd="1"
        s.register("mobile/verifyCode", r -> {
            String phone = phone(r);
            boolean known = st.byPhone(phone) != null;
            if ("1".equals(r.p("is_reg")) && known) throw new Fail(BAD, "该手机号已注册");
            if ("1".equals(r.p("is_forgetPwd")) && !known) throw new Fail(BAD, "该手机号未注册");
            st.newCode(phone);
            return Json.obj();
        });

        // params: phone, verify. Marks the phone as verified for one login/forgetPwd.
        s.register("common/verify", r -> {
            String phone = phone(r);
            checkCode(st, phone, r.p("verify"));
            st.verified.add(phone);
            return Json.obj();
        });

        // params: phone, verify, password
        s.register("login/register", r -> {
            String phone = phone(r);
            if (st.byPhone(phone) != null) throw new Fail(BAD, "该手机号已注册");
            checkCode(st, phone, r.p("verify"));
            Store.User u = new Store.User();
            u.phone = phone;
            u.password = r.need("password");
            st.add(u);
            st.codes.remove(phone);
            return loginContent(st, u);
        });

        // params: phone, newpwd. Needs a common/verify success for this phone first.
        s.register("login/forgetPwd", r -> {
            String phone = phone(r);
            Store.User u = st.byPhone(phone);
            if (u == null) throw new Fail(BAD, "该手机号未注册");
            if (!st.verified.remove(phone)) throw new Fail(BAD, "请先验证手机号");
            u.password = r.need("newpwd");
            st.codes.remove(phone);
            return Json.obj();
        });

        // params: user_id, token, password (old), newpwd
        s.register("login/changePwd", r -> {
            Store.User u = r.user();
            if (!u.password.equals(r.p("password"))) throw new Fail(BAD, "原密码错误");
            u.password = r.need("newpwd");
            return Json.obj();
        });

        // WeChat: params code, type="1", jpush. QQ: params openid, access_token, type="2" (QqLoginHelper.TYPE_QQ), jpush.
        // The account is bound to (type, openid); a WeChat code stands for the openid "wx_<code>".
        s.register("login/wechat_login", r -> {
            int type = r.intP("type", 1);
            String openid = r.p("openid");
            if (openid.isEmpty()) openid = "wx_" + r.need("code");
            Store.User u = st.byOpenid(type, openid);
            if (u == null && !st.socialAutoCreate) {
                return Json.obj("user_id", "", "id", "", "token", "", "has_username", "0", "openid", openid, "payword", 0);
            }
            if (u == null) {
                u = new Store.User();
                u.openType = type;
                u.openid = openid;
                st.add(u);
            }
            return loginContent(st, u);
        });
    }

    /** The Login bean: user_id, token, has_username, openid, payword (id repeats user_id). A new token each time. */
    static Map<String, Object> loginContent(Store st, Store.User u) {
        String token = st.newToken(u);
        return Json.obj("user_id", u.id, "id", u.id, "token", token, "has_username", "1",
                "openid", u.openid, "payword", u.payword);
    }

    private static String phone(Request r) {
        String phone = r.p("phone").trim();
        if (!phone.matches("1\\d{10}")) throw new Fail(BAD, "您输入的手机号码有误");
        return phone;
    }

    private static void checkCode(Store st, String phone, String code) {
        String want = st.lastCode(phone);
        if (want == null || !want.equals(code)) throw new Fail(BAD, "验证码错误");
    }
}

// Stand-in backend for the app's fictional hosts: accounts, start-up settings and ads, messages, feedback,
// help, points and tasks. Every answer is computed from the store and the request.
package stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static stubbackend.Store.*;
import static stubbackend.StubBackend.fail;
import static stubbackend.StubBackend.ok;

final class AccountApi {
    private AccountApi() {
    }

    /** The user of uid when the request's token is that user's token, else null. */
    static JsonObject authed(Store st, StubBackend.Req r) {
        JsonObject u = st.user(r.uid());
        return u != null && !s(u, "token").isEmpty() && s(u, "token").equals(r.p("token")) ? u : null;
    }

    static void routes(Map<String, StubBackend.Route> m, Store st) {
        // ---- accounts ----
        m.put("app/user/login", r -> {
            for (JsonObject u : st.rows("users")) {
                boolean name = s(u, "mobile").equals(r.p("username")) || !s(u, "username").isEmpty() && s(u, "username").equals(r.p("username"));
                if (name && !r.p("password").isEmpty() && s(u, "password").equals(r.p("password"))) return ok("登录成功", st.login(u));
            }
            return fail("账号或密码错误");
        });
        m.put("app/user/loginmobile", r -> {
            if (r.p("mobile").isEmpty()) return fail("请输入手机号");
            JsonObject u = st.find("users", "mobile", r.p("mobile"));
            return ok("登录成功", st.login(u != null ? u : st.newUser(r.p("mobile"), "", "")));
        });
        m.put("app/user/mobilecode", r -> r.p("mobile").isEmpty() ? fail("请输入手机号") : ok("发送成功", st.newSmsCode(r.p("mobile"))));
        m.put("app/user/register", r -> {
            if (r.p("mobile").isEmpty() || r.p("password").isEmpty()) return fail("请填写手机号和密码");
            if (st.find("users", "mobile", r.p("mobile")) != null) return fail("该手机号已注册");
            return ok("注册成功", st.login(st.newUser(r.p("mobile"), r.p("password"), r.p("nickname"))));
        });
        m.put("app/user/loginother", r -> fail("第三方登录暂不可用"));
        m.put("app/user/bindmobile", r -> {
            if (r.p("mobile").isEmpty()) return fail("请输入手机号");
            JsonObject u = st.user(r.uid()), owner = st.find("users", "mobile", r.p("mobile"));
            if (u == null) u = owner != null ? owner : st.newUser(r.p("mobile"), "", "");
            if (owner != null && owner != u) return fail("该手机号已绑定其他账号");
            u.addProperty("mobile", r.p("mobile"));
            return ok("绑定成功", st.login(u));
        });
        m.put("index/user/logout", r -> {
            JsonObject u = authed(st, r);
            if (u == null) return fail("登录已失效，请重新登录");
            st.arr("users").remove(u);
            return ok("账号已注销", "");
        });
        m.put("app/user/phonedecrypt", r -> {
            JsonObject t = st.find("onekey_tokens", "logintoken", r.p("logintoken"));
            return t == null ? fail("一键登录失败，请使用验证码登录") : ok("ok", s(t, "mobile"));
        });
        m.put("app/user/passwordreset", r -> {
            JsonObject u = st.find("users", "mobile", r.p("mobile"));
            if (u == null) return fail("用户不存在");
            if (r.p("password").isEmpty()) return fail("请输入新密码");
            u.addProperty("password", r.p("password"));
            return ok("密码设置成功", "");
        });
        m.put("app/user/passwordchange", r -> {
            JsonObject u = authed(st, r);
            if (u == null) return fail("登录已失效，请重新登录");
            if (!s(u, "password").equals(r.p("oldpassword"))) return fail("原密码错误");
            if (r.p("newpassword").isEmpty()) return fail("请输入新密码");
            u.addProperty("password", r.p("newpassword"));
            return ok("密码修改成功", "");
        });
        m.put("app/user/editinfo", r -> {
            JsonObject u = authed(st, r);
            if (u == null) return fail("登录已失效，请重新登录");
            if (!Arrays.asList("nickname", "email", "sex", "picture", "username").contains(r.p("type"))) return fail("参数错误");
            u.addProperty(r.p("type"), r.p("value"));
            return ok("修改成功", "");
        });
        m.put("app/user/editavatar", r -> {
            JsonObject u = authed(st, r);
            if (u == null) return fail("登录已失效，请重新登录");
            byte[] file = r.part("file");
            if (file == null || file.length == 0) return fail("请选择图片");
            String path = "avatar/" + s(u, "uid") + "-" + System.currentTimeMillis() + ".jpg";
            st.files.put(path, file);
            u.addProperty("picture", "http://media.example/" + path);
            return ok("头像修改成功", s(u, "picture"));
        });
        m.put("app/user/gather", r -> {
            JsonObject u = st.user(r.uid());
            if (u == null) return fail("请先登录");
            u.addProperty("whos", r.p("whos"));
            u.addProperty("objs", r.p("objs"));
            return ok("提交成功", "");
        });
        m.put("app/guide/index", r -> {
            JsonObject g = st.root.getAsJsonObject("guide");
            List<JsonObject> whos = new ArrayList<>(), objs = new ArrayList<>();
            for (JsonElement e : g.getAsJsonArray("whos")) whos.add(obj("levels", e));
            for (JsonElement e : g.getAsJsonArray("objs")) objs.add(obj("title", e));
            return ok("ok", obj("whos_data", whos, "objs_data", objs));
        });

        // ---- start-up, ads, settings ----
        m.put("app/index/openads215", r -> ok("ok", st.ad("splash")));
        m.put("app/index/floatads215", r -> ok("ok", st.ad("float")));
        m.put("app/index/popupads215", r -> ok("ok", st.ad("popup")));
        m.put("app/mine/index215", r -> ok("ok", obj("ads_info", st.ad("me"))));
        m.put("app/index/getversion", r -> {
            JsonObject v = st.find("versions", "types2", r.p("types2"));
            return v == null ? fail("暂无版本信息") : ok("ok", pick(v, "version content url"));
        });
        m.put("index/index/getphone", r -> ok("ok", s(st.cfg(), "service_phone")));

        // ---- messages, feedback, help ----
        m.put("app/mine/mymsglist", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            int ifread = r.params.containsKey("ifread") ? r.n("ifread") : 2;
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject msg : messages(st, r.uid())) {
                boolean read = st.find2("msg_reads", "uid", r.uid(), "id", s(msg, "id")) != null;
                if (ifread == 0 && read || ifread == 1 && !read) continue;
                l.add(pick(msg, "#id title time picture"));
            }
            return ok("ok", l);
        });
        m.put("app/mine/msgdet", r -> {
            for (JsonObject msg : messages(st, r.uid())) {
                if (!s(msg, "id").equals(r.p("id"))) continue;
                markRead(st, r.uid(), msg);
                return html(s(msg, "title"), "<p>" + s(msg, "time") + "</p>" + s(msg, "content"));
            }
            return html("消息不存在", "");
        });
        m.put("app/mine/one_key", r -> {
            for (JsonObject msg : messages(st, r.uid())) markRead(st, r.uid(), msg);
            return ok("已全部标为已读", "");
        });
        m.put("app/vipusers/feedback", r -> {
            if (r.p("content").isEmpty()) return fail("请输入反馈内容");
            st.add("feedback", obj("uid", r.uid(), "content", r.p("content"), "type", r.p("type"), "contacts", r.p("contacts"),
                    "time", now("yyyy-MM-dd HH:mm:ss")));
            return ok("提交成功，感谢您的反馈", "");
        });
        m.put("special/webkf.html", r -> html("在线客服", "<p>客服电话：<a href=\"tel:" + s(st.cfg(), "service_phone") + "\">"
                + s(st.cfg(), "service_phone") + "</a></p>"));
        m.put("app/help/index", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : st.rows("help")) l.add(pick(h, "title child"));
            return ok("ok", l);
        });

        // ---- points and tasks ----
        m.put("app/credits/addlog", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            st.add("addlog", obj("uid", r.uid(), "type", r.p("type"), "length", r.p("length"), "start_time", r.p("start_time"),
                    "end_time", r.p("end_time"), "id", r.p("id")));
            if (r.p("type").equals("2") || r.p("type").equals("4")) st.event(r.uid(), "share", 1);
            if (r.p("type").equals("3")) st.event(r.uid(), "study", r.n("length"));
            return ok("ok", "记录成功");
        });
        m.put("app/credits/mycredits", r -> {
            JsonObject u = st.user(r.uid());
            if (u == null) return fail("请先登录");
            return ok("ok", obj("my_credits", n(u, "credits"), "supermoon", s(st.cfg(), "supermoon"), "abs", st.ad("credits"),
                    "credits_goods", st.arr("goods").deepCopy()));
        });
        m.put("app/credits/creditsapply", r -> {
            JsonObject u = st.user(r.uid());
            if (u == null) return fail("请先登录");
            JsonObject goods = st.find("goods", "id", r.p("goods")), opt = null;
            if (goods != null) {
                for (JsonElement e : goods.getAsJsonArray("enabled")) if (s(e.getAsJsonObject(), "id").equals(r.p("goods_opt"))) opt = e.getAsJsonObject();
            }
            if (opt == null) return fail("兑换商品不存在");
            if (n(u, "credits") < n(opt, "credits")) return fail("积分不足");
            st.credit(r.uid(), -n(opt, "credits"), "兑换" + s(opt, "title"));
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, n(opt, "days"));
            int id = st.nextId("coupons", "cardid", 701);
            st.add("coupons", obj("cardid", id, "card_number", "CP" + id, "uid", r.uid(), "type", s(opt, "type"),
                    "face_value", s(opt, "face_value"), "title", s(opt, "title"), "start_time", now("yyyy-MM-dd"),
                    "end_time", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime())));
            return ok("兑换成功", "true");
        });
        m.put("app/credits/creditslog214", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.where("credit_log", "uid", r.uid())) l.add(pick(c, "task_title credits finish_time"));
            Collections.reverse(l);
            return ok("ok", obj("data", page(l, r.n("page"), r.n("limit"))));
        });
        m.put("app/credits/mytask", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            JsonObject t = st.root.getAsJsonObject("tasks");
            List<JsonObject> day = new ArrayList<>(), week = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("daytask")) day.add(st.task(r.uid(), e.getAsJsonObject()));
            for (JsonElement e : t.getAsJsonArray("weekstask")) week.add(st.task(r.uid(), e.getAsJsonObject()));
            return ok("ok", obj("daytask", day, "weekstask", week, "othertask", st.task(r.uid(), t.getAsJsonObject("othertask")),
                    "rules", s(t, "rules")));
        });
    }

    /** Messages for uid: its own and those sent to all (uid 0). */
    private static List<JsonObject> messages(Store st, int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject msg : st.rows("messages")) if (uid != 0 && (n(msg, "uid") == 0 || n(msg, "uid") == uid)) l.add(msg);
        return l;
    }

    private static void markRead(Store st, int uid, JsonObject msg) {
        if (st.find2("msg_reads", "uid", uid, "id", s(msg, "id")) == null) st.add("msg_reads", obj("uid", uid, "id", s(msg, "id")));
    }
}

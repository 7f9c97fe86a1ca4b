// Stand-in backend for the app's fictional hosts: course discovery and detail, favourites, open classes,
// series, teachers, orders, payment and coupons. Every answer is computed from the store and the request.
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubbackend.Store.*;
import static stubbackend.StubBackend.fail;
import static stubbackend.StubBackend.ok;

final class CourseApi {
    private CourseApi() {
    }

    static final String SERIES_LESSON = "#lessonid title #playbacktag online_interface playbackvideoid #live_status bjyclasstype studentnum online_date";

    static void routes(Map<String, StubBackend.Route> m, Store st) {
        // ---- discovery ----
        m.put("app/course/index", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : st.where("course_types", "settype", r.p("settype"))) l.add(pick(t, "typeid type_title target lable picture is_exist"));
            return ok("ok", l);
        });
        m.put("app/course/classifydetail225", r -> {
            JsonObject t = st.find("course_types", "typeid", r.p("typeid"));
            if (t == null) return fail("分类不存在");
            List<JsonObject> sets = st.where("sets", "typeid", r.p("typeid"));
            List<String> ids = new ArrayList<>();
            for (JsonObject set : sets) ids.add(s(set, "setid"));
            JsonObject d = pick(t, "#typeid type_title picture info_img1 info_img2");
            d.addProperty("sets_ids", String.join(",", ids));
            return ok("ok", obj("classify_detail", d, "sets_list", st.cards(sets, r.uid())));
        });
        m.put("app/course/getrecent", r -> {
            Set<String> ids = new HashSet<>(Arrays.asList(r.p("sets_ids").split(",")));
            String level = r.p("level").equals("22") ? "" : r.p("level");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.rows("courses")) {
                if (!ids.contains(s(c, "setid")) || !r.p("course_type").isEmpty() && !s(c, "course_type").equals(r.p("course_type"))) continue;
                for (JsonObject cls : st.where("classes", "courseid", s(c, "courseid"))) {
                    if (s(cls, "progress_status").equals("3") || !level.isEmpty() && !s(cls, "level").equals(level)) continue;
                    l.add(pick(merge(cls, c, st.teacher(s(cls, "teacherid")), st.set(s(c, "setid"))), "classid class_title teaching_type "
                            + "settype teaching_typelable class_start class_end class_type courseid course_title level lable teacherid teachername teacher_picture"));
                }
            }
            return ok("ok", l);
        });
        m.put("app/course/hottag", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : st.rows("tags")) l.add(pick(t, "#tagid title"));
            return ok("ok", l);
        });
        m.put("app/course/searchsets", r -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject set : st.rows("sets")) {
                if (!r.p("tag").isEmpty() ? has(set, "tags", r.p("tag")) : s(set, "set_title").contains(r.p("keywords"))) found.add(set);
            }
            return ok("ok", st.cards(page(found, r.n("page"), 10), r.uid()));
        });
        m.put("app/mine/usecard", r -> {
            JsonObject card = st.find2("coupons", "cardid", r.p("cardid"), "uid", r.uid());
            if (card == null) return fail("优惠券不存在");
            List<JsonObject> sets = new ArrayList<>();
            for (JsonObject set : st.rows("sets")) if (applies(card, set)) sets.add(set);
            return ok("ok", st.cards(page(sets, r.n("page"), 10), r.uid()));
        });

        // ---- course set detail ----
        m.put("app/course/detail", r -> {
            JsonObject set = st.set(r.p("setid"));
            if (set == null) return fail("课程不存在");
            JsonObject c = st.card(set, r.uid());
            List<JsonObject> info = new ArrayList<>();
            for (JsonObject course : st.courses(s(set, "setid"))) info.add(obj("courseid", s(st.firstClass(s(course, "courseid")), "classid")));
            c.add("course_info", json(info));
            c.add("options_menu", set.has("options_menu") ? set.get("options_menu") : obj("title", "课程详情", "level", new JsonArray()));
            return ok("ok", c);
        });
        m.put("app/course/getsetdes", r -> {
            JsonObject set = st.set(r.p("setid"));
            return set == null ? html("课程不存在", "") : html(s(set, "set_title"), s(set, "introduction"));
        });
        m.put("app/course/getcontract", r -> {
            JsonObject t = st.find("contract_templates", "id", r.p("contract"));
            return t == null ? html("合同", "<p>该课程无需签署合同</p>") : html(s(t, "title"), s(t, "body"));
        });
        m.put("index/courseset/course_description", r -> {
            JsonObject set = st.set(r.p("setid"));
            if (set == null) return html("课程不存在", "");
            StringBuilder b = new StringBuilder(s(set, "introduction")).append("<ul>");
            for (JsonObject c : st.courses(s(set, "setid"))) {
                JsonObject cls = st.firstClass(s(c, "courseid"));
                b.append("<li>").append(s(c, "course_title")).append("（").append(cls == null ? 0 : st.lessons(s(cls, "classid")).size()).append("课时）</li>");
            }
            return html(s(set, "set_title"), b.append("</ul>").toString());
        });
        m.put("app/course/interestlist", r -> ok("ok", st.cards(st.where("sets", "classify", r.p("classify")), r.uid())));
        m.put("app/index/index215", r -> {
            List<JsonObject> hot = new ArrayList<>(), selected = new ArrayList<>(), free = new ArrayList<>();
            for (JsonObject set : st.rows("sets")) {
                boolean paid = d(s(set, "actual_price")) > 0;
                (paid ? hot : free).add(set);
                if (paid && !s(set, "lable").isEmpty()) selected.add(set);
            }
            hot.sort(Comparator.comparing((JsonObject o) -> n(o, "sale")).reversed());
            // 换一换 reloads this: each call gives the user the 5 hot courses after those of their last call
            int from = st.hotBatch.getOrDefault(r.uid(), 0);
            List<JsonObject> batch = new ArrayList<>();
            for (int i = 0; i < Math.min(5, hot.size()); i++) batch.add(hot.get((from + i) % hot.size()));
            st.hotBatch.put(r.uid(), from + batch.size());
            int learners = 0, tests = 0;
            for (JsonObject u : st.rows("users")) if (n(u, "learn_total_time") > 0) learners++;
            for (JsonObject a : st.rows("attempts")) if (st.find2("papers", "kind", "level", "paper_id", s(a, "paper_id")) != null) tests++;
            return ok("ok", obj("abs", st.ad("home_abs"), "intr", st.ad("home_intr"), "cous", st.ad("home_cous"), "video", st.ad("home_video"),
                    "hotcous", st.cards(batch, r.uid()), "selectedcous", st.cards(selected, r.uid()), "freecous", st.cards(free, r.uid()),
                    "notes_num", learners + "人在学", "test_num", tests + "人已测"));
        });
        m.put("app/course/interestinfo225", r -> {
            JsonObject set = st.set(r.p("setid"));
            if (set == null) return fail("课程不存在");
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject o : st.where("sets", "classify", s(set, "classify"))) if (o != set) related.add(o);
            JsonObject i = pick(set, "#setid introduction video share_url picture");
            i.add("title", set.get("set_title"));
            i.add("selectedcous", json(st.cards(related, r.uid())));
            return ok("ok", i);
        });
        m.put("app/course/getclassadviser", r -> {
            JsonObject a = adviser(st, st.set(r.p("setid")));
            return a == null ? fail("暂无班主任信息") : ok("ok", a);
        });
        m.put("app/freestudy/index215", r -> ok("ok", obj("ads", st.ad("freestudy"),
                "free_list", st.cards(st.where("sets", "package_type", 1), r.uid()), "gift_list", st.cards(st.where("sets", "package_type", 2), r.uid()))));
        m.put("app/freestudy/list", r -> ok("ok", st.cards(page(st.where("sets", "package_type", r.p("package_type")), r.n("page"), r.n("size")), r.uid())));
        m.put("app/freestudy/add", r -> enrolFree(st, r));
        m.put("index/coursemember/freeadd", r -> enrolFree(st, r));
        m.put("index/courseset/detail", r -> {
            JsonObject set = st.set(r.p("setid"));
            if (set == null) return fail("课程不存在");
            JsonObject c = st.card(set, r.uid());
            List<JsonObject> info = new ArrayList<>();
            int lessons = 0;
            for (JsonObject course : st.courses(s(set, "setid"))) {
                JsonObject cls = st.firstClass(s(course, "courseid"));
                info.add(obj("id", n(cls, "classid"), "title", s(course, "course_title")));
                lessons += st.lessons(s(cls, "classid")).size();
            }
            c.add("course_info", json(info));
            c.addProperty("teaching_type", n(set, "teaching_type"));
            c.addProperty("price", s(set, "actual_price"));
            c.addProperty("total_lesson", lessons);
            c.addProperty("free_study", d(s(set, "actual_price")) == 0 ? 1 : 0);
            for (String k : new String[]{"lesson_id", "is_gkk", "live_status", "online_interface", "video_url", "special_title", "special_endtime", "guide"}) {
                c.addProperty(k, "");
            }
            for (String k : new String[]{"special_service", "course_tag_str", "group"}) c.add(k, new JsonArray());
            return ok("ok", c);
        });
        m.put("index/courseset/new_getlist", r -> classPlay(st, r.p("setid"), r.uid()));
        m.put("app/vipusers/addfavorite", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            if (st.set(r.p("setid")) == null) return fail("课程不存在");
            JsonObject f = st.find2("favorites", "uid", r.uid(), "setid", r.p("setid"));
            if (f != null) {
                st.arr("favorites").remove(f);
                return ok("取消收藏", "");
            }
            st.add("favorites", obj("uid", r.uid(), "setid", r.p("setid")));
            return ok("添加收藏", "");
        });
        m.put("app/mine/myfavorite", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            List<JsonObject> sets = new ArrayList<>();
            for (JsonObject f : st.where("favorites", "uid", r.uid())) sets.add(st.set(s(f, "setid")));
            return ok("ok", st.cards(sets, r.uid()));
        });

        // ---- open classes, series, teachers ----
        m.put("app/publesson/lists", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject oc : st.rows("open_classes")) {
                boolean over = n(oc, "live_status") == 3;
                if (r.n("c_status") == 1 && over || r.n("c_status") == 2 && !over) continue;
                JsonObject v = merge(oc, st.teacher(s(oc, "teacherid")));
                v.addProperty("buy", reserved(st, r.uid(), oc) ? 1 : 0);
                l.add(pick(v, "studentnum #buy bjyclasstype playbackvideoid picture classid class_title #class_status #lessonid online_start "
                        + "online_end live_status playbacktag online_interface teachername teacher_picture school_date school_time"));
            }
            return ok("ok", page(l, r.n("page"), r.n("size")));
        });
        m.put("app/publesson/series", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject set : st.where("sets", "settype", 8)) {
                JsonObject cls = seriesClass(st, set);
                boolean over = s(cls, "progress_status").equals("3");
                if (r.n("c_status") == 1 && over || r.n("c_status") == 2 && !over) continue;
                JsonObject v = merge(st.nextLesson(s(cls, "classid")), cls, st.teacher(s(set, "teacherid")), st.card(set, r.uid()));
                v.add("set_id", set.get("setid"));
                v.add("online_date", cls.get("class_start"));
                l.add(pick(v, "set_id set_title teacher_tags sale_num online_date school_date school_time #buy teacherid classid class_title "
                        + "#class_status #basenum picture #lessonid online_start online_end #playbacktag online_interface playbackvideoid "
                        + "teachername teacher_picture #live_status"));
            }
            return ok("ok", page(l, r.n("page"), r.n("size")));
        });
        m.put("app/publesson/goorder", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            JsonObject oc = st.find("open_classes", "classid", r.p("classid"));
            if (oc == null) return fail("公开课不存在");
            if (reserved(st, r.uid(), oc)) return fail("您已预约过该公开课");
            st.add("reservations", obj("uid", r.uid(), "classid", s(oc, "classid")));
            return ok("预约成功", "");
        });
        m.put("app/publesson/det", r -> {
            JsonObject oc = st.find("open_classes", "classid", r.p("classid"));
            if (oc == null) return fail("公开课不存在");
            JsonObject v = merge(oc, st.teacher(s(oc, "teacherid")));
            v.addProperty("buy", reserved(st, r.uid(), oc) ? 1 : 0);
            return ok("ok", pick(v, "classid class_title online_interface playbacktag picture introduction teacherintroduction teachername "
                    + "teacher_picture live_status share_url playbackvideoid teacherid bjyclasstype studentnum mock_video_id #buy"));
        });
        m.put("app/publesson/series_det", r -> {
            JsonObject set = st.set(r.p("setid"));
            if (set == null || !s(set, "settype").equals("8")) return fail("专题不存在");
            JsonObject cls = seriesClass(st, set);
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject l : st.lessons(s(cls, "classid"))) lessons.add(pick(st.lessonView(l, r.uid()), SERIES_LESSON));
            JsonObject v = merge(adviser(st, set), st.card(set, r.uid()), cls, st.teacher(s(set, "teacherid")));
            v.add("set_id", set.get("setid"));
            v.add("online_date", cls.get("class_start"));
            v.addProperty("is_free", d(s(set, "actual_price")) == 0 ? 1 : 0);
            return withLessons(v, "set_id set_title #classid class_title online_date picture teacher_id teacher_name teacher_picture "
                    + "class_adviser_id class_adviser_name class_adviser_picture class_adviser_wechat introduction actual_price share_url "
                    + "#is_free #buy #lesson_num", lessons);
        });
        m.put("app/teacher/lists", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject t : st.rows("teachers")) l.add(obj("id", s(t, "id"), "picture", s(t, "picture"), "nikename", s(t, "name")));
            return ok("ok", l);
        });
        m.put("app/teacher/info", r -> {
            JsonObject t = st.find("teachers", "id", r.p("tid"));
            if (t == null) return fail("老师不存在");
            List<JsonObject> ev = new ArrayList<>();
            int good = 0;
            for (JsonObject e : st.where("evaluations", "tid", r.p("tid"))) {
                ev.add(pick(e, "picture nickname create_time cont"));
                good += n(e, "good");
            }
            JsonObject i = pick(merge(st.teacher(s(t, "id")), t), "teacher_picture teachername teacher_tags feature introduction send_world video");
            i.addProperty("evaluate_total", String.valueOf(ev.size()));
            i.addProperty("evaluate_good", (ev.isEmpty() ? 100 : good * 100 / ev.size()) + "%");
            i.add("evaluate_list", json(ev));
            return ok("ok", i);
        });

        // ---- orders, payment, coupons ----
        m.put("app/courseorder/confirmset", r -> {
            JsonObject set = st.set(r.p("setid")), no = cannotOrder(st, r, set);
            if (no != null) return no;
            List<JsonObject> coupons = new ArrayList<>(), vouchers = new ArrayList<>();
            for (JsonObject c : usable(st, r.uid(), set)) (s(c, "type").equals("3") ? vouchers : coupons).add(coupon(c));
            JsonObject i = pick(set, "actual_price picture set_title setid settype");
            i.addProperty("contract", s(set, "contract").isEmpty() ? "0" : s(set, "contract"));
            i.add("card_list", json(coupons));
            i.add("card_list2", json(vouchers));
            return ok("ok", i);
        });
        m.put("app/courseorder/add213", r -> {
            JsonObject set = st.set(r.p("setid")), no = cannotOrder(st, r, set);
            if (no != null) return no;
            List<JsonObject> fit = usable(st, r.uid(), set), used = new ArrayList<>();
            double price = d(s(set, "actual_price"));
            for (String id : new String[]{r.p("cardid"), r.p("cardid2")}) {
                if (id.isEmpty() || id.equals("0")) continue;
                JsonObject c = st.find2("coupons", "cardid", id, "uid", r.uid());
                if (c == null || !fit.contains(c)) return fail("优惠券不可用");
                price = discount(price, c);
                used.add(c);
            }
            if (d(s(set, "actual_price")) > 0) price = Math.max(price, 0.01);
            for (JsonObject c : used) c.addProperty("used", 1);
            JsonObject o = st.newOrder(r.uid(), set, price);
            for (String k : new String[]{"cardid", "cardid2", "student_name", "phone"}) o.addProperty(k, r.p(k));
            return ok("下单成功", pick(o, "actual_price #order_id number order_title picture"));
        });
        m.put("app/pay/selpay", r -> pay(st, r, r.p("number"), r.p("payment").equals("1")));
        m.put("index/order/chooespay", r -> {
            JsonObject o = st.find("orders", "number", r.p("ordersn"));
            if (o != null && n(o, "uid") == r.uid() && !paid(o) && !r.p("card_number").isEmpty()) {
                JsonObject c = st.find2("coupons", "card_number", r.p("card_number"), "uid", r.uid());
                if (c == null || !usable(st, r.uid(), st.set(s(o, "setid"))).contains(c)) return fail("优惠券不可用");
                o.addProperty("actual_price", money(Math.max(discount(d(s(o, "actual_price")), c), 0.01)));
                o.addProperty("cardid", s(c, "cardid"));
                c.addProperty("used", 1);
            }
            if (o != null) o.addProperty("plan", r.p("plan"));
            return pay(st, r, r.p("ordersn"), r.p("payment").equals("4"));
        });
        m.put("index/coursemember/add", r -> {
            JsonObject set = st.set(r.p("setid")), no = cannotOrder(st, r, set);
            if (no != null) return no;
            JsonObject o = st.newOrder(r.uid(), set, d(s(set, "actual_price")));
            List<JsonObject> cards = new ArrayList<>();
            for (JsonObject c : usable(st, r.uid(), set)) cards.add(coupon(c));
            return ok("ok", obj("ordersn", s(o, "number"), "card", cards));
        });
        m.put("index/jdorder/getamount", r -> {
            double total = d(r.p("total_fee"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.rows("instalments")) {
                int plan = n(p, "plan");
                double fee = total * d(s(p, "rate")) / 100, each = total / plan + fee;
                l.add(obj("total", "¥" + money(each) + " x " + plan + "期", "plan", String.valueOf(plan), "firstPay", money(each),
                        "planFee", money(fee), "rate", s(p, "rate")));
            }
            return ok("ok", l);
        });
        m.put("index/order/weipayresult", r -> paid(st.find("orders", "number", r.p("out_trade_no"))) ? ok("支付成功", "") : ok("未查询到该订单的支付结果", ""));
        m.put("app/mine/orders212", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.where("orders", "uid", r.uid())) {
                if (r.n("type") == 1 && !paid(o) || r.n("type") == 2 && paid(o)) continue;
                JsonObject v = merge(o, st.set(s(o, "setid")));
                v.add("set_title", o.get("order_title"));
                JsonObject p = pick(v, "actual_price #create_time end_time #setid set_title picture order_id corenum extendnum applynum number validity setup_time");
                int[] used = new int[4]; // classes chosen for the order, by the kind of their course (1 core, 2 extension, 3 application)
                for (JsonObject b : st.where("bookings", "uid", r.uid())) {
                    JsonObject c = st.find("courses", "courseid", s(b, "courseid"));
                    if (paid(o) && s(c, "setid").equals(s(o, "setid"))) used[n(c, "course_type")]++;
                }
                p.addProperty("yi_corenum", String.valueOf(used[1]));
                p.addProperty("yi_extendnum", String.valueOf(used[2]));
                p.addProperty("yi_applynum", String.valueOf(used[3]));
                p.add("card_quota", null);
                p.add("pay_time", paid(o) ? o.get("pay_time") : null);
                l.add(p);
            }
            Collections.reverse(l);
            return ok("ok", l);
        });
        m.put("app/mine/mycard", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            List<JsonObject> wei = new ArrayList<>(), yi = new ArrayList<>(), guo = new ArrayList<>();
            for (JsonObject c : st.where("coupons", "uid", r.uid())) {
                (n(c, "used") == 1 ? yi : s(c, "end_time").compareTo(now("yyyy-MM-dd")) < 0 ? guo : wei).add(coupon(c));
            }
            return ok("ok", obj("wei", wei, "yi", yi, "guo", guo));
        });
    }

    static boolean has(JsonObject o, String key, String value) {
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) if (e.getAsString().equals(value)) return true;
        return false;
    }

    /** The chapters and lessons of a class as ClassPlayBean (whole answer, with total_number). */
    static JsonObject classPlay(Store st, String classid, int uid) {
        List<JsonObject> chapters = new ArrayList<>();
        int total = 0;
        for (JsonObject ch : st.where("chapters", "classid", classid)) {
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject l : st.where("lessons", "chapterid", s(ch, "chapterid"))) {
                lessons.add(pick(st.lessonView(l, uid), "document #learn_num video #learn_status #free #lesson_id media_id title media_new #play_source"));
            }
            total += lessons.size();
            chapters.add(obj("chapterid", n(ch, "chapterid"), "title", s(ch, "title"), "lesson", lessons));
        }
        JsonObject a = ok("ok", chapters);
        a.addProperty("total_number", total);
        return a;
    }

    /** A class or series detail: the keys of v, with its lessons as lesson_list and their number as lesson_num. */
    static JsonObject withLessons(JsonObject v, String keys, List<JsonObject> lessons) {
        v.addProperty("lesson_num", lessons.size());
        JsonObject i = pick(v, keys);
        i.add("lesson_list", json(lessons));
        return ok("ok", i);
    }

    static JsonObject seriesClass(Store st, JsonObject set) {
        return st.firstClass(s(st.courses(s(set, "setid")).get(0), "courseid"));
    }

    private static boolean reserved(Store st, int uid, JsonObject oc) {
        return st.find2("reservations", "uid", uid, "classid", s(oc, "classid")) != null;
    }

    private static JsonObject adviser(Store st, JsonObject set) {
        JsonObject a = set == null ? null : st.find("advisers", "id", s(set, "adviser"));
        return a == null ? null : obj("class_adviser_id", s(a, "id"), "class_adviser_name", s(a, "name"),
                "class_adviser_picture", s(a, "picture"), "class_adviser_wechat", s(a, "wechat"));
    }

    private static JsonObject coupon(JsonObject c) {
        return pick(c, "cardid card_number type face_value title start_time end_time");
    }

    private static boolean applies(JsonObject coupon, JsonObject set) {
        return coupon.has("setids") ? has(coupon, "setids", s(set, "setid")) : d(s(set, "actual_price")) > 0;
    }

    /** The price after coupon c: a type 5 coupon's face_value is a factor, any other's an amount off. */
    private static double discount(double price, JsonObject c) {
        return s(c, "type").equals("5") ? price * d(s(c, "face_value")) : price - d(s(c, "face_value"));
    }

    /** Why uid cannot order set (not logged in, no such set, bought already), or null. */
    private static JsonObject cannotOrder(Store st, StubBackend.Req r, JsonObject set) {
        if (st.user(r.uid()) == null) return fail("请先登录");
        if (set == null) return fail("课程不存在");
        return st.bought(r.uid(), s(set, "setid")) ? fail("您已购买该课程") : null;
    }

    /** The coupons of uid that can be used on set now: unused, in date, for this set, over the threshold. */
    private static List<JsonObject> usable(Store st, int uid, JsonObject set) {
        List<JsonObject> l = new ArrayList<>();
        String today = now("yyyy-MM-dd");
        for (JsonObject c : st.where("coupons", "uid", uid)) {
            if (n(c, "used") == 0 && s(c, "start_time").compareTo(today) <= 0 && s(c, "end_time").compareTo(today) >= 0
                    && applies(c, set) && d(s(set, "actual_price")) >= d(s(c, "min"))) l.add(c);
        }
        return l;
    }

    /** Enrols uid in a set that costs nothing: a zero-price order, settled at once. */
    private static JsonObject enrolFree(Store st, StubBackend.Req r) {
        JsonObject set = st.set(r.p("setid"));
        if (st.user(r.uid()) == null) return fail("请先登录");
        if (set == null) return fail("课程不存在");
        if (d(s(set, "actual_price")) > 0) return fail("该课程需要购买");
        if (st.bought(r.uid(), s(set, "setid"))) return ok("您已报名该课程", "");
        st.markPaid(s(st.newOrder(r.uid(), set, 0), "number"));
        return ok("报名成功", "");
    }

    /** The payment payload of an unpaid order: a WeChat request object or an Alipay order string. The order stays unpaid. */
    private static JsonObject pay(Store st, StubBackend.Req r, String number, boolean wechat) {
        JsonObject o = st.find("orders", "number", number);
        if (o == null || n(o, "uid") != r.uid()) return fail("订单不存在");
        if (paid(o)) return fail("订单已支付");
        o.addProperty("payment", r.p("payment"));
        // The prepay id, nonce and sign below are all cut from one value computed here from the
        // order number, price and payment kind. Real WeChat Pay prepay ids are issued by WeChat's
        // order service, and real Alipay order strings are signed with the merchant's private key,
        // so these payloads only imitate the shape of theirs.
        String sign = hex(number + s(o, "actual_price") + r.p("payment"));
        if (wechat) {
            return ok("ok", obj("prepayid", "wx" + sign.substring(0, 20), "nonceStr", sign.substring(20, 36),
                    "timeStamp", (int) (System.currentTimeMillis() / 1000), "sign", sign.substring(0, 32).toUpperCase()));
        }
        return ok("ok", "out_trade_no=" + number + "&subject=" + s(o, "order_title") + "&total_amount=" + s(o, "actual_price") + "&sign=" + sign);
    }
}

// Stand-in backend for the app's fictional hosts: learning centre, my courses, classes and bookings, study
// progress, contracts, live signs, level tests, kana practice and ranking. Every answer is computed from the
// store and the request.
package stubbackend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubbackend.Store.*;
import static stubbackend.StubBackend.fail;
import static stubbackend.StubBackend.ok;

final class StudyApi {
    private StudyApi() {
    }

    static final String MY_COURSE = "studentnum is_audio bjyclasstype playbackvideoid teacherid userlevel enabled enabled_msg order_end_time "
            + "goods_status class_status is_remove class_title classzone roomname class_type time_start time_end online_start online_end "
            + "teachername live_sign #total_num #seen_sum playbacktag orderid #cmid classid courseid course_title #course_grade course_type "
            + "teaching_type settype #setid settypelable course_typelable level start_time end_time online_interface live_status teacher_picture";
    static final String LESSON = "teacher title teacher_id teacher_name online_date2 online_date playbackvideoid class_status live_sign "
            + "online_interface online_start online_end playbacktag live_status class_date lessonid lesson_title media_id media_new #play_source "
            + "teacher_picture mock_video_id studentnum bjyclasstype teachername";

    static void routes(Map<String, StubBackend.Route> m, Store st) {
        // ---- learning centre, my courses ----
        m.put("app/mine/studycentre", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject row : st.enrolments(r.uid())) {
                JsonObject next = st.nextLesson(s(row, "classid"));
                // the next lesson; once the class is over, its last lesson when it has a replay
                if (n(next, "live_status") == 0 || n(next, "live_status") == 3 && n(next, "playbacktag") == 0) continue;
                JsonObject v = merge(st.lessonView(next, r.uid()), row);
                v.add("classtype", row.get("settype"));
                l.add(pick(v, "class_title classtype #lessonid lesson_title online_start online_end online_interface playbacktag courseid #classid "
                        + "teachername teacher_picture live_status live_sign level course_typelable time_start time_end studentnum bjyclasstype "
                        + "teacherid playbackvideoid"));
            }
            l.sort(Comparator.comparing(o -> s(o, "online_start")));
            return ok("ok", obj("live_info", l));
        });
        m.put("app/mine/mycourse216", r -> myCourses(st, r, ""));
        m.put("app/mine/mycourse_free", r -> myCourses(st, r, "1"));
        m.put("app/mine/mycourse_sale", r -> myCourses(st, r, "0"));
        m.put("app/mine/myallcourse", r -> myCourses(st, r, ""));
        m.put("app/mine/select_items", r -> {
            String free = r.p("interface").equalsIgnoreCase("mycourse_free") ? "1" : r.p("interface").equalsIgnoreCase("mycourse_sale") ? "0" : "";
            Map<String, JsonObject> teachers = new LinkedHashMap<>();
            for (JsonObject row : st.enrolments(r.uid())) {
                if ((free.isEmpty() || s(row, "free").equals(free)) && !s(row, "teacherid").isEmpty()) {
                    teachers.put(s(row, "teacherid"), obj("id", n(row, "teacherid"), "title", s(row, "teachername")));
                }
            }
            return ok("ok", new ArrayList<>(teachers.values()));
        });
        m.put("app/mine/mypublesson", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject res : st.where("reservations", "uid", r.uid())) {
                JsonObject oc = st.find("open_classes", "classid", s(res, "classid"));
                l.add(pick(merge(oc, st.teacher(s(oc, "teacherid"))), "studentnum bjyclasstype teacherid playbackvideoid classtype #classid "
                        + "class_title #lessonid online_start online_end #playbacktag online_interface teacher_picture teachername #live_status "
                        + "school_date school_time"));
            }
            return ok("ok", page(l, r.n("page"), r.n("size")));
        });
        m.put("app/mine/mypublesson_det", r -> {
            JsonObject cls = st.find("classes", "classid", r.p("classid")), v;
            List<JsonObject> lessons = new ArrayList<>();
            String keys = "#lessonid title #playbacktag online_interface playbackvideoid teacher #live_status teacher_id teacher_name bjyclasstype "
                    + "studentnum online_date2 online_date";
            if (cls != null) {
                for (JsonObject l : st.lessons(s(cls, "classid"))) lessons.add(pick(st.lessonView(l, r.uid()), keys));
                v = merge(cls, st.teacher(s(cls, "teacherid")));
                v.add("online_date", cls.get("class_start"));
            } else {
                JsonObject oc = st.find("open_classes", "classid", r.p("classid"));
                if (oc == null) return fail("课程不存在");
                v = merge(oc, st.teacher(s(oc, "teacherid")));
                v.add("online_date", oc.get("school_date"));
                v.add("lessonid", oc.get("classid"));
                v.add("title", oc.get("class_title"));
                v.add("online_date2", oc.get("school_time"));
                lessons.add(pick(v, keys));
            }
            return CourseApi.withLessons(v, "#classid class_title online_date teacher_id teacher_name #lesson_num", lessons);
        });
        m.put("app/mine/myseries", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.where("orders", "uid", r.uid())) {
                JsonObject set = st.set(s(o, "setid"));
                if (!paid(o) || !s(set, "settype").equals("8")) continue;
                JsonObject cls = CourseApi.seriesClass(st, set);
                JsonObject v = merge(cls, st.teacher(s(set, "teacherid")), set);
                v.add("set_id", set.get("setid"));
                v.add("class_date", cls.get("class_start"));
                v.add("cmid", o.get("order_id"));
                l.add(pick(v, "#cmid #classid #courseid #settype #set_id set_title class_title class_type class_date teacher_id teacher_name teacher_picture"));
            }
            return ok("ok", page(l, r.n("page"), r.n("size")));
        });
        m.put("app/mine/myseries_det", r -> {
            JsonObject set = st.set(r.p("setid"));
            if (set == null || !s(set, "settype").equals("8")) return fail("专题不存在");
            JsonObject cls = CourseApi.seriesClass(st, set);
            List<JsonObject> lessons = new ArrayList<>();
            for (JsonObject l : st.lessons(s(cls, "classid"))) lessons.add(pick(st.lessonView(l, r.uid()), LESSON));
            JsonObject v = merge(cls, st.teacher(s(set, "teacherid")), set);
            v.add("set_id", set.get("setid"));
            v.add("online_date", cls.get("class_start"));
            return CourseApi.withLessons(v, "#set_id set_title classid class_title online_date picture teacher_id teacher_name #lesson_num", lessons);
        });
        m.put("app/mine/myplayback", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject row : st.enrolments(r.uid())) {
                if (playback(st, s(row, "classid")).isEmpty()) continue;
                l.add(pick(row, "classid class_title class_type start_time end_time #total_num #seen_sum course_typelable orderid courseid course_type "
                        + "teachername teacher_picture"));
            }
            return ok("ok", page(l, r.n("page"), r.n("size")));
        });

        // ---- classes, bookings, lessons ----
        m.put("app/choose/classinfo", r -> {
            JsonObject cls = st.find("classes", "classid", r.p("classid"));
            if (cls == null) return fail("班级不存在");
            JsonObject course = st.find("courses", "courseid", s(cls, "courseid")), set = st.set(s(course, "setid"));
            JsonObject v = merge(cls, course, st.teacher(s(cls, "teacherid")), set);
            JsonObject order = st.paidOrder(r.uid(), s(set, "setid"));
            if (order != null && s(order, "end_time").compareTo(now("yyyy-MM-dd")) < 0) return fail("课程已过期，请续期后学习");
            String why = st.find2("bookings", "uid", r.uid(), "classid", s(cls, "classid")) != null ? "您已加入该班级"
                    : st.find2("bookings", "uid", r.uid(), "courseid", s(cls, "courseid")) != null ? "您已预约该课程的班级"
                    : full(cls) ? "班级已满" : order == null ? "请先购买课程" : "";
            v.addProperty("is_join", why.isEmpty() ? "1" : "0");
            v.addProperty("is_join_msg", why);
            v.addProperty("orderid", order == null ? r.p("orderid") : s(order, "order_id"));
            return ok("ok", pick(v, "classid class_title teaching_type teaching_typelable teacher_picture teachername orderid course_title "
                    + "introduction teacher_introduction teacher_tags is_join is_join_msg classzone course_type classadviser_img class_start "
                    + "class_end lesson_num settype settypelable progress_status class_type courseid teacherid"));
        });
        m.put("app/choose/getlessonlist212", r -> {
            JsonObject cls = st.find("classes", "classid", r.p("classid"));
            if (cls == null) return fail("班级不存在");
            List<JsonObject> l = new ArrayList<>();
            if (r.p("settype").equals("3") || r.p("settype").equals("6")) {
                for (JsonObject ch : st.where("chapters", "classid", s(cls, "classid"))) {
                    if (s(ch, "parent").isEmpty()) l.add(chapter(st, ch, r.uid()));
                }
            } else {
                for (JsonObject les : r.p("only_playback").equals("1") ? playback(st, s(cls, "classid")) : st.lessons(s(cls, "classid"))) {
                    JsonObject v = pick(st.lessonView(les, r.uid()), LESSON);
                    v.addProperty("online_start", time(s(les, "online_start")));
                    v.addProperty("online_end", time(s(les, "online_end")));
                    l.add(v);
                }
            }
            return ok("ok", l);
        });
        m.put("app/choose/selclass", r -> {
            JsonObject u = st.user(r.uid());
            if (u == null) return fail("请先登录");
            JsonObject level = st.find("levels", "id", s(u, "userlevel"));
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject o : st.where("orders", "uid", r.uid())) {
                JsonObject set = st.set(s(o, "setid"));
                if (!paid(o) || s(set, "settype").equals("8")) continue;
                for (JsonObject c : st.courses(s(set, "setid"))) {
                    if (s(c, "fixed_class").equals("1") || !r.p("course_type").isEmpty() && !s(c, "course_type").equals(r.p("course_type"))) continue;
                    boolean booked = st.find2("bookings", "uid", r.uid(), "courseid", s(c, "courseid")) != null;
                    for (JsonObject cls : st.where("classes", "courseid", s(c, "courseid"))) {
                        if (!s(cls, "progress_status").equals(r.p("clastatus"))) continue;
                        JsonObject v = merge(cls, c, st.teacher(s(cls, "teacherid")), set);
                        String why = booked ? "您已预约该课程的班级" : full(cls) ? "班级已满" : "";
                        v.addProperty("is_join", why.isEmpty() ? "1" : "0");
                        v.addProperty("is_join_msg", why);
                        v.addProperty("orderid", s(o, "order_id"));
                        v.addProperty("surplus_num", String.valueOf(n(cls, "expected_enroll") - n(cls, "nownums")));
                        int over = 0;
                        for (JsonObject les : st.lessons(s(cls, "classid"))) if (n(les, "live_status") == 3) over++;
                        v.addProperty("over_num", String.valueOf(over));
                        l.add(pick(v, "class_type class_start class_end courseid course_title #course_grade course_type teaching_type classid class_title "
                                + "expected_enroll nownums time_start time_end roomname lesson_num over_num online_start orderid teachername "
                                + "teacher_picture settype classzone is_join is_join_msg surplus_num teacherid"));
                    }
                }
            }
            return ok("ok", obj("uinfo", obj("surplus_num", s(u, "surplus_num"), "level", "L" + n(u, "userlevel"),
                    "course_suggest", s(level, "course_suggest")), "course_list", l));
        });
        m.put("app/choose/addclass", r -> {
            JsonObject u = st.user(r.uid());
            if (u == null) return fail("请先登录");
            JsonObject cls = st.find("classes", "classid", r.p("classid"));
            if (cls == null) return fail("班级不存在");
            JsonObject course = st.find("courses", "courseid", s(cls, "courseid"));
            JsonObject order = st.paidOrder(r.uid(), s(course, "setid"));
            if (order == null) return fail("请先购买课程");
            if (st.find2("bookings", "uid", r.uid(), "courseid", s(course, "courseid")) != null) return fail("您已预约该课程的班级");
            if (full(cls)) return fail("班级已满");
            if (n(u, "surplus_num") <= 0) return fail("预约次数不足");
            st.add("bookings", obj("uid", r.uid(), "orderid", s(order, "order_id"), "courseid", s(course, "courseid"), "classid", s(cls, "classid")));
            cls.addProperty("nownums", n(cls, "nownums") + 1);
            u.addProperty("surplus_num", n(u, "surplus_num") - 1);
            return ok("预约成功", "");
        });
        m.put("app/choose/cancelclass", r -> {
            JsonObject b = st.find2("bookings", "uid", r.uid(), "classid", r.p("classid"));
            if (b == null) return fail("您未预约该班级");
            JsonObject cls = st.find("classes", "classid", r.p("classid")), u = st.user(r.uid());
            if (!s(cls, "progress_status").equals("1")) return fail("班级已开课，不能取消");
            st.arr("bookings").remove(b);
            cls.addProperty("nownums", n(cls, "nownums") - 1);
            u.addProperty("surplus_num", n(u, "surplus_num") + 1);
            return ok("取消成功", "");
        });
        m.put("index/study/open_class", r -> {
            JsonObject cls = st.find("classes", "classid", r.p("classid"));
            if (st.user(r.uid()) == null) return fail("请先登录");
            if (cls == null) return fail("班级不存在");
            if (st.find2("bookings", "uid", r.uid(), "courseid", s(cls, "courseid")) == null) {
                st.add("bookings", obj("uid", r.uid(), "orderid", r.p("orderid"), "courseid", s(cls, "courseid"), "classid", s(cls, "classid")));
                cls.addProperty("nownums", n(cls, "nownums") + 1);
            }
            return ok("选班成功", "");
        });
        m.put("index/order/detailstudy", r -> CourseApi.classPlay(st, r.p("classid"), r.uid()));
        m.put("index/study/selection_class", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject c : st.courses(r.p("setid"))) {
                for (JsonObject cls : st.where("classes", "courseid", s(c, "courseid"))) {
                    if (!s(cls, "progress_status").equals("3") && !full(cls)) l.add(obj("id", s(cls, "classid"), "name", s(cls, "class_title")));
                }
            }
            return ok("ok", l);
        });
        m.put("index/order/study_index", r -> {
            if (AccountApi.authed(st, r) == null) return fail("登录已失效，请重新登录");
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject row : st.enrolments(r.uid())) {
                JsonObject o = st.find("orders", "order_id", s(row, "orderid"));
                JsonObject v = pick(merge(o, row), "#teaching_type number pay_time #order_id #cmid #postpone_time #postpone_price #postpone #max_postpone");
                v.addProperty("course", n(row, "courseid"));
                v.addProperty("target_id", n(row, "setid"));
                v.addProperty("course_class", n(row, "classid"));
                v.add("course_pic", row.get("picture"));
                v.add("classname", row.get("class_title"));
                v.addProperty("end_time", seconds(s(o, "end_time")));
                l.add(v);
            }
            return ok("ok", l);
        });

        // ---- progress ----
        m.put("app/coursecal/study", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            st.add("study_events", obj("uid", r.uid(), "courseid", r.p("courseid"), "lessonid", r.p("lessonid"), "types", r.p("types"),
                    "time", now("yyyy-MM-dd HH:mm:ss")));
            if (r.p("types").equals("end")) progress(st, r.uid(), r.p("lessonid"), 100);
            return ok("ok", "");
        });
        m.put("index/study/setpace", r -> {
            if (AccountApi.authed(st, r) == null) return obj("status", 2, "msg", "请重新登录", "info", "");
            int duration = r.n("duration");
            progress(st, r.uid(), r.p("course_lesson"), duration > 0 ? r.n("currentTimes") * 100 / duration : 100);
            if (r.n("currentTimes") > 0) st.event(r.uid(), "study", r.n("currentTimes"));
            return ok("ok", "");
        });

        m.put("app/video/playauth", r -> {
            JsonObject les = r.p("vid").isEmpty() ? null : st.find("lessons", "media_new", r.p("vid"));
            return les == null ? fail("视频不存在") : ok("ok", obj("PlayURL", "http://media.example/aliyun/" + s(les, "media_new") + ".mp4"));
        });

        // ---- contracts, live signs ----
        m.put("index/study/addcontract", r -> {
            if (st.user(r.uid()) == null) return fail("请先登录");
            if (r.p("sign_name").isEmpty() || r.p("id_card").isEmpty()) return fail("请填写姓名和身份证号");
            st.add("contracts", obj("uid", r.uid(), "orderid", r.p("orderid"), "setid", r.p("setid"), "user_account", r.p("user_account"),
                    "sign_name", r.p("sign_name"), "id_card", r.p("id_card"), "signed_at", now("yyyy-MM-dd HH:mm:ss")));
            return ok("签署成功", "ok");
        });
        m.put("index/study/setcontract", r -> {
            JsonObject u = st.user(r.uid()), set = st.set(r.p("setid"));
            JsonObject t = set == null ? null : st.find("contract_templates", "id", s(set, "contract"));
            if (u == null) return fail("请先登录");
            if (t == null) return ok("ok", "");
            return ok("ok", s(t, "body").replace("{name}", s(u, "nickname")).replace("{course}", s(set, "set_title"))
                    .replace("{start}", r.p("start_time")).replace("{end}", r.p("end_time")));
        });
        m.put("app/bjy/getlivesign", r -> r.p("room_id").matches("\\d+") ? ok("ok", hex("live:" + r.p("room_id"))) : fail("房间号错误"));
        m.put("app/bjy/getbacksign", r -> r.p("video_id").matches("\\d+") ? ok("ok", hex("back:" + r.p("video_id"))) : fail("视频号错误"));
        m.put("app/bjyapp/authsign", r -> r.p("room_id").matches("\\d+") ? ok("ok", hex("auth:" + r.p("room_id"))) : fail("房间号错误"));

        // ---- level tests, kana, ranking ----
        m.put("app/leveltest/classify", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject p : st.where("papers", "kind", "level")) if (l.size() < 5) l.add(obj("id", s(p, "paper_id")));
            return ok("ok", obj("data", l, "ads", st.ad("classify")));
        });
        m.put("app/leveltest/getpaper", r -> paper(st.find2("papers", "kind", "level", "paper_id", r.p("paper_id"))));
        m.put("app/fiftynotes/getpaper", r -> paper(st.find2("papers", "kind", "kana", "paper_id", r.p("paper_id"))));
        m.put("app/dotest/getpaper", r -> {
            JsonObject u = st.user(r.uid());
            String level = r.p("level").isEmpty() ? s(u, "userlevel") : r.p("level");
            JsonObject p = st.find2("papers", "kind", "dotest", "level", level);
            return p == null ? fail("暂无该等级的试题") : paper(p);
        });
        m.put("app/leveltest/add", r -> {
            JsonObject u = st.user(r.uid()), p = st.find2("papers", "kind", "level", "paper_id", r.p("paper_id"));
            if (u == null) return fail("请先登录");
            if (p == null) return fail("试卷不存在");
            int acc = grade(st, r, p);
            JsonObject result = null;
            for (JsonObject row : st.rows("placement")) if (acc >= n(row, "min")) result = row;
            u.addProperty("current_level", s(result, "level"));
            st.event(r.uid(), "test", 1);
            return ok("ok", obj("current_acc", acc + "%", "share_url", s(st.cfg(), "share_url"), "current_level", s(result, "level"),
                    "current_remark", s(result, "remark")));
        });
        m.put("app/dotest/add", r -> {
            JsonObject u = st.user(r.uid()), p = st.find2("papers", "kind", "dotest", "paper_id", r.p("paper_id"));
            if (u == null) return fail("请先登录");
            if (p == null) return fail("试卷不存在");
            boolean pass = grade(st, r, p) >= 60;
            int level = Math.min(10, n(u, "userlevel") + (pass ? 1 : 0));
            u.addProperty("userlevel", level);
            st.event(r.uid(), "test", 1);
            return ok("ok", obj("tips", pass ? "升级成功" : "升级失败", "now_level", "L" + level, "next", level < 10 ? "L" + (level + 1) : "已是最高等级"));
        });
        m.put("app/fiftynotes/add", r -> {
            JsonObject p = st.find2("papers", "kind", "kana", "paper_id", r.p("paper_id"));
            if (st.user(r.uid()) == null) return fail("请先登录");
            if (p == null) return fail("试卷不存在");
            int acc = grade(st, r, p);
            return ok("ok", obj("current_acc", acc + "%", "share_url", s(st.cfg(), "share_url"), "current_level", "",
                    "current_remark", acc >= 80 ? "掌握得很好，继续下一行吧" : "再复习一下这一行的假名吧"));
        });
        m.put("app/dotest/mylevel", r -> {
            JsonObject u = st.user(r.uid());
            if (u == null) return fail("请先登录");
            JsonObject i = pick(merge(st.find("levels", "id", s(u, "userlevel")), u), "username mobile #userlevel level level_describe course_suggest study_tips");
            i.addProperty("id", n(u, "uid"));
            return ok("ok", i);
        });
        m.put("app/dotest/levelinfo", r -> {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject lv : st.rows("levels")) {
                JsonObject o = pick(lv, "#id level level_describe course_suggest");
                o.addProperty("study tips", s(lv, "study_tips"));
                l.add(o);
            }
            return ok("ok", obj("introduction", s(st.cfg(), "level_intro"), "level_list", l));
        });
        m.put("app/fiftynotes/index", r -> {
            JsonObject i = new JsonObject();
            for (String g : new String[]{"qing", "zhuo", "ao", "ts"}) {
                List<Integer> ids = new ArrayList<>();
                for (JsonObject p : st.where("papers", "group", g)) ids.add(n(p, "paper_id"));
                i.add(g + "_data", json(ids));
            }
            return ok("ok", i);
        });
        m.put("app/fiftynotes/getvideo", r -> {
            JsonObject row = st.find2("kana_videos", "type", r.p("type"), "line", r.p("line"));
            List<JsonObject> l = new ArrayList<>();
            if (row != null) for (JsonElement v : row.getAsJsonArray("videos")) l.add(obj("video", v));
            return ok("ok", l);
        });
        m.put("app/fiftynotes/addlearn", r -> {
            JsonObject u = st.user(r.uid());
            if (u == null) return fail("请先登录");
            u.addProperty("learn_total_time", n(u, "learn_total_time") + r.n("learntime"));
            st.event(r.uid(), "study", r.n("learntime"));
            return ok("ok", String.valueOf(n(u, "learn_total_time")));
        });
        m.put("app/fiftynotes/learnlist", r -> {
            List<JsonObject> users = st.rows("users");
            users.sort(Comparator.comparing((JsonObject u) -> n(u, "learn_total_time")).reversed());
            List<JsonObject> l = new ArrayList<>();
            String ranking = null;
            for (int i = 0; i < users.size(); i++) {
                JsonObject u = users.get(i);
                if (n(u, "uid") == r.uid() && n(u, "learn_total_time") > 0) ranking = String.valueOf(i + 1);
                if (l.size() < 20) {
                    l.add(obj("configid", s(u, "uid"), "uid", s(u, "uid"), "value", s(u, "learn_total_time"), "nickname", s(u, "nickname"),
                            "picture", s(u, "picture"), "lable", "L" + n(u, "userlevel"), "learn_total_time", n(u, "learn_total_time") / 60 + "分钟"));
                }
            }
            return ok("ok", obj("my_data", obj("picture", s(st.user(r.uid()), "picture"), "ranking", ranking), "learn_list", l));
        });
    }

    private static JsonObject myCourses(Store st, StubBackend.Req r, String free) {
        List<JsonObject> l = new ArrayList<>();
        String type = r.p("course_type").equals("0") ? "" : r.p("course_type");
        for (JsonObject row : st.enrolments(r.uid())) {
            if (!free.isEmpty() && !s(row, "free").equals(free) || !type.isEmpty() && !s(row, "course_type").equals(type)) continue;
            if (r.p("items").equals("teacher") && !r.p("items_value").isEmpty() && !s(row, "teacherid").equals(r.p("items_value"))) continue;
            row.addProperty("enabled", "1");
            l.add(pick(row, MY_COURSE));
        }
        return ok("ok", page(l, r.n("page"), r.n("size")));
    }

    /** A yyyy-MM-dd date as unix seconds, at most the largest int (the app reads an int). */
    private static int seconds(String date) {
        try {
            return (int) Math.min(Integer.MAX_VALUE, new SimpleDateFormat("yyyy-MM-dd").parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The time of a "yyyy-MM-dd HH:mm" value (the lesson rows show it after class_date). */
    private static String time(String dateTime) {
        return dateTime.substring(dateTime.indexOf(' ') + 1);
    }

    private static boolean full(JsonObject cls) {
        return n(cls, "expected_enroll") > 0 && n(cls, "nownums") >= n(cls, "expected_enroll");
    }

    private static List<JsonObject> playback(Store st, String classid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject les : st.lessons(classid)) {
            if (n(les, "live_status") == 3 && (n(les, "playbacktag") == 1 || n(les, "playbacktag") == 4)) l.add(les);
        }
        return l;
    }

    /** A chapter as LessonvideoListBean, its sub-chapters in zi. */
    private static JsonObject chapter(Store st, JsonObject ch, int uid) {
        List<JsonObject> zi = new ArrayList<>(), lessons = new ArrayList<>();
        for (JsonObject sub : st.where("chapters", "parent", s(ch, "chapterid"))) zi.add(chapter(st, sub, uid));
        for (JsonObject les : st.where("lessons", "chapterid", s(ch, "chapterid"))) {
            JsonObject v = st.lessonView(les, uid);
            v.add("Chapter_title", ch.get("title"));
            lessons.add(pick(v, "lessonid lesson_title teachername media_id media_new #play_source study_status lesson_free Chapter_title lesson_type"));
        }
        return obj("class_id", s(ch, "classid"), "chapterid", n(ch, "chapterid"), "chapter_title", s(ch, "title"), "zi", zi, "lesson_list", lessons);
    }

    private static void progress(Store st, int uid, String lessonid, int percent) {
        JsonObject p = st.find2("progress", "uid", uid, "lessonid", lessonid);
        if (p == null) p = st.add("progress", obj("uid", uid, "lessonid", lessonid, "percent", 0));
        p.addProperty("percent", Math.max(n(p, "percent"), Math.min(100, percent)));
    }

    private static JsonObject paper(JsonObject p) {
        return p == null ? fail("试卷不存在") : ok("ok", pick(p, "paper_id #countdown exam"));
    }

    /** Grades the answers in option (question_id -> item_id) against isright; stores the attempt; percent right. */
    private static int grade(Store st, StubBackend.Req r, JsonObject paper) {
        JsonObject answers;
        try {
            answers = JsonParser.parseString(r.p("option")).getAsJsonObject();
        } catch (RuntimeException e) {
            answers = new JsonObject();
        }
        int right = 0, total = 0;
        for (JsonElement q : paper.getAsJsonArray("exam")) {
            total++;
            String chosen = s(answers, s(q.getAsJsonObject(), "question_id"));
            for (JsonElement item : q.getAsJsonObject().getAsJsonArray("detitem")) {
                if (s(item.getAsJsonObject(), "item_id").equals(chosen) && s(item.getAsJsonObject(), "isright").equals("1")) right++;
            }
        }
        int acc = total == 0 ? 0 : right * 100 / total;
        st.add("attempts", obj("uid", r.uid(), "paper_id", s(paper, "paper_id"), "answertime", r.p("answertime"), "option", r.p("option"),
                "acc", acc, "time", now("yyyy-MM-dd HH:mm:ss")));
        return acc;
    }
}

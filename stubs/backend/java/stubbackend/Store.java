// Stand-in backend for the app's fictional hosts: the in-memory data store. It is loaded from one JSON
// file (stubs/backend/data.json) and changes as requests come.
package stubbackend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the whole data file as one Gson tree and treats each top-level array as a table of
 * JSON-object rows, which linear scans find by comparing values as strings. Route handlers and
 * tests read and change these rows in place. The public test methods synchronize on the store,
 * which is the same lock the server takes around every route. New ids come from nextId, which
 * remembers the highest id handed out per table, and task_awards keys make sure each task pays its
 * credits only once per day, once per week or once overall.
 */
public final class Store {
    final JsonObject root;
    /** Files uploaded to the server (avatars), by the path they are served under. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();
    /** Where each user's next batch of hot courses on the home tab starts (app/Index/Index215), by uid. */
    final Map<Integer, Integer> hotBatch = new ConcurrentHashMap<>();

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load(String path) throws IOException {
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            return new Store(JsonParser.parseReader(r).getAsJsonObject());
        }
    }

    // ---- what a test reads or drives -------------------------------------------------------------

    /** The last SMS code made for this mobile by app/user/Mobilecode, or null. */
    public synchronized String smsCode(String mobile) {
        String code = null;
        for (JsonObject c : where("sms_codes", "mobile", mobile)) code = s(c, "code");
        return code;
    }

    /** The number of the newest order of this user, or null. */
    public synchronized String lastOrder(int uid) {
        String number = null;
        for (JsonObject o : where("orders", "uid", uid)) number = s(o, "number");
        return number;
    }

    /**
     * Marks an order paid, as the payment provider's notice to the server would: only a test's own call does it
     * (and the ¥0 enrolment). An unknown or paid order stays as it is.
     */
    public synchronized void markPaid(String number) {
        JsonObject o = find("orders", "number", number);
        if (o == null || paid(o)) return;
        o.addProperty("status", "paid");
        o.addProperty("pay_time", now("yyyy-MM-dd HH:mm:ss"));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, Math.max(1, n(set(s(o, "setid")), "validity")));
        o.addProperty("end_time", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
    }

    /** Releases an app version of this kind (types2), as the maker does for an update; returns the one it replaces. */
    public synchronized String releaseVersion(int types2, String version) {
        JsonObject v = find("versions", "types2", types2);
        String old = s(v, "version");
        v.addProperty("version", version);
        return old;
    }

    /** The newest feedback that app/vipusers/Feedback stored for this user (content, type, contacts) as JSON, or null. */
    public synchronized String lastFeedback(int uid) {
        List<JsonObject> l = where("feedback", "uid", uid);
        return l.isEmpty() ? null : l.get(l.size() - 1).toString();
    }

    /** The study progress in percent that index/study/setpace or app/coursecal/study stored for uid on a lesson, or -1. */
    public synchronized int progress(int uid, int lessonid) {
        JsonObject p = find2("progress", "uid", uid, "lessonid", lessonid);
        return p == null ? -1 : n(p, "percent");
    }

    // ---- JSON helpers ----------------------------------------------------------------------------

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof List) {
            JsonArray a = new JsonArray();
            for (Object x : (List<?>) v) a.add(json(x));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** Copies the space-separated keys of spec from src; a missing key becomes "" or, written "#key", 0. */
    static JsonObject pick(JsonObject src, String spec) {
        JsonObject o = new JsonObject();
        for (String k : spec.trim().split("\\s+")) {
            boolean num = k.startsWith("#");
            String key = num ? k.substring(1) : k;
            JsonElement v = src == null ? null : src.get(key);
            o.add(key, v != null && !v.isJsonNull() ? v.deepCopy() : num ? new JsonPrimitive(0) : new JsonPrimitive(""));
        }
        return o;
    }

    /** A flat view of several rows; the first row that has a key wins. */
    static JsonObject merge(JsonObject... parts) {
        JsonObject o = new JsonObject();
        for (JsonObject p : parts) {
            if (p == null) continue;
            for (String k : p.keySet()) if (!o.has(k)) o.add(k, p.get(k));
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || !v.isJsonPrimitive() ? "" : v.getAsString();
    }

    static int n(JsonObject o, String key) {
        return (int) d(s(o, key));
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static String hex(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JsonObject> page(List<JsonObject> all, int page, int size) {
        if (size <= 0) size = 10;
        int from = Math.max(0, (Math.max(page, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<JsonObject>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ---- tables ----------------------------------------------------------------------------------

    JsonObject cfg() {
        return root.getAsJsonObject("config");
    }

    JsonArray arr(String name) {
        if (!root.has(name)) root.add(name, new JsonArray());
        return root.getAsJsonArray(name);
    }

    List<JsonObject> rows(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : arr(name)) l.add(e.getAsJsonObject());
        return l;
    }

    List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : rows(name)) if (s(o, key).equals(String.valueOf(value))) l.add(o);
        return l;
    }

    JsonObject find(String name, String key, Object value) {
        List<JsonObject> l = where(name, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    JsonObject add(String name, JsonObject row) {
        arr(name).add(row);
        return row;
    }

    /** The id last given in each table: an id is never given twice, also once its row is deleted. */
    private final Map<String, Integer> lastIds = new ConcurrentHashMap<>();

    int nextId(String name, String key, int first) {
        int max = lastIds.getOrDefault(name, first - 1);
        for (JsonObject o : rows(name)) max = Math.max(max, n(o, key));
        lastIds.put(name, max + 1);
        return max + 1;
    }

    JsonObject user(int uid) {
        return uid == 0 ? null : find("users", "uid", uid);
    }

    JsonObject set(String setid) {
        return find("sets", "setid", setid);
    }

    /** The teacher under every key name the beans use. */
    JsonObject teacher(String tid) {
        JsonObject t = find("teachers", "id", tid);
        return obj("teacherid", s(t, "id"), "teacher_id", s(t, "id"), "teachername", s(t, "name"), "teacher_name", s(t, "name"),
                "teacher", s(t, "name"), "teacher_picture", s(t, "picture"), "teacher_tags", s(t, "tags"),
                "teacher_introduction", s(t, "introduction"), "teacherintroduction", s(t, "introduction"));
    }

    JsonObject ad(String position) {
        JsonObject a = find("ads", "position", position);
        return a == null ? new JsonObject() : pick(a, "banner_img banner_url #type #setid");
    }

    // ---- users, codes ----------------------------------------------------------------------------

    String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        add("sms_codes", obj("mobile", mobile, "code", code, "time", now("yyyy-MM-dd HH:mm:ss")));
        return code;
    }

    JsonObject newUser(String mobile, String password, String nickname) {
        if (nickname.isEmpty()) nickname = mobile.length() >= 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
        return add("users", obj("uid", nextId("users", "uid", 1), "mobile", mobile, "password", password, "nickname", nickname,
                "userlevel", 1, "surplus_num", cfg().get("new_user_quota"), "learn_total_time", 0));
    }

    /** The login answer's info; the user gets a token at the first login. */
    JsonObject login(JsonObject u) {
        if (s(u, "token").isEmpty()) u.addProperty("token", hex("token" + s(u, "uid") + random.nextLong()).substring(0, 32));
        event(n(u, "uid"), "login", 1);
        JsonObject info = pick(u, "#uid token nickname picture mobile username email #sex");
        info.addProperty("sloginid", 0);
        return info;
    }

    // ---- sets, courses, classes, lessons ---------------------------------------------------------

    List<JsonObject> courses(String setid) {
        return where("courses", "setid", setid);
    }

    JsonObject firstClass(String courseid) {
        return find("classes", "courseid", courseid);
    }

    List<JsonObject> lessons(String classid) {
        return where("lessons", "classid", classid);
    }

    /** A course set as a list card (keys of HomeCourseInfo, CourseListBean, InterestBean and the like). */
    JsonObject card(JsonObject set, int uid) {
        JsonObject c = pick(set, "setid set_title picture video introduction brief target_description course_tags lable "
                + "price_title course_price actual_price #validity #corenum #applynum #extendnum #sale #settype #classify share_url");
        c.addProperty("teacher", s(teacher(s(set, "teacherid")), "teachername"));
        c.add("title", c.get("set_title"));
        c.add("sale_num", c.get("sale"));
        c.addProperty("enroll_description", "");
        c.addProperty("buy", bought(uid, s(set, "setid")) ? 1 : 0);
        c.addProperty("favorite", find2("favorites", "uid", uid, "setid", s(set, "setid")) != null ? 1 : 0);
        return c;
    }

    List<JsonObject> cards(List<JsonObject> sets, int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject set : sets) l.add(card(set, uid));
        return l;
    }

    JsonObject find2(String name, String k1, Object v1, String k2, Object v2) {
        for (JsonObject o : where(name, k1, v1)) if (s(o, k2).equals(String.valueOf(v2))) return o;
        return null;
    }

    /** The class's next lesson that is not over, else its last one (for the live fields of class rows). */
    JsonObject nextLesson(String classid) {
        JsonObject last = null;
        for (JsonObject l : lessons(classid)) {
            if (n(l, "live_status") != 3) return l;
            last = l;
        }
        return last;
    }

    /** A lesson row with the keys of LessonListBean and its kin; progress of uid filled in. */
    JsonObject lessonView(JsonObject l, int uid) {
        JsonObject v = merge(l, teacher(s(l, "teacherid")), obj("mock_video_id", "0", "play_source", 2, "document", new JsonArray(),
                "class_status", "1", "online_date2", s(l, "online_date"), "class_date", s(l, "online_date")));
        v.add("lesson_title", l.get("title"));
        v.add("lesson_id", l.get("lessonid"));
        v.add("lesson_free", l.get("free"));
        JsonObject p = find2("progress", "uid", uid, "lessonid", s(l, "lessonid"));
        v.addProperty("learn_status", p != null && n(p, "percent") >= 95 ? 1 : 0);
        v.addProperty("study_status", p == null ? "0" : s(p, "percent"));
        v.addProperty("learn_num", where("progress", "lessonid", s(l, "lessonid")).size());
        return v;
    }

    // ---- orders, enrolments ----------------------------------------------------------------------

    static boolean paid(JsonObject order) {
        return "paid".equals(s(order, "status"));
    }

    JsonObject paidOrder(int uid, String setid) {
        for (JsonObject o : where("orders", "uid", uid)) if (s(o, "setid").equals(setid) && paid(o)) return o;
        return null;
    }

    boolean bought(int uid, String setid) {
        return uid != 0 && paidOrder(uid, setid) != null;
    }

    JsonObject newOrder(int uid, JsonObject set, double price) {
        int id = nextId("orders", "order_id", 1001);
        return add("orders", obj("order_id", id, "number", now("yyyyMMddHHmmss") + id, "uid", uid, "setid", s(set, "setid"),
                "order_title", s(set, "set_title"), "picture", s(set, "picture"), "actual_price", money(price), "status", "unpaid",
                "create_time", (int) (System.currentTimeMillis() / 1000), "setup_time", now("yyyy-MM-dd HH:mm:ss")));
    }

    /** Enrolments of uid: per paid order (series aside), each course with the class the user is in. */
    List<JsonObject> enrolments(int uid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : where("orders", "uid", uid)) {
            JsonObject set = set(s(o, "setid"));
            if (!paid(o) || set == null || s(set, "settype").equals("8")) continue;
            for (JsonObject c : courses(s(set, "setid"))) {
                JsonObject b = find2("bookings", "uid", uid, "courseid", s(c, "courseid"));
                JsonObject cls = b != null ? find("classes", "classid", s(b, "classid"))
                        : "1".equals(s(c, "fixed_class")) ? firstClass(s(c, "courseid")) : null;
                if (cls == null) continue;
                JsonObject next = nextLesson(s(cls, "classid"));
                int seen = 0;
                for (JsonObject les : lessons(s(cls, "classid"))) {
                    JsonObject p = find2("progress", "uid", uid, "lessonid", s(les, "lessonid"));
                    if (p != null && n(p, "percent") >= 95) seen++;
                }
                JsonObject row = merge(cls, c, teacher(s(cls, "teacherid")), set);
                for (String k : new String[]{"online_start", "online_end", "live_status", "playbacktag", "online_interface",
                        "playbackvideoid", "bjyclasstype", "studentnum"}) row.addProperty(k, s(next, k));
                row.addProperty("orderid", s(o, "order_id"));
                row.addProperty("cmid", n(o, "order_id"));
                row.addProperty("order_end_time", s(o, "end_time"));
                row.addProperty("start_time", s(o, "pay_time"));
                row.addProperty("end_time", s(o, "end_time"));
                row.addProperty("goods_status", s(o, "end_time").compareTo(now("yyyy-MM-dd")) < 0 ? "0" : "1");
                row.addProperty("is_remove", b != null && s(cls, "progress_status").equals("1") ? "1" : "0");
                row.addProperty("is_audio", s(set, "teaching_type").equals("8") ? "1" : "0");
                row.addProperty("total_num", lessons(s(cls, "classid")).size());
                row.addProperty("seen_sum", seen);
                row.addProperty("free", d(s(set, "actual_price")) == 0 ? "1" : "0");
                l.add(row);
            }
        }
        return l;
    }

    // ---- points, tasks ---------------------------------------------------------------------------

    void credit(int uid, int credits, String title) {
        JsonObject u = user(uid);
        if (u == null) return;
        u.addProperty("credits", n(u, "credits") + credits);
        add("credit_log", obj("uid", uid, "task_title", title, "credits", (credits > 0 ? "+" : "") + credits,
                "finish_time", now("yyyy-MM-dd HH:mm")));
    }

    /** Stores an event (login, share, study seconds, test) and pays the credits of each task it completes. */
    void event(int uid, String kind, int amount) {
        if (user(uid) == null) return;
        add("events", obj("uid", uid, "kind", kind, "amount", amount, "day", now("yyyy-MM-dd"), "week", now("YYYY-ww")));
        JsonObject t = root.getAsJsonObject("tasks");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : t.getAsJsonArray("daytask")) all.add(e.getAsJsonObject());
        for (JsonElement e : t.getAsJsonArray("weekstask")) all.add(e.getAsJsonObject());
        all.add(t.getAsJsonObject("othertask"));
        for (JsonObject task : all) {
            if (!s(task, "kind").equals(kind) || task(uid, task).get("status").getAsInt() == 0) continue;
            String period = period(task);
            if (find2("task_awards", "uid", uid, "key", s(task, "title") + "@" + period) != null) continue;
            add("task_awards", obj("uid", uid, "key", s(task, "title") + "@" + period));
            credit(uid, n(task, "credits"), s(task, "title"));
        }
    }

    private static String period(JsonObject task) {
        String p = s(task, "period");
        return p.equals("day") ? now("yyyy-MM-dd") : p.equals("week") ? now("YYYY-ww") : "once";
    }

    /** A task with its progress for uid (MytaskBean item); study time counts in minutes. */
    JsonObject task(int uid, JsonObject task) {
        String p = s(task, "period");
        int current = 0;
        for (JsonObject e : where("events", "uid", uid)) {
            if (!s(e, "kind").equals(s(task, "kind"))) continue;
            if (p.equals("day") && !s(e, "day").equals(now("yyyy-MM-dd")) || p.equals("week") && !s(e, "week").equals(now("YYYY-ww"))) continue;
            current += n(e, "amount");
        }
        if (s(task, "kind").equals("study")) current /= 60;
        int target = n(task, "target");
        current = Math.min(current, target);
        return obj("title", s(task, "title"), "credits", s(task, "credits"), "current", current,
                "current_info", current + "/" + target, "target", target, "status", current >= target ? 1 : 0);
    }
}

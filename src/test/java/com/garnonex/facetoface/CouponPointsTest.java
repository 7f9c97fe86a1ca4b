/*
 * Walks the coupon, points-exchange, points-mall and task screens reached from the me tab,
 * checking row texts, popups, toasts and where each button leads. Shared helpers arrive by static
 * import from OrderPayTest. The helpers here open a screen and wait until its data is shown before
 * a test reads it. Points change in the backend, so tests wait for the balance text or the toast
 * that confirms a change. Several buttons end on the main screen's course tab, which
 * assertCourseTab checks in one place.
 */
package com.garnonex.facetoface;

import static com.garnonex.facetoface.OrderPayTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.garnonex.facetoface.ui.activity.CourseListActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyCouponActivity;
import com.garnonex.facetoface.ui.activity.MyCourseActivity;
import com.garnonex.facetoface.ui.activity.MyTaskActivity;
import com.garnonex.facetoface.ui.activity.PersionalDataActivity;
import com.garnonex.facetoface.ui.activity.PointDetActivity;
import com.garnonex.facetoface.ui.activity.PointsGoodsActivity;
import com.garnonex.facetoface.ui.activity.PointsMallActivity;
import com.garnonex.facetoface.ui.activity.RecordActivity;
import com.garnonex.facetoface.ui.activity.SearchResultActivity;
import com.garnonex.facetoface.utils.SPUtils;
import java.util.List;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;

/** My coupons, courses for a coupon, points and their exchange, the points mall, history, detail, tasks, points earned. */
public class CouponPointsTest extends AppTestBase {

    /**
     * Opens the screen behind a view id on the me tab; the returned type is taken from the
     * caller's assignment.
     */
    static <T extends android.app.Activity> T fromMe(int entry) {
        return open(meTab(), entry);
    }

    /** Tab i of my coupons (0 unused, 1 used, 2 expired). */
    static View couponTab(MyCouponActivity coupons, int i) {
        // Waits for the pager adapter, shows tab i, then takes the view of that tab's fragment.
        // The assertion stops the test if that fragment has no view.
        ViewPager pager = coupons.findViewById(R.id.vp_coupon);
        idleUntil(() -> pager.getAdapter() != null);
        pager.setCurrentItem(i);
        View tab = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i).getView();
        assertNotNull(tab);
        return tab;
    }

    /**
     * Every use-this button checked here leads to the main screen with pageType 2, the course tab.
     */
    static void assertCourseTab(android.app.Activity from) {
        Intent main = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("pageType", 0));
    }

    static PointsGoodsActivity pointsGoods() {
        PointsGoodsActivity goods = fromMe(R.id.ll_integralintegral);
        // The balance text ends in 积分 once loaded, so this wait marks the page as ready.
        idleUntil(() -> text(goods, R.id.tv_my_credits).endsWith("积分"));
        return goods;
    }

    static MyTaskActivity tasks() {
        // Built directly rather than through the me tab, so it can be rebuilt to reread the task
        // state after points change.
        MyTaskActivity tasks = Robolectric.buildActivity(MyTaskActivity.class).setup().get();
        idleUntil(() -> ((RecyclerView) tasks.findViewById(R.id.rv_day_list)).getAdapter() != null);
        return tasks;
    }

    static String task(MyTaskActivity tasks, String title) {
        // A task's state is the text of its tv_task_target button, such as 去完成 or 已完成.
        return text(rowWith(tasks.findViewById(R.id.rv_day_list), title), R.id.tv_task_target);
    }

    // ---- 7.10, 7.11 ----

    @Test
    public void myCouponsByStateAndUseOne() {
        loginAsFirstUser();
        MyCouponActivity coupons = fromMe(R.id.rel_coupon_me);
        // Each tab is searched by row text: the validity range on the expired tab, the amount on
        // the used tab, the discount on the unused tab. Expired rows hide their use button.
        View expired = rowWith(couponTab(coupons, 2).findViewById(R.id.rv_coupon), "2020-01-01-2020-12-31");
        assertEquals("代金券", text(expired, R.id.tv_title));
        assertEquals(View.GONE, expired.findViewById(R.id.btn_use).getVisibility());
        assertEquals("抵扣券", text(rowWith(couponTab(coupons, 1).findViewById(R.id.rv_coupon), "30.00"), R.id.tv_title));
        View unused = rowWith(couponTab(coupons, 0).findViewById(R.id.rv_coupon), "85折");
        assertEquals("折扣券", text(unused, R.id.tv_title));
        unused.findViewById(R.id.btn_use).performClick();
        assertCourseTab(coupons);
    }

    @Test
    public void aNewUserHasNoCoupons() {
        loginAsNewUser();
        MyCouponActivity coupons = fromMe(R.id.rel_coupon_me);
        // A new user sees each tab's own empty-state text.
        assertTrue(visibleTexts(couponTab(coupons, 0)).contains("您还没有未使用的优惠券"));
        assertTrue(visibleTexts(couponTab(coupons, 2)).contains("您还没有已过期的优惠券"));
    }

    @Test
    public void coursesUsableWithACoupon() { // nothing in the app starts it: started as its code reads
        loginAsFirstUser();
        SearchResultActivity result = open(SearchResultActivity.class,
                new Intent().putExtra("flag", 1).putExtra("cardid", "703").putExtra("card_type", "4"));
        RecyclerView list = result.findViewById(R.id.recycleview_search);
        idleUntil(() -> count(list) > 1);
        List<String> shown = HomeBrowsingTest.rows(list);
        assertTrue(shown.contains("N5 零基础直播班"));
        assertFalse(shown.contains("日语语法精讲（录播）"));
        rowWith(list, "东京校区 N3 面授班").performClick();
        // Clicking a course starts its detail with setid 105, and the tv_youhui note is visible on
        // this coupon list.
        assertEquals("105", shadowOf(result).getNextStartedActivity().getStringExtra("setid"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.tv_youhui).getVisibility());
    }

    @Test
    public void exchangePointsForAVoucher() {
        loginAsFirstUser();
        PointsGoodsActivity goods = pointsGoods();
        // The balance is parsed from text such as 1200积分, so the later wait can expect 1200 - 500
        // = 700积分.
        int credits = Integer.parseInt(text(goods, R.id.tv_my_credits).replace("积分", ""));
        assertEquals("兑换后30天内有效", text(goods, R.id.tv_validity_title));
        goods.findViewById(R.id.tv_exchange).performClick();
        PopupWindow choose = popup();
        clickRow(choose.getContentView().findViewById(R.id.rv), "50元代金券");
        // After a voucher row is chosen, the flow clicks tv_cancel. The balance then drops by 500,
        // and a second popup shows ¥500 with a button leading to the course tab.
        choose.getContentView().findViewById(R.id.tv_cancel).performClick();
        idleUntil(() -> text(goods, R.id.tv_my_credits).equals((credits - 500) + "积分"));
        assertEquals("¥500", text(popup().getContentView(), R.id.tv_credits));
        popup().getContentView().findViewById(R.id.tv_go_use).performClick();
        assertCourseTab(goods);
    }

    @Test
    public void pointsMallShowsItsRulesAndRefusesTooFewPoints() {
        loginAsNewUser();
        PointsGoodsActivity goods = pointsGoods();
        goods.findViewById(R.id.iv_points_pic).performClick();
        PointsMallActivity mall = startNext(goods);
        // A new user holds 5 points, fewer than the 500 the voucher cost above. The exchange below
        // is therefore refused with a toast, the same popup stays open and the balance stays at 5.
        idleUntil(() -> text(mall, R.id.tv_my_credits).equals("5"));
        RecyclerView rules = mall.findViewById(R.id.rv_rules);
        // Each rule row has its own tv_go_use: the exchange rule opens the 限时特惠 list, and the use
        // rule opens the course tab.
        rowWith(rules, "兑换规则").findViewById(R.id.tv_go_use).performClick();
        CourseListActivity offers = startNext(mall);
        assertEquals("限时特惠", text(offers, R.id.tv_common_title));
        rowWith(rules, "使用规则").findViewById(R.id.tv_go_use).performClick();
        assertCourseTab(mall);

        mall.findViewById(R.id.tv_exchange).performClick();
        PopupWindow choose = popup();
        clickRow(choose.getContentView().findViewById(R.id.rv), "50元代金券");
        choose.getContentView().findViewById(R.id.tv_cancel).performClick();
        idleUntil(() -> "积分不足，无法兑换哦～".equals(toast()));
        assertSame(choose, popup());
        assertEquals("5", text(mall, R.id.tv_my_credits));
    }

    @Test
    public void pointsHistoryListsEarnedPoints() {
        loginAsFirstUser();
        PointsGoodsActivity goods = pointsGoods();
        goods.findViewById(R.id.ll_open_record).performClick();
        RecordActivity record = startNext(goods);
        // The history row is found by its time and shows the share task with +10.
        View share = rowWith(record.findViewById(R.id.rv_record_list), "2024-03-05 12:30");
        assertEquals("分享课程给好友", text(share, R.id.tv_task_title));
        assertEquals("+10", text(share, R.id.tv_credits));
    }

    @Test
    public void pointsDetailLeadsToTasksAndCourses() {
        loginAsFirstUser();
        PointsGoodsActivity goods = pointsGoods();
        String credits = text(goods, R.id.tv_my_credits);
        goods.findViewById(R.id.ll_points_detailed).performClick();
        PointDetActivity detail = startNext(goods);
        // The detail page repeats the balance text from the goods page. Its two buttons lead to
        // tasks and to the course tab.
        assertEquals(credits, text(detail, R.id.tv_point));
        detail.findViewById(R.id.tv_get_point).performClick();
        assertStarted(detail, MyTaskActivity.class);
        detail.findViewById(R.id.tv_select_goods).performClick();
        assertCourseTab(detail);
    }

    // ---- 7.16, 7.17 ----

    @Test
    public void myTasksShowProgressRulesAndWhereToDoThem() {
        loginAsNewUser();
        MyTaskActivity tasks = fromMe(R.id.ll_mymandate);
        idleUntil(() -> ((RecyclerView) tasks.findViewById(R.id.rv_day_list)).getAdapter() != null);
        // A new user's daily login already counts, so that task reads 已完成, while the study task's
        // button opens my courses.
        assertEquals("已完成", task(tasks, "每日登录"));
        rowWith(tasks.findViewById(R.id.rv_day_list), "学习10分钟").findViewById(R.id.tv_task_target).performClick();
        assertStarted(tasks, MyCourseActivity.class);
        rowWith(tasks.findViewById(R.id.rv_weekstask), "本周登录3次").findViewById(R.id.tv_task_target).performClick();
        // The weekly login task can't be advanced again today, so its button only shows a toast.
        assertEquals("今日已登录，请明天再来哦~", toast());
        // tv_task_current and tv_task_succ belong to a task shown outside the two lists, whose
        // button opens the personal data page.
        assertEquals("0", text(tasks, R.id.tv_task_current));
        assertEquals("去完成", text(tasks, R.id.tv_task_succ));
        tasks.findViewById(R.id.tv_task_succ).performClick();
        assertStarted(tasks, PersionalDataActivity.class);
        tasks.findViewById(R.id.tv_common_right).performClick();
        // tv_common_right shows the task rules in a popup.
        assertTrue(text(popup().getContentView(), R.id.tv_content).startsWith("1. 每日任务每天零点重置"));
    }

    @Test
    public void sharingAndTimeOnAPageEarnPoints() {
        loginAsNewUser();
        MyTaskActivity tasks = tasks();
        assertEquals("去完成", task(tasks, "分享课程给好友"));
        // The share task's button opens the share popup directly, and a share made there completes
        // the task.
        rowWith(tasks.findViewById(R.id.rv_day_list), "分享课程给好友").findViewById(R.id.tv_task_target).performClick();
        popup().getContentView().findViewById(R.id.share_wechat).performClick();
        idleUntil(() -> "分享成功".equals(toast()));

        ActivityController<CourseListActivity> page = Robolectric.buildActivity(CourseListActivity.class,
                new Intent().putExtra("title", "限时特惠")).setup();
        // the user stays ten minutes on the page: its start time (Utils.seventime in onResume) lies 600 s back
        SPUtils.putData(page.get(), "startTime", System.currentTimeMillis() / 1000 - 600);
        // Pause, stop and destroy are what make the page report its time. A fresh tasks()
        // afterwards shows the study task done as well as the share task.
        page.pause().stop().destroy();
        // tasks() is built anew for each check, so the list is loaded again after the report.
        idleUntil(() -> "已完成".equals(task(tasks(), "学习10分钟")));
        assertEquals("已完成", task(tasks(), "分享课程给好友"));
    }
}

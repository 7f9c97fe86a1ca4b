/*
 * Robolectric tests of buying and owning a course. They cover the confirm-order screen with
 * coupons, vouchers, contract acceptance and student details, then the payment screen, the result
 * screen, free enrolment, the instalment order screen, the order list and detail, contract signing
 * and class choice. A fake backend reached through backend.store() holds the orders. Tests read
 * its last order number for a user and mark orders paid there, standing for the provider's notice
 * to the server. The payment SDK's result is set per test and cleared after each one. The static
 * helpers chain together: order() confirms a course and returns its payment screen, contract()
 * builds on order(), and tab() and lastRow() read the order list.
 */
package com.garnonex.facetoface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.alipay.sdk.app.PayTask;
import com.garnonex.facetoface.base.BaseFragment;
import com.garnonex.facetoface.bean.HomeCourseInfo;
import com.garnonex.facetoface.ui.activity.AgreementActivity;
import com.garnonex.facetoface.ui.activity.AudioActivity;
import com.garnonex.facetoface.ui.activity.ClassOpenActivity;
import com.garnonex.facetoface.ui.activity.ConfirmOrderActivity;
import com.garnonex.facetoface.ui.activity.CourseDetailActivity;
import com.garnonex.facetoface.ui.activity.CourseListActivity;
import com.garnonex.facetoface.ui.activity.IntroductionActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.MyOrderActivity;
import com.garnonex.facetoface.ui.activity.OrderAffirmActivity;
import com.garnonex.facetoface.ui.activity.PayHintActivity;
import com.garnonex.facetoface.ui.activity.PaymentOrderActivity;
import com.garnonex.facetoface.ui.activity.PostponeActivity;
import com.garnonex.facetoface.ui.activity.SelectTeacherActivity;
import com.garnonex.facetoface.ui.webkf.webkfActivity;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.widget.mCommonDialog;
import java.util.Arrays;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Buying a course, paying, the payment result, free enrolment, orders, the contract, choosing a class. */
public class OrderPayTest extends AppTestBase {

    // ---- helpers (popup also serves CouponPointsTest) ----

    static PopupWindow popup() {
        // The coupon and leave-confirm lists appear as popup windows, and this returns the latest
        // one shown, so it must be called after the click that shows it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks a view guarded by OnclickUtils.isFastClick (500 ms between guarded clicks) and waits for what it started. */
    static <T extends Activity> T clickAndStart(Activity screen, int id) {
        // Uses the guarded click so the 500 ms guard does not swallow it, waits until an intent is
        // queued, then returns the activity that intent starts.
        guardedClick(screen.findViewById(id));
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return startNext(screen);
    }

    /** Confirms the order of a course as its detail page's 立即报名 does, accepting the contract when one is asked for. */
    static PaymentOrderActivity order(String setid) {
        ConfirmOrderActivity confirm = open(ConfirmOrderActivity.class, new Intent().putExtra("setid", setid));
        // Waits for the loading dialog to close, since the contract row's visibility is only
        // settled after loading.
        idleUntil(() -> !confirm.dialog.isShowing());
        // A visible contract row means the course asks for the contract, and ordering without
        // accepting it only shows a prompt, as the first buying test checks.
        if (confirm.findViewById(R.id.ll_is_show).getVisibility() == View.VISIBLE) {
            confirm.findViewById(R.id.tv_true_xieyi).performClick();
        }
        return clickAndStart(confirm, R.id.tv_courseorder);
    }

    @After
    public void unpaid() {
        // Clears the payment result so a result set in one test cannot carry into the next. With
        // no result set, the pay button ends in the "支付取消" toast.
        PayTask.setResultForTest(null);
    }

    @Test
    public void buyCourseWithCouponVoucherContractAndStudent() {
        loginAsFirstUser();
        MainActivity main = mainTab(R.id.rb_xuanke);
        main.findViewById(R.id.ll_course_tv_face).performClick();
        clickRow(main.findViewById(R.id.rv), "校区面授班");
        IntroductionActivity intro = startNext(main);
        clickRow(intro.findViewById(R.id.rv_bottom_info), "¥3999");
        CourseDetailActivity detail = startNext(intro);
        // The sign-up label is set only after the detail has loaded, so the click waits for it.
        idleUntil(() -> text(detail, R.id.bt_course_promptly_sign).equals("立即报名"));
        ConfirmOrderActivity confirm = clickAndStart(detail, R.id.bt_course_promptly_sign);
        idleUntil(() -> text(confirm, R.id.tv_buttom_price).equals("¥3999.00"));
        assertEquals("东京校区 N3 面授班", text(confirm, R.id.tv_confirm_title));

        confirm.findViewById(R.id.all_card).performClick();
        // The 满1000减200 coupon takes 3999 down to 3799, and the 50 voucher then takes 3799 down to
        // 3749.
        clickRow(popup().getContentView().findViewById(R.id.rv), "满1000减200");
        assertEquals("¥3799.00", text(confirm, R.id.tv_buttom_price));
        confirm.findViewById(R.id.all_cash_card).performClick();
        clickRow(popup().getContentView().findViewById(R.id.rv), "50元代金券");
        assertEquals("¥3749.00", text(confirm, R.id.tv_buttom_price));
        ((EditText) confirm.findViewById(R.id.ed_student_name)).setText("王小明");
        ((EditText) confirm.findViewById(R.id.ed_phone)).setText("13912345678");

        // Records user 1's last order number before the first attempt, to prove that attempt
        // creates no order.
        String before = backend.store().lastOrder(1);
        guardedClick(confirm.findViewById(R.id.tv_courseorder));
        // Without the contract accepted, the button shows the contract prompt and the stored last
        // order stays the same.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_tosmss).getVisibility());
        assertEquals(before, backend.store().lastOrder(1));
        confirm.findViewById(R.id.tv_true_xieyi).performClick();
        PaymentOrderActivity pay = clickAndStart(confirm, R.id.tv_courseorder);
        // After acceptance a new order exists, and the payment screen shows its number with the
        // 3749 total carried over.
        assertEquals(backend.store().lastOrder(1), text(pay, R.id.tv_number));
        assertEquals("¥3749.00", text(pay, R.id.tv_actual_price));
    }

    @Test
    public void confirmRefusesABoughtCourseAndHasNoCouponBelowItsThreshold() {
        loginAsFirstUser();
        ConfirmOrderActivity bought = open(ConfirmOrderActivity.class, new Intent().putExtra("setid", "101"));
        // Set 101 is already bought by the first user, so the screen closes itself with the toast.
        idleUntil(bought::isFinishing);
        assertEquals("您已购买该课程", toast());

        ConfirmOrderActivity cheap = open(ConfirmOrderActivity.class, new Intent().putExtra("setid", "104"));
        idleUntil(() -> text(cheap, R.id.tv_buttom_price).equals("¥99.00"));
        cheap.findViewById(R.id.all_card).performClick();
        // The 99 price does not reach the 1000 the coupon above requires, and tapping the coupon
        // row gives the toast instead of a list.
        idleUntil(() -> "无可用优惠券".equals(toast()));
    }

    // ---- 7.2, 7.3 ----

    @Test
    public void unpaidPaymentLeavesTheOrderUnpaid() {
        loginAsNewUser();
        PaymentOrderActivity pay = order("104");
        assertEquals("¥99.00", text(pay, R.id.tv_actual_price));
        pay.findViewById(R.id.tv_buttom_pay).performClick();
        idleUntil(() -> "支付取消".equals(toast()));
        // After the default method is cancelled, the other method is tried; it only toasts that
        // its app is missing and starts no screen.
        pay.findViewById(R.id.rl_wechat).performClick();
        pay.findViewById(R.id.tv_buttom_pay).performClick();
        idleUntil(() -> "您还没有安装微信...".equals(toast()));
        assertNull(shadowOf(pay).getNextStartedActivity());
        // An empty intent makes the result screen ask about the stored order. The server has no
        // payment for it, so it says none was found.
        open(PayHintActivity.class, new Intent()); // asking for the result of the stored order does not pay it
        idleUntil(() -> "未查询到该订单的支付结果".equals(toast()));

        ConfirmOrderActivity again = open(ConfirmOrderActivity.class, new Intent().putExtra("setid", "104"));
        idleUntil(() -> text(again, R.id.tv_buttom_price).equals("¥99.00"));
        // The same course can still be confirmed, which shows the order stayed unpaid.
        assertFalse(again.isFinishing());
    }

    @Test
    public void paidAlipayShowsTheResultAndTheServerCountsTheCourseBought() {
        loginAsNewUser();
        PaymentOrderActivity pay = order("104");
        // Status "9000" makes the client toast success and start the result screen.
        PayTask.setResultForTest(Collections.singletonMap("resultStatus", "9000"));
        pay.findViewById(R.id.tv_buttom_pay).performClick();
        idleUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("支付成功", toast());
        // Clears the toasts so the following wait sees a new success toast from the result screen,
        // not the one left by the payment screen.
        ShadowToast.reset();
        // This happens before the result screen is built, so its query to the server finds the
        // order paid.
        backend.store().markPaid(backend.store().lastOrder(uid())); // the payment provider's notice to the server
        PayHintActivity hint = startNext(pay);
        idleUntil(() -> "支付成功".equals(toast()));
        assertTrue(visibleTexts(hint).contains("支付成功！"));
        assertEquals(View.VISIBLE, hint.findViewById(R.id.bt_screen_call_phone).getVisibility());
        hint.findViewById(R.id.bt_screen_im_udesk).performClick();
        assertEquals(webkfActivity.class.getName(), shadowOf(hint).getNextStartedActivity().getComponent().getClassName());

        // Once paid on the server, confirming the course again closes with the already-bought
        // toast.
        ConfirmOrderActivity again = open(ConfirmOrderActivity.class, new Intent().putExtra("setid", "104"));
        idleUntil(again::isFinishing);
        assertEquals("您已购买该课程", toast());
    }

    @Test
    public void enrolInAFreeCourseAndGetTheShareOffer() { // a free camp's reservation: HomeBrowsingTest.freeCampIsReservedAndPaidCampGoesToTheOrder
        loginAsNewUser();
        CourseListActivity list = open(CourseListActivity.class, new Intent().putExtra("title", "免费课程"));
        guardedClick(rowWith(list.findViewById(R.id.rv_course_list), "五十音图入门视频套餐"));
        CourseDetailActivity detail = startNext(list);
        idleUntil(() -> text(detail, R.id.bt_course_promptly_sign).equals("立即报名"));
        detail.findViewById(R.id.bt_course_promptly_sign).performClick();
        // On success the button label changes from "立即报名" to "开始学习".
        idleUntil(() -> text(detail, R.id.bt_course_promptly_sign).equals("开始学习"));
        assertEquals("报名成功", toast());
        // findFirst().get() throws when no share-offer dialog was shown, so a missing dialog fails
        // the test.
        Dialog offer = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof mCommonDialog).findFirst().get();
        assertTrue(visibleTexts(offer.getWindow().getDecorView()).containsAll(Arrays.asList("分享领积分", "分享可获得500积分")));
    }

    @Test
    public void legacyOrderShowsInstalmentsAndStaysUnpaidWhenLeft() {
        loginAsNewUser();
        int uid = uid();
        HomeCourseInfo course = new HomeCourseInfo(0, "159.00", "", 0, 0, "", "http://media.example/img/set104.png", "99.00", 860,
                "104", 8, "日语听力每日练（音频）", 30, "365");
        AudioActivity audio = open(AudioActivity.class, new Intent().putExtra("data", course));
        // The course is handed to the audio screen in the "data" extra, and the sign-up click
        // waits for its loading dialog to close.
        idleUntil(() -> !audio.dialog.isShowing());
        OrderAffirmActivity affirm = clickAndStart(audio, R.id.bt_course_promptly_sign);
        // This path keeps the order number in the "ordersign" preferences file under "ordersn",
        // and it must match the backend's last order for this user.
        assertEquals(backend.store().lastOrder(uid), SPUtils.getData(affirm, "ordersign", "ordersn", ""));
        assertEquals("¥99.00", text(affirm, R.id.tv_order_pay_price));
        assertEquals("0张可用", text(affirm, R.id.tv_isuse));
        RecyclerView plans = affirm.findViewById(R.id.rv_order_amount);
        idleUntil(() -> plans.getAdapter() != null);
        // A new user has no coupons ("0张可用"), and the order screen lists three instalment plans.
        assertEquals(3, plans.getAdapter().getItemCount());

        affirm.findViewById(R.id.bt_order_sign).performClick();
        idleUntil(() -> "支付取消".equals(toast()));
        affirm.findViewById(R.id.iv_common_back).performClick();
        // Leaving an unpaid order asks for confirmation in a popup, and its cancel button closes
        // the screen.
        assertTrue(visibleTexts(popup().getContentView()).contains("支付尚未成功,确定离开?"));
        popup().getContentView().findViewById(R.id.tv_cancel_pay).performClick();
        assertTrue(affirm.isFinishing());
    }

    // ---- 7.6, 7.7 ----

    static MyOrderActivity myOrders() {
        // Opens the order list from the Me tab's order row.
        return open(meTab(), R.id.rel_order_me);
    }

    /** Tab i of my orders (0 all, 1 unpaid, 2 paid) once loaded. */
    static View tab(MyOrderActivity orders, int i) {
        ViewPager pager = orders.findViewById(R.id.vp_order);
        pager.setCurrentItem(i);
        // The wait on the fragment's view only ends if getItem returns the fragment the pager has
        // attached, not a fresh one.
        BaseFragment f = (BaseFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(i);
        // Waits for both the view and the end of the loading dialog, so the returned view already
        // holds the loaded orders.
        idleUntil(() -> f.getView() != null && !f.dialog.isShowing());
        return f.getView();
    }

    /** The last row of a list view (the oldest order), as its adapter makes it. */
    static View lastRow(View tab, int listId) {
        ListView list = tab.findViewById(listId);
        // Builds the row with no view to reuse, so it comes straight from the adapter whether or
        // not the row is on screen.
        return list.getAdapter().getView(list.getCount() - 1, null, list);
    }

    @Test
    public void myOrdersListEachKindAndPayAnUnpaidOne() {
        loginAsFirstUser();
        MyOrderActivity orders = myOrders();
        // Order 1004 is unpaid and offers "去支付", while paid order 1001 hides that button.
        View all = rowWith(tab(orders, 0).findViewById(R.id.rv_order_all), "订单编号：2024050100001004");
        assertEquals("去支付", text(all, R.id.btn_unpay));
        assertEquals(View.GONE, rowWith(tab(orders, 0).findViewById(R.id.rv_order_all), "订单编号：2024010200001001")
                .findViewById(R.id.btn_unpay).getVisibility());
        View paid = lastRow(tab(orders, 2), R.id.lv_pay);
        assertEquals("订单编号：2024010200001001", text(paid, R.id.tv_ordersn));
        assertEquals("有效期：2099-12-31", text(paid, R.id.tv_item_bottom_end_time));
        View unpaid = lastRow(tab(orders, 1), R.id.lv_unpay);
        assertEquals("订单编号：2024050100001004", text(unpaid, R.id.tv_ordersn));
        // The last row of each filtered tab is its oldest order: 1001 among the paid orders and
        // 1004 among the unpaid ones.
        assertEquals(View.VISIBLE, tab(orders, 1).findViewById(R.id.all_order).getVisibility());

        // Paying from the unpaid row opens the payment screen for that order at 299.
        unpaid.findViewById(R.id.btn_unpay).performClick();
        PaymentOrderActivity pay = startNext(orders);
        assertEquals("2024050100001004", text(pay, R.id.tv_number));
        assertEquals("¥299.00", text(pay, R.id.tv_actual_price));
    }

    @Test
    public void aNewUserHasNoOrders() {
        loginAsNewUser();
        MyOrderActivity orders = myOrders();
        for (int i = 0; i < 3; i++) {
            // Each of the three tabs shows the empty-list message.
            assertTrue(visibleTexts(tab(orders, i)).contains("您还没有订单哦"));
        }
    }

    @Test
    public void paidOrderShowsItsDetail() {
        loginAsFirstUser();
        MyOrderActivity orders = myOrders();
        rowWith(tab(orders, 0).findViewById(R.id.rv_order_all), "订单编号：2024010200001001").performClick();
        PostponeActivity detail = startNext(orders);
        assertEquals("订单详情", text(detail, R.id.tv_common_title));
        assertEquals("订单号：2024010200001001", text(detail, R.id.tv_order_number));
        assertEquals("¥1999.00", text(detail, R.id.tv_shiji_price));
        assertEquals("-¥0.00", text(detail, R.id.tv_youhui_price));
        // "1/24" is the chosen class of the core course, and "0/4次" is the extension count.
        assertEquals("1/24", text(detail, R.id.tv_course_major)); // the class chosen for its core course
        assertEquals("0/4次", text(detail, R.id.tv_course_expand));
        assertEquals("2024-01-02 10:05:00", text(detail, R.id.tv_pay_time));
    }

    // ---- 7.8, 7.9 ----

    /** A new user who bought set 101 (paid by the test's own call), on the contract page that follows the purchase. */
    static AgreementActivity contract() {
        // Logs in a new user, then confirms set 101 through order(), which accepts the contract if
        // asked. The order is then marked paid on the backend, and the contract page opens for it.
        loginAsNewUser();
        int uid = uid();
        order("101");
        String number = backend.store().lastOrder(uid);
        backend.store().markPaid(number);
        AgreementActivity page = open(AgreementActivity.class, new Intent().putExtra("sid", "" + uid).putExtra("uid", "" + uid)
                .putExtra("orderId", number).putExtra("setId", "101").putExtra("name", "N5 零基础直播班")
                .putExtra("start_time", "2024-06-01").putExtra("end_time", "2025-06-01"));
        // Returns only once the submit button is shown, so callers can fill and submit at once.
        idleUntil(() -> page.findViewById(R.id.btn_sumbit).isShown());
        return page;
    }

    /**
     * Fills both name fields and the ID number, then submits. The two names must match and the
     * number must be complete, as the refusal test shows.
     */
    static void sign(AgreementActivity page, String name, String name2, String id) {
        ((EditText) page.findViewById(R.id.et_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_name_two)).setText(name2);
        ((EditText) page.findViewById(R.id.et_people_number)).setText(id);
        page.findViewById(R.id.btn_sumbit).performClick();
    }

    @Test
    public void signTheContract() {
        AgreementActivity page = contract();
        assertTrue(text(page, R.id.tv_content).contains("服务期：2024-06-01 至 2025-06-01"));
        sign(page, "王小明", "王小明", "110101199001011234");
        // Signing starts the class-opening screen, and the signed page shows the ID number it was
        // given.
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals("甲方身份证号：110101199001011234", text(page, R.id.tv_people_number));
        assertEquals(ClassOpenActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void contractRefusesUnequalNamesAndAShortIdNumber() {
        AgreementActivity page = contract();
        sign(page, "王小明", "王晓明", "110101199001011234");
        assertEquals("姓名两次输入不一致！", toast());
        // 17 digits, one short of the 18-digit number accepted above, gives the ID error, and the
        // form stays on screen.
        sign(page, "王小明", "王小明", "11010119900101123");
        assertEquals("身份证号有误！", toast());
        assertTrue(page.findViewById(R.id.et_name).isShown());

        // Uid "0" counts as not logged in: the page closes with "请先登录".
        AgreementActivity nobody = open(AgreementActivity.class, new Intent().putExtra("sid", "0").putExtra("setId", "101"));
        idleUntil(nobody::isFinishing);
        assertEquals("请先登录", toast());
    }

    @Test
    public void chooseAClassAfterSigning() {
        AgreementActivity page = contract();
        sign(page, "王小明", "王小明", "110101199001011234");
        idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null);
        ClassOpenActivity open = startNext(page);
        clickRow(open.findViewById(R.id.rv_class_open), "N5 周末班（2030年1月）");
        SelectTeacherActivity select = startNext(open);
        // Confirming with no class picked only toasts and keeps the screen open.
        select.findViewById(R.id.btn_sure).performClick();
        assertEquals("你还没有选择班级！", toast());
        clickRow(select.findViewById(R.id.rv_item), "N5 周末班（2030年1月）");
        select.findViewById(R.id.btn_sure).performClick();
        idleUntil(select::isFinishing);
        // After the class is chosen, the status-change flag is set, the user's course list names
        // the class, and the order reports one core class used.
        assertTrue(SPUtils.getStatusChange(select));
        int uid = SPUtils.getUid(select);
        assertTrue(post("http://api.test.example/index.php/app/mine/mycourse216?uid=" + uid).contains("N5 周末班（2030年1月）"));
        assertTrue(post("http://api.test.example/index.php/app/mine/orders212?uid=" + uid).contains("\"yi_corenum\":\"1\""));
    }
}

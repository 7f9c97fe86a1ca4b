/*
 * End-to-end account tests that drive real activities under Robolectric against the backend
 * AppTestBase starts: registration, password reset and change, e-mail binding, dialling-code
 * choice, logout, profile editing and account cancellation. The helpers register and log in a
 * fresh user through the same screens a person would use. Each outcome is checked up to three
 * ways: the latest toast, the UserInfo preferences read back with userInfo, and a separate
 * password login posted straight to the backend with backendLogin. The backend keeps its users
 * across tests, so each test takes a new number from freshMobile. The static dialling code is
 * reset after every test.
 */
package com.garnonex.facetoface;

import static com.garnonex.facetoface.LoginTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import com.garnonex.facetoface.ui.Tools.Constants;
import com.garnonex.facetoface.ui.activity.CancellationActivity;
import com.garnonex.facetoface.ui.activity.CountryActivity;
import com.garnonex.facetoface.ui.activity.EmailBangActivity;
import com.garnonex.facetoface.ui.activity.FindPassActivity;
import com.garnonex.facetoface.ui.activity.LoginActivity;
import com.garnonex.facetoface.ui.activity.MainActivity;
import com.garnonex.facetoface.ui.activity.ModifypassActivity;
import com.garnonex.facetoface.ui.activity.NewThreeLoginWithPhoneActivity;
import com.garnonex.facetoface.ui.activity.PersionalDataActivity;
import com.garnonex.facetoface.ui.activity.RegisterActivity;
import com.garnonex.facetoface.ui.activity.SetPassActivity;
import com.garnonex.facetoface.ui.activity.SettingActivity;
import com.garnonex.facetoface.utils.SPUtils;
import com.garnonex.facetoface.utils.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Registration, passwords, e-mail, dialling code, logout, personal data, account cancellation. */
public class AccountTest extends AppTestBase {

    /** Registers through the login screen's "注册": agreement, SMS code from the backend, nickname, password. */
    static RegisterActivity register(LoginActivity login, String mobile, String password, String nickname) {
        // tv_common_right is the login screen's 注册 link. Under Robolectric its click only records
        // the intent, so startNext builds the RegisterActivity from that intent.
        login.findViewById(R.id.tv_common_right).performClick();
        RegisterActivity screen = startNext(login);
        // The agreement box must be ticked before a code is requested. Without it the screen
        // answers with a toast, as the refusal test below shows.
        screen.findViewById(R.id.iv_ck).performClick();
        type(screen, R.id.et_register_mobile, mobile);
        // The code that requestCode returns is typed as the SMS code, so registration passes the
        // server's code check.
        type(screen, R.id.et_register_security_code, requestCode(screen, R.id.tv_register_security_code, mobile));
        type(screen, R.id.et_register_name, nickname);
        type(screen, R.id.et_register_pass, password);
        screen.findViewById(R.id.bt_register).performClick();
        // Waits for the progress dialog to close rather than for the screen to finish, so a caller
        // can inspect a refused registration as well as an accepted one.
        idleUntil(() -> !screen.dialog.isShowing());
        return screen;
    }

    /** A fresh user, registered and logged in; returns the phone number. */
    static String newUser(String password, String nickname) {
        // A number from freshMobile is not yet held by any backend user, so registration does not
        // run into 该手机号已注册.
        String mobile = freshMobile();
        register(loginScreen(), mobile, password, nickname);
        // Registration also logs the user in; this assertion stops a dependent test early if it
        // did not.
        assertTrue(Utils.getIsLogin());
        return mobile;
    }

    /** The backend's answer to a password login, read as the app's LoginActivity sends it. */
    static JsonObject backendLogin(String name, String password) {
        // Sent outside the app through the JVM proxy, so the result reflects what the backend
        // stored, not the app's preferences; name and password go into the query as given.
        String answer = post("http://api.app.example/index.php/app/user/login?username=" + name + "&password=" + password);
        // In these tests status is 1 for an accepted login and 0 for a refused one, and info
        // carries profile fields such as nickname, email and picture.
        return JsonParser.parseString(answer).getAsJsonObject();
    }

    /** The settings screen, from the gear on the Me tab. */
    static SettingActivity settings() {
        // open taps the gear, starts the screen it launched and waits until the queued requests
        // are answered.
        return open(meTab(), R.id.iv_setting_me);
    }

    static void logOutLocally() {
        // Clearing UserInfo ends the session on the device only. The backend account and its
        // password stay, which the reset test needs.
        SPUtils.clearAll(RuntimeEnvironment.getApplication(), "UserInfo");
    }

    @After
    public void restoreDiallingCode() {
        // COUNTRYNUMBER is static and outlives a test. The search test sets it to +81, and without
        // this reset later tests would start with that prefix.
        Constants.COUNTRYNUMBER = "+86";
    }

    @Test
    public void registerWithPhoneCodePasswordAndNickname() {
        String mobile = freshMobile();
        RegisterActivity screen = register(loginScreen(), mobile, "abc12345", "山田");
        // The success toast, the finishing screen and the login flag together show that
        // registration completed.
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(Utils.getIsLogin());
        assertEquals("山田", userInfo("nickname"));
        assertEquals(mobile, userInfo("mobile"));
        // The nickname is also checked at the backend, so saving it only in local preferences
        // would not pass.
        assertEquals("山田", backendLogin(mobile, "abc12345").getAsJsonObject("info").get("nickname").getAsString());
    }

    @Test
    public void registrationRefusedWithoutAgreementBadPasswordWrongCodeOrTakenNumber() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_common_right).performClick();
        RegisterActivity screen = startNext(login);
        type(screen, R.id.et_register_mobile, "13800000003");
        // Asking for a code before the agreement is ticked is refused with a toast.
        screen.findViewById(R.id.tv_register_security_code).performClick();
        assertEquals("请阅读隐私政策和用户服务协议并勾选", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.iv_ck).performClick();
        String code = requestCode(screen, R.id.tv_register_security_code, "13800000003");
        // Picks a code certain to differ from the real one: 000001 if the real code is 000000,
        // otherwise 000000.
        type(screen, R.id.et_register_security_code, code.equals("000000") ? "000001" : "000000");
        screen.findViewById(R.id.bt_register).performClick();
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_register_security_code, code);
        // With the right code, a three-character password fails the 6–20 rule. The toast is
        // checked without idling, so the refusal comes from the screen itself.
        type(screen, R.id.et_register_pass, "abc");
        screen.findViewById(R.id.bt_register).performClick();
        assertEquals("请输入正确的密码(提示:6-20 不含特殊字符)", ShadowToast.getTextOfLatestToast());

        // 13800000003 already belongs to a backend user, so the complete form is refused by the
        // server. The dialog closes, the user stays logged out and the screen stays open.
        type(screen, R.id.et_register_pass, "abc12345");
        screen.findViewById(R.id.bt_register).performClick();
        idleUntil(() -> !screen.dialog.isShowing());
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.getIsLogin());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetBySms() {
        String mobile = newUser("first111", "忘记");
        // Logging out only on the device keeps the account, so its password can be reset from the
        // login screen.
        logOutLocally();
        LoginActivity login = loginScreen();
        login.findViewById(R.id.tv_forget_pass).performClick();
        FindPassActivity screen = startNext(login);
        // Reached from the login screen, FindPassActivity is titled 忘记密码. Reached from settings,
        // it reads 修改密码.
        assertEquals("忘记密码", text(screen, R.id.tv_common_title));
        type(screen, R.id.et_find_pass_mobile, mobile);
        type(screen, R.id.et_security_code, requestCode(screen, R.id.btn_security_code, mobile));
        type(screen, R.id.et_register_pass, "second22");
        screen.findViewById(R.id.btn_reinstall_pass).performClick();
        idleUntil(screen::isFinishing);

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // Both logins are checked: the new password is accepted (status 1) and the old one refused
        // (status 0), which shows the reset replaced it.
        assertEquals(1, backendLogin(mobile, "second22").get("status").getAsInt());
        assertEquals(0, backendLogin(mobile, "first111").get("status").getAsInt());
    }

    @Test
    public void passwordChangeBySmsFromSettings() { // phone on record
        String mobile = newUser("old66080", "改密");
        SettingActivity settings = settings();
        settings.findViewById(R.id.rel_updata_pass_setting).performClick();
        FindPassActivity screen = startNext(settings);
        assertEquals("修改密码", text(screen, R.id.tv_common_title));
        // With a phone on record, the number is filled into a disabled field, so only the code and
        // the new password are entered.
        assertEquals(mobile, text(screen, R.id.et_find_pass_mobile1));
        assertFalse(screen.findViewById(R.id.et_find_pass_mobile1).isEnabled());
        type(screen, R.id.et_security_code, requestCode(screen, R.id.btn_security_code, mobile));
        type(screen, R.id.et_register_pass, "new66080");
        screen.findViewById(R.id.btn_reinstall_pass).performClick();
        idleUntil(screen::isFinishing);

        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backendLogin(mobile, "new66080").get("status").getAsInt());
    }

    @Test
    public void userWithoutPhoneBindsOneBeforeChangingPassword() { // no phone on record
        // hanako has no phone on record (mobile reads empty). The same settings row therefore
        // opens the phone-binding screen instead of FindPassActivity.
        login("hanako", "666666");
        assertEquals("", userInfo("mobile"));
        SettingActivity settings = settings();
        settings.findViewById(R.id.rel_updata_pass_setting).performClick();
        NewThreeLoginWithPhoneActivity bind = startNext(settings);
        String mobile = freshMobile();
        type(bind, R.id.et_phone, mobile);
        type(bind, R.id.et_code, requestCode(bind, R.id.btn_code, mobile));
        bind.findViewById(R.id.btn_bind).performClick();
        idleUntil(bind::isFinishing);
        // Binding stores the new number in the local profile, and after that the password can be
        // changed by SMS.
        assertEquals(mobile, userInfo("mobile"));
    }

    @Test
    public void setNewPasswordForAPhone() { // orphan: started with its extras
        String mobile = newUser("set99999", "设密");
        // Started directly with tag 5 and the phone in mobilePhone. With tag 5 the title reads
        // 修改密码, while the next test, without a tag, gets 设置密码.
        SetPassActivity screen = Robolectric.buildActivity(SetPassActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SetPassActivity.class).putExtra("tag", 5).putExtra("mobilePhone", mobile)).setup().get();
        assertEquals("修改密码", text(screen, R.id.tv_common_title));
        type(screen, R.id.et_set_new_pass, "set00000");
        screen.findViewById(R.id.bt_set_new_pass_complete).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backendLogin(mobile, "set00000").get("status").getAsInt());
    }

    @Test
    public void passwordResetRefusedForBadPasswordOrUnknownPhone() {
        SetPassActivity screen = Robolectric.buildActivity(SetPassActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SetPassActivity.class).putExtra("mobilePhone", freshMobile())).setup().get();
        assertEquals("设置密码", text(screen, R.id.tv_common_title));
        // ab! is refused by the format check on the screen. abcdef1 passes that check, but the
        // fresh number has no account, so the server answers 用户不存在.
        type(screen, R.id.et_set_new_pass, "ab!");
        screen.findViewById(R.id.bt_set_new_pass_complete).performClick();
        assertEquals("密码格式有误", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_set_new_pass, "abcdef1");
        screen.findViewById(R.id.bt_set_new_pass_complete).performClick();
        idleUntil(() -> !screen.dialog.isShowing());
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void changePasswordWithTheOldOne() { // orphan
        String mobile = newUser("before10", "旧密");
        // Built without extras, the screen relies on the session that newUser left in the
        // preferences.
        ModifypassActivity screen = Robolectric.buildActivity(ModifypassActivity.class).setup().get();
        type(screen, R.id.et_yuan_pass, "before10");
        type(screen, R.id.et_new_pass, "after100");
        type(screen, R.id.et_new_pass_two, "after100");
        screen.findViewById(R.id.btn_reinstall_pass).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backendLogin(mobile, "after100").get("status").getAsInt());
    }

    @Test
    public void passwordChangeRefusedForMismatchOrWrongOldPassword() {
        String mobile = newUser("keep1010", "不改");
        ModifypassActivity screen = Robolectric.buildActivity(ModifypassActivity.class).setup().get();
        type(screen, R.id.et_yuan_pass, "wrong101");
        type(screen, R.id.et_new_pass, "after101");
        type(screen, R.id.et_new_pass_two, "after102");
        // Mismatched new passwords are refused on the screen without idling. After the repeat is
        // corrected, the wrong old password is refused by the server, the screen stays open and
        // the original password still logs in.
        screen.findViewById(R.id.btn_reinstall_pass).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_new_pass_two, "after101");
        screen.findViewById(R.id.btn_reinstall_pass).performClick();
        idleUntil(() -> !screen.dialog.isShowing());
        assertFalse(screen.isFinishing());
        assertEquals(1, backendLogin(mobile, "keep1010").get("status").getAsInt());
    }

    @Test
    public void bindEmailAfterNicknameCheck() { // orphan
        String mobile = newUser("mail1111", "邮箱君");
        EmailBangActivity screen = Robolectric.buildActivity(EmailBangActivity.class).setup().get();
        // The nickname entered must match the logged-in user's. With a valid address, 别人 is
        // refused. With the right nickname, me@mail is refused as an address.
        type(screen, R.id.et_nickname, "别人");
        type(screen, R.id.et_email, "me@mail.example");
        screen.findViewById(R.id.btn_complete).performClick();
        // The expected toast keeps its two trailing spaces, because assertEquals compares the text
        // exactly.
        assertEquals("昵称错误  ", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_nickname, "邮箱君");
        type(screen, R.id.et_email, "me@mail");
        screen.findViewById(R.id.btn_complete).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_email, "me@mail.example");
        screen.findViewById(R.id.btn_complete).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A successful binding updates both the local profile and the backend record.
        assertEquals("me@mail.example", userInfo("email"));
        assertEquals("me@mail.example", backendLogin(mobile, "mail1111").getAsJsonObject("info").get("email").getAsString());

        // A second binding replaces the first at the backend, and the plus sign in the address
        // comes back intact.
        EmailBangActivity again = Robolectric.buildActivity(EmailBangActivity.class).setup().get();
        type(again, R.id.et_nickname, "邮箱君");
        type(again, R.id.et_email, "me+jp@mail.example");
        again.findViewById(R.id.btn_complete).performClick();
        idleUntil(again::isFinishing);
        assertEquals("me+jp@mail.example", backendLogin(mobile, "mail1111").getAsJsonObject("info").get("email").getAsString());
    }

    @Test
    public void emailRefusedByTheServerIsNotStoredLocally() {
        newUser("mail2222", "邮箱二");
        // With the token replaced, the server refuses the update. Waiting for the dialog rather
        // than for finishing lets the test show that nothing was written to the local email.
        SPUtils.putData(RuntimeEnvironment.getApplication(), "UserInfo", "token", "expired"); // session no longer valid
        EmailBangActivity screen = Robolectric.buildActivity(EmailBangActivity.class).setup().get();
        type(screen, R.id.et_nickname, "邮箱二");
        type(screen, R.id.et_email, "two@mail.example");
        screen.findViewById(R.id.btn_complete).performClick();
        idleUntil(() -> !screen.dialog.isShowing());
        assertEquals("", userInfo("email"));
    }

    @Test
    public void pickDiallingCodeBySearch() {
        MainActivity main = meTab();
        main.findViewById(R.id.rel_order_me).performClick();
        // A controller is used instead of startNext so the login screen can be paused while
        // CountryActivity is in front and resumed afterward, as the system would do.
        ActivityController<LoginActivity> gate = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        LoginActivity login = gate.get();
        login.findViewById(R.id.tv_city).performClick();
        gate.pause();
        CountryActivity screen = startNext(login);
        ListView list = screen.findViewById(R.id.country_lv_list);
        // The unfiltered list has 47 entries. Typing 日本 into the search field narrows the adapter
        // to one row.
        assertEquals(47, list.getAdapter().getCount());
        type(screen, R.id.country_et_search, "日本");
        assertEquals(1, list.getAdapter().getCount());
        // Choosing that row writes +81 into the static Constants.COUNTRYNUMBER and finishes the
        // picker.
        list.performItemClick(null, 0, 0);
        assertTrue(screen.isFinishing());
        assertEquals("+81", Constants.COUNTRYNUMBER);

        gate.resume();
        // After resume the label shows +81, and the first filter of the phone field limits input
        // to 20 characters.
        assertEquals("+81", text(login, R.id.tv_city));
        InputFilter[] filters = ((EditText) login.findViewById(R.id.et_register_mobile)).getFilters();
        assertEquals(20, ((InputFilter.LengthFilter) filters[0]).getMax());
    }

    @Test
    public void logOutFromSettingsAfterConfirming() {
        // 13800000004 is an existing backend user with password 222222.
        login("13800000004", "222222");
        SettingActivity screen = settings();
        assertEquals("退出登录", text(screen, R.id.bt_login_exit_setting));
        screen.findViewById(R.id.bt_login_exit_setting).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button keeps the session. Only the positive one below logs out.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Utils.getIsLogin());

        screen.findViewById(R.id.bt_login_exit_setting).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.getIsLogin());
        // After logout the stored uid reads 0 and the status-change flag is set.
        assertEquals(0, SPUtils.getUid(screen));
        assertTrue(SPUtils.getStatusChange(screen));
        assertTrue(screen.isFinishing());
        // A new settings screen hides the logout button once no one is logged in.
        assertEquals(View.GONE, settings().findViewById(R.id.bt_login_exit_setting).getVisibility());
    }

    @Test
    public void editNicknameAndAvatar() throws Exception {
        String mobile = newUser("data1414", "旧名");
        MainActivity main = meTab();
        main.findViewById(R.id.circleimageview).performClick();
        PersionalDataActivity screen = startNext(main);
        assertEquals(mobile, text(screen, R.id.tv_mobile));
        assertEquals("旧名", text(screen, R.id.et_nickname));
        type(screen, R.id.et_nickname, "新名");
        screen.findViewById(R.id.btn_save).performClick();
        // The screen does not finish on save, so the wait is on the success toast itself.
        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新名", userInfo("nickname"));
        assertEquals("新名", backendLogin(mobile, "data1414").getAsJsonObject("info").get("nickname").getAsString());

        screen.findViewById(R.id.iv_head).performClick();
        // The avatar tap asks for a picture with ACTION_GET_CONTENT for a result. The test answers
        // with a file URI as a picker would.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = File.createTempFile("head", ".png");
        // An 8×8 RGB PNG written with ImageIO is enough to go through the upload.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idleUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String picture = (String) userInfo("picture");
        assertEquals(picture, backendLogin(mobile, "data1414").getAsJsonObject("info").get("picture").getAsString());
        // The stored picture must equal the backend's and lie under the media host's avatar path,
        // showing the local profile took the server's answer.
        assertTrue(picture.startsWith("http://media.example/avatar/"));
    }

    @Test
    public void cancelAccountFromSettingsAfterConfirming() {
        String mobile = newUser("gone1515", "注销");
        // The uid is kept before cancellation so it can be compared with the next registered
        // user's.
        int gone = uid();
        SettingActivity settings = settings();
        settings.findViewById(R.id.rl_zx).performClick();
        CancellationActivity screen = startNext(settings);
        screen.findViewById(R.id.bt_cancellation).performClick();
        // Declining the confirmation keeps the account and the session.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Utils.getIsLogin());

        screen.findViewById(R.id.bt_cancellation).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(screen::isFinishing);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(Utils.getIsLogin());
        // After cancellation the backend refuses the old credentials (status 0).
        assertEquals(0, backendLogin(mobile, "gone1515").get("status").getAsInt());
        loginAsNewUser(); // the next user gets an id of their own, not the deleted user's with what it left
        assertNotEquals(gone, uid());
    }
}

/*
 * Drives the app's real screens under Robolectric against the shared stub cloud, each test
 * starting from the clean state AppRun.setUp leaves. Tests walk login, registration, password
 * reset and change, logout, account deletion, token refresh and the gesture lock by clicking views
 * and filling inputs, then check texts, toasts, started activities, SPStaticUtils values and the
 * cloud's own records. Every helper that acts idles the main looper afterwards; with io work run
 * inline, a request a click sends has its answer before the next assertion. Started activities are
 * not brought up by themselves: AppRun.next builds the one the previous screen started.
 */
package com.mivivel.smart.heatpump.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.AppRun;
import com.mivivel.smart.heatpump.R;
import com.mivivel.smart.heatpump.StubCloud;
import com.mivivel.smart.heatpump.model.bean.cache.UserCacheBean;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.heatpump.view.activity.login.ForgetPasswordActivity;
import com.mivivel.smart.heatpump.view.activity.login.LoginByOneClickActivity;
import com.mivivel.smart.heatpump.view.activity.login.LoginByPasswordActivity;
import com.mivivel.smart.heatpump.view.activity.login.LoginBySmsActivity;
import com.mivivel.smart.heatpump.view.activity.login.SetRegisterPasswordActivity;
import com.mivivel.smart.heatpump.view.activity.main.MainActivity;
import com.mivivel.smart.heatpump.view.activity.me.MineActivity;
import com.mivivel.smart.heatpump.view.activity.me.SettingActivity;
import com.mivivel.smart.heatpump.view.activity.settings.AccountSecurityActivity;
import com.mivivel.smart.heatpump.view.activity.settings.GestureLockSetupActivity;
import com.mivivel.smart.heatpump.view.activity.settings.GestureVerifyActivity;
import com.mivivel.smart.heatpump.view.activity.settings.LogicDeleteAccountActivity;
import com.mivivel.smart.heatpump.view.widget.DotEditText;
import com.mivivel.smart.heatpump.view.widget.gesture.LockPatternView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.StubServer;

/**
 * The account jobs from the app's own start against the stub cloud.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Numbers with prefix 136 never match StubCloud's 139 accounts, so each is unknown to the
     * cloud; the first is 13600000001.
     */
    private static final AtomicInteger NEW_PHONES = new AtomicInteger();
    /**
     * The server lives for the whole JVM, so accounts from earlier tests remain and every test
     * works on numbers of its own.
     */
    private final StubServer cloud = StubCloud.server();

    @Before
    public void setUp() {
        AppRun.setUp();
    }

    @After
    public void tearDown() {
        AppRun.tearDown();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void smsLoginLandsOnMainWithTokensAndProfile() {
        // Privacy agreed and guide seen, so the start leads to the SMS login screen.
        AppRun.afterFirstStart();
        // The account exists, so asking for a code leads to login, not registration.
        String phone = StubCloud.newAccount();
        LoginBySmsActivity login = AppRun.next(AppRun.start(), LoginBySmsActivity.class);
        askCode(login, phone);
        // The code button's text "60" shows the count-down began; it stays disabled until it ends.
        assertEquals("60", codeButton(login).getText().toString()); // the count-down started
        assertFalse(codeButton(login).isEnabled());
        // The right code is read from the stub cloud.
        input(login, R.id.et_sms_input, cloud.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.btn_login);
        AppRun.next(login, MainActivity.class);
        // Both tokens and the profile with the phone are stored after a login.
        assertFalse(SPStaticUtils.getString("refreshToken").isEmpty());
        assertTrue(SPStaticUtils.getString("accessToken").startsWith("Bearer "));
        assertTrue(SPStaticUtils.getString("user_profile").contains(phone));
    }

    @Test
    public void unknownNumberRegistersWithPasswordAndIsLoggedIn() {
        String phone = "136" + String.format("%08d", NEW_PHONES.incrementAndGet());
        AppRun.afterFirstStart();
        LoginBySmsActivity login = AppRun.next(AppRun.start(), LoginBySmsActivity.class);
        askCode(login, phone);
        // After the code request the button shows the registration text, because the cloud does
        // not know the number.
        assertEquals("注册", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
        input(login, R.id.et_sms_input, cloud.smsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.btn_login);
        // A new number goes through setting a password before reaching the main screen.
        SetRegisterPasswordActivity password = AppRun.next(login, SetRegisterPasswordActivity.class);
        input(password, R.id.et_password, "pw654321");
        click(password, R.id.btn_confirm);
        AppRun.next(password, MainActivity.class);
        // A positive id means the cloud now has the account.
        assertTrue(cloud.userId(phone) > 0);
        assertEquals(phone, UserCacheBean.UserInfoBean.getInstance().getUserPhone());
        // blockingFirst rethrows any error the call signals, so the test depends on the cloud
        // accepting the chosen password.
        HttpDataRepo.verifyUserPassword(phone, "pw654321").blockingFirst();
    }

    @Test
    public void oneClickScreenLeadsToSmsAndPasswordLogin() {
        AppRun.afterFirstStart();
        String phone = StubCloud.newAccount();
        // Built directly instead of through the splash.
        LoginByOneClickActivity oneClick = Robolectric.buildActivity(LoginByOneClickActivity.class).setup().get();
        click(oneClick, R.id.btn_login_by_sms);
        // getNextStartedActivity removes what it returns, so each AppRun.next takes one started
        // screen and the next call sees the later one.
        AppRun.next(oneClick, LoginBySmsActivity.class);
        // Clicked on the one-click screen again; the SMS screen just built is not used.
        click(oneClick, R.id.tv_login_by_password);
        LoginByPasswordActivity login = AppRun.next(oneClick, LoginByPasswordActivity.class);
        input(login, R.id.et_phone_number, phone);
        input(login, R.id.et_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.btn_login);
        AppRun.next(login, MainActivity.class);
        assertEquals(phone, UserCacheBean.UserInfoBean.getInstance().getUserPhone());
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        AppRun.afterFirstStart();
        String phone = StubCloud.newAccount();
        LoginBySmsActivity sms = AppRun.next(AppRun.start(), LoginBySmsActivity.class);
        click(sms, R.id.tv_login_by_password);
        LoginByPasswordActivity login = AppRun.next(sms, LoginByPasswordActivity.class);
        input(login, R.id.et_phone_number, phone);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = AppRun.next(login, ForgetPasswordActivity.class);
        // Resets the password while the login screen stays underneath, then the test returns to
        // it.
        setPasswordBySms(forget, phone, "newpass1");

        input(login, R.id.et_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.btn_login);
        // The old password is now refused with a toast.
        assertEquals("账号或密码错误", toast());
        // The refused login starts nothing.
        assertNull(shadowOf(login).getNextStartedActivity());
        input(login, R.id.et_password, "newpass1");
        click(login, R.id.btn_login);
        AppRun.next(login, MainActivity.class);
    }

    @Test
    public void passwordIsChangedFromAccountSecurity() {
        MainActivity main = AppRun.loggedInMain();
        String phone = UserCacheBean.UserInfoBean.getInstance().getUserPhone();
        AccountSecurityActivity security = accountSecurity(main);
        // Row 0 of the account-security list opens the password change.
        clickRow(security, 0);
        ForgetPasswordActivity change = AppRun.next(security, ForgetPasswordActivity.class);
        // The same screen as forgotten-password, told apart by its title.
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        setPasswordBySms(change, phone, "changed9");
        HttpDataRepo.verifyUserPassword(phone, "changed9").blockingFirst();
    }

    @Test
    public void storedSessionLogsInAndExpiredAccessTokenIsRefreshed() {
        // The start that lands on main uses the stored refresh token.
        AppRun.loggedInMain(); // a start with the stored refresh token
        String phone = UserCacheBean.UserInfoBean.getInstance().getUserPhone();
        String token = SPStaticUtils.getString("accessToken");
        // Only the access token becomes invalid; the refresh token still works.
        cloud.expireAccessToken(phone);
        // A new main screen asks for the profile with the expired token.
        Robolectric.buildActivity(MainActivity.class).setup(); // asks for the profile
        AppRun.idle();
        // A different stored access token shows the refresh happened.
        assertNotEquals(token, SPStaticUtils.getString("accessToken"));
        assertEquals(phone, UserCacheBean.UserInfoBean.getInstance().getUserPhone());
        // Nothing started from the application context, so the refresh did not send the user to
        // login.
        assertNull(AppRun.nextFromApp());
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        MainActivity main = AppRun.loggedInMain();
        String refreshToken = SPStaticUtils.getString("refreshToken");
        click(main, R.id.fl_app_settings);
        MineActivity mine = AppRun.next(main, MineActivity.class);
        click(mine, R.id.cl_setting);
        SettingActivity settings = AppRun.next(mine, SettingActivity.class);
        click(settings, R.id.btn_logout);
        // Settings opens main with intent_action 1, and main then opens login.
        toLoginThroughMain(main, settings);
        // The refresh token is cleared locally.
        assertEquals("", SPStaticUtils.getString("refreshToken"));
        AppRun.next(AppRun.start(), LoginBySmsActivity.class);
        // Putting the old token back still leads to login at the next start, so the cloud ended
        // the session too.
        SPStaticUtils.put("refreshToken", refreshToken); // the server ended it too
        AppRun.next(AppRun.start(), LoginBySmsActivity.class);
    }

    @Test
    public void accountIsDeletedWithSmsCode() {
        MainActivity main = AppRun.loggedInMain();
        String phone = UserCacheBean.UserInfoBean.getInstance().getUserPhone();
        AccountSecurityActivity security = accountSecurity(main);
        // Row 2 opens account deletion.
        clickRow(security, 2);
        LogicDeleteAccountActivity delete = AppRun.next(security, LogicDeleteAccountActivity.class);
        // The screen shows the logged-in phone.
        assertEquals(phone, ((TextView) delete.findViewById(R.id.tv_phone_number)).getText().toString());
        click(codeButton(delete));
        assertEquals("60", codeButton(delete).getText().toString());
        input(delete, R.id.et_sms_input, cloud.smsCode(phone));
        click(delete, R.id.btn_confirm);
        // -1 means the cloud no longer has the account.
        assertEquals(-1, cloud.userId(phone));
        toLoginThroughMain(main, delete);
    }

    @Test
    public void gestureLockAsksOnReturnToForeground() {
        MainActivity main = AppRun.loggedInMain();
        AccountSecurityActivity security = accountSecurity(main);
        // Row 1 opens the gesture setup.
        clickRow(security, 1);
        GestureLockSetupActivity setup = AppRun.next(security, GestureLockSetupActivity.class);
        // The same pattern twice, drawn and then confirmed: the top row, then the right cell of
        // the middle row.
        draw(setup, 0, 1, 2, 5);
        draw(setup, 0, 1, 2, 5);
        assertTrue(setup.isFinishing());

        // Leaving to the background and returning brings up the gesture check.
        GestureVerifyActivity verify = backFromBackground(main).get();
        draw(verify, 0, 1, 2, 5);
        // 600 ms lets delayed work after a correct pattern run, so the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(verify.isFinishing());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void smsLoginNeedsTickedAgreementAndTheRightCode() {
        AppRun.afterFirstStart();
        String phone = StubCloud.newAccount();
        LoginBySmsActivity login = AppRun.next(AppRun.start(), LoginBySmsActivity.class);
        askCode(login, phone);
        assertEquals("登录", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
        input(login, R.id.et_sms_input, cloud.smsCode(phone));
        // Clicked directly so the shake animation is looked at before the looper idles; the toast
        // is read only after AppRun.idle.
        login.findViewById(R.id.btn_login).performClick();
        assertNotNull(login.findViewById(R.id.tv_protocol).getAnimation()); // the shake
        AppRun.idle();
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", toast());
        // Nothing is stored when the agreement is not ticked.
        assertEquals("", SPStaticUtils.getString("refreshToken"));
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // A code sure to differ from the right one: 000000, unless the cloud sent 000000, then
        // 111111.
        input(login, R.id.et_sms_input, "000000".equals(cloud.smsCode(phone)) ? "111111" : "000000");
        click(login, R.id.btn_login);
        assertEquals("验证码错误", toast());
        // A wrong code starts no screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void expiredOrKickedSessionGoesToLogin() {
        AppRun.afterFirstStart();
        String phone = StubCloud.newAccount();
        StubCloud.loginBySms(phone);
        // With the refresh token expired on the cloud, the next start cannot restore the session.
        cloud.expireRefreshToken(phone);
        AppRun.next(AppRun.start(), LoginBySmsActivity.class);

        // A second, separate login, this time to the main screen.
        MainActivity main = AppRun.loggedInMain();
        // The kick-out affects the account loggedInMain just created.
        cloud.kickOut(UserCacheBean.UserInfoBean.getInstance().getUserPhone());
        Robolectric.buildActivity(MainActivity.class).setup();
        AppRun.idle();
        // The application context, not an activity, starts main with intent_action 1.
        Intent toMain = AppRun.nextFromApp();
        assertEquals(1, toMain.getIntExtra("intent_action", -1));
        assertEquals("", SPStaticUtils.getString("refreshToken"));
        // Delivered to the running main as onNewIntent, the way a single-task screen receives it.
        newIntent(main, toMain);
        AppRun.next(main, LoginBySmsActivity.class);
    }

    @Test
    public void gestureFailuresFallBackToPasswordThenLogOut() {
        MainActivity main = AppRun.loggedInMain();
        GestureLockSetupActivity setup = Robolectric.buildActivity(GestureLockSetupActivity.class).setup().get();
        // Three cells are fewer than the four needed.
        draw(setup, 0, 1, 2); // too short
        assertEquals("至少连接4个点，请重新绘制", ((TextView) setup.findViewById(R.id.draw_instruction)).getText().toString());
        // Lets the delayed reset of the pattern view run before the next drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The new pattern is the left column and then the bottom middle cell.
        draw(setup, 0, 3, 6, 7);
        draw(setup, 0, 3, 6, 7);

        ActivityController<GestureVerifyActivity> first = Robolectric.buildActivity(GestureVerifyActivity.class).setup();
        GestureVerifyActivity verify = first.get();
        // Draws a pattern that differs from the stored one as many times as allowed.
        for (int i = 0; i < GestureVerifyActivity.MAX_VERIFY_GESTURE_NUMBER; i++) {
            draw(verify, 0, 1, 2, 5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        Dialog fallback = ShadowDialog.getLatestDialog();
        assertTrue(fallback.isShowing());
        // Cancel chooses another account and goes to login.
        click(fallback.findViewById(R.id.tv_cancel)); // another account
        AppRun.next(verify, LoginBySmsActivity.class);
        // The first check screen is taken down before the next one is built.
        first.pause().stop().destroy();

        // still locked out of the gesture: straight to the password, which the server checks
        ActivityController<GestureVerifyActivity> locked = Robolectric.buildActivity(GestureVerifyActivity.class).setup();
        // The gesture is still locked, so the new screen opens the password dialog straight away
        // and sure proceeds to it.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        // A wrong password first, then the right one, which finishes the screen.
        typePassword("wrong1");
        typePassword("123456");
        assertTrue(locked.get().isFinishing());
        locked.pause().stop().destroy();

        // the right password reset both counts: the next return asks for the gesture again
        verify = backFromBackground(main).get();
        draw(verify, 0, 1, 2, 5);
        // One failed drawing leaves 4 tries, which the instruction shows.
        assertEquals(String.format(verify.getString(R.string.password_wrong_entered_mited_number), 4),
                ((TextView) verify.findViewById(R.id.draw_instruction)).getText().toString());
        // Kept to show later that the cloud ended this session as well.
        String refreshToken = SPStaticUtils.getString("refreshToken");
        click(verify, R.id.login_psw_verify);
        // The password dialog allows 3 tries.
        assertEquals("验证登录密码（剩余3次）", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        typePassword("wrong2");
        typePassword("wrong3");
        // A third wrong password logs out: main is opened with intent_action 1 and the token is
        // cleared.
        typePassword("wrong4");
        Intent toMain = shadowOf(verify).getNextStartedActivity();
        assertEquals(1, toMain.getIntExtra("intent_action", -1));
        assertEquals("", SPStaticUtils.getString("refreshToken"));
        // the log-out reset the counts for whoever logs in next
        click(Robolectric.buildActivity(GestureVerifyActivity.class).setup().get(), R.id.login_psw_verify);
        // A fresh check screen offers 3 tries again.
        assertEquals("验证登录密码（剩余3次）", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        SPStaticUtils.put("refreshToken", refreshToken);
        // The restored token no longer works, so the start ends on login.
        AppRun.next(AppRun.start(), LoginBySmsActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    /** The gear on the me tab, then 我的, then 账号与安全. */
    private static AccountSecurityActivity accountSecurity(MainActivity main) {
        click(main, R.id.fl_app_settings);
        MineActivity mine = AppRun.next(main, MineActivity.class);
        // The safety row on the me screen.
        click(mine, R.id.safe_layout);
        return AppRun.next(mine, AccountSecurityActivity.class);
    }

    /** To the background (every screen stopped) and back (the main screen started): the gesture screen comes up. */
    private static ActivityController<GestureVerifyActivity> backFromBackground(MainActivity main) {
        // Every tracked activity is stopped, as when the app goes to the background.
        for (Activity activity : ActivityUtils.getActivityList()) {
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity);
        }
        // Stopping alone starts nothing.
        assertNull(AppRun.nextFromApp());
        // Starting main again makes the app start the gesture check, read from the application
        // context.
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(main);
        AppRun.idle();
        Intent lock = AppRun.nextFromApp();
        assertEquals(GestureVerifyActivity.class.getName(), lock.getComponent().getClassName());
        // Built with the intent the app sent, then idled so its startup work settles.
        ActivityController<GestureVerifyActivity> verify = Robolectric.buildActivity(GestureVerifyActivity.class, lock).setup();
        AppRun.idle();
        return verify;
    }

    /** The latest toast's text (ToastUtils puts it in the toast's own view). */
    private static String toast() {
        // ToastUtils puts the text in its own view; a toast without one falls back to
        // Robolectric's recorded text.
        View view = ShadowToast.getLatestToast() == null ? null : ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(android.R.id.message);
        return text == null ? ShadowToast.getTextOfLatestToast() : text.getText().toString();
    }

    private static void click(View view) {
        // performClick runs the listener even on a disabled view, so the assertion keeps tests to
        // what a user could tap.
        assertTrue(view.isEnabled());
        view.performClick();
        AppRun.idle();
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void input(Activity activity, int id, String text) {
        ((DotEditText) activity.findViewById(id)).setInput(text);
        // Idles so that any work the input triggers finishes first.
        AppRun.idle();
    }

    private static TextView codeButton(Activity activity) {
        // The code button sits inside the SMS input widget.
        return activity.findViewById(R.id.et_sms_input).findViewById(R.id.right_click_view);
    }

    private static void askCode(Activity activity, String phone) {
        input(activity, R.id.et_phone_number, phone);
        // The number must be filled before the code button is clicked.
        click(codeButton(activity));
    }

    private static void clickRow(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_account_security);
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition returns
        // null.
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Code, next step, new password: the forgot/change password flow from ForgetPasswordActivity. */
    private void setPasswordBySms(ForgetPasswordActivity forget, String phone, String password) {
        // The phone field is disabled, so the number is not typed in this flow.
        assertFalse(forget.findViewById(R.id.et_phone_number).findViewById(R.id.et_common).isEnabled());
        click(codeButton(forget));
        assertEquals("60", codeButton(forget).getText().toString());
        input(forget, R.id.et_sms_input, cloud.smsCode(phone));
        click(forget, R.id.btn_next_step);
        SetRegisterPasswordActivity set = AppRun.next(forget, SetRegisterPasswordActivity.class);
        input(set, R.id.et_password, password);
        click(set, R.id.btn_confirm);
        // The set-password screen finishes after the new password is accepted.
        assertTrue(set.isFinishing());
        // Robolectric does not hand the finished screen's result back by itself, so RESULT_OK is
        // delivered to the forgotten-password screen here.
        shadowOf(forget).receiveResult(new Intent(forget, SetRegisterPasswordActivity.class), Activity.RESULT_OK, null);
        assertTrue(forget.isFinishing());
    }

    /** The screen opened MainActivity with intent_action 1; the single-task main screen opens login. */
    private static void toLoginThroughMain(MainActivity main, Activity from) {
        Intent toMain = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // onNewIntent is protected, so it is called through reflection.
        newIntent(main, toMain);
        AppRun.next(main, LoginBySmsActivity.class);
        // Main finishes once it has opened login.
        assertTrue(main.isFinishing());
    }

    private static void newIntent(MainActivity main, Intent intent) {
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "onNewIntent",
                ReflectionHelpers.ClassParameter.from(Intent.class, intent));
        AppRun.idle();
    }

    private static void typePassword(String password) {
        // Works on whichever dialog opened last.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_common)).setText(password);
        click(dialog.findViewById(R.id.confirm));
    }

    /** Drags a finger over the cells (0..8, row by row) of the screen's pattern view. */
    private static void draw(Activity activity, int... cells) {
        LockPatternView view = activity.findViewById(R.id.lock_pattern);
        // A cell is a third of the shorter padded side, so the 3x3 grid is square.
        float size = Math.min(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        // Zero means the view is not laid out and no touch would land on a cell.
        assertTrue(size > 0);
        long t = SystemClock.uptimeMillis();
        // One more event than cells: DOWN on the first, MOVE over the rest, and UP repeating the
        // last; 0,1,2,5 gives DOWN 0, MOVE 1, 2, 5, UP 5.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each event targets the cell's centre: cell 5 is column 2, row 1, so x is left
            // padding plus 2.5 sizes and y is top padding plus 1.5 sizes.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action,
                    view.getPaddingLeft() + size * (cell % 3 + .5f), view.getPaddingTop() + size * (cell / 3 + .5f), 0));
        }
        AppRun.idle();
    }
}

/*
 * Robolectric tests for the account screens: school and class choice, SMS codes, registration,
 * login, password reset and change, logging out, and the agreement link. Each test builds the real
 * activities, types into their fields, clicks their buttons, and then waits for either a toast or
 * a condition, because replies from the local server arrive asynchronously. Results are checked
 * through the static fields of SchoolInfoUtils and UserInfoUtils, the text of views, and the
 * intents the activities start. Tests that need a school call chooseSchool first, and registration
 * also sets a class id before submitting.
 */
package com.tb.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.login.view.GradeInfoActivity;
import com.tb.education.login.view.LoginActivity;
import com.tb.education.login.view.RetrievePasswordActivity;
import com.tb.education.login.view.SchoolInfoActivity;
import com.tb.education.login.view.UserAgreementActivity;
import com.tb.education.main.view.MainActivity;
import com.tb.education.main.view.ModifyPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;
import java.util.concurrent.Callable;

/** E4-E9 and E17-E20: school and class, SMS code, register, login, reset, profile, password, log out, agreement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends EduTestBase {

    /**
     * nextInt(100000000) gives 0 to 99999999, and %08d pads it to eight digits, so 42 becomes
     * "13900000042", always 11 digits. A random number makes each registration very likely to use
     * a phone that is not yet registered.
     */
    private static String newPhone() {
        return "139" + String.format("%08d", new Random().nextInt(100000000));
    }

    private static LoginActivity registerForm() {
        // The "login" extra set to the register label opens the form whose register fields the
        // tests below fill in.
        return Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("login", "注册")).setup().get();
    }

    /** Asks for a code on the register form and waits for the stand-in's SMS. */
    private static String sendCode(final LoginActivity form, final String phone) {
        type(form, R.id.register_phone_et, phone);
        form.findViewById(R.id.register_code_tv).performClick();
        // The code is read only after the success toast, so the server has stored it for this
        // phone by then.
        waitForToast("验证码发送成功");
        return EduServerProcess.smsCode(phone);
    }

    @Test
    public void schoolPickSetsTheSchoolServer() {
        // A class is preset so the test can show that picking a school clears the class choice.
        SchoolInfoUtils.classId = "1";
        SchoolInfoUtils.className = "三一班";
        final SchoolInfoActivity activity = Robolectric.buildActivity(SchoolInfoActivity.class).setup().get();
        final ListView list = (ListView) activity.findViewById(R.id.listview);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The school list loads asynchronously; the test waits for both rows before
                // clicking.
                return list.getAdapter() != null && list.getAdapter().getCount() == 2;
            }
        });
        list.performItemClick(null, 0, 0);
        assertEquals(1, SchoolInfoUtils.schoolId);
        // The server address is rebuilt from the stored URL and port joined by a colon.
        assertEquals(EduServerProcess.address(), SchoolInfoUtils.schoolUrl + ":" + SchoolInfoUtils.port);
        assertEquals("阳光实验学校", SchoolInfoUtils.schoolName);
        assertNull(SchoolInfoUtils.classId);
        assertNull(SchoolInfoUtils.className);
        // Picking a school finishes the screen and returns to the caller.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gradeAndClassPick() {
        // The grade list is loaded for the chosen school, so one must be picked first.
        chooseSchool();
        GradeInfoActivity activity = Robolectric.buildActivity(GradeInfoActivity.class).setup().get();
        final ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.listView);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 2;
            }
        });
        // Flat positions count group headers too. With group 0 expanded, position 0 is its header,
        // 1 its first class and 2 its second class, which is why position 2 is expected to pick
        // class "2".
        list.expandGroup(0);
        assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
        list.performItemClick(null, 2, 0);
        assertEquals("三二班", SchoolInfoUtils.className);
        assertEquals("2", SchoolInfoUtils.classId);
    }

    @Test
    public void smsCodeCountsDownOrReportsAShortPhone() {
        LoginActivity form = registerForm();
        String code = sendCode(form, newPhone());
        assertTrue(code.matches("\\d{6}"));
        // While the countdown runs, the code button stops taking clicks and its text shows the
        // seconds left.
        assertFalse(form.findViewById(R.id.register_code_tv).isClickable());
        assertTrue(text(form.getWindow().getDecorView(), R.id.register_code_tv).endsWith("秒后重新获取"));

        RetrievePasswordActivity reset = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        // A seven-digit number is rejected as a wrong phone before any code is requested.
        type(reset, R.id.input_phone_number, "1380000");
        reset.findViewById(R.id.verification_code_tv).performClick();
        waitForToast("手机号错误");
    }

    @Test
    public void registerWithTheCodeThenFormShowsThePhone() {
        // Registration needs a school and a class; without them the form reports the info as
        // incomplete, as the next test shows.
        chooseSchool();
        SchoolInfoUtils.classId = "1";
        SchoolInfoUtils.className = "三一班";
        LoginActivity form = registerForm();
        String phone = newPhone();
        String code = sendCode(form, phone);
        type(form, R.id.register_password_et, "pass123");
        type(form, R.id.register_password_again_et, "pass123");

        // Types a code that is certain to differ from the real one: "111111" if the real code is
        // "000000", otherwise "000000".
        type(form, R.id.register_code_et, code.equals("000000") ? "111111" : "000000");
        form.findViewById(R.id.register_tv).performClick();
        waitForToast("验证码错误");

        type(form, R.id.register_code_et, code);
        form.findViewById(R.id.register_tv).performClick();
        // After a successful registration the form switches to its login part, with the phone
        // already filled into the user name field.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return form.findViewById(R.id.login_container).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(phone, text(form.getWindow().getDecorView(), R.id.userName_et));
        // The regex strips everything up to the last dot, so ".main.view.MainActivity" or a full
        // name both become "MainActivity".
        assertEquals("MainActivity", signIn(phone, "pass123").getComponent().getShortClassName().replaceAll(".*\\.", ""));
    }

    @Test
    public void registerChecksTheFieldsFirst() {
        LoginActivity form = registerForm();
        // An empty form is stopped at the completeness check before anything else.
        form.findViewById(R.id.register_tv).performClick();
        waitForToast("信息未填完整");
        chooseSchool();
        SchoolInfoUtils.classId = "1";
        type(form, R.id.register_phone_et, newPhone());
        type(form, R.id.register_code_et, "123456");
        // A password of letters only fails the rule that it must mix letters and digits and be 6
        // to 20 long.
        type(form, R.id.register_password_et, "onlyletters");
        type(form, R.id.register_password_again_et, "onlyletters");
        form.findViewById(R.id.register_tv).performClick();
        waitForToast("密码必须包含字母和数字且长度为6-20位");
    }

    @Test
    public void loginFillsTheProfile() {
        Intent main = signIn(PHONE, PASSWORD);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // A normal login opens MainActivity with "login" set to "0".
        assertEquals("0", main.getStringExtra("login"));
        assertEquals("李雷", UserInfoUtils.realName);
        // With "login" set to "2", MainActivity shows the profile page; getRootView lets the
        // lookups search the whole window.
        Activity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login", "2")).setup().get();
        View profile = screen.findViewById(R.id.person_center).getRootView();
        assertEquals("李雷", text(profile, R.id.name));
        assertEquals("阳光实验学校", text(profile, R.id.login_tv));
        // Once signed in, login_tv and register_tv show the school and the class in brackets
        // instead of the login and register labels.
        assertEquals("(三一班)", text(profile, R.id.register_tv));
        assertEquals(PHONE, text(profile, R.id.phone_number));
    }

    @Test
    public void loginReportsAWrongPasswordOrAShortPhone() {
        chooseSchool();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The short phone is reported first, so the password is never checked with it.
        type(login, R.id.userName_et, "1380000");
        login.findViewById(R.id.login_tv).performClick();
        waitForToast("手机号错误");
        type(login, R.id.userName_et, PHONE);
        type(login, R.id.password_et, "wrong123");
        login.findViewById(R.id.login_tv).performClick();
        waitForToast("密码错误");
        // A failed login leaves the user id at 0.
        assertEquals(0, UserInfoUtils.userId);
    }

    @Test
    public void resetPasswordWithTheCode() {
        chooseSchool();
        final RetrievePasswordActivity reset = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        type(reset, R.id.input_phone_number, "13800000002");
        reset.findViewById(R.id.verification_code_tv).performClick();
        waitForToast("验证码发送成功");
        type(reset, R.id.new_password_et, "newpw456");
        type(reset, R.id.confirm_password_et, "newpw456");
        // The wrong code is chosen the same way: "888888" if the real code is "999999", otherwise
        // "999999".
        type(reset, R.id.verification_code_et, "999999".equals(EduServerProcess.smsCode("13800000002")) ? "888888" : "999999");
        reset.findViewById(R.id.ok_tv).performClick();
        waitForToast("验证码验证失败");

        type(reset, R.id.verification_code_et, EduServerProcess.smsCode("13800000002"));
        reset.findViewById(R.id.ok_tv).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return reset.isFinishing();
            }
        });
        // A successful reset finishes the screen and stores the phone; signing in with the new
        // password proves the server accepted it.
        assertEquals("13800000002", UserInfoUtils.phoneNumberS);
        assertEquals(MainActivity.class.getName(), signIn("13800000002", "newpw456").getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        signIn(PHONE, PASSWORD);
        final ModifyPasswordActivity modify = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(modify, R.id.old_password_et, "nothis1");
        type(modify, R.id.new_password_et, "abc1234");
        type(modify, R.id.confirm_password_et, "abc1234");
        modify.findViewById(R.id.modify_ok).performClick();
        // The wrong old password is reported, and the new one is not applied.
        waitForToast("原密码错误");
        type(modify, R.id.old_password_et, PASSWORD);
        modify.findViewById(R.id.modify_ok).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return modify.isFinishing();
            }
        });
        // After the change succeeds, the stored password follows the new value.
        assertEquals("abc1234", UserInfoUtils.userPassword);
        // Changes the password back so the shared account again signs in with PASSWORD in the
        // other tests.
        Activity back = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        type(back, R.id.old_password_et, "abc1234");
        type(back, R.id.new_password_et, PASSWORD);
        type(back, R.id.confirm_password_et, PASSWORD);
        back.findViewById(R.id.modify_ok).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return PASSWORD.equals(UserInfoUtils.userPassword);
            }
        });
    }

    @Test
    public void logOutFromTheProfile() {
        signIn(PHONE, PASSWORD);
        Activity screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("login", "2")).setup().get();
        View profile = screen.findViewById(R.id.person_center).getRootView();
        profile.findViewById(R.id.exit).performClick();
        // Logging out clears the user id and puts the login and register labels back into the
        // fields that showed the school and class.
        assertEquals(0, UserInfoUtils.userId);
        assertEquals("登录", text(profile, R.id.login_tv));
        assertEquals("注册", text(profile, R.id.register_tv));
        assertEquals(View.GONE, profile.findViewById(R.id.exit).getVisibility());
        profile.findViewById(R.id.login_tv).performClick();
        // Tapping the restored login label opens the login form with "login" set to the login
        // label.
        assertEquals("登录", shadowOf(screen).getNextStartedActivity().getStringExtra("login"));
    }

    @Test
    public void agreementFromTheLoginForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.user_agreement).performClick();
        assertEquals(UserAgreementActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}

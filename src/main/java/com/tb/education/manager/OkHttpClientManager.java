/*
 * Sends form-encoded POST requests through one shared OkHttpClient to the school's API and hands
 * the parsed Gson result, or a Chinese error text, to whichever listener was last registered. Each
 * request names the server operation in a "service" field. Callers get the singleton with
 * getInstance, register the matching listener through a setter, then call a request method. The
 * method returns right after enqueue, and the listener is called later on an OkHttp worker thread,
 * not the caller's thread. Login and register write into the static UserInfoUtils fields.
 * getVerificationCode stores the PHPSESSID cookie in SESSIONID so validateMessageCode and register
 * can send it back within the same server session.
 */
package com.tb.education.manager;

import android.util.Log;

import com.google.gson.Gson;
import com.tb.education.Utils.MD5Utils;
import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.bean.AchieveCodeBean;
import com.tb.education.bean.AchieveDataBean;
import com.tb.education.bean.CourseLiveListMsgBean;
import com.tb.education.bean.CourseSelectCenterBean;
import com.tb.education.bean.CourseTableBean;
import com.tb.education.bean.DemoCourseBean;
import com.tb.education.bean.GradeInfoBean;
import com.tb.education.bean.LiveListMsgBean;
import com.tb.education.bean.LoginMsgBean;
import com.tb.education.bean.ModifyPasswordBean;
import com.tb.education.bean.RegisterBean;
import com.tb.education.bean.RegisterDataBean;
import com.tb.education.bean.RetrievePasswordBean;
import com.tb.education.bean.SchoolInfoBean;
import com.tb.education.bean.VerificationCodeBean;
import com.tb.education.listener.AchieveCodeListener;
import com.tb.education.listener.CourseInfoListener;
import com.tb.education.listener.CourseSelectInfoListener;
import com.tb.education.listener.InfoListener;
import com.tb.education.listener.LiveCourseListListener;
import com.tb.education.listener.LiveListListener;
import com.tb.education.listener.LoginListener;
import com.tb.education.listener.ModifyPasswordListener;
import com.tb.education.listener.RegisterListener;
import com.tb.education.listener.RetrievePasswordListener;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds one instance for the whole app, so every request shares the same client, Gson and listener
 * slots.
 */
public class OkHttpClientManager {
    private static OkHttpClientManager mInstance;
    /**
     * Request codes passed to InfoListener, RetrievePasswordListener and CourseSelectInfoListener
     * so that a listener shared by several requests can tell which call a reply belongs to.
     */
    public static int VALIDATE_CODE = 1;
    public static int RETRIEVE_PASSWORD = 2;
    public static int SCHOOL_INFO = 3;
    public static int GRADE_INFO = 4;
    public static int ACHIEVE_CODE = 5;
    public static int LIVE_LIST = 6;
    /**
     * Holds the name=value part of the PHPSESSID cookie from the last successful
     * getVerificationCode reply. For example, a header "PHPSESSID=ab12; path=/" leaves
     * "PHPSESSID=ab12". validateMessageCode and register send it as their cookie header.
     */
    public static String SESSIONID = "";
    /**
     * Codes for course replies, numbered from 50 so they stay apart from the 1 to 6 codes above.
     */
    public static int COURSE_PLAN = 50;
    public static int COURSE_SELECT_CENTER = 51;
    public static int DEMO_COURSE = 52;
    public static int COURSE_TABLE = 53;

    private String TAG = "OkHttpClientManager";
    private OkHttpClient mOkHttpClient;
    private Gson mGson;
    /**
     * Per-school base address used by the live list, course, grade, course-select and course-table
     * requests. It is rebuilt on every getInstance call. The login, code, password, registration,
     * school-list and demo requests use SchoolInfoUtils.baseUrl instead.
     */
    private static String url = "";

    /**
     * One slot per listener type. Each setter replaces the previous object, so only the last one
     * registered gets replies, and the field is read when the reply arrives rather than when the
     * request is made.
     */
    private LoginListener mLoginListener;
    private LiveListListener mLiveListListener;
    private LiveCourseListListener mLiveCourseListListener;
    private RetrievePasswordListener mCodeListener;
    private RegisterListener mRegisterListener;
    private ModifyPasswordListener mModifyPwdListener;
    private AchieveCodeListener mAchieveCodeListener;
    private InfoListener mInfoListener;
    private CourseSelectInfoListener mCourseSelectInfoListener;
    private CourseInfoListener mCourseInfoListener;

    /**
     * Private so that instances come only from getInstance; creates the single OkHttpClient and
     * Gson that every request reuses.
     */
    private OkHttpClientManager() {
        if (mOkHttpClient == null) {
            //实例化OkHttpClient
            mOkHttpClient = new OkHttpClient();
            //Gson
            mGson = new Gson();
        }
    }

    /**
     * @return OkHttpClientManager的实例
     */
    public static OkHttpClientManager getInstance() {
        url = "http://" + SchoolInfoUtils.schoolUrl + ":" + SchoolInfoUtils.port + "/api/public/";
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (mInstance == null) {
            synchronized (OkHttpClientManager.class) {
                if (mInstance == null)
                    mInstance = new OkHttpClientManager();
            }
        }
        return mInstance;
    }

    /**
     * 执行登录操作
     *
     * @param userName 账号名称
     * @param password 账号密码
     * @param oid      orgid
     */
    public void login(final String userName, String password, String oid) {
        try {
            // The account and plain password are stored before anything is sent, so they stay set
            // even if the login fails. phoneNumber takes the account name here and is replaced by
            // the server's user_login on success.
            UserInfoUtils.userName = userName;
            UserInfoUtils.phoneNumber = userName;
            UserInfoUtils.userPassword = password;
            //创建Post请求的Form表单，password拼接上盐值进行MD5加密
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserLogin", userName)
                    .add("UserPass", MD5Utils.md5Password("PASSWORD_SALT_PLACEHOLDER" + password))
                    .add("Oid", oid)
                    .add("service", "User.Login")
                    .build();
            //创建请求Request
            Request request = new Request.Builder()
                    .url(SchoolInfoUtils.baseUrl)
                    .post(requestBody)
                    .build();
            //执行网络请求操作
            Call call = mOkHttpClient.newCall(request);
            // login returns as soon as the call is queued; the outcome reaches mLoginListener
            // later through one of these two callbacks.
            call.enqueue(new Callback() {
                //网络请求失败回调
                @Override
                public void onFailure(Call call, IOException e) {
                    if (mLoginListener != null) {
                        mLoginListener.loginFailed("请检查网络或服务器连接异常");
                    }
                }

                //网络请求成功回调
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //获取返回值
                    String str = response.body().string();
                    try {
                        // The reply is classified by text search before any parsing. Any body with
                        // "false" but no "user_login" means a wrong password, and a body
                        // containing "user_login" is parsed as a success. Anything else, for
                        // example an empty body, is reported as a missing account.
                        if ((str.contains("false") && !str.contains("user_login"))) {
                            mLoginListener.loginFailed("密码错误");
                        } else if (mLoginListener != null && str.contains("user_login")) {
                            //解析JSON
                            LoginMsgBean msg = mGson.fromJson(str, LoginMsgBean.class);
                            //存储返回信息
                            UserInfoUtils.userId = Integer.parseInt(msg.data.id);
                            // Copies the returned profile into the shared UserInfoUtils fields.
                            // The userId line above parses the id string as an int, so a
                            // non-numeric id throws and lands in the catch below.
                            UserInfoUtils.realName = msg.data.real_name;
                            UserInfoUtils.phoneNumber = msg.data.user_login;
                            UserInfoUtils.className = msg.data.cname;
                            UserInfoUtils.gradeName = msg.data.gname;
                            UserInfoUtils.userAvatar = "http://" + SchoolInfoUtils.schoolUrl
                                    + ":" + SchoolInfoUtils.port + "/" + msg.data.avatar;
                            mLoginListener.loginSuccess();
                        } else {
                            mLoginListener.loginFailed("账号不存在");
                        }
                    } catch (Exception e) {
                        // Reached when parsing or copying fails, such as missing data or a
                        // non-numeric id. It is reported with the same text as a network failure.
                        mLoginListener.loginFailed("请检查网络或服务器连接异常");
                    }
                }
            });
        } catch (Exception e) {
            // Catches errors raised while building the request, before anything is sent, such as
            // an invalid URL or a null form value.
            mLoginListener.loginFailed("请检查网络或服务器连接异常");
        }
    }

    /**
     * 请求直播列表信息
     *
     * @param userId 用户ID
     */
    public void reqLiveList(String userId) {
        try {
            RequestBody requestBody = new FormBody.Builder()
                    .add("UserId", userId)
                    .add("service", "Course.GetLiveCourseList")
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mInfoListener.reqFailed(LIVE_LIST, "请检查网络或服务器连接异常");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    // Logs the request address followed by the raw reply body under the tag
                    // reqLiveList.
                    Log.i("reqLiveList", url + str);
                    try {
                        LiveListMsgBean msg = mGson.fromJson(str, LiveListMsgBean.class);
                        // The body is parsed before this check, so malformed JSON goes straight to
                        // the catch. A body containing "id" anywhere counts as a list. Otherwise
                        // the HTTP status decides, so a 200 reply without "id" still reaches
                        // reqSuccess with whatever data Gson produced, which may be null.
                        if (str.contains("id")) {
                            mInfoListener.reqSuccess(LIVE_LIST, msg.data);
                        } else {
                            if (response.isSuccessful()) {
                                mInfoListener.reqSuccess(LIVE_LIST, msg.data);
                            } else {
                                mInfoListener.reqFailed(LIVE_LIST, "获取失败");
                            }
                        }
                    } catch (Exception e) {
                        mInfoListener.reqFailed(LIVE_LIST, "获取失败");
                    }

                }
            });
        } catch (Exception e) {
            mInfoListener.reqFailed(LIVE_LIST, "url异常");
        }
    }

    /**
     * 请求课程详情
     *
     * @param courseId 课程ID
     */
    public void reqCourseCenterDetails(String courseId) {
        try {
            RequestBody requestBody = new FormBody.Builder()
                    .add("course_id", courseId)
                    .add("service", "Course.GetCourseDetailsAll")
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (mInfoListener != null) {
                        mInfoListener.reqFailed(-1, "请检查网络或服务器连接异常");
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    try {
                        CourseLiveListMsgBean msg = mGson.fromJson(str, CourseLiveListMsgBean.class);
                        // Reports under -1 rather than a named constant, so a shared InfoListener
                        // must recognise -1 as the course-details reply. The HTTP status is not
                        // checked, so any body Gson can parse counts as success.
                        mInfoListener.reqSuccess(-1, msg.data);
                    } catch (Exception e) {
                        mInfoListener.reqFailed(-1, "获取课程详情失败");
                    }
                }
            });
        } catch (Exception e) {
            mInfoListener.reqFailed(-1, "请检查网络或服务器连接异常");
        }
    }

    /**
     * 请求课次列表
     *
     * @param courseId 课程ID
     */
    public void reqLiveCourseList(String courseId) {
        try {
            // Sends the account name held in UserInfoUtils.userName, which login and register set.
            RequestBody requestBody = new FormBody.Builder()
                    .add("course_id", courseId)
                    .add("user_name", UserInfoUtils.userName)
                    .add("service", "Course.GetCourseStudyInfo")
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (mInfoListener != null) {
                        mInfoListener.reqFailed(COURSE_PLAN, "请检查网络或服务器连接异常");
                    }
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    try {
                        CourseLiveListMsgBean msg = mGson.fromJson(str, CourseLiveListMsgBean.class);
                        // Parses into the same bean type as reqCourseCenterDetails but reports
                        // under COURSE_PLAN, so the listener tells the two replies apart only by
                        // their code.
                        mInfoListener.reqSuccess(COURSE_PLAN, msg.data);
                    } catch (Exception e) {
                        mInfoListener.reqFailed(COURSE_PLAN, "获取课次信息失败");
                    }
                }
            });
        } catch (Exception e) {
            mInfoListener.reqFailed(COURSE_PLAN, "url异常");
        }
    }

    /**
     * 校验验证码和手机号是否匹配正确
     *
     * @param phoneNum         获取验证码的手机号码
     * @param verificationCode 输入的验证码
     */
    public void validateMessageCode(String phoneNum, String verificationCode) {
        try {
            RequestBody requestBody = new FormBody.Builder()
                    .add("PhoneNum", phoneNum)
                    .add("Code", verificationCode)
                    .add("service", "User.checkCode")
                    .build();

            // Sends the session cookie saved by getVerificationCode so the server can match this
            // check to the code it sent in that session; a code requested without that cookie
            // being captured cannot be matched.
            Request request = new Request.Builder()
                    .url(SchoolInfoUtils.baseUrl)
                    .addHeader("cookie", SESSIONID)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mCodeListener.validateFailed(VALIDATE_CODE, "请检查网络或服务器连接异常");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    try {
                        //解析JSON
                        VerificationCodeBean msg = mGson.fromJson(str, VerificationCodeBean.class);
                        if (response.isSuccessful()) {
                            // The server's data field is a status number: 1 means matched, 2 means
                            // a wrong code and 3 means a wrong phone number. Any other value is
                            // reported as an expired code.
                            if (msg.data == 1) {
                                mCodeListener.validateSuccessful(VALIDATE_CODE);
                            } else if (msg.data == 2) {
                                mCodeListener.validateFailed(VALIDATE_CODE, "验证码验证失败");
                            } else if (msg.data == 3) {
                                mCodeListener.validateFailed(VALIDATE_CODE, "手机号错误");
                            } else {
                                mCodeListener.validateFailed(VALIDATE_CODE, "验证码失效");
                            }
                        } else {
                            mCodeListener.validateFailed(VALIDATE_CODE, "失败");
                        }
                    } catch (Exception e) {
                        mCodeListener.validateFailed(VALIDATE_CODE, "失败");
                    }
                }
            });
        } catch (Exception e) {
            mCodeListener.validateFailed(VALIDATE_CODE, "请检查网络或服务器连接异常");
        }
    }

    /**
     * 获取短信验证码
     *
     * @param phoneNumber 手机号
     */
    public void getVerificationCode(String phoneNumber) {
        try {
            RequestBody requestBody = new FormBody.Builder()
                    .add("PhoneNum", phoneNumber)
                    .add("service", "User.sendCode")
                    .build();
            Request request = new Request.Builder()
                    .url(SchoolInfoUtils.baseUrl)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mInfoListener.reqFailed(ACHIEVE_CODE, "请检查网络或服务器连接异常");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    try {
                        // The reply nests its payload inside data, so parsing happens twice: first
                        // the envelope, then data into AchieveDataBean, which carries errno and
                        // errmsg.
                        AchieveCodeBean msg = mGson.fromJson(str, AchieveCodeBean.class);
                        AchieveDataBean data = mGson.fromJson(msg.data, AchieveDataBean.class);
                        if (response.isSuccessful()) {
                            //保存会话Cookie，供校验验证码和注册使用
                            List<String> cookies = response.headers().values("Set-Cookie");
                            for (String cookieStr : cookies) {
                                // Keeps only a cookie whose header starts with PHPSESSID, and only
                                // the text before its first semicolon. If several match, the last
                                // one wins; if none match, the previous SESSIONID stays.
                                if (cookieStr.startsWith("PHPSESSID")) {
                                    SESSIONID = cookieStr.split(";")[0];
                                }
                            }
                            // errno "0" means the message was sent, and any other errno passes the
                            // server's errmsg text through unchanged. The result goes to
                            // mInfoListener under ACHIEVE_CODE.
                            if (data.errno.equals("0")) {
                                mInfoListener.reqSuccess(ACHIEVE_CODE, "发送成功");
                            } else {
                                mInfoListener.reqFailed(ACHIEVE_CODE, data.errmsg);
                            }
                        } else {
                            mInfoListener.reqFailed(ACHIEVE_CODE, data.errmsg);
                        }
                    } catch (Exception e) {
                        mInfoListener.reqFailed(ACHIEVE_CODE, "获取失败");
                    }
                }
            });
        } catch (Exception e) {
            mInfoListener.reqFailed(ACHIEVE_CODE, "请检查网络或服务器连接异常");
        }
    }

    /**
     * 找回密码
     *
     * @param phoneNumber 手机号
     * @param password    新密码
     */
    public void retrievePassword(String phoneNumber, String password) {
        try {
            // Hashes the new password with the same fixed prefix and MD5Utils call that login
            // uses, so a later login sends a matching hash. Changing either place alone would
            // break logins.
            RequestBody requestBody = new FormBody.Builder()
                    .add("PhoneNum", phoneNumber)
                    .add("UserPass", MD5Utils.md5Password("PASSWORD_SALT_PLACEHOLDER" + password))
                    .add("service", "User.resetPwd")
                    .build();
            Request request = new Request.Builder()
                    .url(SchoolInfoUtils.baseUrl)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // validateMessageCode and this method share mCodeListener, and it separates
                    // them by VALIDATE_CODE and RETRIEVE_PASSWORD.
                    mCodeListener.validateFailed(RETRIEVE_PASSWORD, "请检查网络或服务器连接异常");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    try {
                        RetrievePasswordBean msg = mGson.fromJson(str, RetrievePasswordBean.class);
                        if (response.isSuccessful()) {
                            // data is compared as the string "1" for success. A null data throws,
                            // and the catch reports that as a failed change.
                            if (msg.data.equals("1")) {
                                mCodeListener.validateSuccessful(RETRIEVE_PASSWORD);
                            } else {
                                mCodeListener.validateFailed(RETRIEVE_PASSWORD, "修改失败");
                            }
                        } else {
                            mCodeListener.validateFailed(RETRIEVE_PASSWORD, "修改失败");
                        }

                    } catch (Exception e) {
                        mCodeListener.validateFailed(RETRIEVE_PASSWORD, "修改失败");
                    }
                }
            });
        } catch (Exception e) {
            mCodeListener.validateFailed(RETRIEVE_PASSWORD, "请检查网络或服务器连接异常");
        }
    }

    /**
     * 执行注册操作
     *
     * @param phoneNumber 注册的手机号
     * @param password    密码
     * @param code        短信验证码
     */
    public void register(String phoneNumber, String password, String code) {
        try {
            // Oid and ClassId are read from SchoolInfoUtils when the method is called. The
            // password uses the same prefix-and-MD5 hashing as login, so the new account can log
            // in with the same input.
            RequestBody requestBody = new FormBody.Builder()
                    .add("Oid", String.valueOf(SchoolInfoUtils.schoolId))
                    .add("ClassId", SchoolInfoUtils.classId)
                    .add("PhoneNum", phoneNumber)
                    .add("Code", code)
                    .add("UserPass", MD5Utils.md5Password("PASSWORD_SALT_PLACEHOLDER" + password))
                    .add("service", "User.register")
                    .build();
            Request request = new Request.Builder()
                    .url(SchoolInfoUtils.baseUrl)
                    .post(requestBody)
                    .addHeader("cookie", SESSIONID)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mRegisterListener.registerFailed("请检查网络或服务器连接异常");
                }

                //网络请求成功回调
                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    //获取返回值
                    String str = response.body().string();
                    try {
                        //解析JSON
                        RegisterBean msg = mGson.fromJson(str, RegisterBean.class);
                        // Like getVerificationCode, the envelope's data is parsed a second time
                        // into a bean carrying errno and errmsg.
                        RegisterDataBean data = mGson.fromJson(msg.data, RegisterDataBean.class);
                        if (response.isSuccessful()) {
                            if (data.errno.equals("0")) {
                                // On success only the account name is stored; userId and the
                                // profile fields are left unchanged here.
                                UserInfoUtils.userName = phoneNumber;
                                mRegisterListener.registerSuccessful();
                            } else {
                                mRegisterListener.registerFailed(data.errmsg);
                            }
                        } else {
                            mRegisterListener.registerFailed(data.errmsg);
                        }
                    } catch (Exception e) {
                        mRegisterListener.registerFailed("注册失败");
                    }
                }
            });
        } catch (Exception e) {
            mRegisterListener.registerFailed("请检查网络或服务器连接异常");
        }
    }

    /**
     * 修改密码
     *
     * @param phoneNum    手机号
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public void modifyPassword(String phoneNum, String oldPassword, String newPassword) {
        // Has no surrounding try, unlike the other request methods. An exception while building
        // the request, such as an invalid baseUrl, reaches the caller instead of modifyFailed.
        RequestBody requestBody = new FormBody.Builder()
                .add("PhoneNum", phoneNum)
                .add("OldPwd", MD5Utils.md5Password("PASSWORD_SALT_PLACEHOLDER" + oldPassword))
                .add("NewPwd", MD5Utils.md5Password("PASSWORD_SALT_PLACEHOLDER" + newPassword))
                .add("service", "User.ChangePwd")
                .build();
        Request request = new Request.Builder()
                .url(SchoolInfoUtils.baseUrl)
                .post(requestBody)
                .build();
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mModifyPwdListener.modifyFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                try {
                    ModifyPasswordBean msg = mGson.fromJson(str, ModifyPasswordBean.class);
                    // Only data equal to 1 counts as success, and the HTTP status is not checked.
                    // The listener gets no reason text, only success or failure.
                    if (msg.data == 1) {
                        mModifyPwdListener.modifySuccess();
                    } else {
                        mModifyPwdListener.modifyFailed();
                    }
                } catch (Exception e) {
                    mModifyPwdListener.modifyFailed();
                }
            }
        });
    }

    /**
     * 请求获取所有学校的信息
     */
    public void getOrganizationList() {
        try {
            // Sends just the service name with no school id, and uses SchoolInfoUtils.baseUrl
            // rather than the per-school url built in getInstance.
            RequestBody requestBody = new FormBody.Builder()
                    .add("service", "organization.getList")
                    .build();
            Request request = new Request.Builder()
                    .url(SchoolInfoUtils.baseUrl)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mInfoListener.reqFailed(SCHOOL_INFO, "请检查网络或服务器连接异常");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    try {
                        SchoolInfoBean msg = mGson.fromJson(str, SchoolInfoBean.class);
                        // The HTTP status is not checked; any body Gson can parse is passed on as
                        // the school list, even when data is null.
                        mInfoListener.reqSuccess(SCHOOL_INFO, msg.data);
                    } catch (Exception e) {
                        mInfoListener.reqFailed(SCHOOL_INFO, "获取失败");
                    }
                }
            });
        } catch (Exception e) {
            mInfoListener.reqFailed(SCHOOL_INFO, "请检查网络或服务器连接异常");
        }
    }

    /**
     * 获取年级信息
     */
    public void getGradeInfo() {
        try {
            RequestBody requestBody = new FormBody.Builder()
                    .add("Oid", String.valueOf(SchoolInfoUtils.schoolId))
                    .add("service", "organization.getSchoolGradeInfo")
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mInfoListener.reqFailed(GRADE_INFO, "请检查网络或服务器连接异常");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    try {
                        GradeInfoBean msg = mGson.fromJson(str, GradeInfoBean.class);
                        mInfoListener.reqSuccess(GRADE_INFO, msg.data);
                    } catch (Exception e) {
                        mInfoListener.reqFailed(GRADE_INFO, "获取失败");
                    }
                }
            });
        } catch (Exception e) {
            mInfoListener.reqFailed(GRADE_INFO, "url异常");
        }
    }

    /**
     * 获取选课中心课程列表
     *
     * @param pageNum   第几页
     * @param returnNum 返回条数
     */
    public void getCourseSelectCenterList(int pageNum, int returnNum) {
        try {
            // Page and Return_Num are sent as decimal text. For example, pageNum 2 and returnNum
            // 10 send Page=2 and Return_Num=10.
            RequestBody requestBody = new FormBody.Builder()
                    .add("Oid", String.valueOf(SchoolInfoUtils.schoolId))
                    .add("Page", String.valueOf(pageNum))
                    .add("Return_Num", String.valueOf(returnNum))
                    .add("service", "Course.GetCourseSelectCenter")
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Replies go to the separate mCourseSelectInfoListener, not the shared
                    // InfoListener.
                    mCourseSelectInfoListener.reqFailed(COURSE_SELECT_CENTER, "请检查网络或服务器连接异常");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    // Unlike most methods here, the status is checked before parsing. A non-2xx
                    // reply reports a fetch failure, and a parse error on a 2xx reply reports a
                    // data error.
                    if (response.isSuccessful()) {
                        try {
                            CourseSelectCenterBean msg = mGson.fromJson(str, CourseSelectCenterBean.class);
                            mCourseSelectInfoListener.reqSuccess(COURSE_SELECT_CENTER, msg.data);
                        } catch (Exception e) {
                            mCourseSelectInfoListener.reqFailed(COURSE_SELECT_CENTER, "数据异常");
                        }
                    } else {
                        mCourseSelectInfoListener.reqFailed(COURSE_SELECT_CENTER, "获取失败");
                    }
                }
            });
        } catch (Exception e) {
            mCourseSelectInfoListener.reqFailed(COURSE_SELECT_CENTER, "url异常");
        }
    }

    /**
     * 获取体验视频
     */
    public void getDemoVideo() {
        try {
            RequestBody requestBody = new FormBody.Builder()
                    .add("service", "Course.GetDemoCourse")
                    .build();
            Request request = new Request.Builder()
                    .url(SchoolInfoUtils.baseUrl)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mInfoListener.reqFailed(DEMO_COURSE, "请检查网络或服务器连接异常");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    try {
                        DemoCourseBean msg = mGson.fromJson(str, DemoCourseBean.class);
                        // Success is decided by the text "course_name" appearing in the body, so a
                        // reply without any course reports no data. A parse error reports an empty
                        // message.
                        if (str.contains("course_name")) {
                            mInfoListener.reqSuccess(DEMO_COURSE, msg.data);
                        } else {
                            mInfoListener.reqFailed(DEMO_COURSE, "没有数据");
                        }
                    } catch (Exception e) {
                        mInfoListener.reqFailed(DEMO_COURSE, "");
                    }
                }
            });
        } catch (Exception e) {
            mInfoListener.reqFailed(DEMO_COURSE, "url异常");
        }
    }

    /**
     * 请求课表
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    public void getCourseTable(String startTime, String endTime) {
        try {
            // Start and end times are passed through as given, so their format is whatever the
            // caller and server agree on. user_id is the UserInfoUtils.userId that login sets.
            RequestBody requestBody = new FormBody.Builder()
                    .add("service", "Course.GetCourseTable")//参数1
                    .add("start_time", startTime)//参数2
                    .add("end_time", endTime)//参数3
                    .add("user_id", String.valueOf(UserInfoUtils.userId))
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
            Call call = mOkHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mInfoListener.reqFailed(COURSE_TABLE, "请检查网络或服务器连接异常");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String str = response.body().string();
                    try {
                        CourseTableBean msg = mGson.fromJson(str, CourseTableBean.class);
                        // The HTTP status is not checked; any parsable body is passed on as the
                        // timetable under COURSE_TABLE.
                        mInfoListener.reqSuccess(COURSE_TABLE, msg.data);
                    } catch (Exception e) {
                        mInfoListener.reqFailed(COURSE_TABLE, "获取课表失败");
                    }
                }
            });
        } catch (Exception e) {
            mInfoListener.reqFailed(COURSE_TABLE, "url异常");
        }
    }

    /**
     * 初始化接口实例
     *
     * @param loginListener 登录回调接口
     */
    public void setLoginListener(LoginListener loginListener) {
        // login reads this field when its reply arrives, so a listener replaced while a login is
        // in flight receives that result.
        mLoginListener = loginListener;
    }

    /**
     * 初始化接口实例
     *
     * @param liveListListener 直播列表回调接口
     */
    public void setLiveListListener(LiveListListener liveListListener) {
        mLiveListListener = liveListListener;
    }

    /**
     * 初始化接口实例
     *
     * @param liveCourseListListener 课程回调接口
     */
    public void setLiveCourseListListener(LiveCourseListListener liveCourseListListener) {
        mLiveCourseListListener = liveCourseListListener;
    }

    /**
     * 初始化接口
     *
     * @param mCodeListener 验证码校验及找回密码回调接口
     */
    public void setCodeListener(RetrievePasswordListener mCodeListener) {
        // Serves both validateMessageCode and retrievePassword, which report under VALIDATE_CODE
        // and RETRIEVE_PASSWORD.
        this.mCodeListener = mCodeListener;
    }

    /**
     * 初始化接口
     *
     * @param mRegisterListener 注册回调接口
     */
    public void setRegisterListener(RegisterListener mRegisterListener) {
        // register reads this field when its reply arrives.
        this.mRegisterListener = mRegisterListener;
    }

    /**
     * 初始化接口
     *
     * @param modifyPwdListener 修改密码回调接口
     */
    public void setModifyPwdListener(ModifyPasswordListener modifyPwdListener) {
        // modifyPassword reports to this field with no request code or message text.
        mModifyPwdListener = modifyPwdListener;
    }

    /**
     * 初始化接口
     *
     * @param achieveCodeListener 获取验证码回调接口
     */
    public void setAchieveCodeListener(AchieveCodeListener achieveCodeListener) {
        mAchieveCodeListener = achieveCodeListener;
    }

    /**
     * 初始化接口
     *
     * @param infoListener 信息获取回调接口
     */
    public void setInfoListener(InfoListener infoListener) {
        // Shared by the live list, course details, course plan, verification code, school list,
        // grade, demo and course table requests. They are told apart by the code passed to
        // reqSuccess and reqFailed.
        mInfoListener = infoListener;
    }

    /**
     * 初始化接口
     *
     * @param mCourseSelectInfoListener 选课中心信息获取
     */
    public void setCourseSelectInfoListener(CourseSelectInfoListener mCourseSelectInfoListener) {
        // Receives only the getCourseSelectCenterList replies, under COURSE_SELECT_CENTER.
        this.mCourseSelectInfoListener = mCourseSelectInfoListener;
    }

    /**
     * 初始化接口
     *
     * @param mCourseInfoListener 课程信息回调接口
     */
    public void setCourseInfoListener(CourseInfoListener mCourseInfoListener) {
        this.mCourseInfoListener = mCourseInfoListener;
    }
}

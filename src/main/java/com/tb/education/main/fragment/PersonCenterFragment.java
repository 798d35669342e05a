/*
 * Shows a personal-center screen with two states: a logged-in view with the user's avatar, name,
 * school, grade and class, and phone number, and a logged-out view offering login and
 * registration. onCreateView inflates the layout, then initView looks up the views and wires
 * clicks, initDatas reads the screen width and the static UserInfoUtils and SchoolInfoUtils fields
 * to fill the views or reset them, and setParams sizes everything from that width. Clicks either
 * open LoginActivity and finish the host, open ModifyPasswordActivity, or log out through _exit,
 * which also clears the shared user fields and the image caches.
 */
package com.tb.education.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tb.education.R;
import com.tb.education.Utils.SchoolInfoUtils;
import com.tb.education.Utils.ScreenUtils;
import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.login.view.LoginActivity;
import com.tb.education.main.view.MainActivity;
import com.tb.education.main.view.ModifyPasswordActivity;

public class PersonCenterFragment extends BaseFragment implements
        OnClickListener {

    private View mCurView;
    private TextView mLoginTv;
    private TextView mRegisterTv;
    private TextView mExit;
    private TextView mPhoneNumber;
    private ImageView mModifyPwdImage;
    private LinearLayout mModifyPwdContainer;
    private ImageView mUserImage;
    private TextView mModifyTv;
    private TextView mUserRealName;
    private LinearLayout mAvatarll;
    private ImageView mUserAvatar;
    private TextView mPhoneNumberTv;
    private ImageView mPwdImage;
    private LinearLayout mPhoneNumberContainer;
    private LinearLayout mContainer;
    private LinearLayout loginTvContainer;
    /**
     * Screen width in pixels, read in initDatas; it stays 0 until then.
     */
    private int mWidth;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Detaches any view kept from an earlier onCreateView from its old parent before a new one
        // is inflated.
        if (mCurView != null && mCurView.getParent() != null) {
            ((ViewGroup) mCurView.getParent()).removeView(mCurView);
        }
        // With a non-null root, inflate attaches the layout to mTopView and returns that root, so
        // later findViewById calls search from it.
        mCurView = inflater.inflate(R.layout.fragment__person_center, mTopView);
        initView();
        initDatas();
        // setParams must follow initDatas, because mWidth is only set there; called earlier, every
        // size below would compute to 0.
        setParams();
        return mCurView;
    }

    private void initView() {
        loginTvContainer = (LinearLayout) mCurView
                .findViewById(R.id.login_tv_container);
        mUserRealName = (TextView) mCurView.findViewById(R.id.name);
        mAvatarll = (LinearLayout) mCurView.findViewById(R.id.avatar_ll);
        mPhoneNumberTv = (TextView) mCurView.findViewById(R.id.phone_number_tv);
        mPwdImage = (ImageView) mCurView.findViewById(R.id.password_img);
        mContainer = (LinearLayout) mCurView.findViewById(R.id.container);
        mPhoneNumberContainer = (LinearLayout) mCurView
                .findViewById(R.id.phone_number_container);
        mUserAvatar = (ImageView) mCurView.findViewById(R.id.avatar);
        mLoginTv = (TextView) mCurView.findViewById(R.id.login_tv);
        mRegisterTv = (TextView) mCurView.findViewById(R.id.register_tv);
        mExit = (TextView) mCurView.findViewById(R.id.exit);
        mPhoneNumber = (TextView) mCurView.findViewById(R.id.phone_number);
        mModifyPwdImage = (ImageView) mCurView.findViewById(R.id.modify_pwd_img);
        mModifyPwdContainer = (LinearLayout) mCurView.findViewById(R.id.modify_pwd_container);
        mUserImage = (ImageView) mCurView.findViewById(R.id.user_image);
        mModifyTv = (TextView) mCurView.findViewById(R.id.modify_tv);
        mModifyPwdContainer.setOnClickListener(this);
        mLoginTv.setOnClickListener(this);
        mRegisterTv.setOnClickListener(this);
        mExit.setOnClickListener(this);
    }

    /**
     * Each size is a design value for a 720-pixel-wide screen scaled as mWidth * n / 720 with
     * integer truncation, e.g. width 1080 turns 32 into 48 px text and 400 into a 600 px
     * container, while width 480 turns 32 into 21.
     */
    private void setParams() {
        LinearLayout.LayoutParams loginTvContainerParams = (LinearLayout.LayoutParams) loginTvContainer.getLayoutParams();
        loginTvContainerParams.topMargin = mWidth * 20 / 720;
        mUserRealName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWidth * 32 / 720);
        // Height is set on the same params object that the next line casts, so both changes are
        // applied by the setLayoutParams call that follows.
        mContainer.getLayoutParams().height = mWidth * 400 / 720;
        LinearLayout.LayoutParams containerParams = (LinearLayout.LayoutParams) mContainer.getLayoutParams();
        containerParams.topMargin = mWidth * 10 / 720;
        mContainer.setLayoutParams(containerParams);
        mLoginTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWidth * 30 / 720);
        mRegisterTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWidth * 30 / 720);
        LinearLayout.LayoutParams modifyPwdContainerParams = (LinearLayout.LayoutParams) mModifyPwdContainer.getLayoutParams();
        modifyPwdContainerParams.topMargin = mWidth * 20 / 720;
        modifyPwdContainerParams.height = mWidth * 90 / 720;
        mModifyPwdContainer.setLayoutParams(modifyPwdContainerParams);
        LinearLayout.LayoutParams userImageParams = (LinearLayout.LayoutParams) mUserImage.getLayoutParams();
        userImageParams.leftMargin = mWidth * 36 / 720;
        userImageParams.width = mWidth * 24 / 720;
        userImageParams.height = mWidth * 36 / 720;
        mUserImage.setLayoutParams(userImageParams);
        LinearLayout.LayoutParams modifyTvParams = (LinearLayout.LayoutParams) mModifyTv.getLayoutParams();
        modifyTvParams.leftMargin = mWidth * 10 / 720;
        mModifyTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWidth * 32 / 720);
        mModifyTv.setLayoutParams(modifyTvParams);
        LinearLayout.LayoutParams modifyPwdImageParams = (LinearLayout.LayoutParams) mModifyPwdImage.getLayoutParams();
        modifyPwdImageParams.width = mWidth * 16 / 720;
        modifyPwdImageParams.height = mWidth * 25 / 720;
        modifyPwdImageParams.rightMargin = mWidth * 20 / 720;
        mModifyPwdImage.setLayoutParams(modifyPwdImageParams);
        LinearLayout.LayoutParams phoneNumberContainerParams = (LinearLayout.LayoutParams) mPhoneNumberContainer.getLayoutParams();
        phoneNumberContainerParams.topMargin = mWidth * 20 / 720;
        phoneNumberContainerParams.height = mWidth * 90 / 720;
        mPhoneNumberContainer.setLayoutParams(phoneNumberContainerParams);
        LinearLayout.LayoutParams pwdImageParams = (LinearLayout.LayoutParams) mPwdImage.getLayoutParams();
        pwdImageParams.leftMargin = mWidth * 36 / 720;
        pwdImageParams.width = mWidth * 24 / 720;
        pwdImageParams.height = mWidth * 36 / 720;
        mPwdImage.setLayoutParams(pwdImageParams);
        LinearLayout.LayoutParams phoneNumberTvParams = (LinearLayout.LayoutParams) mPhoneNumberTv.getLayoutParams();
        phoneNumberTvParams.leftMargin = mWidth * 10 / 720;
        mPhoneNumberTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWidth * 32 / 720);
        mPhoneNumberTv.setLayoutParams(phoneNumberTvParams);
        LinearLayout.LayoutParams phoneNumberParams = (LinearLayout.LayoutParams) mPhoneNumber.getLayoutParams();
        phoneNumberParams.rightMargin = mWidth * 20 / 720;
        mPhoneNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWidth * 32 / 720);
        mPhoneNumber.setLayoutParams(phoneNumberParams);
        LinearLayout.LayoutParams exitParams = (LinearLayout.LayoutParams) mExit.getLayoutParams();
        exitParams.topMargin = mWidth * 40 / 720;
        exitParams.height = mWidth * 90 / 720;
        mExit.setTextSize(TypedValue.COMPLEX_UNIT_PX, mWidth * 30 / 720);
        mExit.setLayoutParams(exitParams);
        LinearLayout.LayoutParams userAvatarParams = (LinearLayout.LayoutParams) mUserAvatar.getLayoutParams();
        userAvatarParams.width = mWidth * 96 / 720;
        userAvatarParams.height = mWidth * 96 / 720;
        mUserAvatar.setLayoutParams(userAvatarParams);
        LinearLayout.LayoutParams avatarllParams = (LinearLayout.LayoutParams) mAvatarll.getLayoutParams();
        avatarllParams.topMargin = mWidth * 20 / 720;
        mAvatarll.setLayoutParams(avatarllParams);
    }

    /**
     * Fills the views from the static user fields when someone is logged in, otherwise switches to
     * the logged-out state.
     */
    private void initDatas() {
        setTitle("个人中心");
        // Read here so setParams, which runs next, has a real width.
        mWidth = ScreenUtils.getScreenWidth(getActivity());
        rightTitle.setVisibility(View.GONE);
        // A non-zero userId is taken as logged in; 0 takes the else branch.
        if (UserInfoUtils.userId != 0) {
            mUserRealName.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(
                    UserInfoUtils.userAvatar, mUserAvatar);
            String gradeName = UserInfoUtils.gradeName;
            String className = UserInfoUtils.className;
            String realName = UserInfoUtils.realName;
            // Drops the last two characters whenever the grade contains 年级, so 三年级 becomes 三; it
            // checks contains, not endsWith, so the last two characters go even if 年级 sits
            // elsewhere.
            if (!TextUtils.isEmpty(gradeName) && gradeName.contains("年级"))
                gradeName = gradeName.substring(0, gradeName.length() - 2);
            mUserRealName.setText(realName);
            mLoginTv.setText(SchoolInfoUtils.schoolName);
            // The login and register views double as labels here, e.g. school name on one and
            // "(三3班)" on the other.
            mRegisterTv.setText("(" + gradeName + className + ")");
            mPhoneNumber.setText(UserInfoUtils.phoneNumber);
            // In this state the text rows act only as labels; the modify-password row is the only
            // clickable one.
            mRegisterTv.setClickable(false);
            mLoginTv.setClickable(false);
            mPhoneNumber.setClickable(false);
            mModifyPwdContainer.setClickable(true);
            mModifyPwdImage.setVisibility(View.VISIBLE);
            mExit.setVisibility(View.VISIBLE);
            mPhoneNumberContainer.setVisibility(View.VISIBLE);
            mModifyPwdContainer.setVisibility(View.VISIBLE);
        } else {
            mUserRealName.setVisibility(View.GONE);
            mRegisterTv.setClickable(true);
            mLoginTv.setClickable(true);
            mPhoneNumber.setClickable(true);
            mModifyPwdContainer.setClickable(false);
            mModifyPwdImage.setVisibility(View.GONE);
            // Reuses _exit to hide the logged-in rows, restore the login and register labels and
            // clear the shared user data and caches.
            _exit();
        }
    }

    /**
     * Handles the four views given this listener in initView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_tv:
                _toLoginActivity("登录");
                break;
            case R.id.register_tv:
                _toLoginActivity("注册");
                break;
            // Reachable only when this row is visible and clickable, which initDatas sets only for
            // a logged-in user.
            case R.id.modify_pwd_container:
                Intent intent = new Intent(getActivity(),
                        ModifyPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.exit:
                _exit();
                break;
            default:
                break;
        }
    }

    /**
     * Puts the screen into the logged-out state and clears the user data held in UserInfoUtils.
     */
    private void _exit() {
        // Shows the placeholder resource first, so the avatar no longer depends on an image from
        // the caches cleared next.
        mUserAvatar.setImageResource(R.mipmap.tab_person_center_focus);
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        // Clears the avatar URL before the remaining user fields are reset by setNull.
        UserInfoUtils.userAvatar = "";
        mLoginTv.setText("登录");
        mRegisterTv.setText("注册");
        mUserRealName.setVisibility(View.GONE);
        mPhoneNumber.setText("");
        mExit.setVisibility(View.GONE);
        mPhoneNumberContainer.setVisibility(View.GONE);
        mModifyPwdContainer.setVisibility(View.GONE);
        mModifyPwdContainer.setClickable(false);
        mModifyPwdImage.setVisibility(View.GONE);
        mLoginTv.setClickable(true);
        mRegisterTv.setClickable(true);
        UserInfoUtils.setNull();
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Passes the type string as the "login" extra, then finishes the host; the cast requires the
     * host to be MainActivity, otherwise it throws ClassCastException.
     */
    private void _toLoginActivity(String type) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("login", type);
        startActivity(intent);
        ((MainActivity) getActivity()).finish();
    }
}

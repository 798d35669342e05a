/*
 * Builds a meeting-invite panel that shares a meeting join link by SMS, email, WeChat, QQ or an
 * on-screen QR code. onCreate reads the ConfInfo parcel and flags from the arguments. It works out
 * the host, topic, formatted start time and join URL once, renders the QR drawable and registers
 * with WeChat. onCreateView then inflates the layout, sizes the container for pad, landscape or
 * portrait, and routes every option to one shared click listener. Each invite method reads those
 * cached strings, so _initData must finish before any view or listener work.
 */
package com.dorraria.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;
import com.tb.confmodulelibs.R;
import com.tb.webservice.struct.conf.ConfInfo;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

/**
 * void _initData(Bundle data);   初始化相关数据
 * private void _initView(View view);    初始化相关视图
 * private void _setListener();      设置监听器
 * private Drawable _createQRCode(String strUrl);    创建二维码
 * private void _inviteByWeChat(String host,String Url,String time,String topic); 微信邀请
 * private void _inviteByQQ(String strMeetingJoin,String host,String time,String topic);       QQ邀请
 * private void _inviteByEmail(ConfInfo confInfo,String Url);    邮件邀请
 * private void _inviteQRCode()     二维码邀请
 * private void _regToWX();      向微信注册
 */

public class ConfInviteFragment extends Fragment
{
    //微信

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";    //微信应用ID
    /**
     * Key under which the site host name is read from the "IM_SETTINGS" preferences; that name
     * becomes the host part of both the join link and the QQ logo URL.
     */
    private static final String IM_SITENAME = "im_sitename";

    private TextView mtvTitle,mtvInviteCancel;                     //邀请标题
    private TextView mtvMsgInvite,mtvEmailInvite,mtvWechatInvite,mtvQQInvite,mtvQRCode;         //短信，邮件，微信，QQ，二维码邀请
    private Button mbtnCanel;                               //取消按钮
    /**
     * Taken from the "isPad" argument; it selects the larger container and QR sizes and swaps the
     * title and button-style cancel for the text cancel link.
     */
    private boolean mbIsPad = false;                        //是否是Pad
    /**
     * True only when the host activity requested exactly SCREEN_ORIENTATION_LANDSCAPE; it is read
     * once in _initData and only affects the non-pad layout.
     */
    private boolean bLandscape = false;                               //横竖排判断
    private ConfInfo mConfInfo = null;                              //会议Info

    /**
     * Resized in _initView and measured later by _inviteQRCode to size the QR dialog image.
     */
    private LinearLayout mllInviteContainer = null;                 //InviteContainer

    private String mSiteName;           // 站点名称
    private String mstrMeetingHost;     // 会议主持人
    private String mstrMeetingTopic;    // 会议主体
    private String mstrMeetingTime;     // 会议时间
    private String mstrMeetingUrl;      // 会议链接
    /**
     * Rendered once per fragment from the join URL; the same drawable is shown as the QR option's
     * icon and inside the QR dialog.
     */
    private Drawable mDrawQRCode = null;// 二维码绘制
    private Tencent mTencent;            //QQ注册

    private IWXAPI mWXApi;               //向微信注册

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // _initData needs the arguments and the activity, and it runs together with _regToWX here,
        // before onCreateView, so the cached strings, QR drawable and WeChat handle exist when
        // views and listeners are set up.
        super.onCreate(savedInstanceState);
        Bundle bd = getArguments();
        _initData(bd);
        _regToWX();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_invite,container,false);

        // Views must be found before _setListener runs, since it calls methods on each of them.
        _initView(view);
        _setListener();

        return view;
    }

    /**
     * 创建一个带有邀请信息的Bundle到当前邀请页面
     */
    public static ConfInviteFragment newInstance(Bundle bundle)
    {
        // The bundle must carry a "conf_info" ConfInfo parcel and may carry an "isPad" flag;
        // _initData reads both.
        ConfInviteFragment ConfInviteFragment = new ConfInviteFragment();
        ConfInviteFragment.setArguments(bundle);
        return ConfInviteFragment;
    }

    /**
     * @param data 会议相关信息
     */

    private void _initData(Bundle data)
    {
        // QQ handle used later by _inviteByQQ.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());

        // Sensor or reverse landscape requests do not match this constant, so they leave
        // bLandscape false.
        if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
        {
            bLandscape = true;
        }
        else bLandscape = false;
        if (data != null)
        {
            mConfInfo = data.getParcelable("conf_info");
        }

        // getBoolean yields false when "isPad" is absent, giving the phone layout.
        mbIsPad = data.getBoolean("isPad");

        SharedPreferences pre = getActivity().getSharedPreferences("IM_SETTINGS", Context.MODE_PRIVATE);
        mSiteName = pre.getString(IM_SITENAME, "");

        Date dt = new Date(0);
        SimpleDateFormat dateFromat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        // meetingStartTime is treated as seconds and scaled to milliseconds, e.g. 60 becomes 60000
        // ms; the result is formatted as yyyy-MM-dd HH:mm in the device's default time zone and
        // locale.
        dt.setTime(Long.valueOf(mConfInfo.meetingStartTime) * 1000);

        // The join link uses the site name as its host and the meeting id as the path segment
        // after /j/.
        String strUrl = String.format("http://%s/j/%s", mSiteName, mConfInfo.meetingId);   //会议邀请ＵＲＬ

        mstrMeetingTopic = mConfInfo.meetingTopic;
        mstrMeetingHost = mConfInfo.hostDisplayName;
        mstrMeetingTime = dateFromat.format(dt);
        mstrMeetingUrl = strUrl;
        // Must run after mbIsPad is set, because _createQRCode picks the QR size from it.
        mDrawQRCode = _createQRCode(mstrMeetingUrl);

    }

    /**
     * @param view 视图初始化
     */

    private void _initView(View view)
    {
        mllInviteContainer = (LinearLayout) view.findViewById(R.id.ll_invite_container);

        DisplayMetrics dm = getResources().getDisplayMetrics();

        if(mbIsPad)
        {
            int nWidth = dm.widthPixels;
            int nHeight = dm.heightPixels;
            // Pad: the container is 2/5 of the screen height with 3/10-width side margins, e.g. a
            // 1000 px wide screen leaves a 400 px wide panel.
            RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, nHeight * 2 / 5);
            p.setMargins(nWidth * 3 / 10, 0, nWidth * 3 / 10, 0);
            p.addRule(RelativeLayout.CENTER_IN_PARENT);
            mllInviteContainer.setLayoutParams(p);
        }
        else
        {
            if(bLandscape)
            {
                int nWidth = dm.widthPixels;
                int nHeight = dm.heightPixels;
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Landscape phone: quarter-width margins on each side, e.g. a 1000 px wide screen
                // leaves a 500 px wide panel.
                p.setMargins(nWidth * 1 / 4, 0, nWidth * 1 / 4, 0);
                p.addRule(RelativeLayout.CENTER_IN_PARENT);
                mllInviteContainer.setLayoutParams(p);
            }
            else
            {
                RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Portrait phone: 40 dp on the left and a quarter of that on the right, e.g. at
                // density 2 that is 80 px and 20 px.
                p.setMargins((int) (40 * dm.density), 0, (int) (40 * dm.density) / 4, 0);
                p.addRule(RelativeLayout.CENTER_IN_PARENT);
                mllInviteContainer.setLayoutParams(p);
            }

        }


        mtvTitle = (TextView) view.findViewById(R.id.tv_invite_title);
        mtvMsgInvite = (TextView) view.findViewById(R.id.tv_message);
        mtvEmailInvite = (TextView) view.findViewById(R.id.tv_email);
        mtvWechatInvite = (TextView) view.findViewById(R.id.tv_wechat);
        mtvQQInvite = (TextView) view.findViewById(R.id.tv_qq);
        mtvQRCode = (TextView) view.findViewById(R.id.tv_qrcode);
        mtvInviteCancel = (TextView)view.findViewById(R.id.tv_invite_cancel);
        mbtnCanel = (Button) view.findViewById(R.id.btn_invite_cancel);

        // Places the QR drawable above the QR option's text at the bitmap's own size.
        mtvQRCode.setCompoundDrawablesWithIntrinsicBounds(null, mDrawQRCode, null, null);

        // Non-pad devices keep the title and cancel visibility set by the layout.
        if(mbIsPad)
        {
            mtvTitle.setVisibility(View.GONE);
            mtvInviteCancel.setVisibility(View.VISIBLE);
            mbtnCanel.setVisibility(View.GONE);
        }

    }

    /**
     *                    设置监听器
     */

    private void _setListener()
    {

        // One listener serves all seven views and dispatches on the clicked view's id.
        InviteListener listener = new InviteListener();

        mtvInviteCancel.setOnClickListener(listener);
        mtvMsgInvite.setOnClickListener(listener);
        mtvEmailInvite.setOnClickListener(listener);
        mtvWechatInvite.setOnClickListener(listener);
        mtvQQInvite.setOnClickListener(listener);
        mtvQRCode.setOnClickListener(listener);
        mbtnCanel.setOnClickListener(listener);

    }


    /**
     * Sends each option to its invite method with the cached meeting fields; the text cancel only
     * finishes the activity, while the button cancel first sets RESULT_CANCELED.
     */
    private class InviteListener implements OnClickListener
    {

        @Override
        public void onClick(View v)
        {
            if (R.id.tv_qq == v.getId())
            {
                _inviteByQQ(mstrMeetingUrl, mstrMeetingHost, mstrMeetingTime, mstrMeetingTopic);
            }
            else if (R.id.tv_wechat == v.getId())
            {
                _inviteByWeChat(mstrMeetingHost, mstrMeetingUrl, mstrMeetingTime, mstrMeetingTopic);
            }
            else if (R.id.tv_email == v.getId())
            {
                _inviteByEmail(mConfInfo, mstrMeetingUrl);
            }
            else if (R.id.tv_message == v.getId())
            {
                _inviteByMsg(mstrMeetingUrl, mstrMeetingHost, mstrMeetingTime);
            }
            else if (R.id.tv_qrcode == v.getId())
            {
                _inviteQRCode();

            }
            else if(R.id.tv_invite_cancel == v.getId())
            {
                getActivity().finish();
            }
            else if (R.id.btn_invite_cancel == v.getId())
            {
                // The result is set before finish so the calling activity receives the cancel.
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().finish();
            }
        }
    }

    /**
     * @param strUrl 会议邀请链接
     * @return 链接生成的二维码
     */

    private Drawable _createQRCode(String strUrl)
    {
        // Density is applied twice, so the QR side grows with the square of density, e.g. a phone
        // at density 2 gets 48×2×2 = 192 px and a pad at density 1.5 gets 72×2.25 = 162 px.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        Drawable QRCode;
        Bitmap bmp = null;
        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        BitMatrix bitMatrix = null;
        try
        {
            if (mbIsPad)
            {
                bitMatrix = multiFormatWriter.encode(strUrl, BarcodeFormat.QR_CODE, (int) (72 * dm.density * dm.density), (int) (72 * dm.density * dm.density));
            }
            else
            {
                bitMatrix = multiFormatWriter.encode(strUrl, BarcodeFormat.QR_CODE, (int) (48 * dm.density * dm.density), (int) (48 * dm.density * dm.density));
            }
            BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
            bmp = barcodeEncoder.createBitmap(bitMatrix);

        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }
        BitmapDrawable bd = new BitmapDrawable(bmp);
        QRCode = (Drawable) bd;

        return QRCode;
    }


    /**
     * @param host  会议主持人
     * @param Url   会议地址
     * @param time  会议时间
     * @param topic 会议主题
     */

    private void _inviteByWeChat(String host, String Url, String time, String topic)
    {
        // These title and description formats match the ones _inviteByQQ uses.
        String strTitle = String.format("邀请您参加%s的会议", host);
        String strDscription = String.format("时间：%s \n主题：%s", time, topic);

        // The app launcher icon becomes the share card thumbnail.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.tbui_com_ic_launcher);

        WXWebpageObject webObj = new WXWebpageObject();
        webObj.webpageUrl = Url;

        WXMediaMessage msg = new WXMediaMessage(webObj);
        msg.mediaObject = webObj;
        msg.title =strTitle;
        msg.description =strDscription;
        msg.setThumbImage(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf("rtConfShare");
        req.message = msg;
        // WXSceneSession sends the card to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        // The request is sent only when WeChat is installed; otherwise a long toast explains why
        // nothing happened.
        if(mWXApi.isWXAppInstalled())
        {
            mWXApi.sendReq(req);
        }
        else Toast.makeText(getActivity(),R.string.conf_invite_no_wx_app,Toast.LENGTH_LONG).show();
    }

    /**
     * @param Url   会议地址
     * @param time  会议时间
     * @param topic 会议主题
     * @param host  会议主持人
     */

    private void _inviteByQQ(String Url, String host, String time, String topic)
    {
        // Takes the URL first and the host second, unlike _inviteByWeChat, so callers must keep
        // this argument order.
        final Bundle params = new Bundle();

        // The logo shown on the share card is loaded from the site configured in preferences.
        String strInviteImageUrl = String.format("http://%s/apk/images/mobile_icon.png", mSiteName);  //邀请页面显示的Logo
        String strInviteTitle = String.format("邀请您参加%s的会议", host);
        String strInviteText = String.format("时间：%s \n主题：%s", time, topic);

        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, strInviteTitle);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, strInviteText);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, Url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, strInviteImageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "");
        // Hides the QZone option in the QQ share sheet.
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
        // BaseUiListener ignores every outcome, so the user sees no confirmation or error from
        // this share.
        mTencent.shareToQQ(getActivity(), params, new BaseUiListener());



    }

    /**
     * Every callback here has an empty body, and nothing in the shown code calls doComplete.
     */
    private class BaseUiListener implements IUiListener
    {
        @Override
        public void onComplete(Object response)
        {

        }
        protected void doComplete(JSONObject values)
        {

        }
        @Override
        public void onError(UiError e)
        {

        }

        @Override
        public void onCancel()
        {

        }
    }

    /**
     * @param Url   会议号码链接
     * @param host  会议主持人
     * @param time  会议时间
     */

    private void _inviteByMsg(String Url, String host, String time)
    {
        // The SMS text holds the link, host and time, but not the topic.
        String strInviteMsg = String.format("点击地址%s参加%s的会议  时间：%s", Url, host, time);
        Intent msgIntent = new Intent(Intent.ACTION_VIEW);
        // This MIME type targets messaging apps, and "sms_body" pre-fills the message text.
        msgIntent.setType("vnd.android-dir/mms-sms");
        msgIntent.putExtra("sms_body", strInviteMsg);
        // Starts the activity only when something can handle the intent, so a device without
        // messaging shows a toast instead of throwing ActivityNotFoundException.
        if (msgIntent.resolveActivity(getActivity().getPackageManager()) != null)
        {
            startActivity(msgIntent);
        }
        else
        {
            Toast.makeText(getActivity(), R.string.conf_invite_no_msg_app, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * @param info 会议Info
     * @param Url  会议连接
     */

    private void _inviteByEmail(ConfInfo info, String Url)
    {
        // ACTION_SENDTO with a bare mailto URI limits the match to email apps and leaves the
        // recipient empty.
        Uri emailUri = Uri.parse("mailto:");
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, emailUri);

        // Fills in the host, topic, formatted time, duration, meeting id, password and link in
        // that order; the time comes from the cached mstrMeetingTime, not the raw ConfInfo value.
        String strText = String.format("您好！\n%s邀请您参加一个在网络会议系统上召开的会议：\n"
                + "会议主题：%s\n会议时间：%s\n预计长度：%s\n会议号码：%s\n会议密码：%s\n" +
                "在PC、移动终端上点击下面链接即可轻松加会，\n%s，有输入按提示操作。"
                , info.hostDisplayName, info.meetingTopic, mstrMeetingTime, info.meetingDuration,
                info.meetingId, info.meetingPwd, Url);
        // The CC extra carries a single empty address.
        String[] strTo = {""};

        emailIntent.putExtra(Intent.EXTRA_CC, strTo);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.conf_invite_email_subject));
        emailIntent.putExtra(Intent.EXTRA_TEXT, strText);

        if (emailIntent.resolveActivity(getActivity().getPackageManager()) != null)
        {
            // A chooser lets the user pick among the email apps that can handle the intent.
            startActivity(Intent.createChooser(emailIntent,
                getResources().getString(R.string.conf_select_email_app)));
        }
        else
        {
            Toast.makeText(getActivity(), R.string.conf_invite_no_email_app, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 进行扫描邀请
     */
    private void _inviteQRCode()
    {
        // Measured sizes are only non-zero after layout, which has happened once the panel is on
        // screen and clickable.
        int nWidth = mllInviteContainer.getMeasuredWidth();
        int nHeight = mllInviteContainer.getMeasuredHeight();
        LinearLayout.LayoutParams p ;
        if (mbIsPad)
        {
            // Pad: a square whose side is 3/5 of the container width, e.g. 500 px gives 300×300.
            p = new LinearLayout.LayoutParams(nWidth * 3 / 5, nWidth * 3 / 5);
        }
        else
        {

            // Phone: 3/4 of the width by the height minus a quarter of the width, e.g. an 800×1000
            // container gives 600×800.
            p = new LinearLayout.LayoutParams(nWidth* 3/4, nHeight - nWidth * 1/4);
        }

        LayoutInflater inflater = getActivity().getLayoutInflater();
        // No parent is given because the dialog supplies its own window.
        View qrCodeView = inflater.inflate(R.layout.dialog_qrcode, null);
        ImageView imgQRCode = (ImageView) qrCodeView.findViewById(R.id.img_qrcode);
        imgQRCode.setLayoutParams(p);
        imgQRCode.setImageDrawable(mDrawQRCode);
        // A new dialog is built on each click and shows the drawable cached in _initData.
        Dialog dialog = new Dialog(getActivity(), R.style.custom_dialog_qr_translucent_bg);
        dialog.setContentView(qrCodeView);
        dialog.show();
    }

    /**
     * 向微信注册
     */

    private void _regToWX()
    {
        // Called from onCreate, so mWXApi exists before any WeChat click calls isWXAppInstalled or
        // sendReq.
        mWXApi = WXAPIFactory.createWXAPI(getActivity(), APP_ID, true);
        mWXApi.registerApp(APP_ID);
    }

}

/*
 * Holds the login response: an int result code, a message, and a LoginMsg with the user's account,
 * profile, school, payment and session values.
 */
package com.tb.education.bean;

public class LoginMsgBean {

    public int ret;
    public LoginMsg data;
    public String msg;

    /**
     * Every field, counts and times included, is a String. The payload field is named data but
     * typed LoginMsg, and as a non-static inner class each LoginMsg is tied to an enclosing
     * LoginMsgBean.
     */
    public class LoginMsg {

        public String id;
        public String openId;
        public String grade_id;
        public String class_id;
        public String organization_id;
        public String coin;
        public String consumption;
        public String score;
        public String user_type;
        public String login_type;
        public String user_login;
        public String user_pass;
        public String user_nickname;
        public String user_email;
        public String sex;
        public String real_name;
        public String token;
        public String last_login_ip;
        public String vod_percentages;
        public String live_percentages;
        public String isrecommend;
        public String expiretime;
        public String islive;
        public String user_activation_key;
        public String create_time;
        public String last_login_time;
        public String user_url;
        public String user_status;
        public String avatar;
        public String signature;
        public String cname;
        public String payState;
        public String user_telephone;
        public String birthday;
        public String province;
        public String city;
        public String user_qq;
        public String user_pay_pass;
        public String experience;
        public String mobile;
        public String weixin;
        public String gname;
        public String showid;
    }
}

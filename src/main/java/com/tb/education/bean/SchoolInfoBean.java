/*
 * Holds a result code, a message and a list of schools. Each school has fields such as url,
 * domain, port, address, province, city, logo and status, all strings.
 */
package com.tb.education.bean;

import java.util.List;

public class SchoolInfoBean {

    public int ret;
    public String msg;
    public List<Data> data;

    public class Data {

        public String id;
        public String url;
        public String city;
        public String domain;
        public String port;
        public String type;
        public String oname;
        public String createTime;
        public String email;
        public String address;
        public String introduction;
        public String province;
        public String logo;
        public String status;
    }
}

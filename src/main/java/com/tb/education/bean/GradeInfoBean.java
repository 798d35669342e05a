/*
 * Holds a result code, a message and a list of grades; each grade carries its own list of Class
 * entries.
 */
package com.tb.education.bean;

import java.util.List;

public class GradeInfoBean {

    public int ret;
    public String msg;
    public List<Data> data;

    public class Data {

        public String id;
        public String oid;
        public String gname;
        public String status;
        public String createTime;
        public List<Class> classes;
    }

    /**
     * Inside GradeInfoBean the simple name Class means this nested type, not java.lang.Class.
     */
    public class Class {
        public String id;
        public String gid;
        public String oid;
        public String cname;
        public String status;
        public String createTime;
    }
}

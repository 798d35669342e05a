/*
 * Holds the current school and class selection in process-wide static fields that any code may
 * read or overwrite.
 */
package com.tb.education.Utils;

public class SchoolInfoUtils {

        public static int schoolId;
        public static String schoolName;
        public static String classId;
        public static String className;
        public static String recordUrl;
        public static String schoolUrl;


        /**
         * The edu.baseUrl system property overrides the API base address; otherwise the built-in
         * default is used.
         */
        public static String baseUrl = System.getProperty("edu.baseUrl", "http://www.edu-server.example/api/public/");//domain

        public static String port;

        public static boolean debug=false;


        /**
         * Resets school and class fields to 0 or null; recordUrl, baseUrl and debug keep their
         * values.
         */
        public static void setNull() {
            schoolId = 0;
            schoolName = null;
            schoolUrl = null;
            port = null;
            classId = null;
            className = null;
        }
    }

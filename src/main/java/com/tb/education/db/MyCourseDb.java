/*
 * SQLite store of a user's courses, keyed by user id and course id. insertMyCourseInfo asks
 * queryCourseId which course ids the current user already has, then inserts each new
 * LiveListMsgBean.Data and updates the row of each known one, and finally closes the database. Ids
 * are compared as integers from toCourseId but written as the raw strings.
 */
package com.tb.education.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tb.education.Utils.UserInfoUtils;
import com.tb.education.app.TBApplication;
import com.tb.education.bean.LiveListMsgBean;

import java.util.ArrayList;
import java.util.List;

public class MyCourseDb extends SQLiteOpenHelper {
    public static String USER_ID, COURSE_ID, TEACHER_NAME,START_TIME,COURSE_TITLE;
    public static String TABLE_NAME;
    final String CREATE_TABLE_SQL ;
    private static MyCourseDb mInstance;
    static {
        TABLE_NAME = "myCourseDb";
        USER_ID = "user_id";
        TEACHER_NAME = "teacher_name";
        START_TIME = "start_time";
        COURSE_TITLE = "course_title";
        COURSE_ID = "course_id";
    }
    public MyCourseDb(Context context){
        // The database file shares the table's name and is at version 1.
        super(context, MyCourseDb.TABLE_NAME, null, 1);

        // onCreate runs only later, when the database is first opened and the file does not exist
        // yet, so this field is set by then.
        CREATE_TABLE_SQL = "create table " + TABLE_NAME + "(id integer primary key AUTOINCREMENT , "
                + USER_ID + " int,"
                + TEACHER_NAME + " varchar(32),"
                + START_TIME + " int,"
                + COURSE_TITLE + " varchar(128),"
                + COURSE_ID + " int)";
    }
    /**
     * 单例获取.
     */
    public static MyCourseDb instance() {
        // Relies on TBApplication.onCreate having stored the context first; before that,
        // getAppContext returns null.
        if (mInstance == null) {
            mInstance = new MyCourseDb(TBApplication.getAppContext());
        }
        return mInstance;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public void insertMyCourseInfo(List<LiveListMsgBean.Data> courseInfoList) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        List<Integer> courseIdList = queryCourseId(UserInfoUtils.userId);
        for (int i = 0; i < courseInfoList.size(); i++){
            // An id that toCourseId turns to null never matches, since queryCourseId leaves nulls
            // out, so such an entry is always inserted. Example: stored ids [12] and entries "12"
            // and "15" give one update and one insert.
            if(!courseIdList.contains(toCourseId(courseInfoList.get(i).course_id))){
                // The same five keys are put on every pass, so reusing values across iterations
                // carries nothing over.
                values.put(USER_ID,UserInfoUtils.userId);
                values.put(TEACHER_NAME,courseInfoList.get(i).tName);
                values.put(START_TIME,courseInfoList.get(i).start_time);
                values.put(COURSE_TITLE,courseInfoList.get(i).title);
                values.put(COURSE_ID,courseInfoList.get(i).course_id);
                db.insert(TABLE_NAME, null, values);
            }else{
                values.put(USER_ID, UserInfoUtils.userId);
                values.put(TEACHER_NAME, courseInfoList.get(i).tName);
                values.put(START_TIME, courseInfoList.get(i).start_time);
                values.put(COURSE_TITLE, courseInfoList.get(i).title);
                values.put(COURSE_ID, courseInfoList.get(i).course_id);
                db.update(TABLE_NAME, values, " user_id = ? and course_id=?", new String[]{String.valueOf(UserInfoUtils.userId),String.valueOf(courseInfoList.get(i).course_id)});
            }
        }
        if (db != null) {
            db.close();
        }
        // Closing the helper as well means the next getWritableDatabase opens the database afresh.
        close();
    }

    // Parses a course id, yielding null when it is missing or not a number.
    private static Integer toCourseId(String courseId) {
        try {
            // Integer.valueOf throws NumberFormatException for null and for text like "4.5" or "
            // 7", so all of these fall to the catch.
            return Integer.valueOf(courseId);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public List<Integer> queryCourseId(int userId) {
        List<Integer> list = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String sql = "select * from myCourseDb where user_id=? ";
        Cursor cursor = db.rawQuery(sql, new String[]{
                String.valueOf(userId)
        });
        cursor.moveToFirst();
        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned. Example: rows "12", "12" and "x" give [12].
        while (!cursor.isAfterLast()) {
            // A stored id that is missing or not a number is passed over.
            Integer course_id = toCourseId(cursor.getString(cursor.getColumnIndex(COURSE_ID)));
            if(course_id != null && !list.contains(course_id)){
                list.add(course_id);
            }
            cursor.moveToNext();
        }

        if (cursor != null) {
            cursor.close();
        }
        return list;
    }
}

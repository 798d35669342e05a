package com.tb.webservice.struct.conf;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the conference site's web-service client: what the screens know of a meeting.
 */
public class ConfInfo implements Parcelable {
    public String meetingStartTime;
    public String hostDisplayName;
    public String meetingTopic;
    public String meetingId;
    public String meetingDuration;
    public String meetingPwd;

    public ConfInfo() {
    }

    protected ConfInfo(Parcel in) {
        meetingStartTime = in.readString();
        hostDisplayName = in.readString();
        meetingTopic = in.readString();
        meetingId = in.readString();
        meetingDuration = in.readString();
        meetingPwd = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(meetingStartTime);
        dest.writeString(hostDisplayName);
        dest.writeString(meetingTopic);
        dest.writeString(meetingId);
        dest.writeString(meetingDuration);
        dest.writeString(meetingPwd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ConfInfo> CREATOR = new Creator<ConfInfo>() {
        @Override
        public ConfInfo createFromParcel(Parcel in) {
            return new ConfInfo(in);
        }

        @Override
        public ConfInfo[] newArray(int size) {
            return new ConfInfo[size];
        }
    };
}

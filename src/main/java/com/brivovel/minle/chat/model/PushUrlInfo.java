/*
 * Holds a push address and a room id so they can be passed between Android components as a
 * Parcelable. writeToParcel writes pushUrl then roomId, and the Parcel constructor reads them back
 * in that same order, so the two must change together or the fields arrive swapped.
 */
package com.brivovel.minle.chat.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushUrlInfo implements Parcelable {
    public String pushUrl;
    public String roomId;

    public PushUrlInfo() {

    }

    public PushUrlInfo(String pushUrl, String roomId) {
        this.pushUrl = pushUrl;
        this.roomId = roomId;
    }
    protected PushUrlInfo(Parcel in) {
        this.pushUrl = in.readString();
        this.roomId = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, and newArray returns an array of the
     * given size whose slots are all null.
     */
    public static final Creator<PushUrlInfo> CREATOR = new Creator<PushUrlInfo>() {
        @Override
        public PushUrlInfo createFromParcel(Parcel in) {
            return new PushUrlInfo(in);
        }

        @Override
        public PushUrlInfo[] newArray(int size) {
            return new PushUrlInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only two strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pushUrl);
        dest.writeString(this.roomId);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return "PusherInfo{" +
                "pushUrl='" + pushUrl + '\'' +
                ", roomId='" + roomId + '\'' +
                '}';
    }
}

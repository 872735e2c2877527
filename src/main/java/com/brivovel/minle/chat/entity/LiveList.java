/*
 * Holds one live room's details as thirteen public string fields, each with a getter and setter,
 * so Android can pass the object between components as a Parcelable. writeToParcel flattens the
 * fields in a fixed order. CREATOR rebuilds an object through the Parcel constructor, which reads
 * the fields back in that same order, so the two lists must stay aligned.
 */
package com.brivovel.minle.chat.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveList implements Parcelable{
    /**
     * Android looks up this static CREATOR field by name to unparcel the class. createFromParcel
     * hands the parcel to the protected constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<LiveList> CREATOR = new Parcelable.Creator<LiveList>(){
        @Override
        public LiveList createFromParcel(Parcel parcel){
            return new LiveList(parcel);
        }
        @Override
        public LiveList[] newArray(int size){
            return new LiveList[size];
        }

    };

    /**
     * Every field is a String, including playerNum, so each one crosses the parcel through a
     * single writeString and readString pair.
     */
    public String roomID;
    public String roomName;
    public String roomTime;
    public String imageurl;
    public  String AppName;
    public String pushUrl;
    public String mixedPlayUrl;  //播放地址
    public String nickName;
    public String pusherAvatar;
    public String pusherNick;
    public String coverUrl;
    public String playerNum;
    public String StreamName;

    public String getPusherAvatar() {
        return pusherAvatar;
    }

    public void setPusherAvatar(String pusherAvatar) {
        this.pusherAvatar = pusherAvatar;
    }

    public String getPusherNick() {
        return pusherNick;
    }

    public void setPusherNick(String pusherNick) {
        this.pusherNick = pusherNick;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPlayerNum() {
        return playerNum;
    }

    public void setPlayerNum(String playerNum) {
        this.playerNum = playerNum;
    }

    public String getStreamName() {
        return StreamName;
    }

    public void setStreamName(String streamName) {
        StreamName = streamName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMixedPlayUrl() {
        return mixedPlayUrl;
    }

    public void setMixedPlayUrl(String mixedPlayUrl) {
        this.mixedPlayUrl = mixedPlayUrl;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getRoomID() {
        return roomID;
    }

    public void setRoomID(String roomID) {
        this.roomID = roomID;
    }

    public String getRoomTime() {
        return roomTime;
    }

    public void setRoomTime(String roomTime) {
        this.roomTime = roomTime;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * Leaves every field null, so callers fill it through the setters or the public fields.
     */
    public LiveList() {


    }

    /**
     * The parameter order differs from the parcel order: appName comes third, then roomTime, then
     * imageurl, so callers passing arguments by position must follow this signature rather than
     * the field list.
     */
    public LiveList(String roomID, String roomName, String appName, String roomTime, String imageurl, String pushUrl,
                    String mixedPlayUrl,String nickName,String pusherAvatar,String pusherNick,String coverUrl,String playerNum,String StreamName) {
        this.roomID = roomID;
        this.roomName = roomName;
        this.roomTime = roomTime;
        this.AppName = appName;
        this.pushUrl = pushUrl;
        this.imageurl = imageurl;
        this.mixedPlayUrl = mixedPlayUrl;
        this.nickName = nickName;
        this.pusherAvatar = pusherAvatar;
        this.pusherNick = pusherNick;
        this.coverUrl = coverUrl;
        this.playerNum = playerNum;
        this.StreamName = StreamName;
    }

    /**
     * Reads the strings in exactly the order writeToParcel writes them, so adding, removing or
     * reordering a field on only one side would shift every later value into the wrong field. A
     * null written by writeString comes back as null.
     */
    protected LiveList(Parcel in) {
        roomID = in.readString();
        roomName = in.readString();
        AppName = in.readString();
        imageurl = in.readString();
        roomTime = in.readString();
        pushUrl = in.readString();
        mixedPlayUrl = in.readString();
        nickName = in.readString();
        pusherAvatar = in.readString();
        pusherNick = in.readString();
        coverUrl = in.readString();
        playerNum = in.readString();
        StreamName = in.readString();
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are included.
     */
    @Override
    public int describeContents() {
        return 0;

    }

    /**
     * The flags argument is unused here, and each field is written as a string, nulls included, in
     * the order the Parcel constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(roomID);
        dest.writeString(roomName);
        dest.writeString(AppName);
        dest.writeString(imageurl);
        dest.writeString(roomTime);
        dest.writeString(pushUrl);
        dest.writeString(mixedPlayUrl);
        dest.writeString(nickName);
        dest.writeString(pusherAvatar);
        dest.writeString(pusherNick);
        dest.writeString(coverUrl);
        dest.writeString(playerNum);
        dest.writeString(StreamName);
    }


}

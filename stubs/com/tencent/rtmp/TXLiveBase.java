// Stand-in for Tencent LiteAV's TXLiveBase: the licence check, which here never finds a valid licence.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase instance = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return instance;
    }

    /** Describes the installed licence; there is none, so the description is empty. */
    public String getLicenceInfo(Context context) {
        return "";
    }
}

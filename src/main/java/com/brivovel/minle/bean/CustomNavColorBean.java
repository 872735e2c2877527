/*
 * Plain Serializable holder for one navigation colour string, which stays null until setNavColor
 * is called.
 */
package com.brivovel.minle.bean;

import java.io.Serializable;

/**
 * 用于修改顶部导航栏颜色
 *
 */

public class CustomNavColorBean  implements Serializable {
    private String navColor;

    public String getNavColor() {
        return navColor;
    }

    public void setNavColor(String navColor) {
        this.navColor = navColor;
    }
}

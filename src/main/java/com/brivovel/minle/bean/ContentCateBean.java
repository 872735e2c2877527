/*
 * Plain data holder that pairs a numeric interest-category id with its display name; it has no
 * logic of its own.
 */
package com.brivovel.minle.bean;

/**
 * 兴趣内容分类 (org_property/interests)
 */
public class ContentCateBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}

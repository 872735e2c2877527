/*
 * Holds one page of a list response: the items of type T in data, plus paging counters; from, to
 * and the page-URL fields are untyped Objects.
 */
package com.brivovel.minle.retrofit;

import java.util.List;

/**
 * 接收后台的响应基类
 */

public class BaseListEntity<T> {
    public int count;
    public int page;
    public int page_size;
    public int all_page;

    public int current_page;
    public List<T> data;
    public int last_page;
    public String path;
    public int per_page;
    public int total;
    public Object from;
    public Object to;
    public Object next_page_url;
    public Object prev_page_url;
}

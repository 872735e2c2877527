/*
 * Generic response envelope holding status, message, return code and a payload whose type T
 * depends on the endpoint. Retrofit fills it through the fastjson converter set up in ApiUtil.
 */
package com.brivovel.minle.retrofit;

/**
 * 接收后台的响应基类: {"status","msg","returnCode","data"}
 */
public class BaseEntity<T> {
    private int status;
    private String msg;
    private String returnCode;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

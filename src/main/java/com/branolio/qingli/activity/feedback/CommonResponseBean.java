package com.branolio.qingli.activity.feedback;

/**
 * Answer of the API calls: code, Msg and data as the server's JSON names them. data is whatever
 * the server sends along and stays null when it sends nothing.
 */
public class CommonResponseBean {

    private Object data;
    private String Msg;
    private int code;

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getMsg() {
        return Msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "CommonResponseBean{" +
                "code=" + code +
                ", Msg='" + Msg + '\'' +
                ", data=" + data +
                '}';
    }
}

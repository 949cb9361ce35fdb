package com.branolio.qingli.activity.feedback;

/**
 * Response holder for code, Msg and a nested Config. data stays null until setData is called.
 */
public class AppSwitchConfigInfo {

    private Config data;
    private String Msg;
    private int code;

    public void setData(Config data) {
        this.data = data;
    }

    public Config getData() {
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
        return "AppSwitchConfigInfo{" +
                "code=" + code +
                ", Msg='" + Msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Config is an inner non-static class, so creating one needs an enclosing AppSwitchConfigInfo
     * instance.
     */
    public class Config {
        private boolean isOpenAD;


        public void setIsOpenAD(boolean isOpenAD) {
            this.isOpenAD = isOpenAD;
        }

        public boolean getIsOpenAD() {
            return isOpenAD;
        }


        @Override
        public String toString() {
            return "Config{" +
                    "isOpenAD=" + isOpenAD +
                    '}';
        }
    }
}

/*
 * Plain data holder that Gson serialises into the crash file; every field starts non-null.
 */
package com.zendefen.utils.errorBean;

public class ErrorBean {
    /** 服务器id */
    public int sid = 0;
    /** 错误信息 */
    public String error = "";
    /** 设备号 */
    public String imei = "";
    /** 终端型号 */
    public String phonename = "";
    /** 软件版本号 */
    public String softversion = "";
    /** 系统版本号 */
    public String systemversion = "";
}

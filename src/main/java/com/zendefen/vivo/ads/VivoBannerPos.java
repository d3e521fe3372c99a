/*
 * Integer codes for top, middle and bottom banner placement.
 */
package com.zendefen.vivo.ads;

public class VivoBannerPos {
    /**头部*/
    public static final int Top = 1;
    /**中部*/
    public static final int Middle = 2;
    /**底部*/
    public static final int Btm = 3;
}

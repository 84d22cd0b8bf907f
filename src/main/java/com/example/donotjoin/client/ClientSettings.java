/*
 * Holds a single public mutable static flag that starts true and can be changed at run time.
 */
package com.example.donotjoin.client;

public class ClientSettings {
    public static boolean SHOW_BETA_TEXT = true;
}

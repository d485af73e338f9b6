/*
 * Three distinct int codes for locating, success and failed states.
 */
package com.welbebex.model;

/**
 * 定位状态
 */

public class LocateState {
    public final static int LOCATING = 111;
    public final static int SUCCESS = 888;
    public final static int FAILED = 666;
}

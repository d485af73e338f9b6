/*
 * Plain holder pairing an int result code with a url string.
 */
package com.welbebex.model;

/**
 * 返回结果
 */

public class Result {
    public int result;
    public String url;
}

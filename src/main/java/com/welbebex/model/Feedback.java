/*
 * Plain holder of a status string and a result string.
 */
package com.welbebex.model;

public class Feedback {
    public String status;
    public String result;
}

/*
 * Gson target for a tip: description is shown, and id opens its detail.
 */
package com.welbebex.model;

public class CareTip {
    public String id;
    public String description;
}

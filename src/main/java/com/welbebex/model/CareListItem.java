/*
 * One care list row: the list shows title and cover, and a tap passes id on.
 */
package com.welbebex.model;

public class CareListItem {
    public String id;
    public String title;
    public String cover;
    public String createtime;
}

/*
 * Plain holder of four strings: id, description, full text and creation time.
 */
package com.welbebex.model;

public class CareDetail {
    public String id;
    public String description;
    public String fulltext;
    public String createtime;
}

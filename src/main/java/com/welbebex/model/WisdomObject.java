/*
 * A banner string plus an item list that starts as an empty ArrayList.
 */
package com.welbebex.model;

import java.util.ArrayList;
import java.util.List;

public class WisdomObject {
    public String banner;
    public List<WisdomItem> list;

    public WisdomObject() {
        list = new ArrayList<>();
    }
}

/*
 * Gson target for one care list page: a total and its rows.
 */
package com.welbebex.model;

import java.util.List;

public class CareListObject {
    public String total;
    public List<CareListItem> rows;
}

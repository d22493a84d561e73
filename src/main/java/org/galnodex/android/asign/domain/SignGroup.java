package org.galnodex.android.asign.domain;

import java.util.ArrayList;

/**
 * One category and the signs loaded for it, in file order.
 */
public class SignGroup {
    private String type;
    private ArrayList<Sign> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<Sign> getList() {
        return list;
    }

    public void setList(ArrayList<Sign> list) {
        this.list = list;
    }
}

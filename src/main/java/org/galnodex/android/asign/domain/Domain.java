/*
 * Builds one shared cache of signature texts on the first getInstance call. It walks the category
 * list in order, reads each category's asset file and splits it into entries. The entries are kept
 * both grouped per category and in one flat list. Later calls return the same instance without
 * reloading and ignore their Context.
 */
package org.galnodex.android.asign.domain;

import android.content.Context;

import java.util.ArrayList;

import org.galnodex.android.dakilerlib.util.AssetUtil;

public class Domain {
    private static Domain instance;
    private ArrayList<SignGroup> groups = new ArrayList<SignGroup>();
    private ArrayList<Sign> all = new ArrayList<Sign>();

    public ArrayList<SignGroup> getGroups() {
        return groups;
    }

    public ArrayList<Sign> getAll() {
        return all;
    }

    private Domain(Context ctx){
        load(ctx);
    }

    /**
     * Synchronized so that two threads making the first call at once cannot both build and load a
     * cache.
     */
    public synchronized static Domain getInstance(Context ctx){
        if (instance == null){
            instance = new Domain(ctx);
        }
        return instance;
    }

    private void load(Context ctx){
        ArrayList<FetchItem> list = FetchItem.getItems();
        for (FetchItem item : list){
            SignGroup group = load(ctx, item);
            groups.add(group);
            // Each group is appended whole, so the flat list follows category order and then file
            // order.
            for (Sign sign : group.getList()){
                all.add(sign);
            }
        }
    }

    private SignGroup load(Context ctx, FetchItem item){
        SignGroup group = new SignGroup();
        ArrayList<Sign> list = new ArrayList<Sign>();
        group.setType(item.type);
        String s = AssetUtil.load(ctx, item.file, "gb2312");
        // Entries are separated by five equals signs. Blank pieces and pieces containing a
        // question mark or an ampersand are dropped, and one leading hyphen is stripped.
        String[] array = s.split("=====");
        for (String temp : array){
            temp = temp.trim();
            if (temp.length() > 0 && !temp.contains("?") && !temp.contains("&#") && !temp.contains("&"))
            {
                if ( temp.startsWith("-"))
                    temp = temp.substring(1);
                Sign sign = new Sign();
                sign.setType(item.type);
                sign.setContent(temp);
                list.add(sign);
            }
        }
        group.setList(list);
        return group;
    }
}

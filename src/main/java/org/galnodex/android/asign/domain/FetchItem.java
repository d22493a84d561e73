/*
 * Describes a signature category as a plain record of id, display type, asset file name and point
 * value. It also supplies the fixed, ordered category list that Domain loads. Each getItems call
 * builds a new list, so callers may change theirs without affecting others.
 */
package org.galnodex.android.asign.domain;

import java.util.ArrayList;

public class FetchItem {
    public FetchItem(){}
    public FetchItem(int id, String type, String file){
        this.id = id;
        this.type = type;
        this.file = file;
    }

    public FetchItem(int id, String type, String file, int point){
        this.id = id;
        this.type = type;
        this.file = file;
        this.point = point;
    }

    /**
     * Only categories 12, 14 and 19 below set point, to 40; every other category keeps 0.
     */
    public int point = 0;
    public int id;
    /**
     * Domain copies type into each group and sign, and passes file to the asset loader with the
     * gb2312 charset name.
     */
    public String type;
    public String file;

    public static ArrayList<FetchItem> getItems(){
        ArrayList<FetchItem> list = new ArrayList<FetchItem>();
        // Ids run 1 to 22 in insertion order. Domain builds its groups in this order, so
        // reordering here reorders both its grouped and flat lists.
        list.add(new FetchItem(1, "爱情签名", "signs_aiqing.txt"));
        list.add(new FetchItem(2, "情感签名", "signs_qinggan.txt"));
        list.add(new FetchItem(3, "个性签名", "signs_gexing.txt"));
        list.add(new FetchItem(4, "哲理签名", "signs_zheli.txt"));
        list.add(new FetchItem(5, "节日签名", "signs_jieri.txt"));
        list.add(new FetchItem(6, "诗词签名", "signs_shici.txt"));
        list.add(new FetchItem(7, "情侣签名", "sign_qinglv.txt"));
        list.add(new FetchItem(8, "英文签名", "sign_yingwen.txt"));
        list.add(new FetchItem(9, "幸福签名", "sign_xingfu.txt"));
        list.add(new FetchItem(10, "非主流签名", "sign_feizhuliu.txt"));
        list.add(new FetchItem(11, "繁体字签名", "sign_fantizi.txt"));
        list.add(new FetchItem(12, "经典签名", "sign_jingdian.txt", 40));
        list.add(new FetchItem(13, "搞笑签名", "sign_gaoxiao.txt"));
        list.add(new FetchItem(14, "超拽签名", "sign_chaozhuai.txt", 40));
        list.add(new FetchItem(15, "伤感签名", "sign_shanggan.txt"));
        list.add(new FetchItem(16, "火星文", "sign_huoxingwen.txt"));
        list.add(new FetchItem(17, "男生签名", "sign_nansheng.txt"));
        list.add(new FetchItem(18, "女生签名", "sign_nvsheng.txt"));
        list.add(new FetchItem(19, "名人签名", "sign_mingren.txt", 40));
        list.add(new FetchItem(20, "微博语录", "sign_weibo.txt"));
        list.add(new FetchItem(21, "励志签名", "sign_lizhi.txt"));
        list.add(new FetchItem(22, "其他签名", "signs_qita.txt"));
        return list;
    }
}

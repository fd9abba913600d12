/*
 * Lets an article bean serve directly as a layout module, returning itself as its data. Its style
 * is 2 when isBig equals 1 and 3 otherwise; for example, isBig 0 gives 3.
 */
package com.example.ksbk.corn.adapter.modelholder;

import com.example.ksbk.corn.javaBean.ArticleBean;
import com.example.ksbk.mybaseproject.Bean.ModularityBean.ModularityBean;

public class ArticleModulBean extends ArticleBean implements ModularityBean{
    @Override
    public Object getModulData() {
        return this;
    }

    @Override
    public int getStyle() {
        return getIsBig() == 1 ? 2 : 3;
    }
}

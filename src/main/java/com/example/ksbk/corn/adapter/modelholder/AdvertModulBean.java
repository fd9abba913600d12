/*
 * Wraps a list of adverts as one modular-layout item with style 1. Its data is the list itself,
 * the form that AdverViewHolder.bindItem casts back to.
 */
package com.example.ksbk.corn.adapter.modelholder;

import com.example.ksbk.corn.javaBean.AdvertBean;
import com.example.ksbk.mybaseproject.Bean.ModularityBean.ModularityBean;

import java.util.List;

public class AdvertModulBean implements ModularityBean {

    List<AdvertBean> adverts;

    public AdvertModulBean(List<AdvertBean> adverts) {
        this.adverts = adverts;
    }

    @Override
    public Object getModulData() {
        return adverts;
    }

    @Override
    public int getStyle() {
        return 1;
    }


}

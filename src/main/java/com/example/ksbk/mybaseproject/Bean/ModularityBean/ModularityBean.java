package com.example.ksbk.mybaseproject.Bean.ModularityBean;

/**
 * 一个模块的数据类
 */
public interface ModularityBean {
    //获取视图类型
    int getStyle();

    //获取模块数据
    Object getModulData();
}

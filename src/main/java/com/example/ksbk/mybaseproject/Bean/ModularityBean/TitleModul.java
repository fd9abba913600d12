/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.example.ksbk.mybaseproject.Bean.ModularityBean;

public class TitleModul {
}

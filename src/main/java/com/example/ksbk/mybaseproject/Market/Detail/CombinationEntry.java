/*
 * Holds how many times StyleCombinations recorded one prime product, plus the relation stored for
 * it; ProductStyleView enables an option only when the count is positive.
 */
package com.example.ksbk.mybaseproject.Market.Detail;

import com.example.ksbk.mybaseproject.Bean.Market.ProductStyle;

public class CombinationEntry {

    int count=0;

    ProductStyle.Relation relation;

    public int getCount() {
        return count;
    }

    public void setRelation(ProductStyle.Relation relation) {
        this.relation = relation;
    }

    public ProductStyle.Relation getRelation() {
        return relation;
    }

    public void increment() {

        ++count;
    }
}

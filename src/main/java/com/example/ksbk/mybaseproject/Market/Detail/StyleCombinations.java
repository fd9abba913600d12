/*
 * Gives every style value a distinct prime and records, for each selectable relation, every
 * nonempty subset of its values under the product of their primes, so one product stands for one
 * set of values whatever order they were picked in. Each entry's count is the number of selectable
 * relations containing that subset, and only a relation's full set stores the relation itself.
 * assignPrimes fills the map and writes each prime into its DataBean, so it must run before
 * getCombinations is read.
 */
package com.example.ksbk.mybaseproject.Market.Detail;

import com.example.ksbk.mybaseproject.Bean.Market.ProductStyle;
import com.example.ksbk.mybaseproject.Util.PrimeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StyleCombinations {

    private List<ProductStyle.Relation> relations;
    private List<ProductStyle> styles;
    private Map<Long,CombinationEntry> combinations=new HashMap<>();

    public StyleCombinations(List<ProductStyle> styles, List<ProductStyle.Relation> relations) {
        this.styles=styles;
        this.relations=relations;
    }

    /**
     * The first sight of a key creates its entry; a non-null relation replaces any stored one, so
     * two relations with the same full set leave the later one.
     */
    private void record(Long primeProduct,ProductStyle.Relation relation)
    {
        CombinationEntry cbEntry=combinations.get(primeProduct);
        if(cbEntry==null)
        {
            cbEntry=new CombinationEntry();
        }
        cbEntry.increment();

        if(relation!=null) {
            cbEntry.setRelation(relation);
        }
        combinations.put(primeProduct, cbEntry);
    }

    /*
    * Records every non-empty subset of each selectable relation's attributes,
    * keyed by the product of their primes; only the full set keeps the relation.
    * */
    private void enumerateCombinations(Map<String, Long> primes)
    {
        for (Iterator<ProductStyle.Relation> iter=relations.iterator();iter.hasNext();) {
            ProductStyle.Relation relation=iter.next();
            if(!relation.canChoosed())
                continue;

            List<String>contrast=relation.getContrast();
            int contrastCount=contrast.size();

            // e.g. three contrast values give masks 1 to 7, each a nonempty subset; mask 0, the
            // empty set, is skipped.
            int maxStates=1<<contrastCount;

            for (int i = 1; i < maxStates; i++) {

                int mask=1;
                long product=1;
                int attrCount=0;

                for (int bit = 0; bit < contrastCount; bit++) {

                    if((i&(mask<<bit))!=0)
                    {
                        // Contrast holds value ids, the same keys assignPrimes puts into primes.
                        product*=primes.get(contrast.get(bit));
                        ++attrCount;
                    }

                }

                // e.g. contrast primes 2 and 5: mask 1 records 2 and mask 2 records 5 without a
                // relation, and mask 3 records 10 with it.
                if(attrCount==contrastCount)
                    record(product,relation);
                else
                    record(product,null);
            }

        }
    }

    public Map<Long,CombinationEntry> getCombinations()
    {
        return combinations;
    }

    public void applySelection(long []primes)
    {
    }

    public List<ProductStyle> getStyles()
    {
        return styles;
    }

    public void assignPrimes()
    {

        Map<String,Long> primes=new HashMap<>();

        int totalAttrCount=0;

        for (int i = 0; i < styles.size(); i++) {
            totalAttrCount+=styles.get(i).getData().size();
        }

        int primeLut[]=PrimeUtils.firstPrimes(totalAttrCount);

        // index walks primeLut once across all styles, so no two values, even in different styles,
        // share a table entry.
        int index=0;

        for (int i = 0; i < styles.size(); i++) {
            ProductStyle style=styles.get(i);

            List<ProductStyle.DataBean> items=style.getData();

            for (int j = 0; j < items.size(); j++) {
                ProductStyle.DataBean bean=items.get(j);
                int p=primeLut[index++];

                primes.put(bean.getId(), (long)p);

                bean.setPrime(p);
            }
        }

        enumerateCombinations(primes);

    }


}

/*
 * A region entry for the TreeNode tree. Gson maps region_id, region_name and pid onto the node id,
 * title and parent id that TreeNode reads through the three overrides.
 */
package com.example.ksbk.mybaseproject.Bean;

import com.example.ksbk.mybaseproject.UI.tree.TreeNode;
import com.google.gson.annotations.SerializedName;

public class MuliRegion extends TreeNode{
    @SerializedName("region_id")
    String id;
    @SerializedName("region_name")
    String value;
    @Override
    public String getNodeId() {
        return id;
    }

    @SerializedName("pid")
    String parent;
    /**
     * Leaves id, parent and value null.
     */
    public MuliRegion() {

    }
    /**
     * Parameter order is id, parent, value.
     */
    public MuliRegion(String id, String parent, String value) {
        this.id = id;
        this.parent = parent;
        this.value = value;

    }

    @Override
    public String getNodePId() {
        return parent;
    }

    @Override
    public String getNodeTitle() {
        return value;
    }
}

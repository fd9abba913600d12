/*
 * Data contract for tree items: an id, its parent's id and a title.
 */
package com.example.ksbk.mybaseproject.UI.tree;

public abstract class TreeNode {

    public abstract String getNodeId();

    public abstract String getNodePId();

    public abstract String getNodeTitle();
}

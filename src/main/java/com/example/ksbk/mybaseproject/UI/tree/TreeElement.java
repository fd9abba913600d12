/*
 * Node of the display tree: holds an id, a parent id and a data item, a child list, a weakly
 * referenced parent and an expanded flag. Depth and root status are both derived from whether a
 * parent has been set.
 */
package com.example.ksbk.mybaseproject.UI.tree;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class TreeElement<T> {
    private boolean expanded = false;
    private List<TreeElement> children = new LinkedList<>();
    /**
     * Stays null for roots; isRoot and getDepth test this field itself, not the object it refers
     * to.
     */
    private WeakReference<TreeElement> parent = null;

    private String id;
    private String pid;
    private T data;

    public TreeElement() {
    }

    public TreeElement(String id, String pid, T data) {
        this.id = id;
        this.pid = pid;
        this.data = data;
    }


    public List<TreeElement> getChildren() {
        return children;
    }

    public void addChild(TreeElement child) {
        children.add(child);
    }


    /**
     * 设置展开状态，收起的话，连带子节点也收起，且递归
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // Only collapsing recurses, so closing a node closes its whole subtree while opening
        // reveals just one level.
        if (!this.expanded) {
            for (TreeElement element : children) {
                element.setExpanded(expanded);
            }
        }
    }

    public String getId() {
        return id;
    }

    /**
     * 使用弱引用不能保证一定存在内存中
     */
    public void setParent(TreeElement parent) {
        this.parent = new WeakReference<>(parent);
    }


    public int getDepth() {
        // A root gives 0 and each parent step adds one, so a child of a root gives 1.
        return parent == null ? 0 : parent.get().getDepth() + 1;
    }


    public TreeElement getParent() {
        return parent == null ? null : parent.get();
    }

    public T getData() {
        return data;
    }

    public String getPid() {
        return pid;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isLeaf() {
        return this.children.size() == 0;
    }

    public boolean isRoot() {
        return parent == null;
    }
}

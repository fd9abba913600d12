/*
 * Turns a flat TreeNode list into linked TreeElements, flattens them depth-first, and filters that
 * flat list to the rows that should show. buildTree links every pair whose id and pid match,
 * collects nodes whose pid is "0" as roots, and walks each root so every child follows its parent
 * in the result.
 */
package com.example.ksbk.mybaseproject.UI.tree;

import java.util.ArrayList;
import java.util.List;

public class TreeBuilder<T extends TreeNode> {


    /**
     * 将TreeElement中的节点转为原始集合
     */
    private void addChildren(List<TreeElement<T>> result, TreeElement<T> root, int depth) {
        // Adding the node before recursing keeps each parent ahead of its whole subtree in the
        // result order.
        result.add(root);
        if (root.isLeaf())
            return;

        for (TreeElement<T> child : root.getChildren()) {
            addChildren(result, child, depth + 1);
        }

    }

    /**
     * 生成过滤后的原始集合，也就是可见的集合
     */
    public List<TreeElement<T>> filterVisible(List<TreeElement<T>> list) {
        List<TreeElement<T>> visibleNodes = new ArrayList<>();
        for (TreeElement<T> element : list) {
            // A child shows only if its direct parent is expanded; TreeElement.setExpanded
            // cascades collapse, so a collapsed grandparent hides grandchildren too.
            if (element.isRoot() || element.getParent().isExpanded()) {
                visibleNodes.add(element);
            }
        }
        return visibleNodes;
    }


    public List<TreeElement<T>> buildTree(List<T> data) {
        List<TreeElement<T>> elements = new ArrayList<>();
        List<TreeElement<T>> roots = new ArrayList<>();

        //添加元数据入
        for (T item : data) {
            TreeElement<T> element = new TreeElement<>(item.getNodeId(), item.getNodePId(), item);
            elements.add(element);
            // Only nodes reachable from a pid "0" root end up in the result; others are linked but
            // never added.
            if (item.getNodePId().equals("0")) {
                roots.add(element);
            }
        }

        for (int i = 0; i < elements.size(); i++) {
            TreeElement<T> one = elements.get(i);
            for (int j = i + 1; j < elements.size(); j++) {
                TreeElement<T> another = elements.get(j);
                if (one.getPid().equals(another.getId())) {
                    one.setParent(another);
                    another.addChild(one);
                } else if (another.getPid().equals(one.getId())) {
                    another.setParent(one);
                    one.addChild(another);
                }
            }
        }

        List<TreeElement<T>> result = new ArrayList<>();
        for (TreeElement<T> root : roots) {
            addChildren(result, root, 1);
        }
        return result;
    }


}

/*
 * RecyclerView adapter over a flattened tree: the constructor turns TreeNode data into
 * TreeElements through TreeBuilder, and only roots and elements whose parent is expanded are
 * shown. A row click toggles that element, recomputes the visible list and then reports the click;
 * subclasses create holders and draw rows in bindItem, which is given the element's depth.
 */
package com.example.ksbk.mybaseproject.UI.tree;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.common.callback.ItemClickListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class TreeAdapter<T extends TreeNode> extends RecyclerView.Adapter {
    List<TreeElement<T>> allNodes = new ArrayList<TreeElement<T>>();
    /**
     * Replaced wholesale by refreshVisibleNodes; the positions given to bindItem and the click
     * listener index into this list.
     */
    List<TreeElement<T>> visibleNodes = new LinkedList<>();
    TreeBuilder treeBuilder;
    ItemClickListener<TreeElement<T>> clickListener;
    Context context;


    public TreeAdapter(Context context, List<T> data) {
        this.context = context;
        treeBuilder = new TreeBuilder<T>();
        allNodes = treeBuilder.buildTree(data);
        refreshVisibleNodes();
    }

    private boolean toggleNode(int position) {
        TreeElement<T> element = visibleNodes.get(position);
        // A leaf has no children to reveal, so nothing changes and false is returned.
        if (element.isLeaf())
            return false;
        element.setExpanded(!element.isExpanded());
        refreshVisibleNodes();
        return true;
    }

    private void refreshVisibleNodes() {
        visibleNodes = treeBuilder.filterVisible(allNodes);
        // The whole list is re-notified because one toggle can add or remove any number of rows.
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position, int depth, TreeElement<T> item);

    public void setClickListener(ItemClickListener<TreeElement<T>> listener) {
        clickListener = listener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final TreeElement<T> element = visibleNodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleNode(position);
                if (clickListener != null)
                    clickListener.onItemClick(TreeAdapter.this, holder.itemView, position, element);
            }
        });

        bindItem(holder, position, element.getDepth(), element);
    }

    public Context getContext() {
        return context;
    }


}

/*
 * Keeps checkbox state across a two-way tree, for example Store over CarProduct. Setting a node
 * pushes its value down to all children and asks its father, through updateStatus, to recompute
 * from its children. Subclasses supply the links through getStackChild and getStackFather.
 */
package com.example.ksbk.mybaseproject.Bean.Market;

import java.util.List;

public abstract class StackModel {
    boolean isChecked = false;

    /**
     * With null children it returns its own state. With an empty list it returns true, because the
     * loop finds no unchecked child.
     */
    public boolean checkChildStatus() {
        if (getStackChild() == null) {
            return isChecked;
        }
        for (StackModel s : getStackChild()) {
            if (s.getStackStatus() == false) {
                return false;
            }
        }
        return true;
    }

    public boolean getStackStatus() {
        return isChecked;
    }

    /**
     * Source 0 propagates both down and up.
     */
    public void setStackStatus(boolean isChecked) {
        setStackStatus(isChecked, 0);
    }

    /**
     * source 0 pushes both ways. 1, sent by a parent, skips the father. 2, sent from
     * updateStatus, skips the children. An unchanged value does nothing, which ends the recursion.
     */
    public void setStackStatus(boolean isChecked, int source) {
        if (isChecked != this.isChecked) {
            this.isChecked = isChecked;
            if (getStackChild() != null && source != 2) {
                for (StackModel s : getStackChild()) {
                    s.setStackStatus(isChecked, 1);
                }
            }
            if (getStackFather() != null && source != 1) {
                getStackFather().updateStatus(this.isChecked);
            }
        }
    }

    /**
     * For example, a store is unchecked and two of its three items are checked. Checking the third
     * item calls updateStatus(true). checkChildStatus is now true, so the store is set true with
     * source 2. An argument equal to the node's own state does nothing.
     */
    public void updateStatus(boolean isChecked) {
        if (isChecked != this.isChecked) {
            //同时判断全部组件是否选中
            if (checkChildStatus() != this.isChecked) {
                setStackStatus(checkChildStatus(), 2);
            }

        }
    }

    public abstract List<? extends StackModel> getStackChild();

    public abstract StackModel getStackFather();
}

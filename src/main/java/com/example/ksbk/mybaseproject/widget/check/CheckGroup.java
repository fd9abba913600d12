/*
 * Makes the CheckBoxes inside a container act like radio buttons: when one is checked the previous
 * selection is unchecked, and the checked view id, or -1 for none, is reported to an
 * OnSelectListener. Every CheckBox child shares one change listener. The changing flag suppresses
 * the echo event caused by unchecking the old box, and selectedId is updated before the listener
 * hears of it. Only children present at construction or added through addView get this treatment,
 * so views added directly to the container are not tracked.
 */
package com.example.ksbk.mybaseproject.widget.check;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * 模仿 RadioGroup， 为CheckBox服务的
 */
public class CheckGroup {

    ViewGroup container;
    private int selectedId = -1;
    /**
     * True while the group changes a box itself, so that onCheckedChanged ignores the events
     * caused by that change.
     */
    private boolean changing = false;
    private OnSelectListener onSelectListener;

    CheckChangeListener checkListener = new CheckChangeListener();// 点击事件的监听

    public CheckGroup(ViewGroup container) {
        this.container = container;
        // selectedId is still -1 here, so this attaches listeners to the existing children and
        // takes a checked one as the selection.
        restoreSelection();
    }

    private class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            if (changing) {
                return;
            }
            changing = true;
            // Example: box 10 is selected and the user checks box 20; box 10 is unchecked silently
            // here, then selectedId becomes 20 and the listener receives 20.
            if (selectedId != -1) {
                setCheckState(selectedId, false);
            }
            changing = false;
            // isChecked is false when the user unchecks the current box, which leaves nothing selected.
            notifySelected(isChecked ? compoundButton.getId() : -1);
        }
    }

    private void notifySelected(int id) {
        this.selectedId = id;
        if (onSelectListener != null) {
            onSelectListener.onSelected(container, selectedId);
        }
    }

    private void setCheckState(int id, boolean isCheck) {
        View view = container.findViewById(id);
        // findViewById also searches nested views; an id that matches nothing, or matches a view
        // that is not a CheckBox, is ignored.
        if (view != null && view instanceof CheckBox) {
            ((CheckBox)view).setChecked(isCheck);
        }
    }

    /**
     * 恢复已选中的项并发出通知，再为已有的子 View 设置监听
     */
    private void restoreSelection() {
        if (selectedId != -1) {
            changing = true;
            setCheckState(selectedId, true);
            changing = false;
            notifySelected(selectedId);
        }
        for (int i = 0; i < container.getChildCount(); ++i) {
            View view = container.getChildAt(i);
            prepareChild(container, view);
            // No notification is sent here; when several children are checked, the last one in
            // child order becomes selectedId.
            if (view instanceof CheckBox && ((CheckBox) view).isChecked()) selectedId = view.getId();
        }
    }

    /**
     * 获得
     * @return 容器
     */
    public ViewGroup getContainer() {
        return container;
    }

    /**
     * add一个孩子
     * @param view 需要添加的View
     */
    public void addView(View view) {
        // An index of -1 makes ViewGroup.addView append the view at the end.
        addView(view, -1);
    }

    public void addView(View view, int index) {
        if (view == null) {
            throw new IllegalArgumentException("Cannot add a null child view to a ViewGroup");
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params== null) {
            params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        addView(view, index, params);
    }

    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        // The listener is attached, and a box without an id given one, before the view enters the
        // container and before a checked box's id is taken as the selection.
        prepareChild(container, view);
        if (view instanceof CheckBox) {
            CheckBox box = (CheckBox)view;
            if (box.isChecked()) {
                changing = true;
                if (selectedId != -1) {
                    setCheckState(selectedId, false);
                }
                changing = false;
                // The listener hears of the new selection before the view is actually in the
                // container.
                notifySelected(box.getId());
            }
        }
        container.addView(view, index, params);
    }

    public void prepareChild(View parent, View child) {
        if (parent == container && child instanceof CheckBox) {
            if (child.getId() == View.NO_ID) {
                // An id is needed because the selection is tracked, and later looked up, by view
                // id.
                child.setId(child.hashCode());
            }
            ((CheckBox)child).setOnCheckedChangeListener(checkListener);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void onSelected(ViewGroup container, int checkId);
    }


}

/*
 * Fragment base that inflates the same base_layout as ToolbarActivity and makes its Toolbar the
 * host activity's action bar. Subclasses add their content through onCreateContent. The title and
 * up-icon helpers write to that toolbar, and onCreateOptionsMenu clears every item already in the
 * menu.
 */
package com.gartarex.ksbk.baseprojectlib.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.common.CryptoConfig;
import app.common.LayoutIds;
import lib.base.project.core.ViewIds;

public class ToolbarFragment extends Fragment {
    Toolbar toolbar;
    TextView titleView;

    /**
     * Hook to inflate content into container, which is the base_content group; the default adds
     * nothing.
     */
    protected void onCreateContent(LayoutInflater inflater, ViewGroup container) {
    }


    protected void setNavigationIconRes(int resId) {
        toolbar.setNavigationIcon(resId);
    }

    /**
     * Needs onCreateView to have run, since titleView and toolbar are assigned there.
     */
    public void showTitle(int textId, boolean navigationIcon) {
        setTitleText(textId);
        if (navigationIcon) {
            enableHomeUp();
            if (CryptoConfig.navigationIcon != 0)
                setNavigationIconRes(CryptoConfig.navigationIcon);
        }
    }

    public void setTitleText(int textId) {
        titleView.setText(getString(textId));
        titleView.setTextColor(CryptoConfig.titleColor);
    }

    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * The host has to be an AppCompatActivity, or the cast throws.
     */
    protected void enableHomeUp() {
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.base_layout, container, false);
        toolbar = rootView.findViewById(ViewIds.toolbar);
        toolbar.setTitle("");
        titleView = rootView.findViewById(ViewIds.toobar_title);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Without this, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);
        onCreateContent(inflater, rootView.findViewById(ViewIds.base_content));
        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes every item in the menu, including any the host activity added.
        menu.clear();
    }
}

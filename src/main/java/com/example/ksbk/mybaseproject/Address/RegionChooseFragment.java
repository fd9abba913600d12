/*
 * Dialog that fetches the region tree from the server and lets the user pick one region.
 * onCreateView builds the RecyclerView, and once the activity exists the request runs. Its
 * response becomes a RegionAdapter whose click listener reports only leaf nodes. The host activity
 * receives the pick through RegionSelectListener, together with a title built from the node's
 * ancestors; this fragment never dismisses itself.
 */
package com.example.ksbk.mybaseproject.Address;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.callback.ItemClickListener;

import com.example.ksbk.mybaseproject.Bean.MuliRegion;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.UI.tree.TreeElement;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gz.gartarex.corn.R;

import java.util.List;

public class RegionChooseFragment extends DialogFragment {
  RecyclerView recyclerView;
  RegionAdapter adapter;

  // Joins the titles of all ancestors, root first, followed by this node's title.
  private String buildRegionTitle(TreeElement<MuliRegion> region) {
    StringBuilder builder = new StringBuilder();
    if (region.getParent() != null) {
      builder.append(buildRegionTitle(region.getParent()));
    }
    builder.append(region.getData().getNodeTitle());
    return builder.toString();
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    app.http.RequestBuilder req =
        RequestBuilder.createAuthenticatedRequest("address/region_list", getContext());
    // The adapter exists only once the response arrives, so the list stays empty until then; the
    // request runs again each time the dialog's activity is created.
    req.postJson(new RequestBuilder.JsonResponseCallback() {
      @Override public void onResultSuccess(String message) {
        List<MuliRegion> regions =
            JsonParser.parseListField(message, "list", MuliRegion.class);
        // recyclerView is already set here because onCreateView runs before onActivityCreated.
        adapter = new RegionAdapter(getContext(), regions);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new ItemClickListener<TreeElement<MuliRegion>>() {
          @Override public void onItemClick(RecyclerView.Adapter parent, View view, int position,
                                            TreeElement<MuliRegion> item) {
            // Taps on inner nodes are ignored here. A host activity that does not implement
            // RegionSelectListener never receives a pick.
            if (item.isLeaf() && getActivity() instanceof RegionSelectListener) {
              String title = buildRegionTitle(item);
              ((RegionSelectListener) getActivity())
                  .onRegionSelected(item.getData(), title);

            }
          }
        });
      }
    });
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // No title bar; the Holo light minimum-width dialog theme sets the window's look.
    setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog_MinWidth);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
    this.recyclerView =
        (RecyclerView) inflater.inflate(R.layout.recycler_view, container, false);
    recyclerView.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclerView.addItemDecoration(
        new DividerDecoration(getContext(), R.color.gray_bg, 5, 5));
    return recyclerView;
  }

  public interface RegionSelectListener {
    void onRegionSelected(MuliRegion region, String title);
  }
}

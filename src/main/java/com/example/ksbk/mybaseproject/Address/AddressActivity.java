/*
 * Shows the signed-in user's saved delivery addresses and lets them choose a default or open the
 * editor for a new one. The list is fetched from the server on every onResume, so it refreshes
 * after returning from AddressEditActivity. Tapping an address that is not the default posts an
 * edit that marks it default, then fetches the list again. ButterKnife fills the views in
 * onCreate, and the submit button's click reaches onClick through the generated binding.
 */
package com.example.ksbk.mybaseproject.Address;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import app.common.callback.ItemClickListener;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Addess.Address;
import com.example.ksbk.mybaseproject.Market.ProductViewHolder.AddressAdapter;
import com.example.ksbk.mybaseproject.UI.DividerDecoration;
import com.example.ksbk.mybaseproject.network.JsonParser;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gz.gartarex.corn.R;

import java.util.List;

public class AddressActivity extends BasicActivity {
  RecyclerView recycler;
  Button submit;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address);
    ButterKnife.bind(this);
    setToolbarTitleRes(R.string.address_list,true);
    // recycler is non-null only after ButterKnife.bind above; running these calls before the bind
    // would throw.
    recycler.setLayoutManager(new LinearLayoutManager(context));
    recycler.addItemDecoration(new DividerDecoration(context,R.color.transparent_black,45,45));
    adapter = new AddressAdapter(context);
    // Tapping the current default does nothing. Any other address gets is_default set to "1" in
    // memory first and is then sent; the list reloads only after the server reports success.
    adapter.setOnItemClickListener(new ItemClickListener<Address>() {
      @Override public void onItemClick(RecyclerView.Adapter parent, View view, int position, Address item) {
        if(!item.getIsDefault().equals("1")){
          item.setIsDefault("1");
          editAddress(item);
        }
      }
    });
    recycler.setAdapter(adapter);
  }
  AddressAdapter adapter;
  /**
   * Called by the bound submit button. Passing null opens the editor in add mode.
   */
  public void onClick() {
    AddressEditActivity.start(context, null);
  }

  @Override protected void onResume() {
    super.onResume();
    loadAddressList();
  }

  /**
   * Fetches the list with an authenticated request and replaces the adapter's items completely,
   * clear then addAll, so repeated loads never duplicate rows.
   */
  private void loadAddressList(){
    app.http.RequestBuilder req =
        RequestBuilder.createAuthenticatedRequest("address/address_list", context);
    req.postJson(new RequestBuilder.JsonResponseCallback() {
      @Override public void onResultSuccess(String message) {
        List<Address> addresses =
            JsonParser.parseListField(message, "address_list", Address.class);
        adapter.getItems().clear();
        adapter.getItems().addAll(addresses);
        adapter.notifyDataSetChanged();
      }
    });
  }
  /**
   * Sends every field of the address, including address_id, to the edit endpoint. On success the
   * list is reloaded so the new default shows.
   */
  private void editAddress(Address address){
    app.http.RequestBuilder req =
        RequestBuilder.createAuthenticatedRequest("address/edit_address", context);
    req.addStringParams("country", address.getCountry());
    req.addStringParams("province", address.getProvince());
    req.addStringParams("city", address.getCity());
    req.addStringParams("district", address.getDistrict());
    req.addStringParams("address", address.getInfo());
    req.addStringParams("receiver", address.getName());
    req.addStringParams("zipcode", address.getPostCode());
    req.addStringParams("telephone", address.getPhone());
    req.addStringParams("email", address.getEmail());
    req.addStringParams("region", address.getRegion());
    req.addStringParams("region_name", address.getRegionName());
    req.addStringParams("is_default", address.getIsDefault());
    req.addStringParams("address_id", address.getAddressId());
    req.postJson(new RequestBuilder.JsonResponseCallback() {
      @Override public void onResultSuccess(String message) {
        loadAddressList();
      }
    });
  }
}

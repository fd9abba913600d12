/*
 * Form screen for adding or editing one delivery address. The Address passed to start decides the
 * mode. With one, its fields fill the form and saves go to the edit endpoint with its id; without
 * one, a fresh Address is created and saves go to the add endpoint. The region comes from
 * RegionChooseFragment through onRegionSelected, which writes the region id and name onto the same
 * Address that submit later fills from the form and posts. A toolbar delete item asks for
 * confirmation and then removes the address on the server.
 */
package com.example.ksbk.mybaseproject.Address;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import app.util.Logger;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.BaseActivity.BasicActivity;
import com.example.ksbk.mybaseproject.Bean.Addess.Address;
import com.example.ksbk.mybaseproject.Bean.MuliRegion;
import com.example.ksbk.mybaseproject.UI.CustomDialog;
import com.example.ksbk.mybaseproject.UI.ItemEditLay;
import com.example.ksbk.mybaseproject.Util.FormValidator;
import com.example.ksbk.mybaseproject.network.RequestBuilder;
import com.gz.gartarex.corn.R;

public class AddressEditActivity extends BasicActivity implements RegionChooseFragment.RegionSelectListener {

  ItemEditLay connectPep;
  ItemEditLay area;
  ItemEditLay city;
  ItemEditLay defaultAddress;
  ItemEditLay postalCode;
  CheckBox toDefaultAddress;
  Button submit;
  ItemEditLay phone;
  ItemEditLay email;
  ItemEditLay region;

  public static void start(Context context, Address address) {
    Intent intent = new Intent(context, AddressEditActivity.class);
    intent.putExtra("address", address);
    context.startActivity(intent);
  }

  /**
   * The one Address the form writes into and saveAddress sends. It is never null after onCreate.
   */
  Address address;
  RegionChooseFragment regionChooser;
  /**
   * Set in onCreate; saveAddress later compares it to decide whether address_id is sent.
   */
  String apiPath = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_address_edit);
    ButterKnife.bind(this);
    setToolbarTitleRes(R.string.edit_address, true);

    // A null extra, which is what AddressActivity.onClick passes, selects add mode.
    address = getIntent().getParcelableExtra("address");
    if (address != null) {
      populateFields();
      apiPath = "address/edit_address";
    } else {
      address = new Address();
      apiPath = "address/add_address";
    }
    // One chooser instance is reused for every tap on the region row.
    regionChooser = new RegionChooseFragment();

  }

  private void populateFields() {
    connectPep.setText(address.getName());
    phone.setText(address.getPhone());
    area.setText(address.getCountry());
    city.setText(address.getCity());
    defaultAddress.setText(address.getInfo());
    postalCode.setText(address.getPostCode());
    email.setText(address.getEmail());
    region.setText(address.getRegionName());
    // Only the exact string "1" checks the box; null or any other value leaves it unchecked.
    toDefaultAddress.setChecked("1".equals(address.getIsDefault()));
  }


  /**
   * The binding routes the area, city, region and submit rows here. Ids other than region and
   * submit match no case and do nothing.
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.region:
        regionChooser.show(getSupportFragmentManager(), "");
        break;
      case R.id.submit:
        // Checks run in this order and stop at the first failure with a toast: name, phone format,
        // region, detail address, postal code, email format. Fields that passed before a failure
        // are already written onto address, although nothing is sent.
        String name = connectPep.getText();
        if (!name.equals("")) {
          address.setName(name);
        } else {
          Logger.show(context, R.string.data_not_full);
          return;
        }
        String phoneText = phone.getText();
        if (FormValidator.isValidPhone(phoneText)) {
          address.setPhone(phoneText);
        } else {
          Logger.show(context, R.string.phone_format_error);
          return;
        }
        // Only the shown region text is checked. The region id itself was set by onRegionSelected
        // or came with the edited address.
        if (region.getText().equals("")) {
          Logger.show(context, R.string.data_not_full);
          return;
        }
        String addressText = defaultAddress.getText();
        if (!addressText.equals("")) {
          address.setInfo(addressText);
        } else {
          Logger.show(context, R.string.data_not_full);
          return;
        }
        String postalCodeText = postalCode.getText();
        if (!postalCodeText.equals("")) {
          address.setPostCode(postalCodeText);
        } else {
          Logger.show(context, R.string.data_not_full);
          return;
        }
        String emailText = email.getText();
        if (FormValidator.isValidEmail(emailText)) {
          address.setEmail(emailText);
        } else {
          Logger.show(context, R.string.email_format_error);
          return;
        }
        // An unchecked box sends null, not "0", as is_default.
        address.setIsDefault(toDefaultAddress.isChecked() ? "1" : null);
        saveAddress();
        break;
    }

  }

  @Override
  public void onRegionSelected(MuliRegion region, String title) {
    this.region.setText(title);
    // The tree node's id is stored as the region, and the joined path title as its display name.
    address.setRegion(region.getNodeId());
    address.setRegionName(title);
    regionChooser.dismiss();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Item id 11 is how onOptionsItemSelected recognises this delete action.
    menu.add(Menu.NONE, 11, Menu.NONE, R.string.delete)
        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == 11) {
      CustomDialog.AlertBuilder builder = new CustomDialog.AlertBuilder(context);
      builder.setMessage(R.string.sure_del_address);

      builder.setNegativeButton(getString(R.string.cancel), null);
      builder.setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          deleteAddress();
        }
      });
      builder.create().show();
    }
    // The super call runs for every item, including delete, after the dialog is shown.
    return super.onOptionsItemSelected(item);
  }

  /**
   * Closes the screen on success. AddressActivity reloads its list in onResume. A new address,
   * not saved yet, has nothing to delete on the server: the screen just closes.
   */
  private void deleteAddress() {
    if (address.getAddressId() == null) {
      finish();
      return;
    }
    app.http.RequestBuilder req =
        RequestBuilder.createAuthenticatedRequest("address/del_address", context);
    req.addStringParams("address_id", address.getAddressId());
    req.postJson(new RequestBuilder.JsonResponseCallback() {
      @Override
      public void onResultSuccess(String message) {
        Logger.show(context, R.string.submit_success);
        finish();
      }
    });
  }

  /**
   * Sends the same field set as AddressActivity.editAddress, but address_id is added only in edit
   * mode. On success a toast shows and the screen closes.
   */
  private void saveAddress() {
    app.http.RequestBuilder req =
        RequestBuilder.createAuthenticatedRequest(apiPath, context);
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
    if (apiPath.equals("address/edit_address")) {
      req.addStringParams("address_id", address.getAddressId());
    }
    req.postJson(new RequestBuilder.JsonResponseCallback() {
      @Override
      public void onResultSuccess(String message) {
        Logger.show(context, R.string.submit_success);
        finish();
      }
    });
  }
}

/*
 * Shows a list of Address items in a RecyclerView, one row per address, through the
 * BaseRecyclerAdapter base. onCreateViewHolder inflates the row layout and wraps it in an
 * AddressViewHolder, whose constructor binds its views. onBindItem then fills those views from the
 * item at each position and wires the edit button to open AddressEditActivity for that address.
 */
package com.example.ksbk.mybaseproject.Market.ProductViewHolder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.ksbk.mybaseproject.Address.AddressEditActivity;
import com.example.ksbk.mybaseproject.Bean.Addess.Address;
import com.gartarex.ksbk.baseprojectlib.Base.BaseRecyclerAdapter;
import com.gz.gartarex.corn.R;

public class AddressAdapter extends BaseRecyclerAdapter<Address,AddressAdapter.AddressViewHolder>{

    public AddressAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindItem(AddressViewHolder holder, int position, final Address item) {
        holder.itemInfo.setText(item.getRegionName() + "," + item.getInfo());
        holder.itemName.setText(item.getName() + "  " + item.getPhone());
        holder.itemNum.setText(item.getPostCode());
        // A new listener is set on every bind, and item is captured as final, so a recycled row
        // opens the address it currently shows.
        holder.compile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressEditActivity.start(getContext(),item);
            }
        });
        // Only the exact string "1" shows the default marker; any other value hides it, and
        // getIsDefault must not return null since equals is called on it.
        holder.selectLine.setVisibility(item.getIsDefault().equals("1")?View.VISIBLE:View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_address_list,parent,false);
        return new AddressViewHolder(view);
    }

    public class AddressViewHolder extends RecyclerView.ViewHolder{
        Button compile;
        View selectLine;
        TextView itemName;
        TextView itemNum;
        TextView itemInfo;

        public AddressViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

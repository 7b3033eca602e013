/*
 * RecyclerView adapter that renders a list of Modul items as cards with a title, coloring and
 * enabling each card from its status string. Card taps are forwarded to an optional ClickListener
 * together with the item and its position.
 */
package com.developer.phpapplication;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private List<Modul> modulList;
    private ClickListener clickListener;
    private Context mContext;

    public MyAdapter(Context mContext, List<Modul> modulList) {
        this.mContext = mContext;
        this.modulList = modulList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.recyclerview_row_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        viewHolder.mTitle.setText(modulList.get(i).getName());
        // Status is compared as the string "1"; any other value, e.g. "0", gets the false colour
        // and a card that cannot be clicked.
        if (modulList.get(i).getStatus().equals("1")){
            viewHolder.layout.setBackgroundResource(R.color.true_status);
            // Both branches must set clickability, because recycled holders keep the state of the
            // item they showed last.
            viewHolder.mCardView.setClickable(true);
        }else {
            viewHolder.layout.setBackgroundResource(R.color.false_status);
            viewHolder.mCardView.setClickable(false);
        }
    }

    @Override
    public int getItemCount() {
        return modulList.size();
    }

    public Modul getItem(int position) {
        return modulList.get(position);
    }

    //Allow click event in our Activity/Fragment
    public void setClickListener(ClickListener clickListener) {
        // Passing null is allowed; ViewHolder.onClick then ignores taps.
        this.clickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView mCardView;
        TextView mTitle;
        RelativeLayout layout;

        public ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.tvTitle);
            mCardView = view.findViewById(R.id.cardview);
            layout = view.findViewById(R.id.layout);
            // One listener per holder, attached once when it is created and reused across rebinds.
            mCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // getPosition gives the holder's position at tap time, so the item is looked up
                // fresh rather than captured at bind time.
                clickListener.itemClicked(modulList.get(getPosition()), getPosition());
            }
        }
    }

    public interface ClickListener {
        void itemClicked(Modul modul, int position);
        void itemFinish(int modul_id, String reader, String vopros);
        void onBackPressed();
    }
}

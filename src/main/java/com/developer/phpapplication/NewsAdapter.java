/*
 * RecyclerView adapter that shows each Modul in the list as a card with its name, using the
 * new_item_row layout. Card taps are forwarded to an optional ClickListener with the item and its
 * position.
 */
package com.developer.phpapplication;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {
    private List<Modul> modulList;
    private ClickListener clickListener;
    private Context mContext;

    public NewsAdapter(Context mContext, List<Modul> modulList) {
        this.mContext = mContext;
        this.modulList = modulList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.new_item_row, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Modul modul = modulList.get(i);
        // Unlike MyAdapter, no status is read, so every card keeps its default clickable state.
        viewHolder.mTitle.setText(modul.getName());
    }

    @Override
    public int getItemCount() {
        return modulList.size();
    }

    public Modul getItem(int position) {
        return modulList.get(position);
    }

    //Allow click event in our Activity/Fragment
    public void setClickListener(NewsAdapter.ClickListener clickListener) {
        // Passing null is allowed; taps are then ignored by ViewHolder.onClick.
        this.clickListener = clickListener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView mCardView;
        TextView mTitle;

        public ViewHolder(View view) {
            super(view);
            mTitle = view.findViewById(R.id.tvTitle);
            mCardView = view.findViewById(R.id.cardview);
            // The listener is attached once per holder and reused across rebinds.
            mCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                // Looks up the item by the holder's position at the moment of the tap.
                clickListener.itemClicked(modulList.get(getPosition()), getPosition());
            }
        }
    }

    public interface ClickListener {
        void itemClicked(Modul modul, int position);
        void itemFinish(int quest_id, String key, String value);
        void onBackPressed();
    }
}

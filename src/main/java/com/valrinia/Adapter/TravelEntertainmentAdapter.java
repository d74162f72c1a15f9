/*
 * Shows travel and entertainment shortcuts from two parallel lists: labels and drawable resource
 * ids. Tapping either the ripple or the inner layout of a row matches its label against fixed
 * strings and shows a short toast naming the category. The item count comes from the label list,
 * so both lists must be the same length and in the same order.
 */
package com.valrinia.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.HomeActivity;
import com.valrinia.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class TravelEntertainmentAdapter extends RecyclerView.Adapter<TravelEntertainmentAdapter.ViewHolder> {
    private final HomeActivity homeActivity;
    /**
     * Labels double as switch keys in the click handlers, so their exact text, including spaces
     * and line breaks, matters.
     */
    private final ArrayList<String> travelNameList;
    /**
     * Holds drawable resource ids; index i must match the label at index i.
     */
    private final ArrayList<Integer> travelIconList;

    public TravelEntertainmentAdapter(HomeActivity homeActivity, ArrayList<String> travelNameList, ArrayList<Integer> travelIconList) {
        this.homeActivity = homeActivity;
        this.travelNameList = travelNameList;
        this.travelIconList = travelIconList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView _name;
        ImageView _image;
        MaterialRippleLayout _materialRippleLayout;
        RelativeLayout _relativeLayout;

        public ViewHolder(View view) {
            super(view);
            _materialRippleLayout = view.findViewById(R.id.ripple);
            _image = view.findViewById(R.id.iv_recharge_item_image);
            _name = view.findViewById(R.id.tv_recharge_item_name);
            _relativeLayout = view.findViewById(R.id.rv_rechargeItem_RelativeLayout);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the recharge item layout, so the view ids below are the recharge ones.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_home_adapter_item1, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder._name.setText(travelNameList.get(position));
        // The Integer is unboxed to a drawable resource id. A shorter icon list than name list
        // throws IndexOutOfBoundsException here.
        holder._image.setImageResource(travelIconList.get(position));
        // ContextCompat resolves colorPrimary against the activity across API levels. The color is
        // set on every bind, so recycled rows never keep another color.
        holder._name.setTextColor(ContextCompat.getColor(homeActivity, R.color.colorPrimary));

        // The listener captures the bind-time position; rebinding replaces it.
        holder._materialRippleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String switch matching is exact and case-sensitive. A label like "Bus Booking"
                // without the " \n" matches no case, so the tap does nothing. A null label throws
                // NullPointerException.
                switch (travelNameList.get(position)) {
                    case "Bus \nBooking":
                        Toast.makeText(homeActivity, "  Bus", Toast.LENGTH_SHORT).show();
                        break;
                    case "Train \nBooking":
                        Toast.makeText(homeActivity, " Train", Toast.LENGTH_SHORT).show();
                        break;
                    case "Flight \nBooking":
                        Toast.makeText(homeActivity, "Flight", Toast.LENGTH_SHORT).show();
                        break;
                    case "Hotel \nBooking":
                        Toast.makeText(homeActivity, "Hotel", Toast.LENGTH_SHORT).show();
                        break;
                    case "Movie \nTickets":
                        Toast.makeText(homeActivity, "Movie", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });
        // The same switch is attached to the inner layout so taps on it also respond. Any case
        // added or changed above must be mirrored here, or the two tap targets will behave
        // differently.
        holder._relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (travelNameList.get(position)) {
                    case "Bus \nBooking":
                        Toast.makeText(homeActivity, "  Bus", Toast.LENGTH_SHORT).show();
                        break;
                    case "Train \nBooking":
                        Toast.makeText(homeActivity, " Train", Toast.LENGTH_SHORT).show();
                        break;
                    case "Flight \nBooking":
                        Toast.makeText(homeActivity, "Flight", Toast.LENGTH_SHORT).show();
                        break;
                    case "Hotel \nBooking":
                        Toast.makeText(homeActivity, "Hotel", Toast.LENGTH_SHORT).show();
                        break;
                    case "Movie \nTickets":
                        Toast.makeText(homeActivity, "Movie", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count comes from the label list alone; the icon list is never checked against it.
        return travelNameList.size();
    }
}

/*
 * Shows a list of partner rows, each a name beside an icon, and opens WebViewActivity when one is
 * tapped. HomeActivity supplies two parallel lists, and the same position is read from both: the
 * name sets the label and picks a branch of the switch, and the icon sets the image resource. A
 * tap on the whole row or on its inner layout builds an Intent with a "title" extra and a "url"
 * extra. That Intent is started from the host activity. A name that matches no case starts
 * nothing.
 */
package com.valrinia.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Activity.HomeActivity;
import com.valrinia.Activity.WebViewActivity;
import com.valrinia.R;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class PatnerAdapter extends RecyclerView.Adapter<PatnerAdapter.ViewHolder> {

    /**
     * Host activity, used both as the Intent's context and to launch WebViewActivity, so no
     * new-task flag is needed here.
     */
    private HomeActivity homeActivity;
    /**
     * Drawable resource ids, indexed in step with the name list; it must hold at least as many
     * entries as the name list, because the row count comes from the names.
     */
    ArrayList<Integer> patnerIconList;
    ArrayList<String> patnerNameList;


    /**
     * Both lists are kept by reference, so changes made to them later show up once the adapter is
     * notified.
     */
    public PatnerAdapter(HomeActivity homeActivity, ArrayList<String> patnerNames, ArrayList<Integer> patnerIcons) {
        this.homeActivity = homeActivity;
        this.patnerNameList = patnerNames;
        this.patnerIconList = patnerIcons;

    }

    @Override
    public PatnerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The third argument is false because RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.patner_row, parent, false);
        return new PatnerAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PatnerAdapter.ViewHolder holder, final int position) {
        // Name and icon come from the same index, so the two lists must stay in the same order.
        holder._name.setText(patnerNameList.get(position));
        holder._image.setImageResource(patnerIconList.get(position));

        // Branches on the displayed name, so each case label must equal a string in the name list
        // exactly, with the same case and spacing, for that row to respond to a tap.
        holder.itemView.setOnClickListener(v -> {
            switch (patnerNameList.get(position)) {
                case "Amazon":
                    // Intent i is declared in the first case and reassigned in the later ones,
                    // because all cases of a switch share one scope.
                    Intent i = new Intent(homeActivity, WebViewActivity.class);
                    i.putExtra("title", "Amazon");
                    i.putExtra("url", "https://www.amazon.com/");
                    homeActivity.startActivity(i);
                    break;

                case "Flipkart":
                    i = new Intent(homeActivity, WebViewActivity.class);
                    i.putExtra("title", "Flipkart");
                    i.putExtra("url", "https://www.flipkart.com/");
                    homeActivity.startActivity(i);
                    break;

                case "Myntra":
                    i = new Intent(homeActivity, WebViewActivity.class);
                    i.putExtra("title", "Myntra");
                    i.putExtra("url", "https://www.myntra.com/");
                    homeActivity.startActivity(i);
                    break;


                case "Grofers":
                    i = new Intent(homeActivity, WebViewActivity.class);
                    i.putExtra("title", "Grofers");
                    i.putExtra("url", "https://grofers.com/");
                    homeActivity.startActivity(i);
                    break;

                case "Lime Road":
                    i = new Intent(homeActivity, WebViewActivity.class);
                    i.putExtra("title", "Lime Road");
                    i.putExtra("url", "https://www.limeroad.com/");
                    homeActivity.startActivity(i);
                    break;

            }

        });
        // The inner layout repeats the row's name-to-page mapping; an edit to one switch must be
        // copied to the other, or taps on the two areas lead to different pages.
        holder._relativeLayout.setOnClickListener(v -> {
            switch (patnerNameList.get(position)) {
                case "Amazon":
                    Intent i = new Intent(homeActivity, WebViewActivity.class);
                    i.putExtra("title", "Amazon");
                    i.putExtra("url", "https://www.amazon.com/");
                    homeActivity.startActivity(i);
                    break;

                case "Flipkart":
                    i = new Intent(homeActivity, WebViewActivity.class);
                    i.putExtra("title", "Flipkart");
                    i.putExtra("url", "https://www.flipkart.com/");
                    homeActivity.startActivity(i);
                    break;

                case "Myntra":
                    i = new Intent(homeActivity, WebViewActivity.class);
                    i.putExtra("title", "Myntra");
                    i.putExtra("url", "https://www.myntra.com/");
                    homeActivity.startActivity(i);
                    break;


                case "Grofers":
                    i = new Intent(homeActivity, WebViewActivity.class);
                    i.putExtra("title", "Grofers");
                    i.putExtra("url", "https://grofers.com/");
                    homeActivity.startActivity(i);
                    break;

                case "Lime Road":
                    i = new Intent(homeActivity, WebViewActivity.class);
                    i.putExtra("title", "Lime Road");
                    i.putExtra("url", "https://www.limeroad.com/");
                    homeActivity.startActivity(i);
                    break;

            }

        });

    }

    @Override
    public int getItemCount() {

        // The count follows the name list alone, so a shorter icon list would throw in
        // onBindViewHolder at the first index it lacks.
        return patnerNameList.size();
    }

    /**
     * Looks up the row's views once, when the row is inflated, so each bind only sets values on
     * them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView _name;
        ImageView _image;
        RelativeLayout _relativeLayout;
        MaterialRippleLayout _materialRippleLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            _materialRippleLayout = itemView.findViewById(R.id.ripple);
            _relativeLayout = itemView.findViewById(R.id.rl_rechargeItem);
            _image = itemView.findViewById(R.id.iv_patner_image);
            _name = itemView.findViewById(R.id.tv_patner_name);

        }
    }
}

/*
 * Drives the home screen's service tiles from two parallel lists, one of display names and one of
 * icon resource ids, and opens the matching screen when a tile is tapped. Each bind sets the name
 * and icon at that index and attaches two click handlers, one on the ripple layout and one on the
 * relative layout. Both handlers choose the target with an exact, case-sensitive switch on the
 * row's name, but they expect different spellings: the ripple handler matches names with spaces,
 * the other matches names broken with a newline. The stored HomeActivity builds every Intent and
 * starts every screen.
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
import com.valrinia.Activity.KycActivity;
import com.valrinia.R;
import com.valrinia.RechargeActivity.BroadbandActivity;
import com.valrinia.RechargeActivity.CableTVActivity;
import com.valrinia.RechargeActivity.DTHRechargeActivity;
import com.valrinia.RechargeActivity.DataCardRechargeActivity;
import com.valrinia.RechargeActivity.ElectricityRechargeActivity;
import com.valrinia.RechargeActivity.FASTagActivity;
import com.valrinia.RechargeActivity.GasRechargeActivity;
import com.valrinia.RechargeActivity.InsuranceActivity;
import com.valrinia.RechargeActivity.LoanActivity;
import com.valrinia.RechargeActivity.MobileRechargeActivity;
import com.valrinia.RechargeActivity.PipedGasRechargeActivity;
import com.valrinia.RechargeActivity.PostpaidRechargeActivity;
import com.valrinia.RechargeActivity.TelephoneRechargeActivity;
import com.valrinia.RechargeActivity.WaterActivity;
import com.balysv.materialripple.MaterialRippleLayout;

import java.util.ArrayList;

public class RechargeHomeAdapter extends RecyclerView.Adapter<RechargeHomeAdapter.ViewHolder> {
    private final HomeActivity homeActivity;
    /**
     * The names double as switch keys in the click handlers, so their exact text, including spaces
     * and newline breaks, decides which screen opens.
     */
    private final ArrayList<String> rechargeNameList;
    /**
     * Must line up index by index with rechargeNameList and hold at least as many entries, because
     * the row count comes from the name list alone.
     */
    private final ArrayList<Integer> rechargeIconList;

    public RechargeHomeAdapter(HomeActivity homeActivity, ArrayList<String> rechargeNameList, ArrayList<Integer> rechargeIconList) {
        this.homeActivity = homeActivity;
        this.rechargeNameList = rechargeNameList;
        this.rechargeIconList = rechargeIconList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recharge_home_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Name and icon are read from the same index of the two lists.
        holder._name.setText(rechargeNameList.get(position));
        holder._image.setImageResource(rechargeIconList.get(position));

        // Matches six space-separated names. For example, "Mobile Recharge" opens
        // MobileRechargeActivity, while a newline-broken name such as "Mobile\nRecharge" matches
        // no case here, so this handler does nothing for it.
        holder._materialRippleLayout.setOnClickListener(view -> {
            // Reads the name at the position captured when this row was bound, not at click time.
            switch (rechargeNameList.get(position)) {
                case "Mobile Recharge":
                    Intent intent0 = new Intent(homeActivity, MobileRechargeActivity.class);
                    homeActivity.startActivity(intent0);
                    break;
                case "Data Card Recharge":
                    Intent intent1 = new Intent(homeActivity, DataCardRechargeActivity.class);
                    homeActivity.startActivity(intent1);
                    break;
                case "Postpaid Recharge":
                    Intent intent2 = new Intent(homeActivity, PostpaidRechargeActivity.class);
                    homeActivity.startActivity(intent2);
                    break;
                case "DTH Recharge":
                    Intent intent3 = new Intent(homeActivity, DTHRechargeActivity.class);
                    homeActivity.startActivity(intent3);
                    break;
                case "Electricity Bill":
                    Intent intent4 = new Intent(homeActivity, ElectricityRechargeActivity.class);
                    homeActivity.startActivity(intent4);
                    break;
                case "Landline Bill":
                    Intent intent5 = new Intent(homeActivity, TelephoneRechargeActivity.class);
                    homeActivity.startActivity(intent5);
                    break;
            }
        });

        // Matches newline-broken names. Single-word tiles carry a trailing newline, e.g. "KYC\n"
        // or "Broadband\n", so the key must include it to match.
        holder._relativeLayout.setOnClickListener(view -> {
            switch (rechargeNameList.get(position)) {
                case "Mobile\nRecharge":
                    Intent intent0 = new Intent(homeActivity, MobileRechargeActivity.class);
                    homeActivity.startActivity(intent0);
                    break;
                case "DataCard\nRecharge":
                    Intent intent1 = new Intent(homeActivity, DataCardRechargeActivity.class);
                    homeActivity.startActivity(intent1);
                    break;
                case "Postpaid\nRecharge":
                    Intent intent2 = new Intent(homeActivity, PostpaidRechargeActivity.class);
                    homeActivity.startActivity(intent2);
                    break;
                case "DTH\nRecharge":
                    Intent intent3 = new Intent(homeActivity, DTHRechargeActivity.class);
                    homeActivity.startActivity(intent3);
                    break;
                case "Electricity\nBill":
                    Intent intent4 = new Intent(homeActivity, ElectricityRechargeActivity.class);
                    homeActivity.startActivity(intent4);
                    break;
                case "Landline\nBill":
                    Intent intent5 = new Intent(homeActivity, TelephoneRechargeActivity.class);
                    homeActivity.startActivity(intent5);
                    break;
                case "Cable\nTV":
                    Intent intent6 = new Intent(homeActivity, CableTVActivity.class);
                    homeActivity.startActivity(intent6);
                    break;
                // The two gas tiles go to different screens: "Piped\nGas" opens
                // PipedGasRechargeActivity here, and "LPG\nGas" opens GasRechargeActivity below.
                case "Piped\nGas":
                    Intent intent7 = new Intent(homeActivity, PipedGasRechargeActivity.class);
                    homeActivity.startActivity(intent7);
                    break;
                case "Water\nBill":
                    Intent intent8 = new Intent(homeActivity, WaterActivity.class);
                    homeActivity.startActivity(intent8);
                    break;
                // This tile opens no app screen. It builds a plain-text ACTION_SEND share carrying
                // a subject and a recommendation message that holds the app's store link.
                case "WhatsApp\n":
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=com.valrinia\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    // createChooser shows the system picker each time rather than sending straight
                    // to a remembered default app.
                    homeActivity.startActivity(Intent.createChooser(i, "choose one"));
                    break;
                case "KYC\n":
                    Intent intent10 = new Intent(homeActivity, KycActivity.class);
                    homeActivity.startActivity(intent10);
                    break;
                case "LPG\nGas":
                    Intent intent11 = new Intent(homeActivity, GasRechargeActivity.class);
                    homeActivity.startActivity(intent11);
                    break;
                case "FASTag\n":
                    Intent intent12 = new Intent(homeActivity, FASTagActivity.class);
                    homeActivity.startActivity(intent12);
                    break;
                case "Insurance\n":
                    Intent intent13 = new Intent(homeActivity, InsuranceActivity.class);
                    homeActivity.startActivity(intent13);
                    break;
                case "Loan\n":
                    Intent intent14 = new Intent(homeActivity, LoanActivity.class);
                    homeActivity.startActivity(intent14);
                    break;

                case "Broadband\n":
                    Intent broadband = new Intent(homeActivity, BroadbandActivity.class);

                    homeActivity.startActivity(broadband);
                    break;


            }
        });
    }

    @Override
    public int getItemCount() {
        // Row count comes from the name list only.
        return rechargeNameList.size();
    }

    /**
     * Uses the same view ids as RechargeAdapter's holder. The layout must provide the ripple and
     * relative layout ids, or setting their listeners in onBindViewHolder throws on null.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        MaterialRippleLayout _materialRippleLayout;
        ImageView _image;
        TextView _name;
        RelativeLayout _relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            _materialRippleLayout = itemView.findViewById(R.id.ripple);
            _image = itemView.findViewById(R.id.iv_recharge_item_image);
            _name = itemView.findViewById(R.id.tv_recharge_item_name);
            _relativeLayout = itemView.findViewById(R.id.rv_rechargeItem_RelativeLayout);
        }
    }
}

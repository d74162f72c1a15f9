/*
 * The plan answer is a Records object with seven category lists. handleResponsePlans turns each
 * list into an adapter through plans, which copies it and stamps the typed number on every entry.
 * showPlans then binds the adapter and hides any empty section. On return from a tapped plan,
 * onCreate restores the operator id and form, so a later Browse Plans uses that operator.
 */
package com.valrinia.RechargeActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Adapter.ComboListAdapter;
import com.valrinia.Adapter.FULLTTListAdapter;
import com.valrinia.Adapter.Plan2GListAdapter;
import com.valrinia.Adapter.Plan3G4GListAdapter;
import com.valrinia.Adapter.PlanListAdapter;
import com.valrinia.Adapter.RateCutterListAdapter;
import com.valrinia.Adapter.RoamingListAdapter;
import com.valrinia.Constant.Constant;
import com.valrinia.Constant.QuickStartPreferences;
import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.OperatorModel;
import com.valrinia.Model.PlanListModel;
import com.valrinia.Model.Records;
import com.valrinia.Model.TOPUP;
import com.valrinia.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Prepaid mobile recharge from the wallet: operator and circle, mobile number, amount. Browse
 * Plans lists the operator's plans in the circle (rechargePlan) here, one section per plan list;
 * a tapped plan re-opens this screen with rs, operator, circle, mobile and opkey, which fill the
 * form.
 */
public class MobileRechargeActivity extends RechargeFormActivity {
    Spinner _spCircle;

    public MobileRechargeActivity() {
        super("Mobile Recharge", "Mobile Number", "mobile");
    }

    @Override
    int layout() {
        return R.layout.activity_mobile_recharge;
    }

    @Override
    Observable<OperatorModel> getOperator(RequestInterface requestInterface) {
        return requestInterface.getMobileOperator("prepaid");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _spCircle = findViewById(R.id.sp_mobileRechargeActivity_circle);
        findViewById(R.id.btn_mobileRechargeActivity_plans).setOnClickListener(view -> plansNetCall());
        Bundle extras = getIntent().getExtras();
        // Only an intent carrying opkey counts as a return from a tapped plan; a plain launch
        // leaves the form empty.
        if (extras != null && extras.containsKey("opkey")) {
            mOperatorName = extras.getString("operator");
            // The id must be restored as well as the shown name, because plansNetCall sends
            // mOperatorId, not the text.
            mOperatorId = extras.getString("opkey");
            _edtOperator.setText(mOperatorName);
            _edtNumber.setText(extras.getString("mobile"));
            _edtAmount.setText(extras.getString("rs"));
            List<String> circles = Arrays.asList(getResources().getStringArray(R.array.recharge_circles));
            // indexOf gives -1 for a circle not in recharge_circles or a null extra, and Math.max
            // turns that into 0. For example, an unknown circle selects the first item rather than
            // throwing.
            _spCircle.setSelection(Math.max(0, circles.indexOf(extras.getString("circle"))));
        }
    }

    private void plansNetCall() {
        // Only the operator text is checked. An empty number still fetches plans, and each plan
        // then carries an empty mobile.
        if (_edtOperator.getText().toString().equals("")) {
            Constant.toast(this, "Please select the operator");
        } else if (Constant.isNetworkAvailable(this)) {
            progressDialog.show();
            progressDialog.setCancelable(false);
            // The member's trackid is the key the server knows the app by.
            mCompositeDisposable.add(requestInterface().getPlans(QuickStartPreferences.getString(this, "trackid"),
                    _spCircle.getSelectedItem().toString(), mOperatorId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::handleResponsePlans, this::handleError));
        }
    }

    private void handleResponsePlans(PlanListModel model) {
        progressDialog.dismiss();
        // On a refused answer the sections shown from any earlier fetch stay as they were.
        if (!model.isStatus()) {
            Constant.toast(this, model.getMessage());
            return;
        }
        // All seven sections are rebuilt on each successful answer, so plans from an earlier
        // operator or circle are replaced.
        Records records = model.getData();
        showPlans(R.id.tv_mobileRecharge_topup, R.id.rv_mobileRecharge_topup, new PlanListAdapter(plans(records.getTOPUP()), this));
        showPlans(R.id.tv_mobileRecharge_2g, R.id.rv_mobileRecharge_2g, new Plan2GListAdapter(plans(records.get_2G()), this));
        showPlans(R.id.tv_mobileRecharge_3g4g, R.id.rv_mobileRecharge_3g4g, new Plan3G4GListAdapter(plans(records.get_3G4G()), this));
        showPlans(R.id.tv_mobileRecharge_rateCutter, R.id.rv_mobileRecharge_rateCutter, new RateCutterListAdapter(plans(records.getRATECUTTER()), this));
        showPlans(R.id.tv_mobileRecharge_fullTT, R.id.rv_mobileRecharge_fullTT, new FULLTTListAdapter(plans(records.getFULLTT()), this));
        showPlans(R.id.tv_mobileRecharge_roaming, R.id.rv_mobileRecharge_roaming, new RoamingListAdapter(plans(records.getRomaing()), this));
        showPlans(R.id.tv_mobileRecharge_combo, R.id.rv_mobileRecharge_combo, new ComboListAdapter(plans(records.getCOMBO()), this));
    }

    /** A category's plans; the answer names no number, so each carries the one typed here. */
    private <T extends TOPUP> ArrayList<T> plans(List<T> list) {
        // A null category becomes an empty list, which showPlans hides. The plan objects are
        // shared with the answer, so setMobile changes them in place.
        ArrayList<T> plans = list == null ? new ArrayList<>() : new ArrayList<>(list);
        for (T plan : plans) {
            // The number is read when the answer arrives, not when Browse Plans was tapped, so
            // edits made while loading are what the plans carry.
            plan.setMobile(_edtNumber.getText().toString());
        }
        return plans;
    }

    /** Shows a section with its plans, or hides it when it has none. */
    private void showPlans(int title, int list, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // One visibility is chosen from the item count and applied to both the list and its title.
        // For example, 0 plans hides both and 3 plans shows both.
        int visibility = adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE;
        recyclerView.setVisibility(visibility);
        findViewById(title).setVisibility(visibility);
    }
}

package com.valrinia.RechargeActivity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Adapter.BankListAdapter1;
import com.valrinia.Model.OperatorDataModel;

import java.util.ArrayList;

/**
 * Lists the FASTag issuers and the wallet balance, as InsuranceActivity lists insurers; a row opens FastagBillPaymeentActivity.
 */
public class FASTagActivity extends InsuranceActivity {

    public FASTagActivity() {
        RechargeType = "FASTag,BBPS";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Select FASTag Issuer");
    }

    @Override
    RecyclerView.Adapter<?> operatorAdapter(ArrayList<OperatorDataModel> operators) {
        return new BankListAdapter1(operators, getApplicationContext());
    }
}

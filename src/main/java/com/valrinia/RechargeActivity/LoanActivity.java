/*
 * Reuses InsuranceActivity's operator list screen for lenders, changing only three things:
 * RechargeType in the constructor, the action bar title, and the row adapter.
 */
package com.valrinia.RechargeActivity;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.valrinia.Adapter.BankListAdapter3;
import com.valrinia.Model.OperatorDataModel;

import java.util.ArrayList;

/**
 * Lists the lenders and the wallet balance, as InsuranceActivity lists insurers; a row opens LoanBillPaymeentActivity.
 */
public class LoanActivity extends InsuranceActivity {

    public LoanActivity() {
        RechargeType = "Loan Repayment,BBPS";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so this is the last title applied.
        getSupportActionBar().setTitle("Select Lender");
    }

    @Override
    RecyclerView.Adapter<?> operatorAdapter(ArrayList<OperatorDataModel> operators) {
        return new BankListAdapter3(operators, getApplicationContext());
    }
}

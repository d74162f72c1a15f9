package com.valrinia.RechargeActivity;

import android.os.Bundle;

/**
 * Pays a loan instalment for the lender picked in LoanActivity: the broadband bill screen (whose
 * layout and fetch call, getFetchBillloan, are the loan screen's) with its own title and recharge
 * type.
 */
public class LoanBillPaymeentActivity extends BroadbandBillPaymeentActivity {

    public LoanBillPaymeentActivity() {
        RechargeType = "Loan Repayment";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Loan Repayment");
    }
}

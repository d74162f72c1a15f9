package com.valrinia.RechargeActivity;

import android.os.Bundle;

import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.FetchBill;

import io.reactivex.Observable;

/**
 * Pays an insurance premium for the insurer picked in InsuranceActivity: the broadband bill screen with its own title, recharge type and fetch call.
 */
public class InsuranceBillPaymeentActivity extends BroadbandBillPaymeentActivity {

    public InsuranceBillPaymeentActivity() {
        RechargeType = "Insurance Premium";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("Insurance Premium Payment");
    }

    @Override
    Observable<FetchBill> fetchBill(RequestInterface requestInterface, String trackId, String uid, String operatorId, String customer) {
        return requestInterface.getFetchBill2(trackId, uid, operatorId, customer);
    }
}

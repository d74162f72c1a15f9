package com.valrinia.RechargeActivity;

import android.os.Bundle;

import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.FetchBill;

import io.reactivex.Observable;

/**
 * Pays a FASTag for the issuer picked in FASTagActivity: the broadband bill screen with its own title, recharge type and fetch call.
 */
public class FastagBillPaymeentActivity extends BroadbandBillPaymeentActivity {

    public FastagBillPaymeentActivity() {
        RechargeType = "FASTag Recharge";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("FASTag Recharge");
    }

    @Override
    Observable<FetchBill> fetchBill(RequestInterface requestInterface, String trackId, String uid, String operatorId, String customer) {
        return requestInterface.getFetchBill1(trackId, uid, operatorId, customer);
    }
}

package com.valrinia.RechargeActivity;

import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.OperatorModel;

import io.reactivex.Observable;

/**
 * Pays a postpaid mobile bill from the wallet: postpaid operator, mobile number, amount.
 */
public class PostpaidRechargeActivity extends RechargeFormActivity {

    public PostpaidRechargeActivity() {
        super("Postpaid Recharge", "Mobile Number", "Postpaid Recharge");
    }

    @Override
    Observable<OperatorModel> getOperator(RequestInterface requestInterface) {
        return requestInterface.getPostpaidOperator("postpaid");
    }
}

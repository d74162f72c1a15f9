package com.valrinia.RechargeActivity;

import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.OperatorModel;

import io.reactivex.Observable;

/**
 * Recharges a DTH connection from the wallet: DTH operator, customer ID, amount.
 */
public class DTHRechargeActivity extends RechargeFormActivity {

    public DTHRechargeActivity() {
        super("DTH Recharge", "Customer ID", "DTH Recharge");
    }

    @Override
    Observable<OperatorModel> getOperator(RequestInterface requestInterface) {
        return requestInterface.getDTHOperator("dth");
    }
}

package com.valrinia.RechargeActivity;

import com.valrinia.Interface.RequestInterface;
import com.valrinia.Model.OperatorModel;

import io.reactivex.Observable;

/**
 * Recharges a metro card from the wallet: metro operator, card number, amount.
 */
public class MetroRechargeActivity extends RechargeFormActivity {

    public MetroRechargeActivity() {
        super("Metro Recharge", "Card Number", "Metro Recharge");
    }

    @Override
    Observable<OperatorModel> getOperator(RequestInterface requestInterface) {
        return requestInterface.getMetroOperator("Metro,BBPS");
    }
}

/*
 * Groups record lists by category, one List field per category type, each null until assigned.
 * Most categories have a getter and a setter, and the fields are package-private, so code in
 * com.valrinia.Model can also set them directly.
 */
package com.valrinia.Model;

import java.util.List;

public class Records {


    List<TOPUP> TOPUP;
    List<_3G4G> _3G4G;
    List<RATECUTTER> RATECUTTER;
    List<COMBO> COMBO;
    /**
     * Only a getter exists for this list and for FULLTT, so code outside this package can read
     * them but not assign them.
     */
    List<Model2G> _2G;
    List<FULLTT> FULLTT;

    public List<Model2G> get_2G() {
        return _2G;
    }

    public List<FULLTT> getFULLTT() {
        return FULLTT;
    }

    public List<TOPUP> getTOPUP() {
        return TOPUP;
    }

    public void setTOPUP(List<TOPUP> TOPUP) {
        this.TOPUP = TOPUP;
    }

    public List<_3G4G> get_3G4G() {
        return _3G4G;
    }

    public void set_3G4G(List<_3G4G> _3G4G) {
        this._3G4G = _3G4G;
    }

    public List<RATECUTTER> getRATECUTTER() {
        return RATECUTTER;
    }

    public void setRATECUTTER(List<RATECUTTER> RATECUTTER) {
        this.RATECUTTER = RATECUTTER;
    }

    public List<Romaing> getRomaing() {
        return Romaing;
    }

    public void setRomaing(List<Romaing> romaing) {
        Romaing = romaing;
    }

    List<Romaing> Romaing;

    public List<COMBO> getCOMBO() {
        return COMBO;
    }

    public void setCOMBO(List<COMBO> COMBO) {
        this.COMBO = COMBO;
    }


}

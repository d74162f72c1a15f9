/*
 * Holds one income record as five strings (id, amount, description, date and type), with plain
 * accessors that store and return each value unchanged.
 */
package com.valrinia.Model;

public class DirectIncomeDataModel {

    String Id;
    /**
     * Amount and Transdate are text, so no numeric or date parsing happens in this class.
     */
    String Amount;
    String Description;
    String Transdate;
    String Types;

    public String getId() { return Id; }

    public void setId(String id) {
        Id = id;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTransdate() {
        return Transdate;
    }

    public void setTransdate(String transdate) {
        Transdate = transdate;
    }

    public String getTypes() {
        return Types;
    }

    public void setTypes(String types) {
        Types = types;
    }

}

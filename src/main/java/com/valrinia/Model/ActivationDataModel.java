/*
 * Carries five text fields for one option entry and exposes each through a getter and setter that
 * store or return the value unchanged.
 */
package com.valrinia.Model;

public class ActivationDataModel {

    /**
     * Disabled and Selected are held as strings, not booleans, so any state they carry stays as
     * text.
     */
    String Disabled;
    String Group;
    String Selected;
    String Text;
    String Value;

    public String getDisabled() { return Disabled; }

    public void setDisabled(String disabled) { this.Disabled = disabled; }

    public String getGroup() { return Group; }

    public void setGroup(String group) { this.Group = group; }

    public String getSelected() { return Selected; }

    public void setSelected(String selected) { this.Selected = selected; }

    public String getText() { return Text; }

    public void setText(String text) { this.Text = text; }

    public String getValue() { return Value; }

    public void setValue(String value) { this.Value = value; }



}

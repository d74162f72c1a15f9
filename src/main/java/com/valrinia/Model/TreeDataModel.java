/*
 * Holds one tree node's data: identity, name, deposit, status, a parent reference and placement,
 * plus business and total figures for its left and right sides. Every accessor only stores or
 * returns a field, and nothing is computed here.
 */
package com.valrinia.Model;

public class TreeDataModel {

    /**
     * The numeric id is kept apart from the string trackid, and parentID is a String while id is
     * an int, so comparing parentID with id needs a conversion first.
     */
    int id;
    String trackid ;
    String name ;
    int Deposit ;
    String status ;
    String parentID ;
    String placement ;
    String JoiningDate ;
    /**
     * The business figures are ints that default to 0, so an unset side reads as zero, not null,
     * and values above Integer.MAX_VALUE cannot be held.
     */
    int bussinessLeft ;
    int bussinessRight ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrackid() {
        return trackid;
    }

    public void setTrackid(String trackid) {
        this.trackid = trackid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDeposit() {
        return Deposit;
    }

    public void setDeposit(int deposit) {
        Deposit = deposit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getPlacement() {
        return placement;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public String getJoiningDate() {
        return JoiningDate;
    }

    public void setJoiningDate(String joiningDate) {
        JoiningDate = joiningDate;
    }

    public int getBussinessLeft() {
        return bussinessLeft;
    }

    public void setBussinessLeft(int bussinessLeft) {
        this.bussinessLeft = bussinessLeft;
    }

    public int getBussinessRight() {
        return bussinessRight;
    }

    public void setBussinessRight(int bussinessRight) {
        this.bussinessRight = bussinessRight;
    }

    /**
     * Returns the stored total as it was set. It is not recomputed from leftTotal and rightTotal,
     * so keeping them consistent is up to the caller.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    int total ;
    int leftTotal ;
    int rightTotal ;

    public int getLeftTotal() {
        return leftTotal;
    }

    public void setLeftTotal(int leftTotal) {
        this.leftTotal = leftTotal;
    }

    public int getRightTotal() {
        return rightTotal;
    }

    public void setRightTotal(int rightTotal) {
        this.rightTotal = rightTotal;
    }
}

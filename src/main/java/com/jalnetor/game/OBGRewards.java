/*
 * Reward kinds keyed by a numeric id and a string code. fromID maps a code back to its constant
 * and falls back to NONE for null or unknown codes.
 */
package com.jalnetor.game;

public enum OBGRewards {
    NONE(0, ""),
    DIAMONDS2(1, "diamonds2"),
    DOUBLE(2, "double"),
    DIAMOND(3, "diamond");

    int id;
    String ID;
    OBGRewards(int id, String ID){
        this.id = id;
        this.ID = ID;
    }

    public static OBGRewards fromID(String ID) {
        if(ID == null) {
            return OBGRewards.NONE;
        }
        for(OBGRewards obgRewards : values()) {
            if(obgRewards.getID().equals(ID)) {
                return obgRewards;
            }
        }
        return OBGRewards.NONE;
    }

    public int getId(){
        return id;
    }

    public String getID(){
        return ID;
    }
}

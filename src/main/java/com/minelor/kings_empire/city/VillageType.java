/*
 * Lists the four village resource types with the integer codes read from the JSON resource_type
 * field, and converts codes back to constants.
 */
package com.minelor.kings_empire.city;

public enum VillageType {
    HRVillageTypeWood(0), HRVillageTypeStone(1), HRVillageTypeIron(2), HRVillageTypeFood(3);

    private int code = -1;

    private VillageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns null for any code other than 0 to 3, so callers must handle a null type.
     */
    public static VillageType fromCode(int code) {
        switch (code) {
        case 0:
            return VillageType.HRVillageTypeWood;
        case 1:
            return VillageType.HRVillageTypeStone;
        case 2:
            return VillageType.HRVillageTypeIron;
        case 3:
            return VillageType.HRVillageTypeFood;

        default:
            return null;
        }

    }
}

package com.alsanex.dailypicks.enums;

/**
 * Each inactive code is the negation of its NEW_ counterpart. For example, NEW_PAID_HI is 4 and
 * INACTIVE_PAID_HI is -4.
 */
public enum PickState {

    //all states with minus sign indicate inactive state
    INACTIVE_SYSTEM_GENERATED(-1),
    INACTIVE_FREE_HI(-2),
    INACTIVE_FREE_HI5(-3),
    INACTIVE_PAID_HI(-4),
    INACTIVE_PAID_HI5(-5),

    //Plus state indicate new & active state
    NEW_SYSTEM_GENERATED(1),
    NEW_FREE_HI(2),
    NEW_FREE_HI5(3),
    NEW_PAID_HI(4),
    NEW_PAID_HI5(5),

    //Plus state indicate handled & active state
    BYE_GIVEN(6),
    HI_GIVEN(7),
    HI5_GIVEN(8);


    int status;

    PickState(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * A null argument throws NullPointerException when unboxed; 0 or any unlisted code returns
     * null.
     */
    public static PickState fromStatus(Integer _status) {
        for(PickState pickState : PickState.values()) {
            if (pickState.getStatus() == _status) {
                return pickState;
            }
        }
        return null;
    }
}

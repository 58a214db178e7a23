/*
 * Pick sources with codes 1 to 7. The first four repeat PickKind's names and codes.
 */
package com.alsanex.dailypicks.enums;

public enum PickSource {
    SYSTEM(1),
    PICKS(2),
    HI5_RECEIVED(3),
    MTC(4),
    TALENT(5),
    PROFILE(6),
    TALENT_LEADERBOARD(7);

    int source;

    PickSource(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}

/*
 * Contract for asking which heartbeat to report for an SDK name, with the HeartBeat kinds and
 * their numeric codes.
 */
package com.google.firebase.r;

public interface HeartBeatInfo {
    public enum HeartBeat {
        /**
         * getCode() returns 0 to 3, and COMBINED's 3 is SDK 1 plus GLOBAL 2.
         */
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        
        private final int code;

        private HeartBeat(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * DefaultHeartBeatInfo records the heartbeat as sent while answering.
     */
    HeartBeat getHeartBeatCode(String sdkName);
}

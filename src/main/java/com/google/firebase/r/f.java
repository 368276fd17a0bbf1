package com.google.firebase.r;

public interface f {
    public enum a_2 {
        /**
         * c() returns 0 to 3, and COMBINED's 3 is SDK 1 plus GLOBAL 2.
         */
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        
        private final int i;

        private a_2(int value2) {
            this.i = value2;
        }

        public int c() {
            return this.i;
        }
    }

    a_2 a(String str);
}

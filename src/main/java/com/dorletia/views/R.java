package com.dorletia.views;

public final class R {
    public R() {
    }

    public static final class string {
        public static final int app_name = 2131165213;

        public string() {
        }
    }


    public static final class attr {
        public static final int fontFile = 2130772078;

        public attr() {
        }
    }


    public static final class styleable {
        public static final int[] FontView;

        public static final int FontView_fontFile = 0;

        public styleable() {
        }

        static {
            FontView = new int[]{2130772078};
        }
    }
}

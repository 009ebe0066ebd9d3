package com.bridavex.Candy.mi.resources;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020002;
    }
    public static final class string {
        public static final int action_settings=0x7f040000;
        public static final int app_name=0x7f040001;
        public static final int hello_world=0x7f040002;
    }
}

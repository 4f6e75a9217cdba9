package com.bradera.jumping;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int alpha_in=0x7f040000;
        public static final int alpha_in_out=0x7f040001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f060003;
        public static final int none=0x7f060002;
        public static final int of_transparent=0x7f060000;
        public static final int white=0x7f060001;
    }
    public static final class drawable {
        public static final int ad_background=0x7f020000;
        public static final int back=0x7f020001;
        public static final int back533=0x7f020002;
        public static final int back569=0x7f020003;
        public static final int ball0=0x7f020004;
        public static final int ball1=0x7f020005;
        public static final int ball10=0x7f020006;
        public static final int ball11=0x7f020007;
        public static final int ball12=0x7f020008;
        public static final int ball2=0x7f020009;
        public static final int ball3=0x7f02000a;
        public static final int ball4=0x7f02000b;
        public static final int ball5=0x7f02000c;
        public static final int ball6=0x7f02000d;
        public static final int ball7=0x7f02000e;
        public static final int ball8=0x7f02000f;
        public static final int ball9=0x7f020010;
        public static final int bullet=0x7f020011;
        public static final int divider=0x7f020012;
        public static final int download=0x7f020013;
        public static final int face0_0=0x7f020014;
        public static final int face0_1=0x7f020015;
        public static final int face0_2=0x7f020016;
        public static final int face1_0=0x7f020017;
        public static final int face1_1=0x7f020018;
        public static final int face2_0=0x7f020019;
        public static final int face2_1=0x7f02001a;
        public static final int face2_2=0x7f02001b;
        public static final int face3_0=0x7f02001c;
        public static final int face4_0=0x7f02001d;
        public static final int face5_0=0x7f02001e;
        public static final int face5_1=0x7f02001f;
        public static final int face_backtomenu=0x7f020020;
        public static final int icon=0x7f020021;
        public static final int line=0x7f020022;
        public static final int line0=0x7f020023;
        public static final int line1=0x7f020024;
        public static final int line2=0x7f020025;
        public static final int line3=0x7f020026;
        public static final int loading=0x7f020027;
        public static final int logo=0x7f020028;
        public static final int of_achievement_icon_frame=0x7f020029;
        public static final int of_achievement_icon_locked=0x7f02002a;
        public static final int of_achievement_icon_unlocked=0x7f02002b;
        public static final int of_achievement_notification_bkg=0x7f02002c;
        public static final int of_feint_points_white=0x7f02002d;
        public static final int of_icon_dashboard_exit=0x7f02002e;
        public static final int of_icon_dashboard_home=0x7f02002f;
        public static final int of_icon_dashboard_settings=0x7f020030;
        public static final int of_icon_highscore_notification=0x7f020031;
        public static final int of_native_loader=0x7f020032;
        public static final int of_native_loader_progress=0x7f020033;
        public static final int of_native_loader_progress_01=0x7f020034;
        public static final int of_native_loader_progress_02=0x7f020035;
        public static final int of_native_loader_progress_03=0x7f020036;
        public static final int of_native_loader_progress_04=0x7f020037;
        public static final int of_native_loader_progress_05=0x7f020038;
        public static final int of_native_loader_progress_06=0x7f020039;
        public static final int of_native_loader_progress_07=0x7f02003a;
        public static final int of_native_loader_progress_08=0x7f02003b;
        public static final int of_native_loader_progress_09=0x7f02003c;
        public static final int of_native_loader_progress_10=0x7f02003d;
        public static final int of_native_loader_progress_11=0x7f02003e;
        public static final int of_native_loader_progress_12=0x7f02003f;
        public static final int of_notification_bkg=0x7f020040;
        public static final int overface=0x7f020041;
        public static final int overface533=0x7f020042;
        public static final int overface569=0x7f020043;
        public static final int pauseface=0x7f020044;
        public static final int pauseface533=0x7f020045;
        public static final int pauseface569=0x7f020046;
        public static final int prop0=0x7f020047;
        public static final int prop1=0x7f020048;
        public static final int prop11=0x7f020049;
        public static final int prop1_1=0x7f02004a;
        public static final int prop2=0x7f02004b;
        public static final int prop21=0x7f02004c;
        public static final int prop22=0x7f02004d;
        public static final int prop23=0x7f02004e;
        public static final int skip=0x7f02004f;
        public static final int time=0x7f020050;
        public static final int time2=0x7f020051;
        public static final int water=0x7f020052;
    }
    public static final class id {
        public static final int EditText01=0x7f0a0003;
        public static final int ad=0x7f0a0000;
        public static final int ad_btn1=0x7f0a0001;
        public static final int ad_btn2=0x7f0a0002;
        public static final int exit_feint=0x7f0a000b;
        public static final int home=0x7f0a0009;
        public static final int main=0x7f0a0006;
        public static final int progress=0x7f0a0007;
        public static final int settings=0x7f0a000a;
        public static final int text1=0x7f0a0004;
        public static final int text2=0x7f0a0005;
        public static final int webview=0x7f0a0008;
    }
    public static final class layout {
        public static final int ad=0x7f030000;
        public static final int input_name=0x7f030001;
        public static final int listviewitem=0x7f030002;
        public static final int logo=0x7f030003;
        public static final int main=0x7f030004;
        public static final int of_native_loader=0x7f030005;
        public static final int of_webnav=0x7f030006;
        public static final int score=0x7f030007;
    }
    public static final class menu {
        public static final int of_dashboard=0x7f090000;
    }
    public static final class raw {
        public static final int bengbeng=0x7f050000;
        public static final int enemydead=0x7f050001;
        public static final int harm=0x7f050002;
        public static final int huojian=0x7f050003;
        public static final int luoxianjiang=0x7f050004;
        public static final int tanhuang=0x7f050005;
        public static final int toline=0x7f050006;
        public static final int warnning=0x7f050007;
        public static final int zheduan=0x7f050008;
        public static final int zidan=0x7f050009;
    }
    public static final class string {
        public static final int app_name=0x7f070008;
        public static final int hello=0x7f070007;
        public static final int of_banned_dialog=0x7f070001;
        public static final int of_exit_feint=0x7f070003;
        public static final int of_home=0x7f070000;
        public static final int of_offline_notification=0x7f070004;
        public static final int of_offline_notification_line2=0x7f070005;
        public static final int of_score_submitted_notification=0x7f070006;
        public static final int of_settings=0x7f070002;
    }
    public static final class style {
        public static final int OFLoading=0x7f080000;
    }
}

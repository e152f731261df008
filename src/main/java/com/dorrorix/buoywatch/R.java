package com.dorrorix.buoywatch;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int cancelled=0x7f020000;
        public static final int cape_canaveral_near_shore=0x7f020001;
        public static final int cape_henry=0x7f020002;
        public static final int central_maine_shelf=0x7f020003;
        public static final int charleston_sc=0x7f020004;
        public static final int delaware_bay=0x7f020005;
        public static final int duck_frf_26m=0x7f020006;
        public static final int east_cape_canaveral_138=0x7f020007;
        public static final int east_cape_canaveral_23=0x7f020008;
        public static final int east_cape_hatteras=0x7f020009;
        public static final int eastern_main_shelf=0x7f02000a;
        public static final int fort_pierce=0x7f02000b;
        public static final int frying_pan=0x7f02000c;
        public static final int grays_reef=0x7f02000d;
        public static final int gulf_of_maine=0x7f02000e;
        public static final int icon=0x7f02000f;
        public static final int jefferys_ledge=0x7f020010;
        public static final int jordan_basin=0x7f020011;
        public static final int lv_bg=0x7f020012;
        public static final int nantucket=0x7f020013;
        public static final int ne_bahamas=0x7f020014;
        public static final int offshore_fern=0x7f020015;
        public static final int onslow_bay=0x7f020016;
        public static final int portland_me=0x7f020017;
        public static final int st_augustine=0x7f020018;
        public static final int stopped=0x7f020019;
        public static final int virginia_beach_east=0x7f02001a;
        public static final int western_main_shelf=0x7f02001b;
    }
    public static final class id {
        public static final int data_results_layout=0x7f050002;
        public static final int imageView1=0x7f050001;
        public static final int main_listView=0x7f050005;
        public static final int map_image=0x7f050004;
        public static final int result=0x7f050003;
        public static final int textView1=0x7f050000;
    }
    public static final class layout {
        public static final int buoy_data_screen=0x7f030000;
        public static final int canceled=0x7f030001;
        public static final int data_results=0x7f030002;
        public static final int list_items=0x7f030003;
        public static final int main_menu=0x7f030004;
    }
    public static final class string {
        public static final int St_Augustine=0x7f040002;
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
    }
}

package com.umeng;

public final class R
{
    private R()
    {
    }
    
    public static final class drawable
    {
        public static final int umeng_socialize_back_icon = 2131231099;
        public static final int umeng_socialize_btn_bg = 2131231100;
        public static final int umeng_socialize_copy = 2131231101;
        public static final int umeng_socialize_copyurl = 2131231102;
        public static final int umeng_socialize_delete = 2131231103;
        public static final int umeng_socialize_edit_bg = 2131231104;
        public static final int umeng_socialize_menu_default = 2131231106;
        public static final int umeng_socialize_more = 2131231107;
        public static final int umeng_socialize_share_music = 2131231108;
        public static final int umeng_socialize_share_video = 2131231109;
        public static final int umeng_socialize_share_web = 2131231110;
        
        private drawable()
        {
        }
    }
    
    public static final class id
    {
        public static final int progress_bar_parent = 2131296895;
        public static final int root = 2131296954;
        public static final int socialize_image_view = 2131297034;
        public static final int socialize_text_view = 2131297035;
        public static final int umeng_back = 2131297251;
        public static final int umeng_del = 2131297252;
        public static final int umeng_image_edge = 2131297253;
        public static final int umeng_share_btn = 2131297254;
        public static final int umeng_share_icon = 2131297255;
        public static final int umeng_socialize_follow = 2131297256;
        public static final int umeng_socialize_follow_check = 2131297257;
        public static final int umeng_socialize_share_bottom_area = 2131297258;
        public static final int umeng_socialize_share_edittext = 2131297259;
        public static final int umeng_socialize_share_titlebar = 2131297260;
        public static final int umeng_socialize_share_word_num = 2131297261;
        public static final int umeng_socialize_titlebar = 2131297262;
        public static final int umeng_title = 2131297263;
        public static final int umeng_web_title = 2131297264;
        public static final int webView = 2131297327;
        
        private id()
        {
        }
    }
    
    public static final class layout
    {
        public static final int socialize_share_menu_item = 2131493124;
        public static final int umeng_socialize_oauth_dialog = 2131493143;
        public static final int umeng_socialize_share = 2131493144;
        
        private layout()
        {
        }
    }
    
    public static final class string
    {
        public static final int app_name = 2131755040;
        public static final int umeng_socialize_sharetodouban = 2131755317;
        public static final int umeng_socialize_sharetolinkin = 2131755318;
        public static final int umeng_socialize_sharetorenren = 2131755319;
        public static final int umeng_socialize_sharetosina = 2131755320;
        public static final int umeng_socialize_sharetotencent = 2131755321;
        public static final int umeng_socialize_sharetotwitter = 2131755322;
        
        private string()
        {
        }
    }
    
    public static final class style
    {
        public static final int Theme_UMDefault = 2131821098;
        public static final int umeng_socialize_popup_dialog = 2131821343;
        
        private style()
        {
        }
    }
}

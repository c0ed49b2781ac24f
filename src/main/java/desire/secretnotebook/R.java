package desire.secretnotebook;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010002;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int spots=0x7f010003;
    }
    public static final class drawable {
        public static final int backg=0x7f020000;
        public static final int backg1=0x7f020001;
        public static final int backg6=0x7f020002;
        public static final int button6=0x7f020003;
        public static final int ico_s=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int icon_note=0x7f020006;
        public static final int item1=0x7f020007;
        public static final int item2=0x7f020008;
        public static final int line=0x7f020009;
        public static final int login=0x7f02000a;
        public static final int logo_in=0x7f02000b;
        public static final int main_bg=0x7f02000c;
        public static final int note_icon=0x7f02000d;
        public static final int register=0x7f02000e;
        public static final int time2=0x7f02000f;
        public static final int time3=0x7f020010;
    }
    public static final class id {
        public static final int about_text=0x7f050001;
        public static final int about_title=0x7f050000;
        public static final int accnameeditid=0x7f05003c;
        public static final int addaccbuttonid=0x7f050026;
        public static final int addnotebuttonid=0x7f050034;
        public static final int addnotemainbodyeditid=0x7f050033;
        public static final int addnotetitleeditid=0x7f050032;
        public static final int againnewpasswdeditid=0x7f05003f;
        public static final int againpwdeditid=0x7f05000d;
        public static final int cancelbuttonid=0x7f050019;
        public static final int commitbuttonid=0x7f050018;
        public static final int deletebuttonid=0x7f05003b;
        public static final int domobadid=0x7f050002;
        public static final int domobadid3=0x7f05001e;
        public static final int doupdatebuttonid=0x7f05001c;
        public static final int showviewid=0x7f05001f;
        public static final int exitbuttonid=0x7f050027;
        public static final int hourtextview=0x7f05002e;
        public static final int imageView1=0x7f05002a;
        public static final int infotextview=0x7f050028;
        public static final int liineimageView1=0x7f05002d;
        public static final int liineimageView2=0x7f050030;
        public static final int linearLayout1=0x7f05002b;
        public static final int loginbutton=0x7f050031;
        public static final int mainbodyeditTextid=0x7f05001b;
        public static final int minutetextview=0x7f05002f;
        public static final int newpasswdeditid=0x7f05003e;
        public static final int notetitleeditTextid=0x7f05001a;
        public static final int notetitleeditid=0x7f050035;
        public static final int oldpasswdeditid=0x7f05003d;
        public static final int passwordeditid=0x7f050009;
        public static final int passwordtextid=0x7f050023;
        public static final int pwdagainbuttonid=0x7f050041;
        public static final int pwdanswereditid=0x7f050015;
        public static final int pwdbackbuttonid=0x7f050042;
        public static final int pwdupdatebuttonid=0x7f050040;
        public static final int qagainbuttonid=0x7f050038;
        public static final int qcanslebuttonid=0x7f050039;
        public static final int qcommitbuttonid=0x7f050037;
        public static final int questionspinnerid=0x7f050011;
        public static final int registerbutton=0x7f05002c;
        public static final int signinbuttonid=0x7f050025;
        public static final int startextView1=0x7f050022;
        public static final int startextView2=0x7f050024;
        public static final int tableRow1=0x7f050003;
        public static final int tableRow2=0x7f050007;
        public static final int tableRow3=0x7f05000b;
        public static final int tableRow4=0x7f05000f;
        public static final int tableRow5=0x7f050013;
        public static final int tableRow6=0x7f050017;
        public static final int tableRow8=0x7f050036;
        public static final int textView1=0x7f050004;
        public static final int textView10=0x7f050016;
        public static final int textView2=0x7f050008;
        public static final int textView3=0x7f05000c;
        public static final int textView4=0x7f050010;
        public static final int textView5=0x7f050006;
        public static final int textView6=0x7f05000a;
        public static final int textView7=0x7f05000e;
        public static final int textView8=0x7f050012;
        public static final int textView9=0x7f050014;
        public static final int timetextid=0x7f05003a;
        public static final int updatebuttonid=0x7f05001d;
        public static final int updatepwdbuttonid=0x7f050029;
        public static final int useridedit=0x7f050021;
        public static final int userideditid=0x7f050005;
        public static final int useridtext=0x7f050020;
    }
    public static final class layout {
        public static final int about_main=0x7f030000;
        public static final int addacc_main=0x7f030001;
        public static final int copyofupdatedetail_main=0x7f030002;
        public static final int getpasswd_main=0x7f030003;
        public static final int listview_main=0x7f030004;
        public static final int login_main=0x7f030005;
        public static final int login_main_bak=0x7f030006;
        public static final int main=0x7f030007;
        public static final int noteadd_main=0x7f030008;
        public static final int query_main=0x7f030009;
        public static final int updatedetail_main=0x7f03000a;
        public static final int updatepwd_main=0x7f03000b;
    }
    public static final class string {
        public static final int about=0x7f04001b;
        public static final int aboutchina=0x7f04001a;
        public static final int aboutvalue=0x7f040019;
        public static final int addacc=0x7f04000d;
        public static final int addnote=0x7f040015;
        public static final int againinput=0x7f04000f;
        public static final int againnewpasswd=0x7f040018;
        public static final int againpasswd=0x7f040004;
        public static final int app_name=0x7f040001;
        public static final int cancel=0x7f040009;
        public static final int commit=0x7f040008;
        public static final int dodelete=0x7f040014;
        public static final int doupdate=0x7f040013;
        public static final int exit=0x7f04000c;
        public static final int getpasswd=0x7f04001e;
        public static final int hello=0x7f040000;
        public static final int infoview=0x7f04001f;
        public static final int login=0x7f04000b;
        public static final int logout=0x7f04001c;
        public static final int mainbody=0x7f040011;
        public static final int newpasswd=0x7f040017;
        public static final int notetitle=0x7f040010;
        public static final int oldpasswd=0x7f040016;
        public static final int outnote=0x7f040021;
        public static final int passwdanswer=0x7f040006;
        public static final int passwdquestion=0x7f040005;
        public static final int password=0x7f040003;
        public static final int query=0x7f04001d;
        public static final int signin=0x7f04000a;
        public static final int star=0x7f040007;
        public static final int sysinfo=0x7f040020;
        public static final int update=0x7f040012;
        public static final int updatepwd=0x7f04000e;
        public static final int userid=0x7f040002;
    }
    public static final class styleable {
        public static final int[] cn_domob_android_ads_DomobAdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int cn_domob_android_ads_DomobAdView_backgroundColor=0;
        public static final int cn_domob_android_ads_DomobAdView_keywords=2;
        public static final int cn_domob_android_ads_DomobAdView_primaryTextColor=1;
        public static final int cn_domob_android_ads_DomobAdView_refreshInterval=4;
        public static final int cn_domob_android_ads_DomobAdView_spots=3;
    }
}

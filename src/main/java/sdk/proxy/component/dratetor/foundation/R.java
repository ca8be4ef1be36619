package sdk.proxy.component.dratetor.foundation;

/**
 * 自动生成的R类,可取出所有的图片/布局/String等
 */
public final class R {
	private R() {}
	
	public static final class id {
	    public static int rnTagId=0x7f0503f5;

	    private id() {}
	}
	
	public static final class style {
		public static int AppTheme=0x7f0a001b; 
	    public static int Theme_FullScreenDialogCus=0x7f0a02e2;
	    public static int DialogTheme=0x7f0a00e5;

	    private style() {}
	}
	
	public static final class string {
		public static int bjmgf_sdk_edittext_digits_email=0x7f09014d;
		public static int bjmgf_sdk_edittext_new_digits=0x7f09014f;

		private string() {}
	}
	
	public static final class drawable {
		public static int bjmgf_sdk_textview_shape=0x7f040170;
		public static int bjmgf_sdk_facebook_login=0x7f0400ee;
	    public static int bjmgf_sdk_btn_gray_close_normal=0x7f0400b3;
	    public static int bjmgf_sdk_btn_gray_close_pressed=0x7f0400b4;
	    public static int bjmgf_sdk_button_gray_close=0x7f0400c0;
	    public static int ft_foundation_sdk_hide_pwd=0x7f0401c6;
	    public static int edittext_cursor=0x7f0401b4;
	    public static int progress_indeterminate_horizontal=0x7f0402a0;
	    public static int progressbar_indeterminate_1=0x7f0402a2;
	    public static int progressbar_indeterminate_2=0x7f0402a3;
	    public static int progressbar_indeterminate_3=0x7f0402a4;
	    public static int progressbar_indeterminate_4=0x7f0402a5;
	    public static int progressbar_indeterminate_5=0x7f0402a6;
	    public static int progressbar_indeterminate_6=0x7f0402a7;
	    public static int progressbar_indeterminate_7=0x7f0402a8;
	    public static int progressbar_indeterminate_8=0x7f0402a9;

	    private drawable() {}
	}
	
	public static final class color {
		public static int bg_color=0x7f020046;
		public static int text_view=0x7f020212;
	    public static int white=0x7f020240;

	    private color() {}
	}
}

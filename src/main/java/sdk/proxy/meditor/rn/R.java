package sdk.proxy.meditor.rn;

/**
 * 自动生成的R类,可取出所有的图片/布局/String等
 */
public final class R {
	private R() {}
	
	public static final class xml {
	    public static int rnc_file_provider_paths=0x7f0c0008;

	    private xml() {}
	}
}

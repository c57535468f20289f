/*
 * Shared constants for error reporting: two string keys under which an error's code and its text
 * are stored, and numeric error codes split into a server group and a client group.
 */
package communicate;

public class Protocol {
	/**
	 * Each key's value is the same text as its field name, so that string is what gets written or
	 * read.
	 */
	public static class Keys{
		public static final String ERROR_CODE = "ERROR_CODE";
		public static final String ERROR_CONTENT = "ERROR_CONTENT";
	}
	
	public static class Codes{
		/**
		 * Server codes sit in the 500 range and client codes run in order from 101 to 122, so the
		 * two groups never overlap and a code alone shows which group it belongs to.
		 */
		public static class Server{
			public static final int DUPLICATED_USER = 501;
			public static final int DEVICE_CHANGE = 502;
		}
		public static class Client{
			public static final int DUPLICATED_LOGINNAME = 101;
			public static final int ITEM_NOTFIND = 102;
			public static final int ID_INVALID = 103;
			public static final int INVALID_PARAM = 104;
			public static final int BUYASSETS_FAIL = 105;
			public static final int BUYITEM_FAIL = 106;
			public static final int BUYMAGICBEAN_DATA_ILLEGAL = 107;
			public static final int BUYMAGICBEAN_ISNOT_SELF = 108;
			public static final int BUYMAGICBEAN_SPECNOTFIND = 109;
			public static final int BUYMAGICBEAN_DUPLICATED = 110;
			public static final int BUYVILLAGER_FAIL = 111;
			public static final int COOPERATION_FINISH_NOTFIND = 112;
			
			public static final int MAGICBEAN_LITTLE = 113;
			public static final int MATERIALS_LITTLE = 114;
			public static final int NATIVE_STORE_ISFULL = 115;
			
			public static final int PRODUCTION_ISNOT_FINISHED = 116;
			public static final int TASKTYPE_NONSUPPORT = 117;
			
			public static final int AUTHENTICATION_FAILED = 118;
			public static final int CLIENT_NEED_UPGRADE = 119;
			
			public static final int SERVER_MAINTAIN = 120;
			public static final int SERVER_NEED_UPGRADE = 121;
			public static final int BUILD_NOTCOMPLETE = 122;
		}
	}
}

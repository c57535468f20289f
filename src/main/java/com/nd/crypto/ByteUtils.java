/*
 * Converts between primitive values and byte arrays in both byte orders: the plain methods put the
 * most significant byte first, the LE methods the least significant first. The reverse methods
 * write a value little-endian and read it back big-endian, which swaps its bytes. Other helpers
 * turn strings into default-charset bytes, or map and print bytes.
 */
package com.nd.crypto;

public class ByteUtils {
	
	   /**
     * 拼接字节数组，结果未被使用
     * @param bytes
     */
    public static void logBytes(byte[] bytes){
    	int cnt =bytes.length;
    	String temp="";
    	for ( int i = 0; i < cnt; i++ )
        {
            temp =temp+bytes + " ";
        }
    }	
	/**
	 * 转为4个bytes
	 * @param f
	 * @return
	 */
	public static byte[] floatToBytes(float f)
	{
	  // floatToRawIntBits keeps the exact bit pattern, NaN payloads included, so the float
	  // round-trips through bytesToFloat.
	  int i = Float.floatToRawIntBits(f);
	  return(intToBytes(i));
	}


	/**
	 * 转为四个bytes
	 * @param i
	 * @return
	 */
	public static byte[] intToBytes(int i)
	{
	  byte[]	byte_arr=new byte[4];
	  // Big-endian: 0x01020304 gives {1, 2, 3, 4}; the & 0xFF keeps only each shifted byte.
	  byte_arr[ 3] = (byte)((i) & 0xFF);
	  byte_arr[ 2] = (byte)((i >> 8) & 0xFF);
	  byte_arr[1] = (byte)((i >> 16) & 0xFF);
	  byte_arr[0] = (byte)((i >> 24) & 0xFF);
	  return	byte_arr;
	}

	/**
	 * 转为byte数组
	 * @param string
	 * @return
	 */
	public static byte[] stringToBytes(String string)
	{
	   return string.getBytes();
	}
	/**
	 * 转为byte数组，不足size的，后面补空格.<br>
	 * 汉字会有2或3个字节来存储, 空格占1个字节，转化后bytes的长度小于size时，后面补空格
	 *  
	 * @param string String data to be converted to byte array
	 * @param size Required array size 
	 *
	 * @return byte array of size specified, framed with space characters  
	 **/
	public static byte[] stringToBytesPadded(String string, int size)
	{
		// Pads with single-byte spaces until the encoded length reaches size; a longer string
		// comes back whole, not cut, and multi-byte characters count by their encoded bytes.
		while(string.getBytes().length<size)
			string=string+" ";
	    return string.getBytes();
	}
		
	/**
	 * 转为2个byte
	 * @param s
	 * @return
	 */
	public static byte[] shortToBytes(short s)
	{
	 byte[] byte_arr=new byte[2];
      byte_arr[1] = (byte)((s) & 0xFF);
      byte_arr[0] = (byte)((s >> 8) & 0xFF);
	  return byte_arr;
	}
	
    
	/**
	 * 反转int的字节顺序
	 * @param i
	 * @return
	 */
	public static int reverseInt(int i){
		  // Swaps byte order: 0x01020304 written little-endian is {4, 3, 2, 1}, which reads
		  // big-endian as 0x04030201.
		  return bytesToInt(intToBytesLE(i));
	  }
	/**
	 * 转为short(先高字节后低字节)
	 * @param b
	 * @return
	 */
	public static short  bytesToShort(byte[] b) {
	        int temp=0;
	        int res=0;
	        int i=0;
			// Adding 256 to a negative byte gives its unsigned value 0..255 before the shift; e.g.
			// {0x12, 0x34} gives 0x1234 = 4660.
			if (b[i] >= 0)
				temp = 0+b[i];
			else
				temp = 256+b[i];
			res = res+ (temp << (8 * (1 - i)));
	       
	       i++;
	 	
	       
	       if (b[i] >= 0)
				temp = 0+ b[i];
			else
				temp = 256 + b[i];
			res = res+ (temp <<(8 * (1 - i)));
	         // The cast to short keeps the low 16 bits, so {0xFF, 0xFF} yields -1.
	         return  (short)res;
	 }

	 //低字节先转
		 public static byte[] floatToBytesLE(float f){
			 
			  int i = Float.floatToRawIntBits(f);
			  return(intToBytesLE(i));
			  
		 } 
	     
	     
		public static byte[] shortToBytesLE(short s)
		{
		 byte[] byte_arr=new byte[2];
	      byte_arr[0] = (byte)((s) & 0xFF);
	      byte_arr[1] = (byte)((s >> 8) & 0xFF);
		  return byte_arr;
		}
	     
	     
		public static float reverseFloat(float f){
			  return bytesToFloat(floatToBytesLE(f));
		  }  
	    
		/**
		 * 低字节先转
		 * @param b
		 * @return
		 */
		public static float bytesToFloatLE(byte[] b )
	     {
	     	Float s=new Float(0);
	     	// Reads b[3] as the most significant byte, the mirror of bytesToFloat; only the first
	     	// four bytes are used.
	     	int number=(((b[3]&0xFF)<<8 |(b[2]&0xFF))<<8|(b[1]&0xFF))<<8 |(b[0]&0xFF) ;
	     	float number2 = Float.intBitsToFloat(number);  
	     	return number2;
	     }
	     

	      public static short reverseShort(short i){
			  return bytesToShort(shortToBytesLE(i));
		  }  
	      
	      /**
	       * Returns a new array in reverse order and leaves the input unchanged.
	       */
	      public static byte[] reverseBytes(byte[] i){
				  byte[] reverseResult = new byte[i.length];
				  for(int c = 0;c<reverseResult.length;c++)
				  {
					  reverseResult[c] = i[i.length - c - 1];
				  }
				  return reverseResult;
			  }
		  

	       
	      /**
	       * 字节转字符串
	       * @param b
	       * @return
	       */
	      public static String bytesToString(byte[] b)
	      {
	      	StringBuffer str =new StringBuffer("");
			for(byte b1:b){
				// Each byte becomes the char with its unsigned value 0..255, one char per byte,
				// independent of any charset.
				str.append((char)(b1&0xff));
			}
	       return str.toString();
	      }
	      
		/**
		 * 逐个输出字节
		 * @param bs
		 */
		public static void printBytes(byte[] bs)
		{
		    int l = bs.length;
		    for (int i = 0; i < l; i++)
		    {
		        System.out.print(bs[i] + " ");
		    }
		    System.out.println("");
		}
	
		 /**
		  * 最小字节先转
		  * @param b
		  * @return
		  */
		  
		  public static int bytesToIntLE(byte[] b) {
		        int temp=0;
		        int res=0;
		        // b[3], b[2] and b[1] go to bits 24, 16 and 8, and b[0] is added last as the low
		        // byte; because the fields do not overlap, the additions act like OR.
		        for (int i=0;i<3;i++) {
					if (b[3-i] >= 0)
						temp = 0+b[3-i];
					else
						temp = 256+b[3-i];
					res = res+ (temp << (8 * (3 - i)));
		        }   
				if (b[0] >= 0)
					temp = 0+b[0];
				else
					temp = 256+b[0];
	         return res+temp;
	      }
		

		  /**
	       * 转为float
	       * @param b
	       * @return
	       */
		  public static float bytesToFloat(byte[] b )
	      {
	      	Float s=new Float(0);
	      	int number=(((b[0]&0xFF)<<8 |(b[1]&0xFF))<<8|(b[2]&0xFF) )<<8 |(b[3]&0xFF);
	      	float number2 = Float.intBitsToFloat ( number ) ; 
	      	return number2;
	      }
	      
	      /**
	       * 转为short，最小字节先转
	       * @param b
	       * @return
	       */
		  public static short  bytesToShortLE(byte[] b ){
		        int temp=0;
		        int res=0;
		        int i=1;
		        if (b[i] >= 0)
					temp =0+ b[i];
				else
					temp =  256+ b[i];
				 
				// b[1] is the high byte and b[0] the low byte.
				res = res+ (temp << 8 * i);
				
		        i=0;
				if (b[i] >= 0)
					temp = 0+b[i];
				else
					temp = 256+b[i];
				res = res+ (temp << 8 * i);
		         return  (short)res;
		   }
		  
		
		  /**
		    * int to byte数组，最小字节先转
		    * @param i
		    * @return
		    */
		   
		  public static byte[] intToBytesLE(int i){
				
			    // Little-endian: 0x01020304 gives {4, 3, 2, 1}.
			    return new byte[]{
				        (byte) ((i) & 0xFF),
				        (byte) ((i >> 8) & 0xFF),
				        (byte) ((i >> 16) & 0xFF),
				        (byte) ((i >> 24) & 0xFF)
				    };		 
		   }
		  
		  /**
	          * 转为int，最大字节先转
	          * @param b  byte数组
	          * @return
	          */
	  	public static int bytesToInt(byte[] b) {
	          int temp=0;
	          int res=0;
	          for (int i=0;i<3;i++) { 
	        	  if (b[i] >= 0)
						temp = 0+b[i];
					else
						temp = 256+b[i];
					// b[0..2] land in bits 24, 16 and 8, and b[3] is the low byte; 255 << 24 makes
					// the result negative as the int wraps.
					res = res+ (temp << 8 * (3 - i));
	  			
	          }   
	  		if (b[3] >= 0)
				temp = 0+b[3];
			else
				temp = 256+b[3];
			res = res+ temp ;
	          return res;
	   }
	
}

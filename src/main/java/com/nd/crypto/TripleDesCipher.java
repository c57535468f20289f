/*
 * Encrypts and decrypts bytes and strings with Triple DES in CBC mode through the JCE Cipher API.
 * The key is generated at random, or built from a string encoded with the encoding field, or from
 * raw bytes zero-padded to 24 bytes. Every encrypt or decrypt call builds a fresh Cipher and uses
 * the first 8 bytes of the encoded key as the IV, so both directions agree without an IV being
 * passed.
 */
package com.nd.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class TripleDesCipher {
    private String transformation = "DESede/CBC/PKCS7Padding";
    private SecretKey secretKey;
    private KeySpec keySpec;
    private SecretKeyFactory keyFactory;   
    private String  encoding="utf-8";

    public TripleDesCipher() {
        try {
            // KeyGenerator picks a random key, so getKeyBytes is needed to recreate it elsewhere.
            this.secretKey = KeyGenerator.getInstance("DESede").generateKey();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
    
    public TripleDesCipher(String keyString){
    	try {
    		// The field initializer has already run, so the key string is encoded with utf-8; a
    		// later setEncoding does not change the key.
    		initKey(keyString.getBytes(encoding));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} 
    }
    
    public TripleDesCipher(byte[] tripleDesKeyData){
    	initKey(tripleDesKeyData);
    }
    
    private void initKey(byte[] keys){
    	try {
    		 keyFactory  = SecretKeyFactory.getInstance("DESede");
			this.keySpec =new DESedeKeySpec(padKey(keys)); 
			// Exceptions here are only printed, so on failure secretKey stays null.
			this.secretKey = keyFactory.generateSecret(keySpec);
		} catch (InvalidKeyException e) {
			e.printStackTrace();
		} catch (InvalidKeySpecException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}   
    }
    
    private static IvParameterSpec createIv(byte[] key) {
        byte[] iv = new byte[8];
        // Needs at least 8 key bytes; a 24-byte DESede key always has them.
        System.arraycopy(key, 0, iv, 0, 8);
        return new IvParameterSpec(iv);
    }
    
    // Pads keys shorter than 24 bytes with zero bytes
    private  byte[] padKey(byte [] tripleDesKeyData){
    	int olen=tripleDesKeyData.length;
    	// Keys under 24 bytes are extended with zero bytes, e.g. a 16-byte key gets 8 zeros;
    	// longer keys are passed on unchanged.
    	if(tripleDesKeyData.length<24){
    		byte [] b=new byte[24];
    		byte [] fillByte=new byte[24-olen];
    		for(int i=0;i<24-olen;i++){
    			fillByte[i]=0;
    		}
    		System.arraycopy(tripleDesKeyData, 0, b, 0, olen);
    		System.arraycopy(fillByte, 0, b, olen, 24-olen);
    		return b;
    	}
    	return tripleDesKeyData;
    }
    
    public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public byte[] getKeyBytes(){
    	return secretKey.getEncoded();
    }
  
    public byte[]  encryptString(String message) throws InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, Exception{
    	// The message is encoded with the current encoding field; decryptToString must use the
    	// same one to restore the text.
    	return encrypt(message.getBytes(encoding));
    }
    
    public byte [] decrypt(byte [] source) throws Exception{
    	  IvParameterSpec iv = createIv(secretKey.getEncoded());
    	  Cipher cipher = Cipher.getInstance(transformation);
          cipher.init(Cipher.DECRYPT_MODE, this.secretKey, iv);
          return cipher.doFinal(source);
    }
    
    public byte [] encrypt(byte [] source) throws NoSuchPaddingException, NoSuchAlgorithmException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, Exception{
    	IvParameterSpec iv = createIv(secretKey.getEncoded());
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(Cipher.ENCRYPT_MODE, this.secretKey, iv);
        return cipher.doFinal(source);
    }
    
    public String decryptToString(byte [] source) throws Exception{
    	byte [] dd=decrypt(source);
    	return new String(dd,encoding);
    }
	
}

/*
 * Builds signed HTTP calls to a remote connect API for member login and sync, forum topics,
 * replies and images, notes and server status reports, and returns the raw response body from
 * HttpUtil. Every method takes the current time in milliseconds as call_id and computes sig as an
 * MD5 digest over a query-like string that ends with secret_key. The URL then carries the same
 * parameters plus sig but never the secret, so the string that is hashed and the URL must use
 * identical values. The digest objects are static and shared by all instances, while host, keys
 * and the HttpUtil timeout belong to each instance.
 */
package com.dorrevik.common.ui;

import com.dorrevik.common.crypto.Base64;
import com.dorrevik.common.crypto.MessageDigest;
import com.dorrevik.common.to.ServerInfoTO;
import com.dorrevik.common.util.HttpUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class DorrevikOpenAPIManager {
	private Logger logger=Logger.getLogger(DorrevikOpenAPIManager.class);
	
	private String hostName;
	private int apiKey;
	/**
	 * The secret only ever goes into the strings passed to md5.getDigest, never into a URL or a
	 * posted parameter.
	 */
	private String secretKey;
	private HttpUtil httpUtil;
	/**
	 * Created once when the class loads; if the algorithm lookup throws, the helper prints the
	 * stack trace and the field stays null.
	 */
	protected static final MessageDigest md5 = getMd5MessageDigest();
	protected static final MessageDigest sha256 = getSHA256MessageDigest();
	
	/**
	 * The timeout is handed to the HttpUtil used by every request from this instance.
	 */
	public DorrevikOpenAPIManager(int apiKey,String secretKey,String hostName,int httpTimeoutMills) {
		this.hostName=hostName;
		this.apiKey=apiKey;
		this.secretKey=secretKey;
		this.httpUtil	=new HttpUtil();
		this.httpUtil.setTimeout(httpTimeoutMills);
	}
	
	private static MessageDigest getMd5MessageDigest() {
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5;
	}
	private static MessageDigest getSHA256MessageDigest() {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md;
	}
	
	public String login(Long mid, String username, String sha256Pwd) throws MalformedURLException, IOException {
		// At least one of mid or username is required; a missing one is sent as an empty string.
		if(mid == null && username == null){
			throw new IllegalArgumentException("mid & username all null");
		}
		long currentMill = System.currentTimeMillis();
		String midStr = mid==null?"":mid.toString();
		// The username is URL-encoded before hashing so that the signed text matches the text that
		// goes into the URL.
		String usernameStr = URLEncoder.encode((username == null? "":username),"utf-8");
		
		// The password hash and the secret are covered by sig but are not sent in the URL.
		String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&mid=%s&username=%s&sha256_pwd=%s&secret_key=%s", apiKey,currentMill,midStr,usernameStr,sha256Pwd,secretKey));
		// vc is a second digest over the same parameters with sig in place of the password and
		// secret, so it can be rebuilt from what the URL carries.
		String vc = md5.getDigest(String.format("api_key=%s&call_id=%s&mid=%s&username=%s&sig=%s", apiKey,currentMill,midStr,usernameStr,sig));
		String url =String.format("http://%s/connect/member/login?api_key=%s&call_id=%s&mid=%s&username=%s&vc=%s&sig=%s", hostName,apiKey,currentMill,midStr,usernameStr,vc,sig);
		logger.error(url);
		return httpUtil.get(url);
	}
	
	public String getTopicList(int pageNo,int pageSize,String djtk) throws MalformedURLException, IOException{
		// Out-of-range paging is replaced rather than rejected: pageNo 0 becomes 1 and pageSize -5
		// becomes 10.
		if(pageNo < 1){
			pageNo = 1;
		}
		if(pageSize < 1){
			pageSize = 10;
		}
		long callId = System.currentTimeMillis();
		// A null djtk becomes an empty string in both the signed string and the URL, so the two
		// stay consistent.
		String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&page_no=%s&page_size=%s&djtk=%s&secret_key=%s", apiKey,callId,pageNo,pageSize,(djtk == null ? "":djtk),secretKey));
		String url = String.format("http://%s/connect/forum/list?api_key=%s&call_id=%s&page_no=%s&page_size=%s&djtk=%s&sig=%s", hostName,apiKey,callId,pageNo,pageSize,(djtk == null ? "":djtk),sig);
		logger.error(url);
		return httpUtil.get(url);
	}
	
	public String getTopicDetail(Long topicId,String djtk) throws MalformedURLException, IOException {
		
		if(topicId == null || topicId < 1){
			throw new IllegalArgumentException("topicId is null");
		}
		long callId = System.currentTimeMillis();
		// Only api_key, call_id and djtk are signed; the topic id appears in the URL path but not
		// in sig.
		String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&djtk=%s&secret_key=%s", apiKey,callId,(djtk == null ? "":djtk),secretKey));
		String url = String.format("http://%s/connect/forum/show-%s?api_key=%s&call_id=%s&djtk=%s&sig=%s", hostName,topicId,apiKey,callId,(djtk == null ? "":djtk),sig);
		logger.error(url);
		return  httpUtil.get(url);
	}

	public String addTopic(Long mid,String djtk,String title,String content,String ip,String showName,String imgs,String imgsDesc) throws MalformedURLException, IOException {
		if(mid == null || mid < 1){
			throw new IllegalArgumentException("mid is null");
		}
		// The ticket must be at least 21 characters after trimming; trace requires exactly 21.
		if(djtk == null || djtk.trim().length() < 21){
			throw new IllegalArgumentException("djtk is null");
		}
		if(title==null||title.trim().length()==0	){
			throw new IllegalArgumentException("title is null");
		}
		if(content==null||content.trim().length()==0	){
			throw new IllegalArgumentException("content is null");
		}
		if(showName==null||showName.trim().length()==0	){
			throw new IllegalArgumentException("showName is null");
		}
		long callId = System.currentTimeMillis();
		boolean isHasImgs = imgs == null ? false : true;
		// When imgs is present, "&imgs=..." is appended after secret_key in the signed string;
		// otherwise the extra %s takes an empty string, so with imgs="a.jpg" the string ends
		// "...&secret_key=K&imgs=a.jpg" and without it ends "...&secret_key=K". sha256_pwd is
		// always empty here.
		String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&mid=%s&djtk=%s&sha256_pwd=%s&secret_key=%s"+(isHasImgs?"&imgs=%s" : "%s" ), apiKey,callId,mid,djtk,"",secretKey,(isHasImgs?imgs:"")));
		String url = String.format("http://%s/connect/forum/new-topic?api_key=%s&call_id=%s&djtk=%s&mid=%s&sig=%s", hostName,apiKey,callId,djtk,mid,sig);
		// Title, content and the other text fields travel in the POST body and are not part of
		// sig.
		Map<String,String> params = new HashMap<String,String>();
		params.put("title", title);
		params.put("content", content);
		params.put("ip", ip);
		params.put("show_name", showName);
		params.put("imgs", imgs);
		params.put("imgs_desc", imgsDesc);
		logger.error(url);
		return  httpUtil.post(url,params);
	}
	
	public String addReply(Long topicId,Long mid,String djtk,String title,String content,String ip,String showName) throws MalformedURLException, IOException{
		if(topicId == null || topicId < 1){
			throw new IllegalArgumentException("topicId is null");
		}
		if(mid == null || mid < 1){
			throw new IllegalArgumentException("mid is null");
		}
		if(djtk == null || djtk.trim().length() < 21){
			throw new IllegalArgumentException("djtk is null");
		}
		if(content==null||content.trim().length()==0	){
			throw new IllegalArgumentException("content is null");
		}
		if(showName==null||showName.trim().length()==0	){
			throw new IllegalArgumentException("showName is null");
		}
		long callId = System.currentTimeMillis();
		// Signs the same way as addTopic without images; the topic id goes only into the URL path
		// and title may be null.
		String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&mid=%s&djtk=%s&sha256_pwd=%s&secret_key=%s", apiKey,callId,mid,djtk,"",secretKey));
		String url = String.format("http://%s/connect/forum/reply-%s?api_key=%s&call_id=%s&djtk=%s&mid=%s&sig=%s", hostName,topicId,apiKey,callId,djtk,mid,sig);
		Map<String,String> params = new HashMap<String,String>();
		params.put("title", title);
		params.put("content", content);
		params.put("ip", ip);
		params.put("show_name", showName);
		logger.error(url);
		return  httpUtil.post(url,params);
	}
	
	public String addImage(Long mid,String djtk,String fileDesc,File file,String ip) throws MalformedURLException, IOException {
		if(mid == null || mid < 0){
			throw new IllegalArgumentException("mid is null");
		}
		if(djtk == null || djtk.trim().length() == 0){
			throw new IllegalArgumentException("mid is null");
		}
		if(fileDesc == null || fileDesc.trim().length() == 0){
			throw new IllegalArgumentException("fileDesc is null");
		}
		if(file == null){
			throw new IllegalArgumentException("file is null");
		}
		String fileExtName = getFileExt(file);
		// The extension check ignores case, so "PNG" passes, and a file with no dot has an empty
		// extension and is rejected.
		if(!"jpg".equalsIgnoreCase(fileExtName) && !"png".equalsIgnoreCase(fileExtName) && !"gif".equalsIgnoreCase(fileExtName)){
			throw new IllegalArgumentException("file type is illegal");
		}
		InputStream fileStream = new FileInputStream(file);
		StringBuffer sb = new StringBuffer();
		try {
			// Files over 1 MiB (1048576 bytes) are refused; the stream is already open at this
			// point, and the finally block closes it on this exception too.
			if(file.length() > 1024*1024){
				throw new IllegalArgumentException("file size large than 1M");
			}
			// The buffer is sized to the whole file so that each chunk read is Base64-encoded and
			// appended to sb.
			byte[] buffer = new byte[(int)file.length()];
			int offSet;
			while((offSet= fileStream.read(buffer)) > 0){
				sb.append(Base64.encodeBytes(buffer,0,offSet));
			}
		} finally {
			fileStream.close();
		}
		long callId = System.currentTimeMillis();
		String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&mid=%s&djtk=%s&sha256_pwd=%s&secret_key=%s", apiKey,callId,mid,djtk,"",secretKey));
		String url = String.format("http://%s/connect/forum/game-img?api_key=%s&call_id=%s&djtk=%s&mid=%s&sig=%s", hostName,apiKey,callId,djtk,mid,sig);
		Map<String,String> params = new HashMap<String,String>();
		params.put("name", fileDesc);
		// The file travels as Base64 text under "bytes", and "type" carries the extension as the
		// caller supplied it.
		params.put("bytes", sb.toString());
		params.put("ip", ip);
		params.put("type", fileExtName);
		logger.error(url);
		return  httpUtil.post(url,params);
	}
	
	public String addNote(String content  ) throws MalformedURLException, IOException{
		if(content==null||content.trim().length()==0	){
			throw new IllegalArgumentException("content is null");
		}
		// Content must be between 1 and 140 characters after trimming.
		if(content==null||content.trim().length()>140	){
			throw new IllegalArgumentException("content more than 140 words");
		}
		long callId = System.currentTimeMillis();
		// Only api_key and call_id are signed; the note text goes in the POST body.
		String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&secret_key=%s", apiKey,callId,secretKey));
		String url = String.format("http://%s/connect/notice/new-note?api_key=%s&call_id=%s&sig=%s", hostName,apiKey,callId,sig);
		Map<String,String> params = new HashMap<String,String>();
		params.put("content", content);
		logger.error(url);
		return  httpUtil.post(url,params);
	}
	
	public String addNoteToAppList(Long appId,String content  ) throws MalformedURLException, IOException{
		if(content==null||content.trim().length()==0	){
			throw new IllegalArgumentException("content is null");
		}
		if(content==null||content.trim().length()>140	){
			throw new IllegalArgumentException("content more than 140 words");
		}
		long callId = System.currentTimeMillis();
		String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&secret_key=%s", apiKey,callId,secretKey));
		// to_app_id is added to the URL only and is not part of sig, which is the same as
		// addNote's.
		String url = String.format("http://%s/connect/notice/new-note?api_key=%s&call_id=%s&sig=%s&to_app_id=%s", hostName,apiKey,callId,sig, appId);
		Map<String,String> params = new HashMap<String,String>();
		params.put("content", content);
		logger.error(url);
		return  httpUtil.post(url,params);
	}
	
	public String syncMemberInfo(String uniqueId,String showName,String sha256Pwd) throws MalformedURLException, IOException {
		if(uniqueId == null || uniqueId.trim().length() == 0){
			throw new IllegalArgumentException("uniqueId is null");
		}
		if(showName == null || showName.trim().length() == 0){
			throw new IllegalArgumentException("showName is null");
		}
		if(sha256Pwd == null || sha256Pwd.trim().length() == 0){
			throw new IllegalArgumentException("oriPassword is null");
		}
		long callId = System.currentTimeMillis();
		// uniqueId and showName are URL-encoded the same way for the signed string and for the
		// URL.
		String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&unique_id=%s&show_name=%s&sha256_pwd=%s&secret_key=%s", apiKey,callId,URLEncoder.encode(uniqueId, "utf-8"),URLEncoder.encode(showName, "utf-8"),sha256Pwd,secretKey));
		String url = String.format("http://%s/connect/member/autosync?api_key=%s&call_id=%s&unique_id=%s&show_name=%s&sha256_pwd=%s&sig=%s", hostName,apiKey,callId,URLEncoder.encode(uniqueId, "utf-8"),URLEncoder.encode(showName, "utf-8"),sha256Pwd,sig);
		// the password hash is masked in the log
		logger.error(url.replace(sha256Pwd, "******"));
		return  httpUtil.get(url);
	}
	
	public String trace(String ticket) throws MalformedURLException, IOException {
		if(ticket == null){
			throw new IllegalArgumentException("ticket is null");
		}
		// The ticket must be exactly 21 characters, untrimmed.
		if(ticket.length() != 21){
			throw new IllegalArgumentException("ticket is not right");
		}
		long callId = System.currentTimeMillis();
		String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&djtk=%s&secret_key=%s", apiKey,callId,ticket,secretKey));
		String url = String.format("http://%s/connect/member/trace?api_key=%s&call_id=%s&djtk=%s&sig=%s", hostName,apiKey,callId,ticket,sig);
		logger.error(url);
		return  httpUtil.get(url);
	}
	
	
	/**
	 * 通知服务器状态信息
	 * @param serverInfo 服务器状态xml
	 * @return 响应内容
	 * @throws MalformedURLException
	 * @throws IOException
	 */
	public String sendServerStatus(String serverInfo) throws MalformedURLException, IOException {
	
        long callId = System.currentTimeMillis();
        // The signature covers only api_key and call_id, so the XML body is not included in it.
        String sig = md5.getDigest(String.format("api_key=%s&call_id=%s&secret_key=%s", apiKey, callId,
                secretKey));
        String url = String.format("http://%s/connect/notice/send-status?api_key=%s&call_id=%s&sig=%s", hostName,
                apiKey, callId, sig);
        logger.error(url);
        // The string is posted as the request body as it is, with no further encoding in this
        // method.
        return httpUtil.post(url, serverInfo);
	}
    
	
    /**
     * Builds the XML body for the String overload and delegates to it, e.g. one server with id 5,
     * name "a", status 1 and ratio 30 gives
     * <SERVER><ID>5</ID><NAME>a</NAME><STATUS>1</STATUS><LOAD_RATIO>30</LOAD_RATIO></SERVER>
     * inside the SERVER_STATUS element.
     */
    public String sendServerStatus( Long targetApikey, List<ServerInfoTO> servers)throws Exception {

        if (servers == null || servers.size() == 0) {
            throw new Exception("server info is null");
        }
        if (targetApikey == null) {
            throw new Exception("server api key is null");
        }
        // Validation runs over the whole list before any XML is built, so a bad entry stops the
        // call before anything is sent.
        checkAppServerInfo(servers);
        StringBuffer xmlSec = new StringBuffer();
        for (ServerInfoTO to : servers) {
            xmlSec.append("<SERVER>").append(to.toXmlSec()).append("</SERVER>");
        }
		
        StringBuffer xml = new StringBuffer();
        // The target key goes into the root element's API_KEY attribute, which is separate from
        // this instance's own apiKey used for signing.
        xml.append("<?xml version='1.0'  encoding='UTF-8'?><SERVER_STATUS API_KEY='").append(targetApikey).append(
                "'>");
        xml.append(xmlSec);
        xml.append("</SERVER_STATUS>");
        System.out.println(xml);
        return sendServerStatus(xml.toString());
	}


    /**
     * Throws on the first entry missing id, name, load ratio or status, or whose name exceeds 20
     * characters; loadCnt is optional, so LOAD_CNT may be absent from the output.
     */
    private void checkAppServerInfo(List<ServerInfoTO> appServers) throws Exception {
        for (ServerInfoTO to : appServers) {
            if (to.getServerId() == null) {
                throw new Exception("server id is null");
            }
            if (to.getName() == null) {
                throw new Exception("server name is null");
            }
            if (to.getName().length() > 20) {
                throw new Exception("server name length more than 20");
            }

            if (to.getLoadRatio() == null) {
                throw new Exception("server loadratio is null");
            }
            if (to.getStatus() == null) {
                throw new Exception("server status is null");
            }
        }
    }
    
    
	/**
	 * Returns the text after the last dot: "photo.JPG" gives "JPG", "a.tar.gz" gives "gz", and
	 * both "photo" and "photo." give an empty string.
	 */
	private static String getFileExt(File file) {
		String filename = file.getName();
		int dotIndex = filename.lastIndexOf(".");
		return dotIndex == -1 ? "" : filename.substring(dotIndex + 1);
	}
}

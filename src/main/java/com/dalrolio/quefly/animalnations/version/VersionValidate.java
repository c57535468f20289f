package com.dalrolio.quefly.animalnations.version;

/**
 * @Description:版本验证接口
 */
public interface VersionValidate {
	/**
	 * @Description:检查渠道版本的更新
	 * @param versionListener  更新监听接口
	 */
	public void checkChannelVersion( VersionValidateListener versionListener); 
	
	/**
	 * @Description:调用渠道SDK进行版本更新
	 */
	public void toUpdate();
}

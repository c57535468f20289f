package com.dalrolio.quefly.animalnations.version;

/**
 * @Description: 版本验证回调接口
 */
public interface VersionValidateListener {
	/**
	 * 验证成功
	 */
	void onSuccess();
	/**
	 * 验证失败
	 */
	void onFail();
}

/*
 * Evicts a user's cached entries and builds the update bean for a password change in one call.
 * Spring's cache proxy runs the evictions only after clearCache returns normally, so a thrown
 * exception leaves every entry in place. Each eviction is skipped when the field its condition
 * tests is null.
 */
package com.qualatec.pangu.user.util;

import com.qualatec.pangu.user.pojo.UserBean;

import java.util.Date;

import org.springframework.cache.annotation.CacheEvict;
import org.springframework.cache.annotation.Caching;
import org.springframework.stereotype.Component;

/**
 * CacheUtil.java Description: 自定义缓存类
 */
@Component
public class CacheUtil {



	/**
	 * 更新密码时清除用户信息、显示用户、验证用户等相关缓存 Caching 多个缓存类型使用
	 */
	@Caching(evict = {
			@CacheEvict(value = { "user_cache" }, beforeInvocation = false, key = "#userBean.user_id", condition = "#userBean.user_id != null "),
			@CacheEvict(value = { "loadbyusername_cache" }, beforeInvocation = false, key = "#userBean.user_id", condition = "#userBean.user_id != null "),
			@CacheEvict(value = { "loadbyusername_cache" }, beforeInvocation = false, key = "#userBean.username", condition = "#userBean.username != null "),
			@CacheEvict(value = { "loadbyusername_cache" }, beforeInvocation = false, key = "#userBean.cellphone", condition = "#userBean.cellphone != null "),
			@CacheEvict(value = { "oauth_encrypted_cache" }, beforeInvocation = false, key = "#userBean.oldPassword+'-'+#userBean.password", condition = "#userBean.password != null ")
			})
	public UserBean clearCache(UserBean userBean) {
		UserBean newUserBean = new UserBean();
		newUserBean.setUser_id(userBean.getUser_id());
		// The one-argument PasswordUtil.encode bcrypt-hashes the new password directly and adds
		// the {bcrypt} prefix. Only user_id, this hash and update_time are set on the returned
		// bean.
		newUserBean.setNewPassword(PasswordUtil.encode(userBean.getNewPassword()));
		newUserBean.setUpdate_time(new Date());

		return newUserBean;
	}
	
	
	
}

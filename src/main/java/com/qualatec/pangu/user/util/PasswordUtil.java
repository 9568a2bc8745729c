/*
 * Produces password hashes tagged with a {md5} or {bcrypt} prefix and checks them through Spring
 * Security's delegating encoder, which picks the algorithm from that prefix.
 */
package com.qualatec.pangu.user.util;

import com.qualatec.pangu.base.common.util.MD5;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.factory.PasswordEncoderFactories;
import org.springframework.security.crypto.password.PasswordEncoder;

public class PasswordUtil
{
    private static final String TYPE_MD5 = "md5";
    private static final String TYPE_BCRYPT = "bcrypt";
    
    /**
     * Description: 创建编码器 
     * 
     * Title: passwordEncoder 
     *
     * @return PasswordEncoder 
     */
    public static PasswordEncoder passwordEncoder(){
        return PasswordEncoderFactories.createDelegatingPasswordEncoder();
    }
    /**
     * Description: 根据编码方式，对传入的数据进行编码
     * 
     * Title: encode 
     *
     * @return String 
     */
    public static String encode(String password,String encrypt_type){
        
        if(TYPE_MD5.equals(encrypt_type)){
            return "{md5}"+MD5.getMD5(password);
        }else{
            // Any type other than "md5", including null, bcrypt-hashes the MD5 digest of the
            // password. Later matching must pass that digest rather than the raw text, as main
            // does.
            BCryptPasswordEncoder bcrypt = new BCryptPasswordEncoder();
            String enPassword  = bcrypt.encode(MD5.getMD5(password));
            
            return "{bcrypt}"+enPassword; 
        }
    }
    
    public static String encode(String password){
    	// Unlike the two-argument form, this hashes the raw password. Bcrypt salts randomly, so
    	// equal inputs give different strings and results must be compared with matches.
    	BCryptPasswordEncoder bcrypt = new BCryptPasswordEncoder();
    	String enPassword  = bcrypt.encode(password);
    	return "{bcrypt}"+enPassword; 
    }
    
    public static String md5Encode(String password){
        
        return MD5.getMD5(password);
    }
    /**
     * Description: 密码匹配 
     * 
     * Title: matches 
     *
     * @return boolean 
     */
    public static boolean matches(CharSequence pwd1, String pwd2){
        
        // pwd2 must carry the {id} prefix that selects the algorithm. A new encoder is built on
        // each call.
        return passwordEncoder().matches(pwd1, pwd2);
        
    }
    
    public static void main(String[] args)
    {
        
        System.out.println(matches(MD5.getMD5("Abc123"), "{bcrypt}$2a$10$BWPQ2PKqbE/.khg9xwwOGeuxoZzbdFpzIHkORDtpUzOwtIfUCUloC"));
    }
}
